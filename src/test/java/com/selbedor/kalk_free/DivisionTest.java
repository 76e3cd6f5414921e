/*
 * Drives long division through Host. Each test types the expression, answers the prompted digits,
 * and checks the quotient at the end of the solution text, the screen in front and which layout
 * cells exist. With a two-digit divisor, the product and the difference are typed on
 * DopDelActivity and DopDelVishActivity. These finish by themselves, so awaitFinish waits for them
 * before the test goes on.
 */
package com.selbedor.kalk_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DivisionTest {
	Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	@Test
	public void longDivisionEndsOnTheQuotient() throws Exception {
		host.clicks("b8", "b4", "b_delit", "b4", "b_ravno");
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=21"));
	}

	// Two-digit divisor: divisor × digit on DopDelActivity, a difference of two digits on DopDelVishActivity.

	@Test
	public void sideScreensWorkOutProductAndDifferenceForTheRightDigit() throws Exception {
		// For 950÷25 the first quotient digit is 3, because 95÷25 gives 3. Typing 2 flashes and
		// keeps PrimerActivity in front, while 3 opens DopDelActivity, where 25×3=75 is typed as
		// 5, the carry 1, then 7.
		host.clicks("b9", "b5", "b0", "b_delit", "b2", "b5", "b_ravno");
		assertTrue(host.click("r2"));
		assertEquals(PrimerActivity.class, host.front().getClass());
		host.click("r3");
		assertEquals(DopDelActivity.class, host.front().getClass());
		host.clicks("dop_5", "dop_1", "dop_7");
		host.awaitFinish(3000);
		// 75 goes under 95, and DopDelVishActivity asks for 95-75=20, typed units first. The last
		// digit, 200÷25=8, gives 38.
		host.clicks("r7", "r5");
		assertEquals(DopDelVishActivity.class, host.front().getClass());
		host.clicks("dop_0", "dop_2");
		host.awaitFinish(3000);
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=38"));
	}

	@Test
	public void sideScreensLeaveNoThreadBehindOnceClosed() throws Exception {
		host.clicks("b9", "b5", "b0", "b_delit", "b2", "b5", "b_ravno"); // 25×3=75 ends with no carry, 25×8=200 on one; 95-75=20
		host.solve();
		assertTrue(sideThreadsEnd());
	}

	/** Waits up to three seconds for every thread that runs a side screen's code to end; true if they all did. */
	static boolean sideThreadsEnd() throws InterruptedException {
		// Polls every 50 ms. A thread counts as still running while any frame on its stack belongs
		// to a class whose name starts with com.selbedor.kalk_free.Dop.
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			boolean any = false;
			for (StackTraceElement[] trace : Thread.getAllStackTraces().values())
				for (StackTraceElement e : trace) any |= e.getClassName().startsWith("com.selbedor.kalk_free.Dop");
			if (!any) return true;
		}
		return false;
	}

	@Test
	public void closeStopsTheProductScreenFromOpeningAgain() {
		// After dop_close, the 75 is typed on PrimerActivity itself. After dop_svern, the
		// difference 20 and the next quotient digit 8 go to PrimerActivity, and no product screen
		// opens for 25×8.
		host.clicks("b9", "b5", "b0", "b_delit", "b2", "b5", "b_ravno", "r3", "dop_close", "r7", "r5");
		assertEquals(DopDelVishActivity.class, host.front().getClass());
		host.clicks("dop_svern", "r0", "r2", "r8");
		assertEquals(PrimerActivity.class, host.front().getClass());
	}

	// Decimals and layouts.

	@Test
	public void quotientStopsAfterFourDecimals() throws Exception {
		// 1÷3 does not end, so the quotient is cut after four decimals.
		host.clicks("b1", "b_delit", "b3", "b_ravno");
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=0.3333"));
	}

	@Test
	public void nineQuotientDigitsGetTheTwelveCellLayout() throws Exception {
		// 98765÷7=14109.2857 has nine digits; the screen has a cell shastn_12 but no shastn_13.
		host.clicks("b9", "b8", "b7", "b6", "b5", "b_delit", "b7", "b_ravno");
		assertNotNull(host.front().findViewById(R.id.shastn_12));
		assertNull(host.front().findViewById(R.id.shastn_13));
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=14109.2857"));
	}

	@Test
	public void shiftedDividendExponentGivesTheQuotientItsSign() throws Exception {
		// 12E-1÷3456E-2 is shifted to 1200E-3÷3456E-2: the quotient takes E-1
		host.clicks("b1", "b_tchk", "b2", "b_delit", "b3", "b4", "b_tchk", "b5", "b6", "b_ravno");
		host.solve();
		// 1.2÷34.56 is 0.03472…, cut to four decimals.
		assertTrue(host.reshenie(), host.reshenie().endsWith("=0.0347"));
	}
}
