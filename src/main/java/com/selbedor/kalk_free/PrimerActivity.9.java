package com.selbedor.kalk_free;

import android.app.Activity;

//////////////////////////////////////////////////////////
public class PrimerActivity extends Activity
{
	////////////////////////////////////////////////////////
	// Тип числа в формуле:
	// 0 - положительное в обычной записи
	// 3 - отрицательное в обычной записи
	// 4 - положительное с экспонентой "E+"
	// 5 - отрицательное с экспонентой "E+"
	// 6 - положительное с экспонентой "E-"
	// 7 - отрицательное с экспонентой "E-"
	static String[] formula = new String[100]; // значение числа (результат операции) или его часть
	/**
	 * The three arrays are parallel and static, so every instance shares them. Slot pos of each
	 * describes one number, and pos must be 0..99.
	 */
	static int[] formula_tipe = new int[100]; // тип этого числа (см. выше)
	// длина дробной части вместе с точкой (0 - точки нет)
	static int[] formula_indic = new int[100];
	
	/**
	 * proverka_45 uses this as an index into formula, so it must hold a valid slot before that
	 * method reaches those branches; -1 would throw.
	 */
	int nach_pos_deistv = -1;

	////////////////////////////////////////////////////////
	public boolean privedenie_k_4_5(int pos) // math. overflow (15 разрядов
															// целой части)
	{
		// Returns true only when the number was rewritten into E+ form here.
		boolean proishlo=false;
		if (formula_tipe[pos] == 0) // положительное в обычной записи
		{
			// A positive number may take 16 chars. The loop keeps calling okruglenie until the
			// string fits or the fractional part is gone.
			while ((formula[pos].length() > 16) & (formula_indic[pos] > 0))
				okruglenie(pos, (formula_indic[pos]==2)?2:1);

			// A whole number of 16+ digits keeps 5 digits, rounded on the 6th. For example,
			// "1234567890123456" becomes "1.2346E+15", and indic 5 is the length of ".2346".
			if ((formula[pos].length() > 15) & (formula_indic[pos] == 0)) {
				String x;
				if (Integer.valueOf(formula[pos].substring(5, 6)) >= 5)
					x = Integer.toString(Integer.valueOf(formula[pos]
							.substring(0, 5)) + 1);
				else
					x = Integer.toString(Integer.valueOf(formula[pos]
							.substring(0, 5)));

				x = x.substring(0, 1) + "."
						+ x.substring(1) + "E+"
						+ (formula[pos].length() - 1);
				formula[pos] = x;
				formula_tipe[pos] = 4;
				formula_indic[pos] = 5;			
				proishlo=true;
			}
		} else if (formula_tipe[pos] == 3) // отрицательное в обычной записи
		{
			// The limits are one char higher than for type 0 because of the leading '-'.
			while ((formula[pos].length() > 17) & (formula_indic[pos] > 0))
				okruglenie(pos, (formula_indic[pos]==2)?2:1);

			if ((formula[pos].length() > 16) & (formula_indic[pos] == 0)) {
				String x;
				// The substring includes the '-', so subtracting 1 moves away from zero. For
				// example, "-1234567890123456" becomes "-1.2346E+15".
				if (Integer.valueOf(formula[pos].substring(6, 7)) >= 5) // round
																		// down
																		// =
																		// меняет
																		// величину
					x = Integer.toString(Integer.valueOf(formula[pos]
							.substring(0, 6)) - 1);
				else
					x = Integer.toString(Integer.valueOf(formula[pos]
							.substring(0, 6)));

				x = x.substring(0, 2) + "."
						+ x.substring(2) + "E+"
						+ (formula[pos].length() - 2);
				formula[pos] = x;
				formula_tipe[pos] = 5;
				formula_indic[pos] = 5;
				proishlo=true;
			}
		}
	return proishlo;
	}

	////////////////////////////////////////////////////////
	public static void ot_03_k_45(int poz_zapy, int pos) // перевод из обычной
																// записи
	{ // в формат с экспонентой "E+"
		String nach = "0.0000";
		int otstup = 0;
		int razn_razr; // число разрядов целой части

		if (formula_tipe[pos] == 3)
			otstup = 1;

		// razn_razr counts integer-part digits without the sign.
		if (formula_indic[pos] > 0) // расстояние до запятой слева
			razn_razr = formula[pos].substring(otstup).length()
					- formula_indic[pos];
		else
			razn_razr = formula[pos].substring(otstup).length();

		if (formula_tipe[pos] == 0) {
			// This writes the value as 0.xxxx times 10^poz_zapy, truncated to 4 places. For
			// example, "123" with poz_zapy 5 gives "0.0012E+5". poz_zapy - razn_razr must be 0..4,
			// and the number needs enough leading chars.
			formula[pos] = nach.substring(0, poz_zapy - razn_razr + 2)
					+ formula[pos].substring(0, 4
							- (poz_zapy - razn_razr)) + "E+" + poz_zapy;
			formula_tipe[pos] = 4;
			formula_indic[pos] = 5;
			proverka_drobn_chasti(pos, 5);
		} else {
			formula[pos] = "-"
					+ nach.substring(0, poz_zapy - razn_razr + 2)
					+ formula[pos].substring(1, 4
							- (poz_zapy - razn_razr) + 1)
					+ "E+" + poz_zapy;
			formula_tipe[pos] = 5;
			formula_indic[pos] = 5;
			proverka_drobn_chasti(pos, 5);
		}
	}

	////////////////////////////////////////////////////////
	public static void ot_45_k_03(int poz_zapy, int pos) // сдвиг десятичной
																// запятой вправо
	{ // при формате чисел "0.00E+0"
		String nach = "";
		String okonch = "";
		int otstup = 0;
		int tipe;

		// These are the padding zeros used when the point moves past the last mantissa digit.
		for (int i = 0; i < poz_zapy; i++)
			okonch = okonch + "0";

		if (formula_tipe[pos] == 4)
			tipe = 0;
		else {
			tipe = 3;
			nach = "-";
			otstup = 1;
		}

		// The exponent text is not read. The shift comes only from poz_zapy.
		int l = formula[pos].substring(otstup, formula[pos]
				.indexOf("E")).length(); // длина мантиссы
		if (formula_indic[pos] == 0) {
			formula[pos] = nach
					+ formula[pos].substring(otstup, formula[pos]
							.indexOf("E"))
					+ okonch;
			formula_tipe[pos] = tipe;
			formula_indic[pos] = 0;
		} else if (formula_indic[pos] - 1 > poz_zapy) {
			formula[pos] = nach
					+ formula[pos].substring(otstup, l - formula_indic[pos]
							+ otstup)
					+ formula[pos].substring(l - formula_indic[pos]
							+ otstup + 1, l
							- (formula_indic[pos] - poz_zapy) + 1 + otstup)
					+ "."
					+ formula[pos].substring(l
							- (formula_indic[pos] - poz_zapy) + 1
							+ otstup, formula[pos].indexOf("E"));
			formula_tipe[pos] = tipe;
			formula_indic[pos] = formula_indic[pos] - poz_zapy;
			proverka_celoi_chasti(pos); // после сокращения разрядов
		} else if (formula_indic[pos] - 1 == poz_zapy) {
			formula[pos] = nach
					+ formula[pos].substring(otstup, l - formula_indic[pos]
							+ otstup)
					+ formula[pos].substring(l - formula_indic[pos]
							+ otstup + 1, formula[pos].indexOf("E"));
			formula_tipe[pos] = tipe;
			formula_indic[pos] = 0;
			proverka_celoi_chasti(pos); // после сокращения разрядов
		} else if (formula_indic[pos] - 1 < poz_zapy) {
			formula[pos] = nach
					+ formula[pos].substring(otstup, l - formula_indic[pos]
							+ otstup)
					+ formula[pos].substring(l - formula_indic[pos]
							+ otstup + 1, formula[pos].indexOf("E"))
					+ okonch.substring(formula_indic[pos] - 1);
			formula_tipe[pos] = tipe;
			formula_indic[pos] = 0;
			proverka_celoi_chasti(pos); // после сокращения разрядов
		}
	}

	////////////////////////////////////////////////////////
	public void proverka_45(int pos) // число формата х.ххЕ+хх после операции:
	// при небольшом порядке перевод в обычную запись,
	// иначе нормализация мантиссы
	{
		int otstup = 0;
		int tipe = 0;
		String zn = "";
		// The exponent is read from two chars after 'E', so the form must be "E+" or "E-".
		int razr = Integer.valueOf(formula[pos]
				.substring(formula[pos].indexOf("E") + 2));

		if (formula_tipe[pos] == 5) {
			otstup = 1;
			tipe = 3;
			zn = "-";
		}
		
		// A whole mantissa returns to plain form while its digits plus the exponent stay within
		// 15. A mantissa with a point uses its integer-part length, with a limit of 16.
		if (formula_indic[pos] == 0) {
			if ((formula[pos].substring(otstup, formula[pos].indexOf("E"))
					.length() + razr) <= 15) {
				ot_45_k_03(razr, pos);
			} 
			else if (formula[pos].substring(otstup, formula[pos]
					.indexOf("E")).length() > 1)  // исключ 0
			
			{
				if (formula[pos].substring(otstup,
						formula[pos].indexOf("E")).length() > 6) {
					int x = formula[pos].substring(otstup, formula[pos]
							.indexOf("E")).length();
					okruglenie(nach_pos_deistv, x - 5);
					formula[pos] = zn
							+ formula[pos].substring(otstup, otstup + 1)
							+ "."
							+ formula[pos].substring(otstup + 1, formula[pos]
									.indexOf("E")) + "E+" + (x - 1 + razr);
					formula_indic[pos] = 5;
					proverka_drobn_chasti(pos, formula_indic[pos]);
				} else {
					int x = formula[pos]
							.substring(otstup, formula[pos].indexOf("E"))
							.length();
					// For example, "123456E+12" becomes "1.23456E+17", and indic equals the
					// mantissa length.
					formula[pos] = zn
							+ formula[pos].substring(otstup, otstup + 1)
							+ "."
							+ formula[pos].substring(otstup + 1, formula[pos]
									.indexOf("E")) + "E+" + (x - 1 + razr);
					formula_indic[pos] = x;
					proverka_drobn_chasti(pos, formula_indic[pos]);
				}
			}
		} else {
			if ((formula[pos].substring(otstup, formula[pos].indexOf("."))
					.length() + razr) <= 16) {
				ot_45_k_03(razr, pos);
			} else if (formula[pos].substring(otstup, formula[pos].indexOf("."))
							.length() > 1)  // исключ 0
			{
				if (formula[pos].substring(otstup,
						formula[pos].indexOf("E")).length() > 6) {
					int x = formula[pos].substring(otstup, formula[pos]
							.indexOf("E")).length();
					int l = formula[pos].substring(otstup, formula[pos]
							.indexOf(".")).length();
					formula[pos] = zn
							+ formula[pos].substring(otstup, otstup + 1)
							+ "."
							+ formula[pos].substring(otstup + 1, x
									- formula_indic[pos] + otstup)
							+ formula[pos].substring(x + 1 - formula_indic[pos]
									+ otstup, formula[pos].indexOf("E")) + "E+"
							+ (l - 1 + razr);
					formula_indic[pos] = formula_indic[pos] + (l - 1);
					okruglenie(nach_pos_deistv, formula_indic[pos] - 5);
					proverka_drobn_chasti(pos, formula_indic[pos]);
				} else {
					int x = formula[pos].substring(otstup, formula[pos]
							.indexOf("E")).length();
					int l = formula[pos].substring(otstup, formula[pos]
							.indexOf(".")).length();
					// For example, "12.34E+20" becomes "1.234E+21", and indic becomes 4 for
					// ".234".
					formula[pos] = zn
							+ formula[pos].substring(otstup, otstup + 1)
							+ "."
							+ formula[pos].substring(otstup + 1, x
									- formula_indic[pos] + otstup)
							+ formula[pos].substring(x + 1 - formula_indic[pos]
									+ otstup, formula[pos].indexOf("E")) + "E+"
							+ (l - 1 + razr);
					formula_indic[pos] = x - 1;
					proverka_drobn_chasti(pos, formula_indic[pos]);
				}
			}
			else
			{
				if (Character.toString(
						formula[nach_pos_deistv].charAt(otstup)).equals("0")
					)
				{
					// x stops at the first nonzero digit after "0.", or at 'E'.
					int x = otstup + 2;
					char Char = formula[pos].charAt(x);
					// пропуск нулей после запятой
					while (Character.toString(Char).equals("0"))
					{
						x++;
						Char = formula[pos].charAt(x);
					}
					
					// x-otstup-1 is the number of places to the first significant digit. For
					// "0.00123" it is 3, since 0.00123 = 1.23 × 10^-3.
					if (razr > (x-otstup-1))
					{
						if (razr - (x-otstup-1) >= 15)
						{
							// Equality means that digit is the last one, so the result has no
							// point.
							if (x-otstup == formula_indic[pos]) {
								formula[pos] = zn
									+ formula[pos].substring(x, formula[pos]
											.indexOf("E"))
									+ "E+" + (razr - (x-otstup-1));
							formula_indic[pos] = 0;
							}
							else
							{
								formula[pos] = zn
										+ formula[pos].substring(x, x+1)
										+ "."
										+ formula[pos].substring(x + 1, formula[pos]
												.indexOf("E")) + "E+"
										+ (razr - (x-otstup-1));
								// For example, "0.00123" with indic 6 drops to indic 3 for ".23".
								formula_indic[pos] = formula_indic[pos]-(x-otstup-1);
							}
							return;
						} else
								if (razr - (x - 1) < 15) {
										String okonch = "";
										for (int i = 0; i < razr; i++)
											okonch = okonch + "0";
									
										if (x-otstup == formula_indic[pos])
										{
								formula[pos] = zn
								+ formula[pos].substring(x, formula[pos].indexOf("E"))
								+ okonch.substring(x -otstup- 1 );
								formula_indic[pos] = 0;
								formula_tipe[pos] = tipe;
								return;
							} else
											{
							formula[pos] = zn
								+ formula[pos].substring(x, formula[pos].indexOf("E"))
								+ okonch.substring(formula_indic[pos]-(x-otstup- 1));
							formula_indic[pos] = 0;
							formula_tipe[pos] = tipe;
							return;
											}
										}
									else
							return;
					}
						else if (razr == (x-otstup-1))
							{
								if (x-otstup == formula_indic[pos]) {
								formula[pos] = zn
								+ formula[pos].substring(x, formula[pos].indexOf("E"));
								formula_tipe[pos] = tipe;
								return;
							} else
								{
								formula[pos] = zn
								+ formula[pos].substring(x, x+1)
								+ "."
								+ formula[pos].substring(x + 1, formula[pos]
										.indexOf("E"));
								formula_indic[pos] = formula_indic[pos]-(x-otstup-1);
								formula_tipe[pos] = tipe;
								return;
							}
							}
						else if (razr < (x-otstup-1))
								{
							formula[pos] = zn
									+ formula[pos].substring(otstup+1+razr, otstup+2+razr)
									+ "."
									+ formula[pos].substring(otstup+1+razr, formula[pos]
											.indexOf("E"));
							formula_indic[pos] = formula_indic[pos]-razr;
							formula_tipe[pos] = tipe;
							return;
						} else
									return;
				}
				}
		}
	}

	////////////////////////////////////////////////////////
	public static void stepen_45(int pos, int razn) // степень десятки
	{
		String nach = "0.0000";
		int otstup = 0;
		String zn = "";
		int razr = Integer.valueOf(formula[pos]
				.substring(formula[pos].indexOf("E") + 2));

		if (formula_tipe[pos] == 5) {
			otstup = 1;
			zn = "-";
		}

		// This shifts the mantissa right by razn places and raises the exponent by razn. For
		// example, "5E+4" with razn 2 gives "0.05E+6". razn may be at most 5, the length limit of
		// nach. Here only the first mantissa digit is taken.
		if (formula_indic[pos] == 0) {
			formula[pos] = zn 
					+ nach.substring(0, razn + 1)
					+ formula[pos].substring(otstup, otstup + 1)
					+ "E+" + (razr + razn);
			formula_indic[pos] = (razn + 1);
		} else if ((5 - formula_indic[pos]) >= razn) {
			formula[pos] = zn
					+ nach.substring(0, razn + 1)
					+ formula[pos].substring(otstup, formula[pos].indexOf("."))
					+ formula[pos].substring(
									formula[pos].indexOf(".") + 1, formula[pos]
											.indexOf("E"))
					+ "E+" + (razr + razn);
			formula_indic[pos] = (formula_indic[pos] + razn);
		} else {
			formula[pos] = zn
					+ nach.substring(0, razn + 1)
					+ formula[pos].substring(otstup, formula[pos].indexOf("."))
					+ formula[pos].substring(
									formula[pos].indexOf(".") + 1, formula[pos]
											.indexOf("E"))
					+ "E+" + (razr + razn);
			formula_indic[pos] = (formula_indic[pos] + razn);
			okruglenie(pos, formula[pos].substring(otstup, formula[pos].indexOf("E")).length()- 6);
			proverka_drobn_chasti(pos, formula_indic[pos]);
		}
	}

	////////////////////////////////////////////////////////
	public void privedenie_k_6_7(int pos)
	{ // перевод малого числа в формат с отрицательной степенью "E-"
		String zn = "";
			int tipe;
			int korr_l = 1;
		if (formula_tipe[pos] == 0) 
			tipe = 6;
		else {
			tipe = 7;
			zn = "-";
			korr_l = 2;
			}
	
		int korr = formula[pos].indexOf(".");
		int otsch = 0;

		// позиция первой ненулевой цифры после запятой
		for (int i = korr + 1; i < formula[pos].length(); i++) {
			// otsch is the index of the first nonzero digit after the point. Because of '&', every
			// char after the point is parsed, so all of them must be digits. If none is nonzero,
			// otsch stays 0.
			if (otsch == 0
					& Integer.valueOf(formula[pos]
							.substring(i, i + 1)) > 0)
				otsch = i;
		}

		int c;
		String x;

		// At most 4 significant digits are kept as they are. Otherwise 5 are kept, rounded on the
		// 6th.
		if ((formula[pos].length() - otsch) <= 4)
		{
			c = (formula[pos].length() - otsch);
			x = formula[pos].substring(otsch);
	    }	else 
	    {
		 c = 5;
		 if (Integer.valueOf(
			formula[pos].substring(otsch + c, otsch + c + 1)) >= 5)
			x = Integer.toString(Integer.valueOf(
					formula[pos].substring(otsch, otsch + c)) + 1);
		 else
			x = Integer.toString(Integer.valueOf(
					formula[pos].substring(otsch, otsch + c)));
	     }
	
		if (x.length() > 1) {
			x = x.substring(0, 1) + "."
					+ x.substring(1) + "E-" + (otsch - korr_l);
			c = c + 1;
		} else
			x = x + "E-" + (otsch - korr_l);

		formula[pos] = zn + x;
		formula_tipe[pos] = tipe;
		// indic is the length of the part after the point; for "1.23" it is 3.
		formula_indic[pos] = c - 1;
		
	}
	
	////////////////////////////////////////////////////////
	public static void ot_67_k_03(int poz_zapy, int pos)
	{ // при формате чисел "0.00E-8"
		String nach = "0.0000";
		String zn = "";
		int otstup = 0;
		int tipe;

		if (formula_tipe[pos] == 6)
			tipe = 0;
		else {
			tipe = 3;
			zn = "-";
			otstup = 1;
		}

		int l = formula[pos].substring(otstup, formula[pos].indexOf("E"))
				.length(); // длина мантиссы
		if (formula_indic[pos] > 0)
			l = formula[pos].substring(otstup,
					formula[pos].indexOf(".")).length();

		// If the shift reaches past the integer part, the result starts with "0." plus poz_zapy -
		// l zeros. For example, "1.23E-3" with shift 3 gives "0.00123". poz_zapy - l must be at
		// most 4.
		if (poz_zapy >= l)
		{
			if (formula_indic[pos] == 0) {
				formula[pos] = zn
						+ nach.substring(0, poz_zapy - l + 2)
						+ formula[pos].substring(otstup, formula[pos]
								.indexOf("E"));
				formula_tipe[pos] = tipe;
				// This reduces to poz_zapy + 1. For example, "5E-2" gives "0.05", indic 3.
				formula_indic[pos] = (poz_zapy - l + l + 1);
				if (formula_indic[pos] > 5) 
					// math. overflow
					okruglenie(pos, formula_indic[pos] - 5);
				proverka_drobn_chasti(pos, formula_indic[pos]);
			} else {
				formula[pos] = zn
						+ nach.substring(0, poz_zapy - l + 2)
						+ formula[pos].substring(otstup, l + otstup)
						+ formula[pos].substring(l + 1
								+ otstup, formula[pos].indexOf("E"));
				formula_tipe[pos] = tipe;
				// This reduces to adding poz_zapy.
				formula_indic[pos] = formula_indic[pos] + ((poz_zapy - l) + l);
				if (formula_indic[pos] > 5) 
					// math. overflow
					okruglenie(pos, formula_indic[pos] - 5);
				proverka_drobn_chasti(pos, formula_indic[pos]);
			}
		} else
		{
			if (formula_indic[pos] == 0) {
				if (poz_zapy == 0)
				{
					// This starts at index 0, so any '-' is kept.
					formula[pos] = formula[pos].substring(0,
							formula[pos].indexOf("E"));
					formula_tipe[pos] = tipe;
				} else {
					// For example, "123E-1" with l 3 gives "12.3", indic 2.
					formula[pos] = zn
							+ formula[pos].substring(otstup, l - poz_zapy + otstup)
							+ "."
							+ formula[pos].substring(l - poz_zapy + otstup,
									formula[pos].indexOf("E"));
					formula_tipe[pos] = tipe;
					formula_indic[pos] = poz_zapy + 1;
					if (formula_indic[pos] > 5) // math. overflow
					okruglenie(pos, formula_indic[pos] - 5);
					proverka_drobn_chasti(pos, formula_indic[pos]);
				}
			}
			else {
				formula[pos] = zn
						+ formula[pos].substring(otstup, l - poz_zapy + otstup)
						+ "."
						+ formula[pos].substring(l - poz_zapy + otstup,
								l + otstup)
						+ formula[pos].substring(l + 1
								+ otstup, formula[pos].indexOf("E"));
				formula_tipe[pos] = tipe;
				formula_indic[pos] = (formula_indic[pos] + poz_zapy);
				if (formula_indic[pos] > 5) // math. overflow
				okruglenie(pos, formula_indic[pos] - 5);
				proverka_drobn_chasti(pos, formula_indic[pos]);
			}
		}
	}
}
