/*
 * Runs column multiplications through Host, from the typed expression to the last line of the
 * solution. The cases are plain, a one-digit second factor, a decimal point, exponent notation,
 * and the side-sum screen DopUmnActivity opened, collapsed and closed. Each test gets its own
 * Host, closed after it.
 */
package com.selbedor.kalk_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiplicationTest {
	Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	void type1234567x7654321() {
		host.clicks("b1", "b2", "b3", "b4", "b5", "b6", "b7", "b_umnojit", "b7", "b6", "b5", "b4", "b3", "b2", "b1", "b_ravno");
	}

	/** Types the digits the solution screen asks for until it is done or the side-sum screen opens. */
	boolean typeUntilSideSum() {
		// Tries r0, r1, … and stops at the first digit that a click does not refuse. It repeats
		// while the solution screen waits, and ends once a click opens the side-sum screen, since
		// the front is then no PrimerActivity.
		while (host.front() instanceof PrimerActivity && Host.waiting(host.front()))
			for (int d = 0; host.click("r" + d); d++);
		return host.front() instanceof DopUmnActivity;
	}

	@Test
	public void columnMultiplicationWithSideSumsEndsOnTheProduct() throws Exception {
		type1234567x7654321();
		host.solve();
		// 1234567×7654321 = 9449772114007.
		assertTrue(host.reshenie(), host.reshenie().endsWith("=9449772114007"));
	}

	@Test
	public void oneDigitSecondFactorIsWrittenStraightIntoTheAnswer() throws Exception {
		host.clicks("b2", "b3", "b_umnojit", "b4", "b_ravno");
		assertEquals(View.GONE, host.front().findViewById(R.id.trez1).getVisibility());
		assertTrue(host.click("r3")); // 3×4 ends in 2: a wrong digit flashes and is not written
		assertEquals("", host.text(R.id.totvet_1));
		host.click("r2");
		assertEquals("2", host.text(R.id.totvet_1));
		host.solve();
		// 23×4 = 92.
		assertTrue(host.reshenie(), host.reshenie().endsWith("=92"));
	}

	@Test
	public void pointIsPlacedInTheProduct() throws Exception {
		host.clicks("b1", "b_tchk", "b5", "b_umnojit", "b2", "b_tchk", "b5", "b_ravno");
		host.solve();
		// 1.5×2.5 = 3.75, and the point is written with the digit 3 in this cell.
		assertEquals("3.", host.text(R.id.totvet_3));
		assertTrue(host.reshenie(), host.reshenie().endsWith("=3.75"));
	}

	@Test
	public void sideSumAndExponentScreensLeaveNoThreadBehind() throws Exception {
		host.clicks(ExponentTest.BIG); // side sums, then 16-(-8) on the side screen
		host.clicks("b_delit", "b_skobki");
		host.clicks(ExponentTest.SMALL);
		host.clicks("b_skobki", "b_ravno");
		host.solve();
		// The mantissas give 1.5242÷1 and the exponents give 16-(-8) = 24.
		assertTrue(host.reshenie(), host.reshenie().endsWith("=1.5242E+16÷1E-8=\n=1.5242E+24"));
		assertTrue(DivisionTest.sideThreadsEnd());
	}

	@Test
	public void sideSumScreenCollapsesOrClosesForGood() throws Exception {
		type1234567x7654321();
		assertTrue(typeUntilSideSum());
		String sum = host.text(R.id.primer);
		assertTrue(host.click("dop_0")); // 2+6 is 8
		assertEquals(sum, host.text(R.id.primer));
		host.click("dop_svern");
		assertTrue(typeUntilSideSum()); // opens again on the next column
		host.click("dop_close");
		// Once closed, typing runs to the end without the side screen opening again.
		assertFalse(typeUntilSideSum());
		assertTrue(host.reshenie(), host.reshenie().endsWith("=9449772114007"));
	}
}
