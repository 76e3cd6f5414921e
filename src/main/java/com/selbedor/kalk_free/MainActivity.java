/*
 * Runs a calculator keypad screen that builds an arithmetic expression as a list of tokens held in
 * three parallel arrays and shows it in a text view. Each key handler either edits the last token
 * or appends a new one. It then updates a set of int flags so the next key knows whether it may
 * start a number, add an operator, open or close a bracket, or turn minus into a sign. After a
 * deletion, opred_param rebuilds those flags from the last token, and text redraws the expression
 * with line wrapping. Equals closes any open brackets and hands the arrays to PrimerActivity; a
 * refused equals flashes the display red through oshibca.
 */
package com.selbedor.kalk_free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MainActivity extends Activity {
	/**
	 * Shows the rendered expression that text builds.
	 */
	TextView primer;
	TextView del;
	/**
	 * Tokens of the expression in entry order, indexed 0 to namber_formula; formula_tipe and
	 * formula_indic describe the token at the same index.
	 */
	String[] formula = new String[100];
	/**
	 * Token kind: 0 unsigned number, 1 binary operator, 2 run of brackets all facing one way, 3
	 * number written with a leading minus.
	 */
	int[] formula_tipe = new int[100];
	/**
	 * Token detail. For numbers, 0 means no point yet and 1 to 5 counts the point plus the digits
	 * after it. For operators, it is the precedence plus twice the bracket depth. For bracket
	 * runs, 0 means opening and 1 means closing.
	 */
	int[] formula_indic = new int[100];
	/**
	 * 1 after a number, a lone sign or a closing run; 0 after an operator, after an opening run,
	 * or when the expression is empty.
	 */
	int indic = 0;
	/**
	 * Index of the last token; -1 means the expression is empty.
	 */
	int namber_formula = -1;
	/**
	 * 0 lets a binary operator follow; 1 makes the minus key start a signed number instead.
	 */
	int indic_znak = 1;
	/**
	 * Count of operator tokens; vstavka_znak refuses a new operator once the count is above 20,
	 * and the count is sent to PrimerActivity.
	 */
	int schet_znak = 0;
	/**
	 * Brackets opened and not yet closed.
	 */
	int schet_skobki = 0;
	/**
	 * 0 when the bracket key should open a bracket.
	 */
	int indic_otkr_skobki = 0;
	/**
	 * 0 when the bracket key should close a bracket; a number sets it to 0 only while schet_skobki
	 * is above zero.
	 */
	int indic_zakr_skobki = 1;
	/**
	 * 1 while the last token is an opening run, so another "(" is appended to that token instead
	 * of starting a new one.
	 */
	int indic_sk_otkr = 0;
	/**
	 * Same as indic_sk_otkr, but for closing runs.
	 */
	int indic_sk_zakr = 0;
	Animation animBlink3;
	/**
	 * True while the number after a ÷ is zero. It blocks operators, brackets and equals until a
	 * non-zero digit or a deletion clears it.
	 */
	boolean del_na_nul=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		primer = (TextView) findViewById(R.id.primer);
		del = (TextView) findViewById(R.id.b_del);
		// Removes one character from the last token, handled by token kind, then calls opred_param
		// to reset the flags from whatever token is now last.
		del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (namber_formula > -1) {
					switch (formula_tipe[namber_formula]) {
					case 0:
						if (formula[namber_formula].length() > 0) {
							// A point is present. Dropping one character lowers the count: "2.50"
							// with 3 becomes "2.5" with 2, and "2." with 1 becomes "2" with 0. The
							// token cannot empty here, because the point always has a digit before
							// it.
							if ((formula_indic[namber_formula] > 0)
									& (formula_indic[namber_formula] < 6)) {
								formula_indic[namber_formula]--;
								formula[namber_formula] = formula[namber_formula]
										.substring(
												0,
												formula[namber_formula]
														.length() - 1);
								indic_otkr_skobki = 1;
								if (schet_skobki == 0)
									indic_zakr_skobki = 1;
								else
									indic_zakr_skobki = 0;
								// A divisor cut back to zero, such as "0.5" to "0.", brings the guard back.
								if ((namber_formula > 1)
										&& (Double.parseDouble(formula[namber_formula]) == 0)
										& (formula[namber_formula-1].equals("÷")))
									{del_na_nul=true;}
							} else {
								// No point. When the last digit goes, the token is dropped and the
								// guard is cleared, since the divisor is gone.
								formula[namber_formula] = formula[namber_formula]
										.substring(
												0,
												formula[namber_formula]
														.length() - 1);
								indic_otkr_skobki = 1;
								if (schet_skobki == 0)
									indic_zakr_skobki = 1;
								else
									indic_zakr_skobki = 0;
								if (formula[namber_formula].length() == 0) {
									formula_indic[namber_formula] = 0;
									formula_tipe[namber_formula] = 0;
									namber_formula--;
									del_na_nul=false;
								}
								if ((namber_formula > 1)
										&&((formula[namber_formula].length()== 1)|(formula[namber_formula].length()== 2))
										&&
										((formula[namber_formula].equals("0"))|
										(formula[namber_formula].equals("0.")))&
										(formula[namber_formula-1].equals("÷")))
									{del_na_nul=true;}
							}
							text();
						}
						break;
					// Removes a whole operator token and takes it off the operator count.
					case 1:
						if (formula[namber_formula].length() > 0) {
							formula[namber_formula] = "";
							formula_indic[namber_formula] = 0;
							formula_tipe[namber_formula] = 0;
							schet_znak--;
							indic_otkr_skobki = 1;
							if (schet_skobki == 0)
								indic_zakr_skobki = 1;
							else
								indic_zakr_skobki = 0;
							namber_formula--;
							text();
						}
						break;
					// Removing "(" lowers the depth and removing ")" raises it, so schet_skobki
					// keeps matching the brackets that are still shown.
					case 2:
						if (formula[namber_formula].length() > 0) {
							formula[namber_formula] = formula[namber_formula]
									.substring(0,
											formula[namber_formula].length() - 1);
							if (formula_indic[namber_formula] == 0) {
								schet_skobki--;
								indic_otkr_skobki = 0;
								indic_zakr_skobki = 1;
							}
							if (formula_indic[namber_formula] == 1) {
								schet_skobki++;
								indic_otkr_skobki = 1;
								indic_zakr_skobki = 0;
							}
							if (formula[namber_formula].length() == 0) {
								formula_indic[namber_formula] = 0;
								formula_tipe[namber_formula] = 0;
								namber_formula--;
							}
							text();
						}
						break;
					case 3:
						// Same as the number case, with the sign kept as the first character; when
						// only the sign is left the token stays and opred_param treats it as a
						// lone sign.
						if (formula[namber_formula].length() > 0) {
							if ((formula_indic[namber_formula] > 0)
									& (formula_indic[namber_formula] < 6)) {
								formula_indic[namber_formula]--;
								formula[namber_formula] = formula[namber_formula]
										.substring(
												0,
												formula[namber_formula]
														.length() - 1);
								indic_otkr_skobki = 1;
								if (schet_skobki == 0)
									indic_zakr_skobki = 1;
								else
									indic_zakr_skobki = 0;
							} else {
								formula[namber_formula] = formula[namber_formula]
										.substring(
												0,
												formula[namber_formula]
														.length() - 1);
								indic_otkr_skobki = 1;
								if (schet_skobki == 0)
									indic_zakr_skobki = 1;
								else
									indic_zakr_skobki = 0;
								if (formula[namber_formula].length() == 0) {
									formula_indic[namber_formula] = 0;
									formula_tipe[namber_formula] = 0;
									namber_formula--;
								}
								if ((namber_formula > 1)
										&&((formula[namber_formula].length()== 2)|(formula[namber_formula].length()== 3))
										&&
										((formula[namber_formula].equals("-0"))|
										(formula[namber_formula].equals("-0.")))&
										(formula[namber_formula-1].equals("÷")))
									{del_na_nul=true;}
							}
							text();
						}
						break;
					}
					// The branches above set only some of the flags, so all of them are recomputed
					// here.
					opred_param();
				}
			}
		});

		// Clears the whole expression. Returning false leaves the long press unconsumed, so a
		// click may follow; with namber_formula at -1 the delete handler then does nothing.
		del.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				indic = 0;
				namber_formula = -1;
				indic_otkr_skobki = 0;
				indic_zakr_skobki = 1;
				indic_sk_otkr = 0;
				indic_sk_zakr = 0;
				indic_znak = 1;
				schet_znak = 0;
				schet_skobki = 0;
				del_na_nul=false;
				formula = new String[100];
				formula_tipe = new int[100];
				formula_indic = new int[100];
				text();
				return false;
			}
		});

		// Blink animation that turns the scroll area red while it runs and back to transparent
		// when it ends; oshibca starts it.
		animBlink3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink3);
		animBlink3.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				((ScrollView) findViewById(R.id.scrollView1))
						.setBackgroundColor(Color.RED);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				((ScrollView) findViewById(R.id.scrollView1))
						.setBackgroundColor(Color.TRANSPARENT);
			}
		});

	}

	/**
	 * Sets every input flag from the kind of the last token, so key handlers can rely on them
	 * after an edit that changed which token is last.
	 */
	public void opred_param() {
		if (namber_formula > -1) {
			switch (formula_tipe[namber_formula]) {
			case 0:
				indic_otkr_skobki = 1;
				if (schet_skobki == 0)
					indic_zakr_skobki = 1;
				else
					indic_zakr_skobki = 0;
				indic = 1;
				indic_znak = 0;
				indic_sk_otkr = 0;
				indic_sk_zakr = 0;
				break;
			// After an operator, only a number, an opening bracket or a sign may come next.
			case 1:
				indic_otkr_skobki = 0;
				indic_zakr_skobki = 1;
				indic_sk_otkr = 0;
				indic_sk_zakr = 0;
				indic_znak = 1;
				indic = 0;
				break;

			// After an opening run, the state matches the state after an operator. After a closing
			// run, an operator may follow, and the bracket key closes again or inserts an implied
			// multiplication.
			case 2:
				if (formula_indic[namber_formula] == 0) {
					indic_sk_otkr = 1;
					indic_sk_zakr = 0;
					indic_otkr_skobki = 0;
					indic_zakr_skobki = 1;
					indic_znak = 1;
					indic = 0;
					break;
				} else {
					indic_sk_otkr = 0;
					indic_sk_zakr = 1;
					indic_otkr_skobki = 1;
					indic_zakr_skobki = 0;
					indic_znak = 0;
					indic = 1;
					break;
				}
			// A lone "-" keeps indic_znak at 1, so no operator can follow yet and a second minus
			// undoes it; once a digit follows, an operator is allowed.
			case 3:
				if (formula[namber_formula].length() == 1) {
					indic_otkr_skobki = 1;
					if (schet_skobki == 0)
						indic_zakr_skobki = 1;
					else
						indic_zakr_skobki = 0;
					indic = 1;
					indic_znak = 1;
					indic_sk_otkr = 0;
					indic_sk_zakr = 0;
				} else {
					indic_otkr_skobki = 1;
					if (schet_skobki == 0)
						indic_zakr_skobki = 1;
					else
						indic_zakr_skobki = 0;
					indic = 1;
					indic_znak = 0;
					indic_sk_otkr = 0;
					indic_sk_zakr = 0;
				}
				break;
			}
		} else {
			// With no tokens left, everything resets as on a long press, including fresh arrays.
			indic = 0;
			namber_formula = -1;
			indic_otkr_skobki = 0;
			indic_zakr_skobki = 1;
			indic_sk_otkr = 0;
			indic_sk_zakr = 0;
			indic_znak = 1;
			schet_znak = 0;
			schet_skobki = 0;
			del_na_nul=false;
			formula = new String[100];
			formula_tipe = new int[100];
			formula_indic = new int[100];
		}
	}

	/**
	 * Dispatches keypad presses by view id to the digit, operator, bracket and equals logic.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b1:
			vstavka_zifr(1);
			break;
		case R.id.b2:
			vstavka_zifr(2);
			break;
		case R.id.b3:
			vstavka_zifr(3);
			break;
		case R.id.b4:
			vstavka_zifr(4);
			break;
		case R.id.b5:
			vstavka_zifr(5);
			break;
		case R.id.b6:
			vstavka_zifr(6);
			break;
		case R.id.b7:
			vstavka_zifr(7);
			break;
		case R.id.b8:
			vstavka_zifr(8);
			break;
		case R.id.b9:
			vstavka_zifr(9);
			break;
		case R.id.b_tchk:
			// -1 stands for the decimal point in vstavka_zifr.
			vstavka_zifr(-1);
			break;
		case R.id.b0:
			// A zero typed straight after ÷ starts a zero divisor.
			if ((namber_formula >= 0)&&(formula[namber_formula].equals("÷")))
				{del_na_nul=true;}
			vstavka_zifr(0);
			break;
		case R.id.b_ravno:
			// Equals is refused while the divisor is zero, when the expression is empty, or when
			// it ends in an operator.
			if ((namber_formula > -1)
					&&
					((!del_na_nul)&(formula_tipe[namber_formula] != 1))) {
				if (schet_skobki > 0) {
					// y keeps the starting depth, because schet_skobki falls inside the loop. For
					// example, "(3×(5" at depth 2 first gets a new ")" token and then a second ")"
					// appended to it, giving "(3×(5))".
					for (int k = 0, y = schet_skobki; k < y; k++) {
						if (indic_sk_zakr == 0) {
							indic_sk_zakr = 1;
							schet_skobki--;
							namber_formula++;
							formula[namber_formula] = ")";
							formula_indic[namber_formula] = 1;
							formula_tipe[namber_formula] = 2;
						} else {
							schet_skobki--;
							formula[namber_formula] = formula[namber_formula]
									+ ")";
						}
					}
				}
				text();
				// The receiving screen gets the token arrays, the last index and the operator
				// count.
				Intent intent = new Intent(this, PrimerActivity.class);
				intent.putExtra("formula", formula);
				intent.putExtra("formula_tipe", formula_tipe);
				intent.putExtra("formula_indic", formula_indic);
				intent.putExtra("namber_formula", namber_formula);
				intent.putExtra("schet_znak", schet_znak);
				startActivity(intent);
			} else {
				oshibca();
			}
			break;
		case R.id.b_plus:
			if  (!del_na_nul) {
				vstavka_znak(0, "+");
			}
			break;
		case R.id.b_minus:
			if  (!del_na_nul) {
				vstavka_znak(0, "-");
			}
			break;
		case R.id.b_umnojit:
			if  (!del_na_nul) {
				vstavka_znak(1, "×");
			}
			break;
		case R.id.b_delit:
			if  (!del_na_nul) {
				vstavka_znak(1, "÷");
			}
			break;
		// One key serves both directions. It opens after an operator, after an opening run or on
		// empty input, and closes after a number while brackets are open.
		case R.id.b_skobki:
			if  (!del_na_nul) {
				if (indic_otkr_skobki == 0) {
					if (indic_sk_otkr == 0) {
						indic_sk_otkr = 1;
						schet_skobki++;
						namber_formula++;
						formula[namber_formula] = "(";
						formula_indic[namber_formula] = 0;
						formula_tipe[namber_formula] = 2;
					} else {
						schet_skobki++;
						formula[namber_formula] = formula[namber_formula] + "(";
					}

				}

				if (indic_zakr_skobki == 0) {
					if (schet_skobki > 0) {
						if (indic_sk_zakr == 0) {
							indic_sk_zakr = 1;
							schet_skobki--;
							namber_formula++;
							formula[namber_formula] = ")";
							formula_indic[namber_formula] = 1;
							formula_tipe[namber_formula] = 2;
						} else {
							schet_skobki--;
							formula[namber_formula] = formula[namber_formula]
									+ ")";
						}

					} else {
						indic_zakr_skobki = 1;
					}
				}
				// After a number with nothing left to close, it inserts an implied multiplication:
				// "5" becomes "5×(", and a further press on "(5)" gives "(5)×(".
				if ((indic_otkr_skobki == 1) & (indic_zakr_skobki == 1)) {
					vstavka_znak(1, "×");
					indic_sk_otkr = 1;
					schet_skobki++;
					namber_formula++;
					formula[namber_formula] = "(";
					formula_indic[namber_formula] = 0;
					formula_tipe[namber_formula] = 2;
				}
				text();
			}
			break;
		}
	}

	/**
	 * Adds a digit 0 to 9, or the decimal point when x is -1, to the number in progress, or starts
	 * a new number if none is in progress.
	 */
	public void vstavka_zifr(int x) {
		if (x == -1) {
			switch (indic) {
			case 0:
				indic_otkr_skobki = 1;
				if (schet_skobki == 0)
					indic_zakr_skobki = 1;
				else
					indic_zakr_skobki = 0;

				indic = 1;
				indic_znak = 0;
				indic_sk_otkr = 0;
				indic_sk_zakr = 0;
				// A point with no number in progress starts "0."; straight after "÷" that is a zero
				// divisor, so the guard is set as for the zero key.
				if ((namber_formula >= 0)&&(formula[namber_formula].equals("÷")))
					{del_na_nul=true;}
				namber_formula++;
				formula[namber_formula] = "0.";
				formula_tipe[namber_formula] = 0;
				formula_indic[namber_formula] = 1;
				text();
				break;
			case 1:
				// A single digit always takes a point. A longer number takes one only if it has no
				// point yet and is shorter than 15 characters.
				if (formula_tipe[namber_formula] == 0) {
					if (formula[namber_formula].length() == 1) {
						formula[namber_formula] = formula[namber_formula] + ".";
						formula_indic[namber_formula] = 1;
						text();
					} else {
						if ((formula[namber_formula].length() > 1)
								& ((formula_indic[namber_formula] == 0)
										& (formula[namber_formula].length() < 15))) {
							formula[namber_formula] = formula[namber_formula]
									+ ".";
							formula_indic[namber_formula] = 1;
							text();
						}
					}
				} else {
					// A lone sign gets "0." appended, so "-" becomes "-0.", and a point is never
					// the first character of a number.
					if (formula_tipe[namber_formula] == 3) {
						if (formula[namber_formula].length() == 1) {
							indic_otkr_skobki = 1;
							if (schet_skobki == 0)
								indic_zakr_skobki = 1;
							else
								indic_zakr_skobki = 0;
							indic = 1;
							indic_znak = 0;
							indic_sk_otkr = 0;
							indic_sk_zakr = 0;
							formula[namber_formula] = formula[namber_formula]
									+ "0.";
							formula_indic[namber_formula] = 1;
							text();
						} else {
							if (formula[namber_formula].length() == 2) {
								formula[namber_formula] = formula[namber_formula]
										+ ".";
								formula_indic[namber_formula] = 1;
								text();
							} else {
								if ((formula[namber_formula].length() > 2)
										& ((formula_indic[namber_formula] == 0) & (formula[namber_formula]
												.length() < 16))) {
									formula[namber_formula] = formula[namber_formula]
											+ ".";
									formula_indic[namber_formula] = 1;
									text();
								}
							}
						}
					}
				}
				break;
			}
		} else {
			// After a closing run, indic is 1 but the token kind is 2, so digits and points match
			// no branch and are ignored.
			switch (indic) {
			case 0:
				indic_otkr_skobki = 1;
				if (schet_skobki == 0)
					indic_zakr_skobki = 1;
				else
					indic_zakr_skobki = 0;
				indic = 1;
				indic_znak = 0;
				indic_sk_otkr = 0;
				indic_sk_zakr = 0;
				namber_formula++;
				formula[namber_formula] = Integer.toString(x);
				formula_tipe[namber_formula] = 0;
				text();
				break;

			case 1:
				if (formula_tipe[namber_formula] == 0) {

					if (formula[namber_formula].length() == 1) {
						// A lone "0" accepts no further digits, which prevents leading zeros; only
						// a point can follow it.
						if (!formula[namber_formula].equals("0")){
							del_na_nul=false;
							formula[namber_formula] = formula[namber_formula]
								+ Integer.toString(x);
						text();
						}
					} else {
						// At most four digits follow the point. "3." starts at 1, and each digit
						// adds one until "3.1234" reaches 5 and further digits are ignored.
						if ((formula_indic[namber_formula] > 0)
								& (formula_indic[namber_formula] < 5)) {
							if ((formula[namber_formula].length() > 1)
									& (formula[namber_formula].length() < 16)) {
								formula_indic[namber_formula]++;
								// A non-zero digit clears the guard; for example, the divisor
								// "0." becomes "0.5", while "0.0" is still zero.
								if (x != 0)
									del_na_nul=false;
								formula[namber_formula] = formula[namber_formula]
										+ Integer.toString(x);
								text();
							}
						} else {
							// Without a point, a number grows to at most 15 characters.
							if ((formula_indic[namber_formula] == 0)
									& ((formula[namber_formula].length() > 1) & (formula[namber_formula]
											.length() < 15))) {
								del_na_nul=false;
								formula[namber_formula] = formula[namber_formula]
										+ Integer.toString(x);
								text();
							}
						}
					}
				} else {
					if (formula_tipe[namber_formula] == 3) {
						if (formula[namber_formula].length() == 1) {
							indic_otkr_skobki = 1;
							if (schet_skobki == 0)
								indic_zakr_skobki = 1;
							else
								indic_zakr_skobki = 0;
							indic = 1;
							indic_znak = 0;
							indic_sk_otkr = 0;
							indic_sk_zakr = 0;
							formula[namber_formula] = formula[namber_formula]
									+ Integer.toString(x);
							text();
						} else {
							if (formula[namber_formula].length() == 2) {
								// "-0" is held to the same no-leading-zero rule as "0"; the signed
								// limits are one character higher to allow for the minus.
								if (!formula[namber_formula].equals("-0")){
									del_na_nul=false;
									formula[namber_formula] = formula[namber_formula]
										+ Integer.toString(x);
								text();
								}
							} else {
								if ((formula_indic[namber_formula] > 0)
										& (formula_indic[namber_formula] < 5)) {

									if (((formula[namber_formula].length() > 2) & (formula[namber_formula]
											.length() < 17))|(formula[namber_formula].length()==1)) {
										formula_indic[namber_formula]++;
										del_na_nul=false;
										formula[namber_formula] = formula[namber_formula]
												+ Integer.toString(x);
										text();
									}
								} else {
									if ((formula_indic[namber_formula] == 0)&(((formula[namber_formula]
											.length() > 2) & (formula[namber_formula]
											.length() < 16))|(formula[namber_formula]
													.length() ==1))) {
										del_na_nul=false;
										formula[namber_formula] = formula[namber_formula]
												+ Integer.toString(x);
										text();
									}
								}
							}
						}
					}
				}
				break;

			}
		}

	}

	/**
	 * Appends a binary operator, or handles minus as a sign when no operator may follow.
	 */
	public void vstavka_znak(int prior, String znakk) {
		if ((indic_znak == 0) & (schet_znak <= 20) & (namber_formula >= 0)) {
			indic_otkr_skobki = 0;
			indic_zakr_skobki = 1;
			indic_sk_otkr = 0;
			indic_sk_zakr = 0;
			schet_znak++;
			indic_znak = 1;
			indic = 0;
			namber_formula++;
			formula[namber_formula] = znakk;
			// Nesting raises precedence. For example, "+" inside one bracket gets 0 + 2 = 2, which
			// is higher than a "×" outside any bracket at 1.
			formula_indic[namber_formula] = (prior + (schet_skobki * 2));
			formula_tipe[namber_formula] = 1;
			text();
		} else {
			// Minus where no binary operator is allowed wraps a signed number in a bracket: "5×"
			// followed by minus becomes "5×(-".
			if ((indic_znak == 1) & (znakk.equals("-"))) {
				switch (indic) {
				case 0:
					if (indic_sk_otkr == 0) {
						indic_sk_otkr = 1;
						schet_skobki++;
						namber_formula++;
						formula[namber_formula] = "(";
						formula_indic[namber_formula] = 0;
						formula_tipe[namber_formula] = 2;
					} else {
						schet_skobki++;
						formula[namber_formula] = formula[namber_formula] + "(";
					}
					indic_otkr_skobki = 1;
					if (schet_skobki == 0)
						indic_zakr_skobki = 1;
					else
						indic_zakr_skobki = 0;
					indic = 1;
					indic_znak = 1;
					indic_sk_otkr = 0;
					indic_sk_zakr = 0;
					namber_formula++;
					formula[namber_formula] = znakk;
					formula_tipe[namber_formula] = 3;
					text();
					break;
				// The branch above sets both indic and indic_znak to 1, so this case is reached
				// with a lone "-" as the last token. The press removes that sign and one "(" from
				// the run before it.
				case 1:
					formula[namber_formula] = "";
					indic_otkr_skobki = 1;
					if (schet_skobki == 0)
						indic_zakr_skobki = 1;
					else
						indic_zakr_skobki = 0;
					namber_formula--;
					if (formula[namber_formula].length() > 0) {
						formula[namber_formula] = formula[namber_formula]
								.substring(0,
										formula[namber_formula].length() - 1);
						if (formula_indic[namber_formula] == 0) {
							schet_skobki--;
							indic_otkr_skobki = 0;
							indic_zakr_skobki = 1;
						}
						if (formula_indic[namber_formula] == 1) {
							schet_skobki++;
							indic_otkr_skobki = 1;
							indic_zakr_skobki = 0;
						}
						if (formula[namber_formula].length() == 0)
							namber_formula--;
					}
					text();
					opred_param();
					break;
				}
			}
		}
	}

	/**
	 * Joins the tokens into the display string, breaking lines only before operators so that each
	 * line stays near 18 characters. Then it scrolls the view to the end.
	 */
	public void text() {
		String text = "";
		String prom_text = "";
		String stroka = "";
		// With no operators there is nowhere to break, so the tokens are simply joined.
		if (schet_znak == 0)
			for (int i = 0; i < namber_formula + 1; i++) {
				text = text + formula[i];
			}
		else {
			for (int i = 0; i < namber_formula + 1; i++) {
				// prom_text gathers the chunk that starts at the last operator, and stroka is the
				// line being filled. Each operator, or the final token, decides whether the
				// pending chunk still fits on the line.
				if ((formula_tipe[i] == 1) | (i == namber_formula)) {
					if ((stroka.length() + prom_text.length()) < 18) {
						if (i == namber_formula) {
							if ((stroka.length() + prom_text.length() + formula[i]
									.length()) < 18) {
								text = text + stroka + prom_text + formula[i];
							} else {
								if ((stroka.length() == 0)
										& (formula_tipe[i] == 1)) {
									text = text + stroka + prom_text + "\n"
											+ formula[i];
								} else {
									if (stroka.length() == 0) {
										text = text + prom_text + formula[i];
									} else {
										text = text + stroka + "\n" + prom_text
												+ formula[i];
									}
								}
							}
						} else {
							stroka = stroka + prom_text;
							prom_text = formula[i];
						}
					} else {
						// The line plus the chunk exactly fill 18 characters, so the line is
						// written out and the next chunk starts on a new line.
						if ((stroka.length() + prom_text.length()) == 18) {
							if (i == namber_formula) {
								if ((stroka.length() + prom_text.length() + formula[i]
										.length()) <= 18) {
									text = text + stroka + prom_text
											+ formula[i];
								} else {
									if ((stroka.length() == 0)
											& (formula_tipe[i] == 1)) {
										text = text + stroka + prom_text + "\n"
												+ formula[i];
									} else {
										if (stroka.length() == 0) {
											text = text + prom_text
													+ formula[i];
										} else {
											text = text + stroka + "\n"
													+ prom_text + formula[i];
										}
									}
								}
							} else {
								stroka = stroka + prom_text;
								text = text + stroka;
								stroka = "";
								prom_text = "\n" + formula[i];
							}
						} else {
							// Overflowed: the line written so far is output, and the pending chunk
							// moves to the start of the next line.
							if ((stroka.length() + prom_text.length()) > 18) {
								if (i == namber_formula) {
									if ((stroka.length() == 0)
											& (formula_tipe[i] == 1)) {
										text = text + stroka + prom_text + "\n"
												+ formula[i];
									} else {
										if (stroka.length() == 0) {
											text = text + prom_text
													+ formula[i];
										} else {
											text = text + stroka + "\n"
													+ prom_text + formula[i];
										}
									}
								} else {
									text = text + stroka;
									stroka = "\n" + prom_text;
									prom_text = formula[i];
								}
							}
						}
					}
				} else {
					// Numbers and brackets stay in the current chunk, so a line break never splits
					// an operand.
					prom_text = prom_text + formula[i];
				}
			}
		}
		primer.setText(text);
		final LinearLayout llv = (LinearLayout) findViewById(R.id.ll_primer_main);
		final ScrollView Scroll = (ScrollView) findViewById(R.id.scrollView1);
		// Posting defers the scroll until this handler returns, so the new text can be measured
		// and the layout height reflects it.
		Scroll.post(new Runnable() {
			@Override
			public void run() {

				Scroll.scrollTo(0, llv.getHeight());
			}
		});
	}

	/**
	 * Flashes the display red to show that the key press was refused.
	 */
	public void oshibca() {
		ScrollView ll_oshibca = (ScrollView) findViewById(R.id.scrollView1);
		ll_oshibca.startAnimation(animBlink3);
	}
}
