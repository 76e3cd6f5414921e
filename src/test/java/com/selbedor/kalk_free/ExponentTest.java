/*
 * Checks how numbers beyond the plain range go into and out of E form. The cases are products
 * longer than 16 digits or smaller than a ten-thousandth, rounding, exponents carried into a later
 * action, the minus labels beside factors, and the exponent difference of a division, worked on a
 * side screen. BIG and SMALL are key sequences used either as a whole expression or, inside a
 * bracket, as a factor.
 */
package com.selbedor.kalk_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExponentTest {
	Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	/**
	 * 123456789×123456789=15241578750190521 has 17 digits and is shown as 1.5242E+16.
	 */
	static final String[] BIG = {"b1", "b2", "b3", "b4", "b5", "b6", "b7", "b8", "b9", "b_umnojit", "b1", "b2", "b3", "b4", "b5", "b6", "b7", "b8", "b9"};
	/**
	 * 0.0001×0.0001 gives 1E-8.
	 */
	static final String[] SMALL = {"b0", "b_tchk", "b0", "b0", "b0", "b1", "b_umnojit", "b0", "b_tchk", "b0", "b0", "b0", "b1"};

	@Test
	public void largeProductGoesOnInEFormThroughTheNextAction() throws Exception {
		host.clicks(BIG);
		host.clicks("b_umnojit", "b2", "b_ravno");
		host.solve();
		// The next action uses the shown mantissa: 1.5242E+16×2 gives 3.0484E+16.
		assertTrue(host.reshenie(), host.reshenie().endsWith("=1.5242E+16×2=\n=3.0484E+16"));
	}

	@Test
	public void roundingUpToTenRaisesTheExponent() throws Exception {
		// 99999999² is 9.9999998E+15; rounded to four decimals it becomes 10, so the exponent goes
		// up and the result is 1E+16.
		host.clicks("b9", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b_umnojit", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b_ravno");
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=1E+16"));
	}

	@Test
	public void productBelowTenThousandthIsWrittenWithENegative() throws Exception {
		host.clicks(SMALL);
		host.click("b_ravno");
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=1E-8"));
	}

	@Test
	public void zeroProductWithManyDecimalsStaysZero() throws Exception {
		// The first factor has four decimals, but a factor of 0.0 makes the product 0, written
		// with no exponent.
		host.clicks("b0", "b_tchk", "b0", "b0", "b0", "b1", "b_umnojit", "b0", "b_tchk", "b0", "b_ravno");
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=0"));
	}

	@Test
	public void divisionOfENumbersTakesTheExponentDifferenceOnTheSideScreen() throws Exception {
		host.clicks(SMALL);
		host.clicks("b_delit", "b_skobki", "b0", "b_tchk", "b0", "b0", "b1", "b_umnojit", "b0", "b_tchk", "b0", "b0", "b1", "b_skobki", "b_ravno");
		// On each prompt, clicks r0, r1 and so on while they flash, stopping at the first digit
		// taken. This repeats until PrimerActivity waits no more or the exponent screen comes to
		// the front.
		while (host.front() instanceof PrimerActivity && Host.waiting(host.front()))
			for (int d = 0; host.click("r" + d); d++);
		TextView primer = host.front().findViewById(R.id.primer);
		// The difference of the exponents, -8-(-6), is rewritten by the sign rules as -(8-6).
		assertEquals("E+(-8-(-6))=\n-(8-6)", primer.getText().toString());
		// 1 is wrong for 8-6 and flashes; 2 is taken.
		assertTrue(host.click("dop_1"));
		host.click("dop_2");
		assertTrue(host.click("dop_2")); // the difference is complete: no further digit is taken
		assertEquals("E+(-8-(-6))=\n-2", primer.getText().toString());
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=1E-8÷1E-6=\n=0.01"));
	}

	/** The minus labels beside the two factors, "first|second " for each action in turn. */
	static String labels(View v) {
		if (v.getId() == R.id.sl1_zn) return ((TextView) v).getText() + "|";
		if (v.getId() == R.id.sl2_zn) return ((TextView) v).getText() + " ";
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += labels(((ViewGroup) v).getChildAt(i));
		return s;
	}

	@Test
	public void minusLabelStandsBesideTheNegativeEFactor() throws Exception {
		// 2×(-1.5242E+16), then 12345×(-1E-8): the last product has several digits to type
		for (String[][] c : new String[][][] {{{"b2"}, BIG}, {{"b1", "b2", "b3", "b4", "b5"}, SMALL}}) {
			host.close();
			host = new Host();
			host.clicks(c[0]);
			host.clicks("b_umnojit", "b_skobki", "b_minus");
			host.clicks(c[1]);
			host.clicks("b_skobki", "b_ravno");
			host.solve();
			assertEquals("-| |- ", labels(host.front().getWindow().getDecorView()));
		}
	}

	@Test
	public void productOfTwoNegativeEFactorsIsPositive() throws Exception {
		host.clicks("b_skobki", "b_minus");
		host.clicks(SMALL);
		host.clicks("b_skobki", "b_umnojit", "b_skobki", "b_minus");
		host.clicks(BIG);
		host.clicks("b_skobki", "b_ravno");
		host.solve();
		// -1E-8×(-1.5242E+16)=1.5242E+8, written plainly as 152420000.
		assertTrue(host.reshenie(), host.reshenie().endsWith("=(-1E-8×(-1.5242E+16))=\n=152420000"));
		host.close();
		host = new Host();
		host.clicks("b_skobki", "b_minus");
		host.clicks(BIG);
		host.clicks("b_skobki", "b_umnojit", "b_skobki", "b_minus");
		host.clicks(SMALL);
		host.clicks("b_umnojit");
		host.clicks(SMALL);
		// The second factor is -(1E-8×1E-8×0.01)=-1E-18, and 1.5242E+16×1E-18=0.015242 is cut to
		// 0.0152.
		host.clicks("b_umnojit", "b0", "b_tchk", "b0", "b1", "b_skobki", "b_ravno");
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=(-1.5242E+16×(-1E-18))=\n=0.0152"));
	}

	@Test
	public void farSmallerENumberLessAPlainNumberShowsMinusThatNumber() throws Exception {
		host.clicks(SMALL);
		host.clicks("b_minus", "b5", "b_ravno");
		host.solve();
		// 1E-8 is far smaller than 5, so this step's answer is -5.
		assertTrue(host.texts(), host.texts().contains("2)\n1E-8-5=\n-5\n"));
	}

	@Test
	public void shiftedEDividendBelowTheDivisorGivesANegativeExponent() throws Exception {
		// 1E+15÷1.5242E+16 is shifted to 10000E+11÷15242E+12: the quotient takes E-1
		host.clicks("b_skobki", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b9", "b_plus", "b1", "b_skobki", "b_delit", "b_skobki");
		host.clicks(BIG);
		host.clicks("b_skobki", "b_ravno");
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=1E+15÷1.5242E+16=\n=0.0656"));
	}
}
