package com.selbedor.kalk_free;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Step state lives in static fields, so the static helpers can reach the last inflated item and
 * the formula arrays; this state outlives any single instance.
 */
public class PrimerActivity extends Activity {

	static LinearLayout layout_vstavka;
	static View item;
	/**
	 * These are parallel arrays indexed by the same operand slot, so slot numbers must stay below
	 * 100.
	 */
	static String[] formula = new String[100];
	static int[] formula_tipe = new int[100];
	static int[] formula_indic = new int[100];
	static int nomer_deistv = 0;
	static int haract_chisel = 0;
	/**
	 * Indexed by i_slag, so only 0 and 1 are valid.
	 */
	static int[] colvo_oper = new int[2];
	/**
	 * -1 marks a slot with no decimal point recorded.
	 */
	static int[] pos_tchk = { -1, -1 };
	static int stad_proizv = 0;
	static boolean reshenen_shablon = true;
	static boolean korotkaya_stroka = false;
	static int deistv_stepeni = 0;
	static String znak_otv_stepen = "";
	static Float stepen = (float) 0;
	int height;
	int pos = 0;
	int pos_mn1 = 0;
	int pos_mn2 = 0;
	int korr_mn1 = 0;
	int korr_mn2 = 0;
	int korr_st_mn1 = 0;
	int korr_st_mn2 = 0;
	int korr_pos_otv = 0;
	boolean proizv_na_nol = false;
	
	public void vichetanie(int slag1, int slag2) {
		
		LayoutInflater ltInflater = getLayoutInflater();
		item = ltInflater.inflate(R.layout.view_summa, layout_vstavka, false);
		TextView nach_deistvia = new TextView(this);
		Korr_zn_vichetan korrect = new Korr_zn_vichetan(slag1, slag2);
		String preambula = korrect.preambula;
		int slag11 = korrect.slag1, slag21 = korrect.slag2;
		if (reshenen_shablon) {
			if ((formula_tipe[slag11] == 0 | formula_tipe[slag11] == 3)
					& (formula_tipe[slag21] == 0 | formula_tipe[slag21] == 3))
				new Korr_chisel_slojen(slag11,
						slag21, nach_deistvia, preambula);
			if ((formula_tipe[slag11] == 4 | formula_tipe[slag11] == 5)
					& (formula_tipe[slag21] == 4 | formula_tipe[slag21] == 5))
				new Korr_chisel45_slojen(slag11,
						slag21, nach_deistvia, preambula);
			if ((formula_tipe[slag11] == 6 | formula_tipe[slag11] == 7)
					& (formula_tipe[slag21] == 6 | formula_tipe[slag21] == 7))
				new Korr_chisel45_slojen(slag11,
						slag21, nach_deistvia, preambula);
			if (haract_chisel == 1 | haract_chisel == 2) {
				// Copies the suffix from "E" on, with the last character going into mass_otv[0].
				// formula[slag11] must contain "E" here, because indexOf returning -1 would make
				// the loop index run past the start of the string.
				for (int k = 0; k < formula[slag11].length()
						- formula[slag11].indexOf("E"); k++) {
					TextView tv = (TextView) item.findViewById(mass_otv[k]);
					char myChar = formula[slag11].charAt(formula[slag11]
							.length() - k - 1);
					tv.setTextColor(Color.BLACK);
					tv.setText(Character.toString(myChar));
					pos++;
				}
			}
			layout_vstavka.addView(item);
			to_bottom(0);
			podgotovka_deistv();
		} else {
			nach_deistvia.setText(preambula);
			layout_vstavka.addView(nach_deistvia);
			otvet_summa(null, korrect.otvet);
		}
	}

	public void umnojenie(int slag1, int slag2) {
		
		LayoutInflater ltInflater = getLayoutInflater();
		item = ltInflater.inflate(R.layout.view_umnijenie, layout_vstavka, false);
		TextView nach_deistvia = new TextView(this);
		Korr_zn_umnojen korrect = new Korr_zn_umnojen(slag1, slag2);
		String preambula = korrect.preambula;
		int slag11 = korrect.slag1, slag21 = korrect.slag2;
		stad_proizv = 0;
		korotkaya_stroka = false;
		new Korr_chisel_umnojen(slag11, slag21,
				nach_deistvia, preambula);
		if ((formula_tipe[slag11] == 4 | formula_tipe[slag11] == 5
				| formula_tipe[slag11] == 6 | formula_tipe[slag11] == 7)
				& (formula_tipe[slag21] == 0 | formula_tipe[slag21] == 3)) {
			// This is the length of the suffix from "E" on: "125E+3" gives 3, and stepen becomes
			// 3.0 because Float.valueOf accepts the leading sign.
			korr_mn1 = formula[slag11]
					.substring(formula[slag11].indexOf("E")).length();
			stepen = Float.valueOf(formula[slag11].substring(formula[slag11]
					.indexOf("E") + 1));
			korr_mn2 = 0;
		} else if ((formula_tipe[slag21] == 4 | formula_tipe[slag21] == 5
				| formula_tipe[slag21] == 6 | formula_tipe[slag21] == 7)
				& (formula_tipe[slag11] == 0 | formula_tipe[slag11] == 3)) {
			korr_mn2 = formula[slag21]
					.substring(formula[slag21].indexOf("E")).length();
			stepen = Float.valueOf(formula[slag21].substring(formula[slag21]
					.indexOf("E") + 1));
			korr_mn1 = 0;
		} else if ((formula_tipe[slag11] != 0 & formula_tipe[slag11] != 3)
				& (formula_tipe[slag21] != 0 & formula_tipe[slag21] != 3)) {
			pos_mn1 = formula[slag11].substring(formula[slag11].indexOf("E"))
					.length();
			pos_mn2 = formula[slag21].substring(formula[slag21].indexOf("E"))
					.length();
			korr_mn1 = 0;
			korr_mn2 = 0;
			korr_st_mn1 = formula[slag11].substring(formula[slag11].indexOf("E"))
					.length();
			korr_st_mn2 = formula[slag21].substring(formula[slag21].indexOf("E"))
					.length();
			// Skipping the "E" and its sign leaves the exponent magnitude. For "E+7" and "E-5", c1
			// is the digit count of 12 (2) and c2 that of 7 (1), so the answer is shifted one
			// cell.
			int x1 = Integer.valueOf(formula[slag11].substring(formula[slag11]
					.indexOf("E") + 2));
			int x2 = Integer.valueOf(formula[slag21].substring(formula[slag21]
					.indexOf("E") + 2));
			int c1 = Integer.toString(x1 + x2).length(), c2 = Integer.toString(
					x1).length();
			if (x2 > x1)
				c2 = Integer.toString(x2).length();
			if (c2 < c1 & deistv_stepeni == 0) {
				korr_pos_otv = c1 - c2;
				pos = pos_mn1 + (c1 - c2);
			} else
				pos = pos_mn1;
			// pos must be at least 2, since cell pos-1 takes "E" and cell pos-2 takes the exponent
			// sign.
			TextView e_otv = (TextView) item.findViewById(mass_totvet[(pos - 1)]);
			e_otv.setText("E");
			e_otv.setTextColor(Color.BLACK);
			TextView e_zn_otv = (TextView) item.findViewById(mass_totvet[(pos - 2)]);
			e_zn_otv.setText(znak_otv_stepen);
			e_zn_otv.setTextColor(Color.BLACK);
		}
		layout_vstavka.addView(item);
		if (nomer_deistv != 1) {
			final LinearLayout llv = (LinearLayout) item
					.findViewById(R.id.llview_umnoj);
			// The height stays 0 until the inserted view is measured. This thread polls without
			// pausing and scrolls once a nonzero height appears.
			Thread th = new Thread(new Runnable() {
				boolean what = true;

				public void run() {
					while (what) {
						if (llv.getHeight() != 0) {
							to_bottom(llv.getHeight());
							what = false;
						}
					}
				}
			});
			th.start();
		}
		final HorizontalScrollView myScroll = (HorizontalScrollView) item
				.findViewById(R.id.llView);
		// post defers the scroll until after layout, so getRight reflects the final width and the
		// rightmost digits come into view.
		myScroll.post(new Runnable() {
			public void run() {
				myScroll.scrollTo(myScroll.getRight(), 0);
			}
		});
		podgotovka_deistv();
	}

	int dlina_otv_del = 0;

	public void delenie(int slag1, int slag2) {
		// Only plain numbers (types 0 and 3) are checked for a zero divisor; operands with "E"
		// pass on unchecked.
		if (formula_tipe[slag2] == 0 | formula_tipe[slag2] == 3) {
			Float fl = Float.valueOf(formula[slag2]);
			if (fl == 0) {
				proizv_na_nol = true;
				oshibca();
			}

		}
		// Nothing here clears proizv_na_nol, so once it is set, every later delenie call on this
		// instance returns at once.
		if (proizv_na_nol)
			return;
		LayoutInflater ltInflater = getLayoutInflater();
		if (formula_tipe[slag1] == 0 | formula_tipe[slag1] == 3) {
			Float fl = Float.valueOf(formula[slag1]);
			if (fl == 0) {
				// A zero dividend skips the worked layout, and the preamble with "0" and
				// otvet_shastnoe are shown instead. delenie itself never sets reshenen_shablon
				// back to true.
				reshenen_shablon = false;
			}
		}
		int var_preamb = 0;
		if (formula_indic[slag1] > 0 | formula_indic[slag2] > 0)
			var_preamb = 1;
		// koreck_slag_delen rewrites formula, formula_tipe and formula_indic for both operands, so
		// it must run before Korr_zn_del is built from them.
		int razr1 = koreck_slag_delen(slag1), razr2 = koreck_slag_delen(slag2);
		int popr_razr = 0;
		if (razr1 - razr2 < 0) {
			if (var_preamb == 1)
				var_preamb = 2;
			else
				var_preamb = 3;
			popr_razr = razr1 - razr2;
		}
		// This picks the narrowest layout (8, 12 or 16 cells) that fits both operands and the
		// digit difference plus 4. razr1 = 10 and razr2 = 3 give 11, so the 12-cell layout is
		// used.
		if (razr2 <= 8 & Math.abs(razr1 - razr2) + 4 <= 8 & razr1 <= 8) {
			item = ltInflater.inflate(R.layout.view_delenie, layout_vstavka,
					false);
			dlina_otv_del = 8;
		} else if (razr2 <= 12 & Math.abs(razr1 - razr2) + 4 <= 12
				& razr1 <= 12) {
			item = ltInflater.inflate(R.layout.view_delenie12, layout_vstavka,
					false);
			dlina_otv_del = 12;
		} else {
			item = ltInflater.inflate(R.layout.view_delenie15, layout_vstavka,
					false);
			dlina_otv_del = 16;
		}

		TextView nach_deistvia = new TextView(this);
		Korr_zn_del korrect = new Korr_zn_del(slag1, slag2, var_preamb,
				popr_razr);
		String preambula = korrect.preambula;
		int slag11 = korrect.slag1, slag21 = korrect.slag2;
		new Korr_chisel_delenie(slag11, slag21,
				nach_deistvia, preambula);
		if (reshenen_shablon) {
			layout_vstavka.addView(item);
			final LinearLayout llv = (LinearLayout) item
					.findViewById(R.id.ll_view_delenie);
			Thread th = new Thread(new Runnable() {
				boolean what = true;

				public void run() {
					while (what) {
						if (llv.getHeight() != 0) {
							to_bottom(llv.getHeight() + height / 20);
							what = false;
						}
					}
				}
			});
			th.start();
			podgotovka_deistv();
		} else {
			nach_deistvia.setText(preambula + "0");
			layout_vstavka.addView(nach_deistvia);
			otvet_shastnoe(null);
		}
	}

	/**
	 * Removes the decimal point by moving it into the exponent, and returns the digit count
	 * without sign or exponent. "12.34" with formula_indic 3 becomes "1234E-2" of type 6 and
	 * returns 4.
	 */
	public int koreck_slag_delen(int slag1) {
		int razr1;
		if (formula_tipe[slag1] == 0 | formula_tipe[slag1] == 3) {
			if (formula_indic[slag1] > 0) { // вид B.BB или -B.BB
				formula[slag1] = formula[slag1].substring(0,
						formula[slag1].indexOf("."))
						+ formula[slag1].substring(formula[slag1].indexOf(".") + 1)
						+ "E-" + (formula_indic[slag1] - 1);
				formula_indic[slag1] = 0;
				if (formula_tipe[slag1] == 3) {
					formula_tipe[slag1] = 7;
					razr1 = formula[slag1].substring(1,
							formula[slag1].indexOf("E")).length();
				} else {
					formula_tipe[slag1] = 6;
					razr1 = formula[slag1].substring(0,
							formula[slag1].indexOf("E")).length();
				}
				proverka_celoi_chasti(slag1);
			} else {
				razr1 = formula[slag1].length();
				if (formula_tipe[slag1] == 3)
					razr1--;
			}
		} else {
			if (formula_indic[slag1] > 0) {
				// The new exponent is the old one minus (formula_indic - 1): "1.5E+3" with
				// formula_indic 2 gives "15E+2". A zero result is written as "E+0".
				Float razr = (Float) (Float.valueOf(formula[slag1]
						.substring(formula[slag1].indexOf("E") + 1)) - (formula_indic[slag1] - 1));
				String zn = "+";
				if (razr < 0)
					zn = "-";
				formula[slag1] = formula[slag1].substring(0,
						formula[slag1].indexOf("."))
						+ formula[slag1].substring(
								formula[slag1].indexOf(".") + 1,
								formula[slag1].indexOf("E")) + "E" + zn
						+ ((int) Math.abs(razr));
				formula_indic[slag1] = 0;
				proverka_celoi_chasti(slag1);
				// Types 4 and 6 have no leading sign, while 5 and 7 do. Within each pair the
				// exponent sign picks the type, with minus giving 6 or 7.
				if (formula_tipe[slag1] == 4 | formula_tipe[slag1] == 6) {
					if (zn.equals("-"))
						formula_tipe[slag1] = 6;
					else
						formula_tipe[slag1] = 4;
					razr1 = formula[slag1].substring(0,
							formula[slag1].indexOf("E")).length();
				} else {
					if (zn.equals("-"))
						formula_tipe[slag1] = 7;
					else
						formula_tipe[slag1] = 5;
					razr1 = formula[slag1].substring(1,
							formula[slag1].indexOf("E")).length();
				}
			} else {
				razr1 = formula[slag1].substring(0,
						formula[slag1].indexOf("E")).length();
				if (formula_tipe[slag1] == 5 | formula_tipe[slag1] == 7) {
					razr1--;
				}
			}
		}
		return razr1;
	}

	/**
	 * Writes formula[index] right to left: mass[0] takes the last character left after skipping
	 * smeshen trailing ones. colvo_oper[i_slag] keeps the widest operand seen.
	 */
	public static void zapolnit_slag(int[] mass, int index, int i_slag,
			int smeshen) {
		if (formula_tipe[index] == 0 | formula_tipe[index] == 4
				| formula_tipe[index] == 6) {
			if (formula_indic[index] == 0) {
				for (int k = 0; k < (formula[index].length()) - smeshen; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 1 - smeshen);
					tv.setTextColor(Color.BLACK);
					tv.setText(Character.toString(myChar));
				}
				if ((formula[index].length()) > colvo_oper[i_slag])
					colvo_oper[i_slag] = (formula[index].length());
			} else {
				int tchk = formula_indic[index];
				if (formula_tipe[index] == 4 | formula_tipe[index] == 6)
					tchk += formula[index]
							.substring(formula[index].indexOf("E")).length()
							- smeshen;
				pos_tchk[i_slag] = tchk;
				// Cells below tchk - 1 take the digits after the point. From there on the point
				// character is skipped (offset 2), and the digit in cell tchk - 1 carries the ".",
				// so the point never takes a cell of its own.
				for (int k = 0; k < tchk - 1; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 1 - smeshen);
					tv.setTextColor(Color.BLACK);
					tv.setText(Character.toString(myChar));
				}
				for (int k = tchk - 1; k < formula[index].length() - 1
						- smeshen; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 2 - smeshen);
					tv.setTextColor(Color.BLACK);
					if (k == tchk - 1)
						tv.setText(Character.toString(myChar) + ".");
					else
						tv.setText(Character.toString(myChar));
				}
				if ((formula[index].length()) > colvo_oper[i_slag])
					colvo_oper[i_slag] = (formula[index].length() - 1);
			}
		} else if (formula_tipe[index] == 3 | formula_tipe[index] == 5
				| formula_tipe[index] == 7) {
			if (formula_indic[index] == 0) {
				for (int k = 0; k < formula[index].length() - 1 - smeshen; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 1 - smeshen);
					tv.setTextColor(Color.BLACK);
					tv.setText(Character.toString(myChar));
				}
				if (formula[index].length() > colvo_oper[i_slag])
					colvo_oper[i_slag] = formula[index].length() - 1;
			} else {
				int tchk = formula_indic[index];
				if (formula_tipe[index] == 5 | formula_tipe[index] == 7)
					tchk += formula[index]
							.substring(formula[index].indexOf("E")).length()
							- smeshen;
				pos_tchk[i_slag] = tchk;
				for (int k = 0; k < tchk - 1; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 1 - smeshen);
					tv.setTextColor(Color.BLACK);
					tv.setText(Character.toString(myChar));
				}
				for (int k = tchk - 1; k < formula[index].length() - 2
						- smeshen; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 2 - smeshen);
					tv.setTextColor(Color.BLACK);
					if (k == tchk - 1)
						tv.setText(Character.toString(myChar) + ".");
					else
						tv.setText(Character.toString(myChar));
				}
				if (formula[index].length() > colvo_oper[i_slag])
					colvo_oper[i_slag] = formula[index].length() - 2;
			}
		}
	}

	/**
	 * Writes left to right for the division layout, skipping a leading sign (types 3, 5, 7) and
	 * stopping before "E". colvo_oper[i_slag] is overwritten here, not kept at a maximum.
	 */
	public static void zapolnit_slag_del(int[] mass, int index, int i_slag) {
		int dlina = formula[index].length(), otstup=0;
		if (formula_tipe[index] != 0 & formula_tipe[index] != 3)
			dlina = formula[index].substring(0, formula[index].indexOf("E")).length();
		if (formula_tipe[index] == 3 | formula_tipe[index] == 5
				| formula_tipe[index] == 7) 
			otstup = 1;
		for (int j = 0; j < dlina - otstup; j++) {
			TextView tv = (TextView) item.findViewById(mass[j]);// формируем
			char myChar = formula[index].charAt(j + otstup);
			tv.setTextColor(Color.BLACK);
			tv.setText(Character.toString(myChar));
		}
		colvo_oper[i_slag] = dlina - otstup;
	}
}
