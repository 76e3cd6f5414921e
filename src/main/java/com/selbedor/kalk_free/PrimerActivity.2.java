package com.selbedor.kalk_free;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PrimerActivity extends Activity {
	
	/**
	 * Fixed size 100, so a formula holds at most 100 elements. The static arrays are shared by
	 * every instance of the activity.
	 */
	static String[] formula = new String [100]; //Массив элементов формулы
	static int[] formula_tipe = new int [100]; //Массив типов элементов формулы, 1 это Знак
	static int[] formula_indic = new int [100]; //Приоритеты знаков формулы
	static View item;
	static LinearLayout layout_vstavka; //Лэйоут для добавления
	TextView reshenie; 
	static String tekush_primer = ""; //Cтрока текущего действия
	int namber_formula;//Номер последнего элемента формулы. Считаем с 0-вого. Т.е если формула длинной 2, то число будет =1
	String[] prom_formula = new String [100];
	int[] prom_formula_tipe = new int [100];
	int[] prom_formula_indic = new int [100];
	int nach_pos_deistv = -1,  kon_pos_deistv = -1; //Начальная и конечная позиции действия в формуле
	static int nomer_deistv = 0; //Номер текущего действия
	int schet_znak = 0;
	int index_max = -1;
	int znak_prior = -1;//Наибольший найденный приоритет знака
	int arg1 = 0, arg2 = 0;
	static int haract_chisel = 0; //Характер полученного числа
	static boolean reshenen_shablon = true; //Можно ли решать действие дальше по шаблону
	ArrayList<Text> text_primera = new ArrayList<Text>();
	int pos = 0;
	
	public void poisk_deistv(){//Поиск действия, которое на данный момент имеет наибольший приоритет
		// Static counter shared by all instances, increased once per search.
		nomer_deistv++;
		String text = "";
		int nach_deistv = 0, konec_deistv = 0; //Начало и конец действия в тексте
		for(int i = 0; i<namber_formula + 1; i++)
		{
			if(formula_tipe[i]==1) //Среди знаков выбираем самый приоритетный
			{	
				// Strict < keeps the leftmost sign among equal priorities. znak_prior and
				// index_max are fields and are not reset here, so the search starts from the
				// values the previous call left.
				if(znak_prior < formula_indic[i])
				{
					znak_prior = formula_indic[i];
					index_max = i;
				}
			}
		}
		
		// Trimming below edits only the prom_ copies. formula stays whole, so the text built from
		// it always holds the full elements.
		for(int i = 0; i<namber_formula + 1; i++)//Копируем формулу в промежуточные массивы
		{
			prom_formula[i] = formula[i];
			prom_formula_tipe[i] = formula_tipe[i];
			prom_formula_indic[i] = formula_indic[i];
		}
		
		/***1 условие*/
		boolean uslovie1 = ((formula_tipe[index_max - 1] != 1)&(formula_tipe[index_max - 1] != 2));
		boolean uslovie1_1 = ((formula_tipe[index_max + 1] == 0)|(formula_tipe[index_max + 1] == 4)|(formula_tipe[index_max + 1] == 6));
		if((uslovie1&uslovie1_1) == true){
			// arg1 and arg2 are the distances from the sign to the operand elements used by
			// podbor_item: 1 for a direct neighbour, 2 when that neighbour has type 2.
			arg1 = 1;
			arg2 = 1;
			int korrektor_left = 0, korrektor_right = 0;
			// Elements index_max-2 and index_max+2 are read only when both exist.
			if(((index_max >= 2)&(index_max + 2 <= namber_formula)) == true){
				if(((formula_tipe[index_max - 2] == 2)&(formula_tipe[index_max + 2] == 2)) == true){
					// When both outer neighbours are type 2, the length difference moves the start
					// or the end inward so both highlighted sides are equally long. E.g. lengths 5
					// and 2 give korrektor_left = 3: the highlight starts 3 characters into
					// element index_max-2, prom_formula keeps its first 3 characters, and the
					// action starts at the next element.
					if(formula[index_max - 2].length() == formula[index_max + 2].length()){
					}
					else if(formula[index_max - 2].length() > formula[index_max + 2].length()){
						korrektor_left = formula[index_max - 2].length() - formula[index_max + 2].length();
					}
					else if(formula[index_max - 2].length() < formula[index_max + 2].length()){
						korrektor_right = formula[index_max + 2].length() - formula[index_max - 2].length();
					}
					
					for(int i = 0; i<namber_formula + 1; i++)
					{
						if(i == (index_max - 2))
						{
							nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
							if(korrektor_left == 0){
								nach_pos_deistv = i;
							}
							else{//Получить подстроку
								prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
								nach_pos_deistv = i+1;
							}
							
						}
						text = text + formula[i];
						if(i == (index_max + 2))
						{
							konec_deistv = text.length() - korrektor_right;
							if(korrektor_right == 0){
								kon_pos_deistv = i;
							}
							else{//Получить подстроку
								prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
								kon_pos_deistv = i-1;
							}
						}
					}
					// text holds the whole formula, so tekush_primer and the stored Text use
					// offsets into the full string.
					tekush_primer = text.substring(nach_deistv, konec_deistv);
					Text t = new Text(text, nach_deistv, konec_deistv);
					text_primera.add(t);
				}
				else
				{
					for(int i = 0; i<namber_formula + 1; i++)
					{
						if(i == (index_max - 1))
						{
							nach_pos_deistv = i;
							nach_deistv = text.length();
						}
						text = text + formula[i];
						if(i == (index_max + 1))
						{
							kon_pos_deistv = i;
							konec_deistv = text.length();
						}
					}
					tekush_primer = text.substring(nach_deistv, konec_deistv);
					Text t = new Text(text, nach_deistv, konec_deistv);
					text_primera.add(t);
				}
			}
			else
			{
				for(int i = 0; i<namber_formula + 1; i++)
				{
					if(i == (index_max - 1))
					{
						nach_pos_deistv = i;
						nach_deistv = text.length();
					}
					text = text + formula[i];
					if(i == (index_max + 1))
					{
						kon_pos_deistv = i;
						konec_deistv = text.length();
					}
				}
				tekush_primer = text.substring(nach_deistv, konec_deistv);
				Text t = new Text(text, nach_deistv, konec_deistv);
				text_primera.add(t);
			}
		}
		else{
			/***2 условие*/
			uslovie1 = ((formula_tipe[index_max - 1] != 1)&(formula_tipe[index_max - 1] != 2));
			// Condition 2 has a plain left neighbour and type 2 on the right, so the right operand
			// reaches index_max+3, which must exist.
			boolean uslovie2 = (formula_tipe[index_max + 1] == 2);
			if((uslovie1&uslovie2) == true){
				arg1 = 1;
				arg2 = 2;
				int korrektor_left = 0, korrektor_right = 0;
				if(index_max >= 2){
					if(formula_tipe[index_max - 2] != 2){
						if(formula[index_max + 1].length() == formula[index_max + 3].length()){
						}
						else if(formula[index_max + 1].length() < formula[index_max + 3].length()){
							korrektor_right = formula[index_max + 3].length() - formula[index_max + 1].length();
						}
						for(int i = 0; i<namber_formula + 1; i++)
						{
							if(i == (index_max - 1))
							{
								nach_deistv = text.length() + 0;//Длина до действия в данной текущей формуле
								nach_pos_deistv = i;
							}
							text = text + formula[i];
							if(i == (index_max + 3))
							{
								konec_deistv = text.length() - korrektor_right;
								if(korrektor_right == 0){
									kon_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
									kon_pos_deistv = i-1;
								}
							}
						}
						tekush_primer = text.substring(nach_deistv, konec_deistv);
						Text t = new Text(text, nach_deistv, konec_deistv);
						text_primera.add(t);
					}
					else{
						if(formula[index_max + 1].length() == formula[index_max + 3].length()){
						}
						else if(formula[index_max + 1].length() < formula[index_max + 3].length()){
							korrektor_right = formula[index_max + 3].length() - formula[index_max + 1].length();
						}

						// The right excess is set against the length of element index_max-2. Equal
						// values cancel, a longer left element leaves the rest as korrektor_left,
						// and a shorter one leaves the remainder on the right. E.g. right excess 2
						// and left length 5 give korrektor_left 3 and korrektor_right 0.
						if(formula[index_max - 2].length() == korrektor_right){
							korrektor_right = 0;
						}
						else if(formula[index_max - 2].length() > korrektor_right){
							korrektor_left = formula[index_max - 2].length() - korrektor_right;
							korrektor_right = 0;
						}
						else if(formula[index_max - 2].length() < korrektor_right){
							korrektor_right = korrektor_right - formula[index_max - 2].length();
						}

						for(int i = 0; i<namber_formula + 1; i++)
						{
							if(i == (index_max - 2))
							{
								nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
								if(korrektor_left == 0){
									nach_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
									nach_pos_deistv = i+1;
								}
							}
							text = text + formula[i];
							if(i == (index_max + 3))
							{
								konec_deistv = text.length() - korrektor_right;
								if(korrektor_right == 0){
									kon_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
									kon_pos_deistv = i-1;
								}
							}
						}
						tekush_primer = text.substring(nach_deistv, konec_deistv);
						Text t = new Text(text, nach_deistv, konec_deistv);
						text_primera.add(t);
					}
				}
				else{
					// korrektor and korrektor_right stay 0 on this path, so the action covers
					// elements index_max-1 to index_max+3 whole.
					int korrektor = 0;
					for(int i = 0; i<namber_formula + 1; i++)
					{
						if(i == (index_max - 1))
						{
							nach_deistv = text.length() + korrektor;//Длина до действия в данной текущей формуле + перенос
							nach_pos_deistv = i;
						}
						text = text + formula[i];
						if(i == (index_max + 3))
						{
							konec_deistv = text.length() - korrektor_right;
							if(korrektor_right == 0){
								kon_pos_deistv = i;
							}
							else{//Получить подстроку
								prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
								kon_pos_deistv = i-1;
							}
						}
					}
					tekush_primer = text.substring(nach_deistv, konec_deistv);
					Text t = new Text(text, nach_deistv, konec_deistv);
					text_primera.add(t);
				}
			}
			else{
				// Condition 3 mirrors condition 2 with type 2 on the left; element index_max-3 is
				// read, so index_max must be at least 3.
				boolean uslovie2_1 = ((formula_tipe[index_max - 1] == 2)&(formula_tipe[index_max + 1] != 1)&(formula_tipe[index_max + 1] != 2));//Условие 3
				if(uslovie2_1 == true){
					arg1 = 2;
					arg2 = 1;
					int korrektor_left = 0, korrektor_right = 0;
					if(index_max + 2 <= namber_formula){
						if(formula_tipe[index_max + 2] != 2){
							if(formula[index_max - 1].length() ==  formula[index_max - 3].length()){
							}
							else if(formula[index_max - 1].length() < formula[index_max - 3].length()){
								korrektor_left = formula[index_max - 3].length() - formula[index_max - 1].length();
							}
							for(int i = 0; i<namber_formula + 1; i++)
							{
								if(i == (index_max - 3))
								{
									nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
									if(korrektor_left == 0){
										nach_pos_deistv = i;
									}
									else{//Получить подстроку
										prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
										nach_pos_deistv = i+1;
									}
								}
								text = text + formula[i];
								if(i == (index_max + 1))
								{
									konec_deistv = text.length() + 0;
									kon_pos_deistv = i;
								}
							}
							tekush_primer = text.substring(nach_deistv, konec_deistv);
							Text t = new Text(text, nach_deistv, konec_deistv);
							text_primera.add(t);
						}
						else{
							if(formula[index_max - 1].length() == formula[index_max - 3].length()){
							}
							else if(formula[index_max - 1].length() < formula[index_max - 3].length()){
								korrektor_left = formula[index_max - 3].length() - formula[index_max - 1].length();
							}

							// Mirror of condition 2: the left excess is set against the length of
							// element index_max+2.
							if(formula[index_max + 2].length() == korrektor_left){
								korrektor_left = 0;
							}
							else if(formula[index_max + 2].length() > korrektor_left){
								korrektor_right = formula[index_max + 2].length() - korrektor_left;
								korrektor_left = 0;
							}
							else if(formula[index_max + 2].length() < korrektor_left){
								korrektor_left = korrektor_left - formula[index_max + 2].length();
							}

							for(int i = 0; i<namber_formula + 1; i++)
							{
								if(i == (index_max - 3))
								{
									nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
									if(korrektor_left == 0){
										nach_pos_deistv = i;
									}
									else{//Получить подстроку
										prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
										nach_pos_deistv = i+1;
									}
								}
								text = text + formula[i];
								if(i == (index_max + 2))
								{
									konec_deistv = text.length() - korrektor_right;
									if(korrektor_right == 0){
										kon_pos_deistv = i;
									}
									else{//Получить подстроку
										prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
										kon_pos_deistv = i-1;
									}
								}
							}
							tekush_primer = text.substring(nach_deistv, konec_deistv);
							Text t = new Text(text, nach_deistv, konec_deistv);
							text_primera.add(t);
						}
					}
					else {
						for(int i = 0; i<namber_formula + 1; i++)
						{
							if(i == (index_max - 3))
							{
								nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
								if(korrektor_left == 0){
									nach_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
									nach_pos_deistv = i+1;
								}
							}
							text = text + formula[i];
							if(i == (index_max + 1))
							{
								konec_deistv = text.length() - korrektor_right;
								kon_pos_deistv = i;
							}
						}
						tekush_primer = text.substring(nach_deistv, konec_deistv);
						Text t = new Text(text, nach_deistv, konec_deistv);
						text_primera.add(t);
					}
				}
				else{
					// With type 2 on both sides each operand spans three elements, index_max-3 to
					// index_max-1 and index_max+1 to index_max+3.
					boolean uslovie2_2 = ((formula_tipe[index_max - 1] == 2)&(formula_tipe[index_max + 1] == 2));//Условие 4
					if(uslovie2_2 == true){
						arg1 = 2;
						arg2 = 2;
						int korrektor_left = 0, korrektor_right = 0;

						if((formula[index_max - 3].length() == formula[index_max - 1].length())){//Нужно ли уравнять длины
						}
						else if(formula[index_max - 3].length() > formula[index_max - 1].length()){
							korrektor_left = formula[index_max - 3].length() - formula[index_max - 1].length();
						}

						if((formula[index_max + 3].length() == formula[index_max + 1].length())){
						}
						else if(formula[index_max + 3].length() > formula[index_max + 1].length()){
							korrektor_right = formula[index_max + 3].length() - formula[index_max + 1].length();
						}

						// Only the net difference is applied, on one side. E.g. left excess 3 and
						// right excess 2 leave korrektor_left 1 and korrektor_right 0.
						if(korrektor_left == korrektor_right){
							korrektor_left = 0;
							korrektor_right = 0;
						}
						else if(korrektor_left > korrektor_right){
							korrektor_left = korrektor_left - korrektor_right;
							korrektor_right = 0;
						}
						else if(korrektor_left < korrektor_right){
							korrektor_right = korrektor_right - korrektor_left;
							korrektor_left = 0;
						}
						for(int i = 0; i<namber_formula + 1; i++)
						{
							if(i == (index_max - 3))
							{
								nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
								if(korrektor_left == 0){
									nach_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
									nach_pos_deistv = i+1;
								}
							}
							text = text + formula[i];
							if(i == (index_max + 3))
							{
								konec_deistv = text.length() - korrektor_right;
								if(korrektor_right == 0){
									kon_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
									kon_pos_deistv = i-1;
								}
							}
						}
						tekush_primer = text.substring(nach_deistv, konec_deistv);
						Text t = new Text(text, nach_deistv, konec_deistv);
						text_primera.add(t);
					}
				}
			}
		}	
		obnovit_tv();
		podbor_item();
	}
	
	public void podbor_item(){
		int slag1 = 0, slag2 = 0;
			// A switch on a String throws on a null element; a sign other than the four listed
			// does nothing.
			switch (formula[index_max]) {
			case "+":
				slag1 = index_max - arg1;
				slag2 = index_max + arg2;
				slogenie(slag1, slag2);
				return;
				
			case "-":
				slag1 = index_max - arg1;
				slag2 = index_max + arg2;
				vichetanie(slag1, slag2);
				return;
				
			case "×":
				slag1 = index_max - arg1;
				slag2 = index_max + arg2;
				umnojenie(slag1, slag2);
				return;
	
			case "÷":
				slag1 = index_max - arg1;
				slag2 = index_max + arg2;
				delenie(slag1, slag2);
				break;
	
			default:
				break;
			}
	}
	
	public void obnovit_tv(){
		String text = "";
		for(int i = 0; i<text_primera.size(); i++)
		{
			// The entry at schet_znak gets no separator and is not highlighted.
			if(i == schet_znak){
				text = text + text_primera.get(i).text;
			}
			else{
				text = text + text_primera.get(i).text +"="+"\n"+"=";	
			}
		}
		Spannable text_x = new SpannableString(text);
		int dlina = 0;
		for(int i = 0; i<text_primera.size(); i++)
		{
			if(i != schet_znak)
			{
				// The separator "=\n=" is three characters, hence i*3, and dlina adds the lengths
				// of the step texts already written, because each Text keeps bounds relative to
				// its own text. For example, a first step of length 5 shifts the second step's
				// highlight by 5 + 1*3 = 8. 0xFF00FF00 is opaque green in ARGB.
				text_x.setSpan(new BackgroundColorSpan(0xFF00FF00), text_primera.get(i).nach_deistv + dlina + i*3, text_primera.get(i).konec_deistv + dlina + i*3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				dlina += text_primera.get(i).text.length();
			}
		}
		reshenie.setText(text_x);
	}
	
	public void slogenie(int slag1, int slag2){
	  	LayoutInflater ltInflater = getLayoutInflater();
	  	// Inflated without attaching, so layout_vstavka only supplies layout params; the view is
	  	// added below only on the template path.
	  	item = ltInflater.inflate(R.layout.view_summa, layout_vstavka, false);//Заготовка таблицы для ответа
	  	TextView nach_deistvia = new TextView(this);
		Korr_zn_slojen korrect = new Korr_zn_slojen( slag1, slag2);
		String preambula = korrect.preambula;
		int slag11 = korrect.slag1, slag21 = korrect.slag2;
		// On the template path the answer table is filled. Otherwise only the preamble is shown
		// and korrect.otvet is passed on with a null view.
		if(reshenen_shablon == true){
			boolean uslovie_a = ((formula_tipe[slag11] == 0)|(formula_tipe[slag11] == 3));
			boolean uslovie_a_1 = ((formula_tipe[slag21] == 0)|(formula_tipe[slag21] == 3));
			if((uslovie_a& uslovie_a_1) == true){
				Korr_chisel_slojen korrect2 = new Korr_chisel_slojen(slag11, slag21, nach_deistvia, preambula);
			}
			boolean uslovie_b = ((formula_tipe[slag11] == 4)|(formula_tipe[slag11] == 5));
			boolean uslovie_b_1 = ((formula_tipe[slag21] == 4)|(formula_tipe[slag21] == 5));
			if((uslovie_b& uslovie_b_1) == true){
				Korr_chisel45_slojen korrect2 = new Korr_chisel45_slojen(slag11, slag21, nach_deistvia, preambula);
			}
			boolean uslovie_c = ((formula_tipe[slag11] == 6)|(formula_tipe[slag11] == 7));
			boolean uslovie_c_1 = ((formula_tipe[slag21] == 6)|(formula_tipe[slag21] == 7));
			// Types 6 and 7 go through the same class as types 4 and 5.
			if((uslovie_c& uslovie_c_1) == true){
				Korr_chisel45_slojen korrect3 = new Korr_chisel45_slojen(slag11, slag21, nach_deistvia, preambula);
			}
			boolean odin = (haract_chisel == 1);
			boolean dva = (haract_chisel == 2);
			if((odin|dva) == true){
				// The count is the number of characters from the first "E" to the end. Cells of
				// mass_otv are filled from the last character leftwards. E.g. a 4-character string
				// with "E" at index 2 fills 2 cells with its last two characters.
				for(int i=0; i<(formula[slag11].length() - formula[slag11].indexOf("E"));i++){//Подстановка на экран значений таблицы - проходим по цифрам
					TextView tv = (TextView) item.findViewById(mass_otv[i]);
					char myChar = formula[slag11].charAt(formula[slag11].length() - i - 1);
					tv.setTextColor(Color.BLACK);
					tv.setText (Character.toString(myChar));
					pos++;
				}
			}
			layout_vstavka.addView(item);
			to_bottom(0);
			podgotovka_deistv();
		}
		else {
			nach_deistvia.setText(preambula);
			layout_vstavka.addView(nach_deistvia);
			otvet_summa(null, korrect.otvet);
		}
	}
}
