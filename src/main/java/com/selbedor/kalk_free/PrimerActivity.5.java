package com.selbedor.kalk_free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Drives step-by-step long multiplication on screen. The views live in the shared item view, and
 * the static fields keep their values between instances.
 */
public class PrimerActivity extends Activity {

	static int haract_chisel = 0;
	static int[] colvo_oper = new int[2];
	static View item; //общая вьюшка для любых действий
	int width;
	static int stad_proizv = 0;
	static boolean korotkaya_stroka = false;
	Animation animBlink;
	Animation animBlink2;
	static boolean close_dop_act = true; // разрешает открывать DopUmnActivity

	// ********************************************************************************************
	// Действия с умножением
	// ********************************************************************************************
	static int[] pos_tchk = new int[] { -1, -1 };
	int pos =0;
	/**
	 * 0 means the next button press is an answer digit, 1 means it is the carry digit written
	 * above.
	 */
	int vspom_pos=0;

	/**
	 * iskomoe is the digit the user must enter next, and iskomoe_vume is the carry still pending.
	 */
	int iskomoe = 0;
	int iskomoe_vume = 0;
	boolean ojidan = false;

	int pos_mn1 = 0;
	int pos_mn2 = 0;
	int korr_mn1 = 0; // регулировка pos_mn1 для первого множителя
	int korr_mn2 = 0;
	int korr_st_mn1 = 0; // такие же регулировщики
	int korr_st_mn2 = 0;
	int korr_pos_otv = 0;
	int korr_pos_vum = 1;

	/**
	 * Highlights the current digit pair and the target cell, then computes the expected digit and
	 * carry. It must run before deistvie_proizvedenie handles the next press.
	 */
	public void proizvedenie() {
		TextView tv1 = null;
		TextView tv2 = null;

		// tv1 and tv2 are only set here. The identical check at the end is what keeps them from
		// being dereferenced as null.
		if (((pos_mn1 < 15)
				& (pos_mn1 < colvo_oper[0] - korr_mn1 ? true : false)
				& (pos_mn2 < 15))
				& (pos_mn2 < colvo_oper[1] - korr_mn2 ? true : false)) { // закрашиваем
																			// используемые
																			// разряды
			tv1 = (TextView) item.findViewById(mass_sl1[pos_mn1]);
			tv1.setBackgroundColor(Color.GREEN);
			tv2 = (TextView) item.findViewById(mass_sl2[pos_mn2]);
			tv2.setBackgroundColor(Color.GREEN);
		}

		// Stage 2 writes straight into the answer row. Otherwise the digit goes into the
		// partial-product row for pos_mn2, shifted one column per row.
		if (stad_proizv == 2) {
			TextView prom_otv = (TextView) item.findViewById(mass_totvet[pos_mn1
					+ korr_pos_otv]);
			prom_otv.setBackgroundColor(Color.GREEN);
			

			prom_otv.startAnimation(animBlink);
			if (iskomoe_vume != 0) {
				TextView vum = (TextView) item
						.findViewById(mass_vum2[pos_mn1 + korr_pos_otv]);
				vum.setBackgroundColor(Color.GREEN);
				TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
				dop_znak.setTextColor(Color.BLACK);

			}

			if (!korotkaya_stroka) {
				TableLayout ttrez = (TableLayout) item
						.findViewById(R.id.ttrez);

				int popr; // смещение по оси x для scrollTo() />
				float x = prom_otv.getRight(); // позиция элемента />
				// Picks one of three scroll offsets (0, width/2, width) by which third of ttrez
				// holds the cell's right edge.
				if (x <= ttrez.getRight() / 3) {
					popr = 0;
				} else if ((x < ttrez.getRight() * 2 / 3)
						& (x > ttrez.getRight() / 3))
					popr = width / 2;
				else
					popr = width;
				final HorizontalScrollView myScroll = (HorizontalScrollView) item
						.findViewById(R.id.llView);
				final int popr2 = popr;
				// Posted so the scroll runs after the pending layout pass.
				myScroll.post(new Runnable() { // прокручиваем к вычисленной
												// позиции />
					@Override
					public void run() {

						myScroll.scrollTo(popr2, 0);
					}
				});
			}

		} else {

			TextView prom_otv = (TextView) item.findViewById(mass_rez[pos_mn2
					- korr_st_mn2][pos_mn1 + korr_pos_otv + pos_mn2
					- korr_st_mn2]);
			prom_otv.setBackgroundColor(Color.GREEN);

			prom_otv.startAnimation(animBlink);

			if (!korotkaya_stroka) {
				TableLayout ttrez = (TableLayout) item
						.findViewById(R.id.ttrez);

				int popr; // смещение по оси x для scrollTo() />
				float x = prom_otv.getRight(); // позиция элемента />
				if (x <= ttrez.getRight() / 3) {
					popr = 0;
				} else if ((x < ttrez.getRight() * 2 / 3)
						& (x > ttrez.getRight() / 3))
					popr = width / 2;
				else
					popr = width;
				final HorizontalScrollView myScroll = (HorizontalScrollView) item
						.findViewById(R.id.llView);
				final int popr2 = popr;
				myScroll.post(new Runnable() { // прокручиваем к вычисленной
												// позиции />
					@Override
					public void run() {

						myScroll.scrollTo(popr2, 0);
					}
				});
			}

			if (iskomoe_vume != 0) {
				TextView vum = (TextView) item.findViewById(mass_vum[pos_mn1
						+ korr_pos_otv + pos_mn2 - korr_st_mn2]);
				vum.setBackgroundColor(Color.GREEN);
			}

		}

		if (((pos_mn1 < 15)
				& (pos_mn1 < colvo_oper[0] - korr_mn1 ? true : false)
				& (pos_mn2 < 15))
				& (pos_mn2 < colvo_oper[1] - korr_mn2 ? true : false)) {
			// Only the first character is used, because a cell may carry a trailing "." for the
			// decimal point. Example: 7*8 plus carry 3 = 59.
			iskomoe = (Integer.valueOf(tv1.getText().toString().substring(0, 1)) * Integer
					.valueOf(tv2.getText().toString().substring(0, 1)))
					+ iskomoe_vume;

			iskomoe_vume = 0;
			// Splits off the last digit as the answer and the rest as the new carry, so 59 gives
			// iskomoe 9 and iskomoe_vume 5.
			if (iskomoe > 9) {
				iskomoe_vume = Integer.valueOf(Integer.toString(iskomoe)
						.substring(0, Integer.toString(iskomoe).length() - 1));
				iskomoe = Integer.valueOf(Integer.toString(iskomoe).substring(
						Integer.toString(iskomoe).length() - 1));
			}

			// A zero digit in the second factor makes the whole row zeros. The next input then
			// fills the row in one step.
			if (tv2.getText().toString().substring(0, 1).equals("0")) {
				proizv_na_nol = true;
			}

		} else {
			// Past the last digit pair, only the pending carry remains to be written.
			iskomoe = iskomoe_vume;
		}
	}

	boolean proizv_na_nol = false;

	/**
	 * Handles one digit button press during the partial-product stage.
	 */
	public void deistvie_proizvedenie(String cc) { // вводим цифру с кнопок
		
		if (vspom_pos == 0) { // вводим цифру ответа, а не перенос
			TextView otv;
			TextView vum;

			if (stad_proizv == 2) {
				// введённую цифру показываем в окошке с ответом
				otv = (TextView) item.findViewById(mass_totvet[pos_mn1
						+ korr_pos_otv]);
				vum = (TextView) item
						.findViewById(mass_vum2[pos_mn1 + korr_pos_otv]);
				vum.setBackgroundColor(Color.TRANSPARENT);
				int tochk1 = pos_tchk[0] - 1 - korr_st_mn1; // запятая для
															// первого
															// множителя
				if (pos_tchk[0] == -1)
					tochk1 = 0;
				int tochk2 = pos_tchk[1] - 1 - korr_st_mn2; // запятая для
															// второго
															// множителя
				if (pos_tchk[1] == -1)
					tochk2 = 0;

				// Puts the point on the answer digit whose index equals the combined decimal
				// offsets of both factors. This only happens when at least one factor has a point.
				if (((pos_mn1 == tochk1 + tochk2 + korr_st_mn1)
						& ((pos_tchk[0] > -1) | (pos_tchk[1] > -1)))) {
					otv.setText(cc + ".");
				} else {
					otv.setText(cc);
				}
			} else {
				otv = (TextView) item.findViewById(mass_rez[pos_mn2
						- korr_st_mn2][pos_mn1 + korr_pos_otv + pos_mn2
						- korr_st_mn2]);
				vum = (TextView) item.findViewById(mass_vum[pos_mn1
						+ korr_pos_otv + pos_mn2 - korr_st_mn2]);
				vum.setBackgroundColor(Color.TRANSPARENT);
				otv.setText(cc);

			}

			otv.setTextColor(Color.BLACK);
			otv.setBackgroundColor(Color.TRANSPARENT);
			otv.startAnimation(animBlink2);

			TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);

			dop_znak.setTextColor(getResources().getColor(R.color.seri2));
			// Zero row: the entered digit is copied into every remaining cell. pos_mn1 is then
			// moved past the last digit, so the end-of-row branch below runs.
			if (proizv_na_nol) { // если на 0 умножаем,
									// автоматически вводятся в ответ нули
				TextView tv1 = (TextView) item.findViewById(mass_sl1[pos_mn1]);
				tv1.setBackgroundColor(Color.TRANSPARENT);
				TextView tv2 = (TextView) item.findViewById(mass_sl2[pos_mn2]);
				tv2.setBackgroundColor(Color.TRANSPARENT);
				for (int i = pos_mn1; i < colvo_oper[0] - korr_mn1; i++) { // заполняем
																			// оставшиеся
																			// позиции
					if (stad_proizv == 2) {
						otv = (TextView) item.findViewById(mass_totvet[i]);
					} else {
						otv = (TextView) item
								.findViewById(mass_rez[pos_mn2 - korr_st_mn2][pos_mn2
										+ i - korr_st_mn2]);

					}
					otv.setTextColor(Color.BLACK);
					otv.setText(cc);
				}

				pos_mn1 = colvo_oper[0] - korr_mn1;
				proizv_na_nol = false;
			}

			if (((pos_mn1 < 15)
					& (pos_mn1 < colvo_oper[0] - korr_mn1 ? true : false)
					& (pos_mn2 < 15))
					& (pos_mn2 < colvo_oper[1] - korr_mn2 ? true : false)) {
				TextView tv1 = (TextView) item.findViewById(mass_sl1[pos_mn1]);
				tv1.setBackgroundColor(Color.TRANSPARENT);
				TextView tv2 = (TextView) item.findViewById(mass_sl2[pos_mn2]);
				tv2.setBackgroundColor(Color.TRANSPARENT);

				// A pending carry needs one more press, entered into the next column's carry cell.
				if (iskomoe_vume != 0) {

					vspom_pos = 1;
					iskomoe = iskomoe_vume;

					if (stad_proizv == 2) {
						vum = (TextView) item.findViewById(mass_vum2[pos_mn1
								+ korr_pos_otv + 1]);
					} else {
						vum = (TextView) item.findViewById(mass_vum[pos_mn1
								+ korr_pos_otv + pos_mn2 - korr_st_mn2 + 1]);

					}
					vum.setBackgroundColor(Color.GREEN);

					vum.startAnimation(animBlink);
				} else if (pos_mn1 == colvo_oper[0] - korr_mn1 - 1) {
					if (pos_mn2 != colvo_oper[1] - korr_mn2 - 1) {

						int dlina_mass = mass_vum.length;
						
						// Short rows only have 16 carry cells, so resetting all of mass_vum would
						// go past the visible ones.
						if (korotkaya_stroka)
							dlina_mass= 16;

				
						for (int i=0;i<dlina_mass;i++) {
							TextView vvum = (TextView) item
									.findViewById(mass_vum[i]);
							vvum.setBackgroundColor(Color.TRANSPARENT);
							vvum.startAnimation(animBlink2);
							vvum.setText("0");
							vvum.setTextColor(getResources().getColor(
									R.color.seri2));
						}
						iskomoe = 0;
						iskomoe_vume = 0;
						if (haract_chisel == 2)
						{
							// With haract_chisel 2 the row restarts at korr_st_mn1 instead of 0.
							pos_mn1 = korr_st_mn1; // сбрасываем поз перед
													// переходом к следующему
													// множителю
							;
						} else {
							pos_mn1 = 0;
						}

						pos_mn2 = pos_mn2 + 1; // едем дальше
						TableRow trez = new TableRow(this); // находим строку и
															// переносим её наверх
						trez = (TableRow) item
								.findViewById(Korr_chisel_umnojen.mass_rez[pos_mn2
										- korr_st_mn2]);
						TableLayout tl_rez = (TableLayout) item
								.findViewById(R.id.ttrez);
						
						int x=trez.getId();
						int count = tl_rez.getChildCount();

						// Moves the next partial-product row to index 1 of ttrez, so it appears
						// just below the first row. Removing and re-adding keeps the child count
						// unchanged.
						for (int i = 0; i < count; i++) {
							if (tl_rez.getChildAt(i).getId() == x) {
								TableRow prom_tr = (TableRow) tl_rez.getChildAt(i);
								tl_rez.removeViewAt(i);
								tl_rez.addView(prom_tr, 1);
							}
						}

						// Returns at once so no further state changes apply to the row just
						// started.
						proizvedenie();
						return;
					} else {

						// After the final row, haract_chisel 2 goes on to stage 3. Any other value
						// shows the result.
						if (stad_proizv == 2) {
							if (haract_chisel == 2) {
								pos = 0;
								iskomoe = 0;
								iskomoe_vume = 0;
								vspom_pos = 0;
								stad_proizv = 3;
								proizvedenie_stad3();
							} else {

								ojidan = false;
								otvet_proizv(mass_totvet);
							}
						} else {
							// Several rows must still be added column by column in stage 2.
							stad_proizv = 1;
							vspom_pos = 0;

							to_bottom(0);
							proizvedenie_stad2();

						}

					}

				} else {
					pos_mn1 = pos_mn1 + 1;
					proizvedenie();
				}

			} else { // разряды множителя закончились
			
				// Reached after a zero row has pushed pos_mn1 to the end. The row index here also
				// subtracts korr_mn2, unlike the branch above.
				if (pos_mn1 == colvo_oper[0] - korr_mn1) {

					if (pos_mn2 != colvo_oper[1] - korr_mn2
							- 1) {

						int dlina_mass = mass_vum.length;
						
						if (korotkaya_stroka)
							dlina_mass= 16;

				
						for (int i=0;i<dlina_mass;i++) {
							TextView vvum = (TextView) item
									.findViewById(mass_vum[i]);
							vvum.setBackgroundColor(Color.TRANSPARENT);
							vvum.startAnimation(animBlink2);
							vvum.setText("0");
							vvum.setTextColor(getResources().getColor(
									R.color.seri2));
						}
						iskomoe = 0;
						iskomoe_vume = 0;
						if (haract_chisel == 2)
						{
							pos_mn1 = korr_st_mn1; // сбрасываем поз перед
													// переходом к следующему
													// множителю
							;
						} else {
							pos_mn1 = 0;
						}

						pos_mn2 = pos_mn2 + 1; // едем дальше
						TableRow trez = new TableRow(this); // находим строку и
															// переносим её наверх
						trez = (TableRow) item
								.findViewById(Korr_chisel_umnojen.mass_rez[pos_mn2
										- korr_st_mn2 - korr_mn2]);
						TableLayout tl_rez = (TableLayout) item
								.findViewById(R.id.ttrez);
						
						int x=trez.getId();
						int count = tl_rez.getChildCount();

						for (int i = 0; i < count; i++) {
							if (tl_rez.getChildAt(i).getId() == x) {
								TableRow prom_tr = (TableRow) tl_rez.getChildAt(i);
								tl_rez.removeViewAt(i);
								tl_rez.addView(prom_tr, 1);
							}
						}

						proizvedenie();
						return;
					} else {

						if (stad_proizv == 2) {
							if (haract_chisel == 2) {
								pos = 0;
								iskomoe = 0;
								iskomoe_vume = 0;
								vspom_pos = 0;
								stad_proizv = 3;
								proizvedenie_stad3();
							} else {

								ojidan = false;
								otvet_proizv(mass_totvet);
							}
						} else {
							stad_proizv = 1;
							vspom_pos = 0;

							to_bottom(0);
							proizvedenie_stad2();

						}

					}
				}
			}

		} else {
			vspom_pos = 0;
			TextView vum;
			if (stad_proizv == 2)
				vum = (TextView) item.findViewById(mass_vum2[pos_mn1
						+ korr_pos_otv + 1]);
			else
				vum = (TextView) item.findViewById(mass_vum[pos_mn1
						+ korr_pos_otv + pos_mn2 - korr_st_mn2 + 1]);
			vum.setText(cc);
			vum.setTextColor(Color.BLACK);
			vum.setBackgroundColor(Color.TRANSPARENT);

			// записываем перенос и переходим к следующему разряду
			vum.startAnimation(animBlink2);

			pos_mn1 = pos_mn1 + 1;
			proizvedenie();
		}

	}

	// ********************************************************************************************
	// Окончание действия с умножением
	// ********************************************************************************************

	// ********************************************************************************************
	// Действия со второй стадией умножения
	// ********************************************************************************************

	public void proizvedenie_stad2() {

		// Stage 2 adds all filled cells of column pos together with that column's carry.
		int x = 0; // сумма разрядов в столбце
		boolean param = false;
		ArrayList<Integer> rez_mass = new ArrayList<Integer>(); // слагаемые
																// столбца

		int c = 30;
		if (korotkaya_stroka)	c= 16;

		// Columns are capped at 30, or 16 on a short row.
		if (pos < c) {

			TextView tv;
			TextView dop_znak;
			boolean what=false;
			for (int i = 0; i < colvo_oper[1] - korr_mn2 - korr_st_mn2; i++) {// берем значения позиций
				tv = (TextView) item.findViewById(mass_rez[i][pos]);

				// Black text marks a filled digit; placeholders use the grey seri2 colour.
				if (tv.getTextColors().getDefaultColor() == Color.BLACK) {
					x = x + Integer.valueOf(tv.getText().toString());
					rez_mass.add(Integer.valueOf(tv.getText().toString()));

					tv.setBackgroundColor(Color.GREEN);
					param = true;

					// The plus sign is shown only between addends, never before the first filled
					// one.
					if ((i>0) & what) {
						dop_znak = (TextView) item
								.findViewById(mass_dop_znak[colvo_oper[1]
										- korr_mn2 - korr_st_mn2 - 1 - i]);
						dop_znak.setTextColor(Color.BLACK);
					}
					
					what=true;
				}

			}

			tv = (TextView) item.findViewById(mass_vum2[pos]);
			if (tv.getTextColors().getDefaultColor() == Color.BLACK) {
				x = x + Integer.valueOf(tv.getText().toString());
				rez_mass.add(Integer.valueOf(tv.getText().toString()));
				tv.setBackgroundColor(Color.GREEN);
				param = true;
			}

		}

		if (param) { // в этой позиции есть что складывать
			TextView otv = (TextView) item.findViewById(mass_totvet[pos]);
			otv.setBackgroundColor(Color.GREEN);
			otv.startAnimation(animBlink);
			// More than 6 addends are handed to DopUmnActivity, unless close_dop_act blocks it.
			if ((rez_mass.size() > 6) & close_dop_act) {

				Intent intent = new Intent(this, DopUmnActivity.class);
				intent.putExtra("rez_mass", rez_mass);
				intent.putExtra("param", 0);
				startActivity(intent);

			}

			if (!korotkaya_stroka) {

				TableLayout ttrez = (TableLayout) item
						.findViewById(R.id.ttrez);

				int popr; // смещение по оси x для scrollTo() />
				float x_otv = otv.getRight(); // позиция элемента />
				
				if (x_otv <= ttrez.getRight() / 3) {
					popr = 0;
				} else if ((x_otv < ttrez.getRight() * 2 / 3)
						& (x_otv > ttrez.getRight() / 3))
					popr = width / 2;
				else
					popr = width;

				final HorizontalScrollView myScroll = (HorizontalScrollView) item
						.findViewById(R.id.llView);

				final int i = popr;

				myScroll.post(new Runnable() { // прокручиваем к вычисленной
												// позиции />
					@Override
					public void run() {

						myScroll.scrollTo(i, 0);

					}
				});
			}

			// Example: a column sum of 23 gives iskomoe 3 and iskomoe_vume 2.
			if (x > 9) {
				iskomoe_vume = Integer.valueOf(Integer.toString(x).substring(0,
						Integer.toString(x).length() - 1));
				iskomoe = Integer.valueOf(Integer.toString(x).substring(
						Integer.toString(x).length() - 1));
			} else {
				iskomoe = x;
				iskomoe_vume = 0;
			}

		} else {

			// An empty column means every column is done.
			if (haract_chisel == 2) {
				pos = 0;
				iskomoe = 0;
				iskomoe_vume = 0;
				vspom_pos = 0;

				stad_proizv = 3;
				proizvedenie_stad3();
			} else {

				ojidan = false;
				otvet_proizv(mass_totvet);
			}

		}

	}

	/**
	 * Handles one digit press during column addition. It also moves the carry into the next
	 * columns.
	 */
	public void deistvie_proizv_stad2(String cc) {

		if (vspom_pos == 0) {
			TextView otv = (TextView) item.findViewById(mass_totvet[pos]);
			int tochk1 = pos_tchk[0] - 1 - korr_st_mn1; // запятая для первого
														// множителя
			if (pos_tchk[0] == -1)
				tochk1 = 0;
			int tochk2 = pos_tchk[1] - 1 - korr_st_mn2; // запятая для второго
														// множителя
			if (pos_tchk[1] == -1)
				tochk2 = 0;

			// Same point rule as in the row stage, shifted by korr_pos_otv.
			if (((pos == tochk1 + tochk2 + korr_st_mn1 + korr_pos_otv)
					& ((pos_tchk[0] > -1) | (pos_tchk[1] > -1)))) {
				otv.setText(cc + ".");

			} else {
				otv.setText(cc);
			}
			otv.setTextColor(Color.BLACK);
			otv.setBackgroundColor(Color.TRANSPARENT);
			otv.startAnimation(animBlink2);

			TextView tv;
			TextView dop_znak;
			boolean what=false;
			for (int i = 0; i < colvo_oper[1] - korr_mn2 - korr_st_mn2; i++) {// берем значения позиций
				tv = (TextView) item.findViewById(mass_rez[i][pos]);
				
				
				if (tv.getTextColors().getDefaultColor() == Color.BLACK) {
					tv.setBackgroundColor(Color.TRANSPARENT);
					
					if ((i > 0) & what) {
						dop_znak = (TextView) item
								.findViewById(mass_dop_znak[colvo_oper[1]
										- korr_mn2 - korr_st_mn2 - 1 - i]);
						dop_znak.setTextColor(getResources().getColor(
								R.color.seri2));
					}
					
					what=true;
				}

			}

			tv = (TextView) item.findViewById(mass_vum2[pos]);
			tv.setBackgroundColor(Color.TRANSPARENT);

			if (iskomoe_vume != 0) { // вписываем вверх остаток

				// If the target column already holds a carry, it is added in. Example: carry 1
				// onto an existing 9 gives 10, so 0 is written and 1 moves on.
				tv = (TextView) item.findViewById(mass_vum2[pos + korr_pos_vum]);
				if (tv.getTextColors().getDefaultColor() == Color.BLACK) {
					iskomoe_vume = iskomoe_vume
							+ Integer
									.valueOf(tv.getText()
											.toString());
				}

				vspom_pos = 1;

				if (Integer.toString(iskomoe_vume).length() > 1) {

					iskomoe = Integer.valueOf(Integer
							.toString(iskomoe_vume)
							.substring(
									Integer.toString(iskomoe_vume)
											.length() - 1));
					iskomoe_vume =

					Integer.valueOf(Integer.toString(
							iskomoe_vume).substring(0,
							Integer.toString(iskomoe_vume)
									.length() - 1));

				} else {
					iskomoe = iskomoe_vume;
					iskomoe_vume = 0;

				}

				tv.setBackgroundColor(Color.GREEN);
				tv.startAnimation(animBlink);

			} else {

				pos = pos + 1;
				proizvedenie_stad2();

			}
			
		} else {
			TextView tv = (TextView) item.findViewById(mass_vum2[pos
					+ korr_pos_vum]);
			tv.setText(cc);
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundColor(Color.TRANSPARENT);
			tv.startAnimation(animBlink2);

			if (iskomoe_vume != 0) { // вписываем вверх остаток
				tv = (TextView) item
						.findViewById(mass_vum2[pos + korr_pos_vum + 1]);
				if (tv.getTextColors().getDefaultColor() == Color.BLACK) {
					iskomoe_vume = iskomoe_vume
							+ Integer
									.valueOf(tv.getText()
											.toString());
				}

				vspom_pos = 1;

				if (Integer.toString(iskomoe_vume).length() > 1) {

					iskomoe = Integer.valueOf(Integer
							.toString(iskomoe_vume)
							.substring(
									Integer.toString(iskomoe_vume)
											.length() - 1));
					iskomoe_vume = Integer.valueOf(Integer
							.toString(iskomoe_vume)
							.substring(
									0,
									Integer.toString(iskomoe_vume)
											.length() - 1));

					// A carry that still has digits moves one column further left.
					korr_pos_vum++;
				} else {
					iskomoe = iskomoe_vume;
					iskomoe_vume = 0;
					korr_pos_vum++;

				}

				tv.setBackgroundColor(Color.GREEN);
				tv.startAnimation(animBlink);

			} else {
				vspom_pos = 0;
				pos = pos + 1;
				// Resets the carry offset before moving to the next column.
				korr_pos_vum = 1;
				proizvedenie_stad2();
			}

		}

	}

}
