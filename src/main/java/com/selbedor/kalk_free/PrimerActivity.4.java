package com.selbedor.kalk_free;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

public class PrimerActivity extends Activity {

	static View item;
	/**
	 * The parallel arrays are indexed by formula position, so positions must stay below 100. For
	 * "3.47", rounding and trimming treat formula_indic as 3, counting the point and the
	 * fractional digits.
	 */
	static String[] formula = new String[100]; // массив строк, содержащих части
												// формулы
	static int[] formula_tipe = new int[100]; // массив содержит типы позиций в
												// формуле
	static int[] formula_indic = new int[100]; // массив содержит индикаторы
												// разрядности
	static int deistv = 0; // переменная для хранения значения действия
							// (0-ничего; 1-сумма; 2-разность; 3-умножение;
							// 4-частное)
	static int[] colvo_oper = new int[2]; // массив для хранения колличества
											// разрядов операндов
	static int[] pos_tchk = new int[] { -1, -1 }; // массив для хранения
													// позиций, где
													// стоит точка
	static int stad_proizv = 0; // стадия выполнения умножения или деления

	Animation animBlink; // анимация для выделения по шагам
	Animation animBlink2;

	/**
	 * pos counts from the rightmost digit, 0 being the units column of the aligned operands.
	 */
	int pos = 0; // текущая позиция (считая справа)
	int vspom_pos = 0; // вспомогательное значение
	int iskomoe = 0; // искомое значение(для текущей позиции)
	int iskomoe_vume = 0; // вспомогательное искомое значение (перенос единицы)
	boolean ojidan = false; // переменная состояния
	int korr_pos = 0; // значение корректирующееся для учета дополнительных
						// ячеек

	// ===========================================================================================================

	// функция округления дробной части числа: отбрасывает ost последних разрядов
	public static void okruglenie(int slag, int ost) {

		String formula_slag;

		// Types 0 and 3 hold a plain number. Other types carry an exponent, so only the part
		// before "E" is rounded.
		if (formula_tipe[slag] == 0 | formula_tipe[slag] == 3) {

			formula_slag = formula[slag];

		} else {

			formula_slag = formula[slag].substring(0, formula[slag].indexOf("E"));

		}

		// znak_slag 3 marks types whose mantissa starts with a minus sign. Types 0, 4 and 6 have
		// no sign.
		int znak_slag = (formula_tipe[slag] == 0 | formula_tipe[slag] == 4 | formula_tipe[slag] == 6) ? 0 : 3; // переменная
																												// --
																												// знак
																												// -
																												// плюс
																												// или
																												// минус

		char scharacter;

		// When ost equals formula_indic the whole tail from the point onward is dropped, so the
		// character at length - ost is the point itself and the rounding digit is the one just
		// after it. Otherwise the first dropped character is already a digit. For "3.47" with
		// indic 3, ost 3 reads '4' and ost 1 reads '7'.
		if (ost == formula_indic[slag]) {

			scharacter = formula_slag.charAt(formula_slag.length() - (ost - 2) - 1);

		} else {

			scharacter = formula_slag.charAt(formula_slag.length() - (ost - 1) - 1);

		}

		int cifra = Integer.parseInt(Character.toString(scharacter));

		// Only a dropped digit of 6 to 9 rounds up; a 5 is truncated like 0 to 4.
		if (cifra > 5) { // если текущая цифра - 6 и больше, то

			// Example: "9.96" with indic 3 and ost 1 rounds on '6', turns 9.9 into 0.0 while
			// skipping the point, prepends the carried 1 to give "10.06", then cuts one character
			// to "10.0" with indic 2.
			int perenos = 1; // переменная переноса единицы
			int schet_ciklov = 0; // переменная содержит текущий цикл отсчета
									// разрядности

			do {

				// The carry has run past the last digit when the index drops below 0 for an
				// unsigned value (znak_slag 0), or reaches 0 for a signed one, where index 0 holds
				// the minus sign.
				if (((znak_slag == 0 & ost == formula_indic[slag])
						& formula_slag.length() - ost - 1 - schet_ciklov < 0)
						| ((znak_slag == 0 & ost != formula_indic[slag])
								& formula_slag.length() - ost - 1 - schet_ciklov < 0)
						| ((znak_slag == 3 & ost == formula_indic[slag])
								& formula_slag.length() - ost - 1 - schet_ciklov == 0)
						| ((znak_slag == 3 & ost != formula_indic[slag])
								& formula_slag.length() - ost - 1 - schet_ciklov == 0)) {
					// разряды закончились - дописываем перенесенную единицу в
					// начало числа (после минуса, если он есть)

					if (znak_slag == 0) {
						formula_slag = perenos + formula_slag;
					} else {
						// The carried 1 goes after the minus sign, so "-9.96" becomes "-10.06"
						// before the cut.
						formula_slag = "-" + perenos + formula_slag.substring(1);
					}
					perenos = 0;

				} else {

					scharacter = formula_slag.charAt(formula_slag.length() - ost - 1 - schet_ciklov);

					if (Character.toString(scharacter).equals(".")) { // если текущая
																		// клетка не
																		// цифра, а
																		// точка

						schet_ciklov++; // переходим к следующему циклу

					} else {

						cifra = Integer.parseInt(Character.toString(scharacter))
								+ 1; // если текущая клетка содержит цифру, то
										// прибавляем к ней единицу

						if (cifra > 9) { // если единица еще и переносится

							perenos = 1; // переменная переноса равна единице

							// и обновляем формулу со сдвигом (как в школьном
							// столбике)
							formula_slag = formula_slag.substring(0, formula_slag.length() - ost - 1 - schet_ciklov)
									+ Integer.toString(cifra).substring(1) + formula_slag
											.substring(formula_slag.length() - ost - schet_ciklov);

							schet_ciklov++;

						} else {

							perenos = 0; // переменная переноса равна нулю

							// и обновляем формулу со сдвигом (как в школьном
							// столбике)
							formula_slag = formula_slag.substring(0, formula_slag.length() - ost - 1 - schet_ciklov)
									+ Integer.toString(cifra) + formula_slag
											.substring(formula_slag.length() - ost - schet_ciklov);

						}
					}
				}
			} while (perenos == 1);
			// повторить цикл, если единица переносится на следующую цифру,
			// иначе - выход из цикла

			// обрезка введенной дробной части, согласно разрядности
			formula_slag = formula_slag.substring(0, formula_slag.length() - ost);
			if (formula_tipe[slag] == 0 | formula_tipe[slag] == 3) {

				formula[slag] = formula_slag;
			} else {

				// The exponent part is appended unchanged after the rounded mantissa.
				formula[slag] = formula_slag + formula[slag].substring(formula[slag].indexOf("E"));
			}

			// formula_indic is reduced by the number of characters cut, the point included when
			// ost equals it.
			formula_indic[slag] = formula_indic[slag] - ost;

		} else { // иначе

			// The cut counts from the end, so digits prepended by the carry loop do not shift it.
			formula_slag = formula_slag.substring(0, formula_slag.length() - ost);
			if (formula_tipe[slag] == 0 | formula_tipe[slag] == 3) {

				formula[slag] = formula_slag;
			} else {

				formula[slag] = formula_slag + formula[slag].substring(formula[slag].indexOf("E"));
			}
			formula_indic[slag] = formula_indic[slag] - ost;

		} // обрезка введенной дробной части, согласно разрядности

	}

	// ===========================================================================================================

	// функция удаляет конечные нули дробной части (и точку, если после нее
	// ничего не осталось)
	public static void proverka_drobn_chasti(int slag, int orientir) {

		int zachem = 0;
		boolean poisk = false;
		int cifra;

		if (formula_tipe[slag] == 0 | formula_tipe[slag] == 3) {

			cifra = formula[slag].length();

		} else {

			cifra = formula[slag].indexOf("E");

		}

		// Scans orientir characters from the end of the mantissa. The caller must keep orientir
		// within the mantissa length, or charAt goes below index 0.
		for (int x = 0; x < orientir; x++) {

			char character = formula[slag].charAt(cifra - x - 1);

			// Trailing zeros are counted until the first other character. The last scanned
			// position is removed only if every character before it was zero and it is the point.
			// Example: "2.500" with orientir 4 gives "2.5", and "3.00" with orientir 3 gives "3".
			if (x != orientir - 1) {

				if (poisk == false & Character.toString(character).equals("0")) {
					zachem++;
				} else {
					poisk = true;
				}

			} else {
				if (poisk == false & Character.toString(character).equals(".")) {
					zachem++;
				}
			}

		}

		if (formula_tipe[slag] == 0 | formula_tipe[slag] == 3) {

			formula[slag] = formula[slag].substring(0, cifra - zachem);

		} else {

			formula[slag] = formula[slag].substring(0, cifra - zachem) + formula[slag].substring(cifra);

		}
		// formula_indic shrinks by exactly the number of characters removed, so it stays in step
		// with the string.
		formula_indic[slag] = formula_indic[slag] - zachem;
	}

	public void podgotovka_deistv() { // функция, в зависимости от действия, подготавливает
								// первый шаг

		switch (deistv) {

		case 1:
			vspom_pos = 0;
			// onClick ignores every key while ojidan is false, so it is set before the first step
			// is computed.
			ojidan = true;
			summa();
			break;

		case 2:
			vspom_pos = 0;
			ojidan = true;
			((TextView) item.findViewById(R.id.dop_znak)).setText("-");
			raznost();
			break;

		case 3:
			vspom_pos = 0;
			ojidan = true;
			proizvedenie();
			break;

		case 4:
			vspom_pos = 0;
			ojidan = true;
			shastnoe();
			break;
		}

	}

	// ===========================================================================================================

	public void onClick(View v) {

		if (ojidan) { // состояние ожидания = true

			switch (v.getId()) {

			case R.id.r1:

				// In division any digit is forwarded, and checking is left to the division stage
				// handlers. For the other actions a key that does not match iskomoe goes to
				// oshibca.
				if (iskomoe == 1) {
					perebor("1");
				} else if (deistv == 4) {
					perebor("1");
				} else {
					oshibca();
				}

				break;

			case R.id.r2:

				if (iskomoe == 2) {
					perebor("2");
				} else if (deistv == 4) {
					perebor("2");
				} else {
					oshibca();
				}

				break;

			case R.id.r3:

				if (iskomoe == 3) {
					perebor("3");
				} else if (deistv == 4) {
					perebor("3");
				} else {
					oshibca();
				}

				break;

			case R.id.r4:

				if (iskomoe == 4) {
					perebor("4");
				} else if (deistv == 4) {
					perebor("4");
				} else {
					oshibca();
				}

				break;

			case R.id.r5:

				if (iskomoe == 5) {
					perebor("5");
				} else if (deistv == 4) {
					perebor("5");
				} else {
					oshibca();
				}

				break;

			case R.id.r6:

				if (iskomoe == 6) {
					perebor("6");
				} else if (deistv == 4) {
					perebor("6");
				} else {
					oshibca();
				}

				break;

			case R.id.r7:

				if (iskomoe == 7) {
					perebor("7");
				} else if (deistv == 4) {
					perebor("7");
				} else {
					oshibca();
				}

				break;

			case R.id.r8:

				if (iskomoe == 8) {
					perebor("8");
				} else if (deistv == 4) {
					perebor("8");
				} else {
					oshibca();
				}

				break;

			case R.id.r9:

				if (iskomoe == 9) {
					perebor("9");
				} else if (deistv == 4) {
					perebor("9");
				} else {
					oshibca();
				}

				break;

			case R.id.r0:

				if (iskomoe == 0) {
					perebor("0");
				} else if (deistv == 4) {
					perebor("0");
				} else {
					oshibca();
				}

				break;

			}

		}

	}

	// ===========================================================================================================

	public void perebor(String aa) { // в зависимости от действия, направляет в
										// дальнейшее(в соответствующие функции)

		if (deistv == 1) {
			deistvie_summa(aa);
		} else if (deistv == 2) {
			deistvie_raznost(aa);
		} else if (deistv == 3) {
			// Multiplication stages 0 and 2 share one handler. A stage value not listed here
			// leaves the key press ignored.
			if (stad_proizv == 0 | stad_proizv == 2)	// если это первая(или третья) стадия
				deistvie_proizvedenie(aa);
			else if (stad_proizv == 1)	// если это вторая стадия
				deistvie_proizv_stad2(aa);
			else if (stad_proizv == 3)	// если это четвертая стадия
				deistvie_proizv_stad3(aa);
		} else if (deistv == 4) {
			if (stad_proizv == 0)	// если это первая стадия
				deistvie_shastnoe(aa);
			else if (stad_proizv == 1)	// если это вторая стадия
				deistvie_shastnoe_stad2(aa);
			else if (stad_proizv == 2)	// если это третья стадия
				deistvie_shastnoe_stad3(aa);
		}

	}

	// ===========================================================================================================

	public void summa() { // функция нахождения искомого значения(суммы)

		TextView tv1 = null;
		TextView tv2 = null;
		TextView vum;
		int x;

		TextView otv = (TextView) item.findViewById(mass_otv[pos]); // текущая ячейка ответа
		otv.setBackgroundColor(Color.GREEN); // подкрашиваем ее
		otv.startAnimation(animBlink); // запускаем анимацию

			if (colvo_oper[0] > colvo_oper[1]) {
				x = colvo_oper[0];
			} else {
				x = colvo_oper[1];
			}

			if (pos < 15 & pos < x) {

				tv1 = (TextView) item.findViewById(mass_sl1[pos]); // текущая ячейка первого слагаемого
				tv1.setBackgroundColor(Color.GREEN); // подкрашиваем ее

				tv2 = (TextView) item.findViewById(mass_sl2[pos]); // текущая ячейка второго слагаемого
				tv2.setBackgroundColor(Color.GREEN); // подкрашиваем ее

			}

			if (iskomoe_vume != 0) { // если перенос единицы был

				vum = (TextView) item.findViewById(mass_vum[pos]); // текущая ячейка переноса единицы
				vum.setBackgroundColor(Color.GREEN); // подкрашиваем ее

				((TextView) item.findViewById(R.id.dop_znak)).setTextColor(Color.BLACK);

			}

			// Columns at or beyond max(colvo_oper) or 15 have no operand cells. There the answer
			// digit is just the pending carry.
			if (pos < 15 & pos < x) {

				// определяем искомое значение
				iskomoe = Integer.valueOf(tv1.getText().toString().substring(0, 1))
						+ Integer.valueOf(tv2.getText().toString().substring(0, 1)) + iskomoe_vume;

				// The incoming carry is consumed here before the new one is set. Example: 7 + 8 +
				// 1 = 16 gives iskomoe 6 and carry 1.
				iskomoe_vume = 0;

				if (iskomoe > 9) {

					// в случае, если значение больше 9, то присвоить искомому
					// значению цифру в разряде единиц, а единицу перенести в
					// следующий разряд
					iskomoe = Integer
							.valueOf(Integer.toString(iskomoe).substring(Integer.toString(iskomoe).length() - 1));
					iskomoe_vume = 1;

				}

			} else {

				iskomoe = iskomoe_vume;

			}

	}

	// ===========================================================================================================

	public void deistvie_summa(String cc) { // функция, обрабатывающая текущий шаг
											// суммы - записывает нажатую пользователем
											// цифру, снимает подсветку и идет
											// дальше
		TextView vum;
		int x;

		if (vspom_pos == 0) { // если вспомогательное значение равно нулю

			TextView otv = (TextView) item.findViewById(mass_otv[pos]); // текущая клетка ответа

			// The point is written after the digit at position pos_tchk[0] - 1. With pos_tchk[0]
			// at -1 no position matches, so no point appears.
			if(pos == pos_tchk[0]-1){
				otv.setText(cc + "."); // записываем в нее нажатое пользователем значение
			}else{
				otv.setText(cc); // записываем в нее нажатое пользователем значение
			}
			
			otv.setTextColor(Color.BLACK);
			otv.setBackgroundColor(Color.TRANSPARENT); // снимаем подсветку клетки ответа
			otv.startAnimation(animBlink2);

			vum = (TextView) item.findViewById(mass_vum[pos]); // текущая клетка переноса единицы
			vum.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

			TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
			dop_znak.setTextColor(getResources().getColor(R.color.seri2));

				TextView tv1;
				TextView tv2;
				if (colvo_oper[0] > colvo_oper[1]) {
					x = colvo_oper[0];
				} else {
					x = colvo_oper[1];
				}

				if (pos < 15 & pos < x) {

					tv1 = (TextView) item.findViewById(mass_sl1[pos]); // текущая клетка первого слагаемого
					tv1.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

					tv2 = (TextView) item.findViewById(mass_sl2[pos]); // текущая клетка второго слагаемого
					tv2.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

					// A carry is handled as its own step. The user first writes it into the next
					// column's carry cell, and iskomoe_vume stays 1 so the next summa call adds
					// it.
					if (iskomoe_vume != 0) { // если при сложении разрядов получился перенос единицы

						vspom_pos = 1; // вспомогательное значение равно единице
						iskomoe = iskomoe_vume; // искомое значение равно значению переноса единицы

						vum = (TextView) item.findViewById(mass_vum[pos + 1]); // клетка переноса единицы в следующий разряд
						vum.setBackgroundColor(Color.GREEN); // подкрашиваем ее
						vum.startAnimation(animBlink);

					} else {

						// The last operand column ends the sum only when it has no carry.
						// Otherwise one more column is asked, whose answer is the carry.
						if (pos == x - 1) { // если цикл сложения дошел до конца

							ojidan = false; // состояние ожидания отключается
							otvet_summa(mass_otv, -1);

						} else { // иначе - повторяем

							pos++;
							summa();

						}
					}
				} else {

					ojidan = false; // состояние ожидания отключается
					otvet_summa(mass_otv, -1);

				}
			
			} else { // так как вспомогательное значение не равно нулю, то

			vspom_pos = 0; // вспомогательное значение равно нулю

			vum = (TextView) item.findViewById(mass_vum[pos + 1]); // текущая ячейка переноса единицы
			vum.setText(cc); // записываем в нее нажатое пользователем значение (которое равно единице)
			vum.setTextColor(Color.BLACK);
			vum.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку
			vum.startAnimation(animBlink2);

			pos++; // переходим на следующую позицию
			summa(); // возвращаемся в начало цикла сложения(в функцию сложения)

		}

	}

	// ===========================================================================================================

	public void raznost() { // функция нахождения искомого значения(разности)
		
		int x;
		
		if (colvo_oper[0] > colvo_oper[1]) {
			x = colvo_oper[0];
		} else {
			x = colvo_oper[1];
		}

		TextView tv1 = null;
		TextView tv2 = null;
		TextView vum = null;
		TextView otv = null;
		TextView vum1 = null;

		if((pos < 15) & (pos < x)){

		tv1 = (TextView) item.findViewById(mass_sl1[pos]); // текущая ячейка уменьшаемого
		tv2 = (TextView) item.findViewById(mass_sl2[pos]); // текущая ячейка вычитаемого
		vum = (TextView) item.findViewById(mass_vum[pos]); // текущая ячейка переноса единицы
		otv = (TextView) item.findViewById(mass_otv[pos]); // текущая ячейка ответа
		
		}

		// The next borrow cell is looked up one column past the last operand column.
		if (pos < 16) {

			vum1 = (TextView) item.findViewById(mass_vum[pos + 1]);

		}

		if (pos < 15 & pos < x) {

		// The cell just left of the point shows "d.", so only its first character is parsed as the
		// digit.
		if (pos == pos_tchk[0]-1) {
			
			// vum1 is the borrow mark of the next column. While it is 0 and the minuend digit is
			// too small, no answer is asked yet. The user must first type 1 into vum1, then the
			// column is recomputed.
			if (Integer.valueOf(vum1.getText().toString()) == 0) {
				if (Integer.valueOf(tv1.getText().toString().substring(0, 1)) >= Integer
						.valueOf(tv2.getText().toString().substring(0, 1))
						+ Integer.valueOf(vum.getText().toString())) {
					iskomoe = Integer.valueOf(tv1.getText().toString().substring(0, 1))
							- Integer.valueOf(tv2.getText().toString().substring(0, 1))
							- Integer.valueOf(vum.getText().toString());
					iskomoe_vume = 0;
					if (Integer.valueOf(vum.getText().toString()) > 0) {
						vum.setBackgroundColor(Color.GREEN);
						TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
						dop_znak.setTextColor(Color.BLACK);
					}
					tv1.setBackgroundColor(Color.GREEN);
					tv2.setBackgroundColor(Color.GREEN);
					otv.setBackgroundColor(Color.GREEN);
					otv.startAnimation(animBlink);
				} else {
					iskomoe = 1;
					iskomoe_vume = 1;
					vspom_pos = 1;
					vum1.setBackgroundColor(Color.GREEN);
					vum1.startAnimation(animBlink);
				}
			} else {
				// After the borrow, the minuend digit counts as itself plus 10, minus the
				// subtrahend digit and any borrow already taken from this column. Example: 3 - 7
				// with nothing taken gives 3 + 10 - 7 = 6.
				iskomoe = Integer.valueOf(tv1.getText().toString().substring(0, 1)) + 10
						- Integer.valueOf(tv2.getText().toString().substring(0, 1))
						- Integer.valueOf(vum.getText().toString());
				iskomoe_vume = 0;
				if (Integer.valueOf(vum.getText().toString()) > 0) {
					vum.setBackgroundColor(Color.GREEN);
					TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
					dop_znak.setTextColor(Color.BLACK);
				}
				tv1.setBackgroundColor(Color.GREEN);
				tv2.setBackgroundColor(Color.GREEN);
				otv.setBackgroundColor(Color.GREEN);
				otv.startAnimation(animBlink);
			}
		} else {
			if (Integer.valueOf(vum1.getText().toString()) == 0) {
				if (Integer.valueOf(tv1.getText().toString()) >= Integer.valueOf(tv2.getText().toString())
						+ Integer.valueOf(vum.getText().toString())) {
					iskomoe = Integer.valueOf(tv1.getText().toString()) - Integer.valueOf(tv2.getText().toString())
							- Integer.valueOf(vum.getText().toString());
					iskomoe_vume = 0;
					if (Integer.valueOf(vum.getText().toString()) > 0) {
						vum.setBackgroundColor(Color.GREEN);
						TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
						dop_znak.setTextColor(Color.BLACK);
					}
					tv1.setBackgroundColor(Color.GREEN);
					tv2.setBackgroundColor(Color.GREEN);
					otv.setBackgroundColor(Color.GREEN);
					otv.startAnimation(animBlink);
				} else {
					iskomoe = 1;
					iskomoe_vume = 1;
					vspom_pos = 1;
					vum1.setBackgroundColor(Color.GREEN);
					vum1.startAnimation(animBlink);
				}
			} else {
				iskomoe = Integer.valueOf(tv1.getText().toString().substring(0, 1)) + 10
						- Integer.valueOf(tv2.getText().toString()) - Integer.valueOf(vum.getText().toString());
				iskomoe_vume = 0;
				if (Integer.valueOf(vum.getText().toString()) > 0) {
					vum.setBackgroundColor(Color.GREEN);
					TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
					dop_znak.setTextColor(Color.BLACK);
				}
				tv1.setBackgroundColor(Color.GREEN);
				tv2.setBackgroundColor(Color.GREEN);
				otv.setBackgroundColor(Color.GREEN);
				otv.startAnimation(animBlink);
			}
		}
		} else {

			iskomoe = iskomoe_vume;

		}
	}

	// ===========================================================================================================

	public void deistvie_raznost(String cc) { // функция, обрабатывающая текущий шаг
												// разности - записывает нажатую пользователем
												// цифру, снимает подсветку и идет
												// дальше

		int x;
		
		if (vspom_pos == 0) { // если вспомогательное значение равно нулю

			TextView otv = (TextView) item.findViewById(mass_otv[pos]); // текущая клетка ответа

			if(pos == pos_tchk[0]-1){
				otv.setText(cc + "."); // записываем в нее нажатое пользователем значение
			}else{
				otv.setText(cc); // записываем в нее нажатое пользователем значение
			}
			
			otv.setTextColor(Color.BLACK);
			otv.setBackgroundColor(Color.TRANSPARENT); // снимаем подсветку клетки ответа
			otv.startAnimation(animBlink2);

			TextView vum = (TextView) item.findViewById(mass_vum[pos]); // текущая клетка переноса единицы
			vum.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

			TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
			dop_znak.setTextColor(getResources().getColor(R.color.seri2));

				TextView tv1;
				TextView tv2;
				
				if (colvo_oper[0] > colvo_oper[1]) {
					x = colvo_oper[0];
				} else {
					x = colvo_oper[1];
				}

				if (pos < 15 & pos < x) {

					tv1 = (TextView) item.findViewById(mass_sl1[pos]); // текущая клетка уменьшаемого
					tv1.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

					tv2 = (TextView) item.findViewById(mass_sl2[pos]); // текущая клетка вычитаемого
					tv2.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

					if (pos == x - 1) { // если цикл вычитания дошел до конца

						ojidan = false; // состояние ожидания отключается
						otvet_summa(mass_otv, -1);

					} else { // иначе - повторяем

						pos++;
						raznost();

					}
				} else {

					ojidan = false; // состояние ожидания отключается
					otvet_summa(mass_otv, -1);

				}

			
			} else { // так как вспомогательное значение не равно нулю, то
			
			// korr_pos is the distance from pos to the column whose borrow cell is being filled.
			// It grows by one per typed mark and returns to 0 once a nonzero minuend digit ends
			// the chain.
			korr_pos++;
			
			if (colvo_oper[0] > colvo_oper[1]) {
				x = colvo_oper[0];
			} else {
				x = colvo_oper[1];
			}
			
			TextView vum = (TextView) item.findViewById(mass_vum[pos+korr_pos]); // текущая ячейка переноса единицы
			
			if((pos+korr_pos < 15) & (pos+korr_pos < x)){
				
				TextView tv1 = (TextView) item.findViewById(mass_sl1[pos+korr_pos]); // текущая клетка уменьшаемого
				
				// A zero minuend digit cannot lend, so the borrow moves one column further left.
				// vspom_pos stays 1 and iskomoe stays 1, so the next key must again be 1.
				if(Integer.valueOf(tv1.getText().toString().substring(0, 1)) == 0){
					
					// занимать единицу приходится и у следующего разряда
					vspom_pos = 1;
							
					vum.setText(cc); // записываем в нее нажатое пользователем значение
					vum.setTextColor(Color.BLACK);
					vum.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку
					vum.startAnimation(animBlink2);
					
					TextView vum1 = (TextView) item.findViewById(mass_vum[pos+korr_pos+1]);
					vum1.setBackgroundColor(Color.GREEN);
					vum1.startAnimation(animBlink);
					
				}else{
					
					vspom_pos = 0;
					
					vum.setText(cc); // записываем в нее нажатое пользователем значение
					vum.setTextColor(Color.BLACK);
					vum.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку
					vum.startAnimation(animBlink2);
					
					korr_pos = 0;
					raznost();
					
				}
			}else{
				vspom_pos=0;
			}
		}
	}
}
