/*
 * Drives column addition through Host under Robolectric. Each test types an expression on
 * MainActivity's keypad and presses "=", then answers PrimerActivity's digit prompts either one at
 * a time with click or all at once with solve. It then checks the digit cells and the solution
 * text. A click that returns true means the screen flashed, which marks a digit as rejected.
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
public class AdditionTest {
	Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	@Test
	public void columnAdditionEndsOnTheSum() throws Exception {
		host.clicks("b1", "b2", "b_plus", "b3", "b9", "b_ravno");
		// units 2+9: answer 1, then the carry 1; tens 1+3+1: answer 5
		for (String key : new String[] {"r1", "r1", "r5"}) assertFalse(key, host.click(key));
		assertEquals("12+39=\n=51", host.reshenie());
	}

	@Test
	public void decimalsLineUpAndTheAnswerShowsThePoint() throws Exception {
		// With 2.75+0.5 the whole digit carries the point in the third cell from the right, so 0.5
		// is lined up as 0.50 and its 5 lands in sl2_2.
		host.clicks("b2", "b_tchk", "b7", "b5", "b_plus", "b0", "b_tchk", "b5", "b_ravno");
		assertEquals("2.", host.text(R.id.sl1_3));
		assertEquals("0.", host.text(R.id.sl2_3));
		assertEquals("5", host.text(R.id.sl2_2));
		host.solve();
		assertEquals("3.", host.text(R.id.otv_3));
		assertTrue(host.reshenie(), host.reshenie().endsWith("=3.25"));
	}

	@Test
	public void wrongDigitFlashesAndChangesNothing() throws Exception {
		host.clicks("b1", "b2", "b_plus", "b3", "b9", "b_ravno");
		// For the units, 2+9 gives 1, so 5 flashes and otv_1 stays empty; the 1 is then taken.
		assertTrue(host.click("r5"));
		assertEquals("", host.text(R.id.otv_1));
		assertFalse(host.click("r1"));
		assertEquals("1", host.text(R.id.otv_1));
		host.solve();
		assertTrue(host.reshenie(), host.reshenie().endsWith("=51"));
	}

	@Test
	public void aNumberRoundedToFitLinesUpWithTheOtherPaddedWithZeros() throws Exception {
		// the number with more decimals is cut to what fits in 16 characters beside the other
		String[][] cases = {{"1.2344+123456789012", "=123456789013.234"}, {"-1.2344+-123456789012", "=-123456789013.234"},
				{"123456789012+1.2344", "=123456789013.234"}, {"-123456789012+1.2344", "=-123456789010.766"},
				{"1.2344+1234567890123.1", "=1234567890124.33"}, {"-1.2344+-1234567890123.1", "=-1234567890124.33"},
				{"1234567890123.1+1.2344", "=1234567890124.33"}, {"-1234567890123.1+1.2344", "=-1234567890121.87"}};
		for (String[] c : cases) {
			// Each case restarts the app, so no state from the previous solution remains.
			host.close();
			host = new Host();
			host.type(c[0]);
			host.solve();
			assertTrue(c[0] + "\n" + host.reshenie(), host.reshenie().endsWith(c[1]));
		}
	}
}
