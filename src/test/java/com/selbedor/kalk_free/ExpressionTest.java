/*
 * Checks that an expression is solved one action at a time, each step a line of the solution text.
 * Brackets come first, then × and ÷, and equal ranks go left to right. A negative result is put in
 * brackets, and a sum past fifteen digits takes an exponent. A signed action is first rewritten by
 * the sign rules and then worked.
 */
package com.selbedor.kalk_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionTest {
	Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	/** Types the expression on a fresh keypad, "(" and ")" both on the bracket key, and presses "=". */
	void type(String expr) {
		// A fresh app drops the static state that the previous solution left in PrimerActivity.
		host.close();
		host = new Host();
		host.type(expr);
	}

	@Test
	public void expressionIsSolvedActionByActionToTheFinalAnswer() throws Exception {
		type("(2+3)×4-6");
		host.solve();
		assertEquals("(2+3)×4-6=\n=5×4-6=\n=20-6=\n=14", host.reshenie());
	}

	@Test
	public void multiplicationGoesFirstThenTheLeftmostAndNegativeResultsAreBracketed() throws Exception {
		String[][] cases = {{"2+3×4", "2+3×4=\n=2+12=\n=14"}, {"10-2-3", "10-2-3=\n=8-3=\n=5"},
				{"10-(2-3)", "10-(2-3)=\n=10-(-1)=\n=11"}};
		for (String[] c : cases) {
			type(c[0]);
			host.solve();
			assertEquals(c[1], host.reshenie());
		}
	}

	@Test
	public void sumsPastFifteenDigitsTakeAnExponentAndAFarSmallerTermIsAnsweredByThePreambleAlone() throws Exception {
		type("999999999999999+1+100000000000000+1");
		host.solve();
		// 999999999999999+1 becomes 1E+15. Adding 1 to 1.1E+15 changes none of its shown digits,
		// so the third step is answered by its preamble alone.
		assertEquals("999999999999999+1+100000000000000+1=\n=1E+15+100000000000000+1=\n=1.1E+15+1=\n=1.1E+15",
				host.reshenie());
		assertTrue(host.texts(), host.texts().contains("3)\n1.1E+15+1=\n1.1E+15\n"));
	}

	@Test
	public void productsAndDifferencesOfENumbersKeepTheirSignDigitsAndPowerOfTen() throws Exception {
		// 25×1.5E+15=3.75E+16. Then 1.476E-5×9.801E-5 gives 1.4466E-9, and -1.23E+15×1.2346E+15
		// gives -1.5186E+30. Finally, 1.5E+15-1.488E+15=1.2E+13 falls back to plain digits.
		String[][] cases = {{"25×(999999999999999+500000000000001)", "=25×1.5E+15=\n=3.75E+16"},
				{"(0.0123×0.0012)×(0.0099×0.0099)", "=1.476E-5×9.801E-5=\n=1.4466E-9"},
				{"(-999999999999999)-230000000000001)×(999999999999999+234600000000001)", "=-1.5186E+30"},
				{"(999999999999999+500000000000001)-(999999999999999+488000000000001)", "=12000000000000"}};
		for (String[] c : cases) {
			type(c[0]);
			host.solve();
			assertTrue(host.reshenie(), host.reshenie().endsWith(c[1]));
		}
	}

	/** Each case: keys typed (a "-" at an operand's start opens "(-"), the rewritten step, the final answer. */
	void signRules(String[][] cases) throws Exception {
		for (String[] c : cases) {
			type(c[0]);
			// texts() lists the text of every shown view, so the rewritten step is looked for on
			// the screen before the digits are solved.
			assertTrue(c[0] + "\n" + host.texts(), host.texts().contains(c[1]));
			host.solve();
			assertTrue(host.reshenie(), host.reshenie().endsWith(c[2]));
		}
	}

	@Test
	public void additionOfSignedNumbersFollowsTheSignRules() throws Exception {
		// When the negative term is the larger one, the sum becomes the minus of a difference:
		// 5+(-8) is rewritten as -(8-5), while 8+(-5) becomes 8-5.
		signRules(new String[][] {{"8+-5", "8+(-5)=\n8-5=", "=3"}, {"5+-8", "5+(-8)=\n-(8-5)=", "=-3"},
				{"-5)+8", "(-5)+8=\n8-5=", "=3"}, {"-8)+5", "(-8)+5=\n-(8-5)=", "=-3"},
				{"-5)+-8", "(-5)+(-8)=", "=-13"}});
	}

	@Test
	public void subtractionOfSignedNumbersFollowsTheSignRules() throws Exception {
		// Subtracting a negative turns into adding, as in 5-(-3)=5+3. A negative minus a positive
		// becomes a sum of negatives, as in (-5)-3=-5+(-3).
		signRules(new String[][] {{"5--3", "5-(-3)=\n5+3=", "=8"}, {"-5)-3", "(-5)-3=\n-5+(-3)=", "=-8"},
				{"-8)--5", "(-8)-(-5)=\n-(8-5)=", "=-3"}, {"-5)--8", "(-5)-(-8)=\n8-5=", "=3"}});
	}

	@Test
	public void multiplicationAndDivisionOfSignedNumbersFollowTheSignRules() throws Exception {
		signRules(new String[][] {{"2×-3", "2×(-3)=", "=-6"}, {"-2)×3", "(-2)×3=", "=-6"},
				{"-2)×-3", "(-2)×(-3)=", "=6"}, {"6÷-2", "6÷(-2)=", "=-3"}, {"-6)÷2", "(-6)÷2=", "=-3"},
				{"-6)÷-2", "(-6)÷(-2)=", "=3"}});
	}
}
