/*
 * Runs column subtractions through Host. The cases are a borrow from the next column, a borrow
 * passed across a zero, and a smaller minus a larger number, which is worked as the negative of
 * the swapped difference.
 */
package com.selbedor.kalk_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubtractionTest {
	Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	@Test
	public void columnSubtractionEndsOnTheDifference() throws Exception {
		host.clicks("b5", "b2", "b_minus", "b1", "b7", "b_ravno");
		// Each digit key typed next is expected to be accepted, so each click must return false.
		assertEquals("-", host.text(R.id.dop_znak));
		// units 2-7: first the borrow 1 from the tens, then 12-7=5; tens 5-1-1=3
		for (String key : new String[] {"r1", "r5", "r3"}) assertFalse(key, host.click(key));
		assertEquals("52-17=\n=35", host.reshenie());
	}

	@Test
	public void borrowPassesAcrossAZero() throws Exception {
		host.clicks("b1", "b0", "b0", "b_minus", "b1", "b_ravno");
		// 100-1: the two 1s are borrow marks carried across the zero into vum_2 and vum_3, so both
		// answer digits come out 9.
		host.clicks("r1", "r1");
		assertEquals("1", host.text(R.id.vum_2));
		assertEquals("1", host.text(R.id.vum_3));
		host.solve();
		assertEquals("9", host.text(R.id.otv_1));
		assertEquals("9", host.text(R.id.otv_2));
		assertTrue(host.reshenie(), host.reshenie().endsWith("=99"));
	}

	@Test
	public void smallerMinusLargerIsTheNegativeOfTheSwappedDifference() throws Exception {
		host.clicks("b3", "b_minus", "b7", "b_ravno");
		assertTrue(host.texts(), host.texts().contains("3-7=\n-(7-3)="));
		// 7 goes on top, and the answer gets a minus sign.
		assertEquals("7", host.text(R.id.sl1_1));
		assertEquals("-", host.text(R.id.otv_zn));
		assertFalse(host.click("r4"));
		assertEquals("3-7=\n=-4", host.reshenie());
	}
}
