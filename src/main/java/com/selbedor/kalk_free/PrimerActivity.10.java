package com.selbedor.kalk_free;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Most state is static, so it is shared with the static helpers. It outlives a single instance and
 * is only reset in onDestroy.
 */
public class PrimerActivity extends Activity{
	
	static View item; // view элемента
	static LinearLayout layout_vstavka;
	/**
	 * formula, formula_tipe and formula_indic are parallel arrays indexed by the same position in
	 * the example, each holding 100 entries.
	 */
	static String[] formula = new String[100]; // составляющие части примера
	static int[] formula_tipe = new int[100]; // тип составляющих (7 - отрицательное число в записи с E)
	static int[] formula_indic = new int[100]; // индикатор числа
	static String tekush_primer = ""; // внесенный пользователем пример
	static int nomer_deistv = 0; // номер текущего действия
	static int deistv = 0; // текущее рабочее действие
	static int haract_chisel = 0; // характеристика чисел в паре
	static int[] colvo_oper = new int[2];
	static int[] pos_tchk = {-1, -1};
	static String znak_otv = "";
	static int stad_proizv = 0; // стадия произведения
	static boolean reshenen_shablon = true; // переменная для шаблона
	static boolean korotkaya_stroka = false; // короткая строчка
	static int deistv_stepeni = 0;
	static String znak_otv_stepen = "";
	static Float stepen = 0.0F;
	static boolean close_dop_act = true; // вспомогательная переменная для закрытия диалогового окна
	static boolean close_dop_act_del = true; // вспомогательная переменная
	static boolean dop_del_uslovie = true; // вспомогательная переменная для доп условия
	static int stepen1 = 0;
	static int stepen2 = 0;
	Animation animBlink3;
	int namber_formula; // номер последнего слагаемого
	int prom_namber_formula; // временный номер последнего слагаемого
	TextView reshenie;
	String[] prom_formula = new String[100]; // временные составляющие части примера
	int[] prom_formula_tipe = new int[100]; // временный тип составляющих
	int[] prom_formula_indic = new int[100]; // временный индикатор числа
	int nach_pos_deistv = -1; // начальная позиция действия
	int kon_pos_deistv = -1; // конечная позиция действия
	int schet_znak = 0; // счетчик знаков в примере
	int index_max = -1; // индекс массива с самым приоритетным действием
	int znak_prior = -1;
	int arg1 = 0; // цифровое значение первого числа в записи
	int arg2 = 0; // цифровое значение второго числа в записи
	ArrayList<Text> text_primera = new ArrayList<>(); // коллекция составляющих кнопок
	int pos = 0;
	int vspom_pos = 0;
	int iskomoe = 0;
	int iskomoe_vume = 0;
	boolean ojidan = false;
	int korr_pos = 0;
	int pos_mn1 = 0;
	int pos_mn2 = 0;
	int korr_mn1 = 0;
	int korr_mn2 = 0;
	int korr_st_mn1 = 0;
	int korr_st_mn2 = 0;
	int korr_pos_otv = 0;
	int korr_pos_vum = 1;
	boolean proizv_na_nol = false;
	String delimoe = "";
	String delitel = "";
	String iskomoe_rez = "";
	boolean nol = true;
	boolean delen_s_ost = false;
	boolean otvet = false;
	int dlina_otv_del = 0;
	int razr_del = 0;
	int otstup_del = 0;
	
	public void proverka_67(int index) // приведение числа в записи с E- к виду Х.ХХХ...Е-N
	{
	// Skips the "E" and the sign after it, so the text must have the form ...E-N. For example,
	// "12E-7" gives razr 7.
	int razr = Integer.valueOf(formula[index].substring(formula[index].indexOf("E") + 2)); // текущее значение размерности
	int otstup = 0;
	int x;
	String zn = "";
		if (formula_tipe[index] == 7) // если отрицательное число
		{
			otstup = 1;
			zn = "-";
		}		
	// Counts the characters between the sign and E, including a point if there is one.
	int l = formula[index].substring(otstup, formula[index].indexOf("E")).length();
		if (formula_indic[index] == 0) // если в исходном числе нет индикатора
		{
			if (l + 4 > razr) // если целая часть + 4 знака > размерности числа
			{
				ot_67_k_03(razr,index);
			}
			else // если все знаки исходного числа помещаются в размерности
			{
				// Moves the point after the first digit and takes the moved places off the
				// exponent. For example, "123E-7" gives l 3 and "1.23E-5".
				formula[index] = formula[index].substring(0, otstup + 1) + "." 
					+ formula[index].substring(otstup + 1, formula[index].indexOf("E")) +  "E-" 
						+ Integer.toString(razr - (l - 1)); // дробная часть становится на место целой,
				// получаем Х.ХХХХХ...Е-(текущзнач - (кол-во знач до запятой - 1))				
				formula_indic[index] = l;
					// Rounding is called with the count of digits past five.
					if (formula_indic[index] > 5) // если дробная часть имеет больше 5 цифр
					{
						okruglenie(nach_pos_deistv,formula_indic[index] - 5);
					}
				proverka_drobn_chasti(index, formula_indic[index]);
			}				
		}
		else 
		{
			if (l - formula_indic[index] + 4 > razr)
			{
				ot_67_k_03(razr,index);
			} // если целая часть + 4 знака > размерности числа
						
			else // если целая часть
			{
				if( formula[index].substring(otstup,formula[index].indexOf(".")).length() > 1) // если в числе знаков целой части больше 1
				{
					if (formula[index].substring(otstup,formula[index].indexOf("E")).length() > 6)
					{
						x = formula[index].substring(otstup,formula[index].indexOf(".")).length();
						formula[index] = formula[index].substring(0, otstup + 1) + "." 
						+ formula[index].substring(otstup + 1, l - formula_indic[index] + otstup) + 
							formula[index].substring(l - formula_indic[index] + 1 + otstup, formula[index].indexOf("E")) + "E-" 
								+ Integer.toString(razr - (x - 1)); // дробная часть становится на место целой,
									// получаем Х.ХХХХХ...Е-(текущзнач - (кол-во знач до запятой - 1))				
						formula_indic[index] = formula_indic[index] + (x - 1);
					}
					else
					{
						x = formula[index].substring(otstup,formula[index].indexOf(".")).length();
						formula[index] = formula[index].substring(0, otstup + 1) + "." 
						+ formula[index].substring(otstup + 1, l - formula_indic[index] + otstup) + 
							formula[index].substring(l - formula_indic[index] + 1 + otstup, formula[index].indexOf("E")) + "E-" 
								+ Integer.toString(razr - (x - 1)); // дробная часть становится на место целой,
									// получаем Х.ХХХХХ...Е-(текущзнач - (кол-во знач до запятой - 1))				
						formula_indic[index] = formula_indic[index] + (x - 1);
					}		
					
						if (formula_indic[index] > 5) // если дробная часть имеет больше 5 цифр
						{
							okruglenie(nach_pos_deistv,formula_indic[index] - 5);
						}
					proverka_drobn_chasti(index, formula_indic[index]);
				}		
				else // если в числе знаков целой части = 1
				{
					if (Character.toString(formula[nach_pos_deistv].charAt(otstup)).equals("0"))
					{
						// Starts just past the leading "0." and skips zeros up to the first
						// nonzero digit. The loop always ends, at the latest on the 'E'.
						x = otstup + 2;
						char Char = formula[index].charAt(x);
						while (Character.toString(Char).equals("0"))
						{
							x++;
							Char = formula[index].charAt(x);
						}
						// True when the first nonzero digit is the last one before E. For example,
						// "0.005E-3" has length 5 and x = 4, which gives "5E-6".
						if (x - otstup == formula[index].substring(otstup,formula[index].indexOf("E")).length()-1)
						{
							formula[index] = zn + formula[index].substring(x, formula[index].indexOf("E")) + "E-" 
									+ Integer.toString(x - 1 - otstup + razr);
							formula_indic[index] = 0;
							return;	
						}

						// The first nonzero digit becomes the whole part, and the exponent grows
						// by the zeros passed. For example, "0.0045E-3" gives x = 4 and so
						// "4.5E-6".
						formula[index] = zn + formula[index].substring(x, x + 1) + "." 
							+ formula[index].substring(x + 1, formula[index].indexOf("E")) + "E-" 
								+ Integer.toString(x - 1 - otstup + razr);
						// Lowers the indicator by the number of leading zero places removed.
						formula_indic[index] = formula_indic[index] - (x - 1 - otstup);
					}	
				}
			}					
		}		
	}
	
	/**
	 * Shifts the mantissa right by razn places and lowers the exponent by the same amount, so the
	 * value stays equal. nach has six characters, so razn + 1 may be at most 6; a larger razn
	 * throws StringIndexOutOfBoundsException.
	 */
	public static void stepen_67(int index, int razn) // stepen_67(формула, разность) // сдвигаем число на razn разрядов, дописывая нули в начало
	{                             
	String nach = "0.0000";
	int otstup = 0;
	String zn = "";
	int razr = Integer.valueOf(formula[index].substring(formula[index].indexOf("E") + 2)); // текущее значение размерности
		if (formula_tipe[index] == 7) // если отрицательное число
		{
			otstup = 1;
			zn = "-";
		}		
		if (formula_indic[index] == 0) // если в исходном числе нет индикатора
		{
			// With no point, a single digit is placed after razn zeros. For example, "5E-7" with
			// razn 2 gives "0.0" + "5" + "E-5", which is "0.05E-5".
			formula[index] = zn + nach.substring(0,razn + 1) + formula[index].substring(otstup, otstup + 1) + "E-" + Integer.toString(razr - razn); 
			formula_indic[index] = razn + 1;		
		}
		else
		{
			// The old point is dropped and the digits are joined after the zeros. For example,
			// "1.25E-7" with razn 2 becomes "0.0125E-5".
			formula[index] = zn + nach.substring(0,razn + 1) + formula[index].substring(otstup,formula[index].indexOf(".")) + 
				formula[index].substring(formula[index].indexOf(".") + 1,formula[index].indexOf("E")) + "E-" + Integer.toString(razr - razn);			
			formula_indic[index] = formula_indic[index] + razn;
			// Rounding is asked for the number of mantissa characters past six, counting the
			// point.
			okruglenie(index, formula[index].substring(otstup, formula[index].indexOf("E")).length() - 6);
			proverka_drobn_chasti(index, formula_indic[index]);
		}
	}	
	
	public void to_bottom(final int y) {  
		
		final ScrollView Scroll = (ScrollView) findViewById(R.id.scrollView1); // находим scrollview
	    // post defers the scroll until after the pending layout pass, so getBottom reflects views
	    // just added. The view is then scrolled to y pixels above the bottom of layout_vstavka.
	    Scroll.post(new Runnable() {  
	        @Override
	        public void run() {  
	            Scroll.scrollTo(0, layout_vstavka.getBottom() - y); // прокручиваем scrollview вниз
	        }  
	    });
	}
	
	public void oshibca()
	{
	ScrollView ll_oshibca = (ScrollView) findViewById(R.id.scrollView1); // находим scrollview
	// animBlink3 has to be loaded before this is called.
	ll_oshibca.startAnimation(animBlink3); // если была ошибка, анимируем
	}
	
	 @Override
	 protected void onDestroy() {
		    // Static fields keep their values after the activity is gone. Resetting them here lets
		    // the next instance start from an empty example and releases the held views.
		    super.onDestroy();
		    // сбрасываем состояние активити, разрываем связи с объектами
		    formula = new String[100]; // составляющие части примера
			formula_tipe = new int[100]; // тип составляющих
			formula_indic = new int[100]; // индикатор числа
			prom_formula = new String[100]; // временные составляющие части примера
			prom_formula_tipe = new int[100]; // временный тип составляющих
			prom_formula_indic = new int[100]; // временный индикатор числа
			prom_namber_formula = 0; // временная переменная для хранения номера последнего слагаемого	
			text_primera = null; // коллекция составляющих кнопок
			namber_formula = 0; // переменная для хранения номера последнего слагаемого
			schet_znak = 0; // переменная - счетчик знаков в примере
			reshenie = null;
			layout_vstavka = null;
			item = null;
			tekush_primer = ""; // внесенный пользователем пример
			nach_pos_deistv = -1; // начальная позиция действия
			kon_pos_deistv = -1; // конечная позиция действия
			index_max = -1; // индекс массива с самым приоритетным действием
			znak_prior = -1;
			arg1 = 0; // переменная - цифровое значение первого числа в записи
			arg2 = 0; // переменная - цифровое значение второго числа в записи
			deistv = 0; // текущее рабочее действие 
			haract_chisel = 0; // характеристика чисел в паре
			pos = 0;
			vspom_pos = 0;
			iskomoe = 0;
			iskomoe_vume = 0;
			ojidan = false;
			colvo_oper[0] = 0;
			colvo_oper[1] = 0;
			pos_tchk[0] = -1;
			pos_tchk[1] = -1;
			znak_otv = "";
			nomer_deistv = 0; // - номер текущего действия
			korr_pos = 0;
			pos_mn1 = 0;
			pos_mn2 = 0;
			korr_mn1 = 0;
			korr_mn2 = 0;
			korr_st_mn1 = 0;
			korr_st_mn2 = 0;
			korr_pos_otv = 0;
			stad_proizv = 0; // - стадия произведения
			reshenen_shablon = true; // переменная для шаблона
			korr_pos_vum = 1;
			korotkaya_stroka = false; // короткая строчка
			deistv_stepeni = 0;
			znak_otv_stepen = "";
			stepen = 0F;
			proizv_na_nol = false;
			close_dop_act  = true; // вспомогательная переменная для закрытия диалогового окна
			close_dop_act_del  = true; // вспомогательная переменная 
			delimoe = "";
			delitel = "";
			iskomoe_rez = "";
			stepen1 = 0;
			stepen2 = 0;
			nol = true;
			delen_s_ost = false;
			otvet = false;
			dlina_otv_del = 0;
			razr_del = 0;
			otstup_del = 0;
			dop_del_uslovie = true; // вспомогательная переменная для доп условия
		}
}
