/*
 * Types expressions on the main screen's keypad by key id and checks the shown expression, which
 * key presses are refused, and the formula that equals hands to PrimerActivity. JUnit makes a new
 * instance, so a new Host, for each test, and close() runs after each one.
 */
package com.selbedor.kalk_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertArrayEquals;

import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
	Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	/**
	 * Drops line breaks so that a wrapped expression compares as one string.
	 */
	String display() {
		return ((TextView) host.front().findViewById(R.id.primer)).getText().toString().replace("\n", "");
	}

	@Test
	public void typedExpressionOpensTheSolutionWithTheFormula() {
		host.clicks("b1", "b2", "b_tchk", "b5", "b_plus", "b3", "b_umnojit", "b_skobki", "b_minus", "b4");
		assertEquals("12.5+3×((-4", display());
		host.click("b_ravno");
		assertEquals(PrimerActivity.class, host.front().getClass());
		Intent intent = host.front().getIntent();
		// The formula has seven tokens at indices 0 to 6, so 6 is the last index. The closing "))"
		// appears only after equals, and copyOf compares just those first seven entries.
		assertEquals(6, intent.getIntExtra("namber_formula", -1));
		assertArrayEquals(new String[] {"12.5", "+", "3", "×", "((", "-4", "))"},
				Arrays.copyOf(intent.getStringArrayExtra("formula"), 7));
	}

	@Test
	public void equalsIsRefusedOnEmptyInputTrailingOperatorAndZeroDivisor() {
		for (String[] keys : new String[][] {{}, {"b5", "b_plus"}, {"b5", "b_delit", "b0"}, {"b5", "b_delit", "b_tchk"},
				{"b5", "b_delit", "b0", "b_tchk", "b0"}, {"b5", "b_delit", "b0", "b_tchk", "b5", "b_del"}}) {
			// A long delete clears what the previous case left. In these tests a true click result
			// means the key was refused.
			host.clicks("long:b_del");
			host.clicks(keys);
			assertTrue(Arrays.toString(keys), host.click("b_ravno"));
			assertEquals(MainActivity.class, host.front().getClass());
		}
	}

	@Test
	public void zeroDivisorGuardLiftsOnceTheDivisorIsNotZero() {
		// Deleting the 0 lifts the guard. A point typed first reads as 0., so .05 shows as 0.05
		// and the + is taken.
		host.clicks("b5", "b_delit", "b0", "b_del", "b3", "b_delit", "b_tchk", "b0", "b5", "b_plus");
		assertEquals("5÷3÷0.05+", display());
	}

	@Test
	public void secondPointIsRefused() {
		// Both second points are refused, and a minus after a plus opens a bracket: +(-.
		host.clicks("b1", "b2", "b_tchk", "b5", "b_tchk", "b_plus", "b_minus", "b1", "b_tchk", "b5", "b_tchk");
		assertEquals("12.5+(-1.5", display());
	}

	@Test
	public void bracketKeyOpensClosesOrMultiplies() {
		// The bracket key opens a bracket, closes it after 3, and after ) inserts ×(.
		host.clicks("b_skobki", "b2", "b_plus", "b3", "b_skobki", "b_skobki", "b4");
		assertEquals("(2+3)×(4", display());
	}

	@Test
	public void deleteTakesOneCharacterAndLongDeleteClearsAll() {
		host.clicks("b1", "b2", "b_plus", "b3", "b_del");
		assertEquals("12+", display());
		host.click("b_del");
		assertEquals("12", display());
		host.click("long:b_del");
		assertEquals("", display());
	}
}
