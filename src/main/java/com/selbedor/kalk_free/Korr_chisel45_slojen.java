package com.selbedor.kalk_free;

import android.widget.TextView;

/**
 * Aligns the fractional parts of two addends for templates 4-5. formula_indic holds each addend's
 * count of the point and the digits after it, and formula holds its text, which contains an "E".
 */
public class Korr_chisel45_slojen {
	
	//ПРЕРАБОТКА И ВЫВОД ЧИСЕЛ ДЛЯ ШАБЛОНОВ 4-5
	//будет 2 числа, выравниваем запятыми и поместим в mass_sl1 и mass_sl2
	int[] mass_sl1 = PrimerActivity.mass_sl1; //слагаемое1
	int[] mass_sl2 = PrimerActivity.mass_sl2; //слагаемое2

	
	public Korr_chisel45_slojen(int slag1, int slag2, TextView nach_deistvia, String preambula)
	{
		
			// если целые и действительные с одинаковой длинной части
			if (PrimerActivity.formula_indic[slag1] == PrimerActivity.formula_indic[slag2]) {

				// Equal fraction lengths need no padding. Every branch ends by filling both
				// addends and adding the preamble.
				PrimerActivity.zapolnit_slag(mass_sl1, slag1, 0, 0);
				PrimerActivity.zapolnit_slag(mass_sl2, slag2, 1, 0);
				
				// выводим преамбулу
				nach_deistvia.setText(preambula);
				PrimerActivity.layout_vstavka.addView(nach_deistvia);
				
				
			} else {
				
				
				// если у первого больше знаков после запятой, чем у второго
				if (PrimerActivity.formula_indic[slag1] > PrimerActivity.formula_indic[slag2]){
					
					// если второе целое, то ставим ему запятую
					// и дописываем нули до длины дробной части первого слагаемого
					
					if (PrimerActivity.formula_indic[slag2] == 0) {
						//преобразуем формулу
						PrimerActivity.formula[slag2] = PrimerActivity.formula[slag2].substring(0,PrimerActivity.formula[slag2].indexOf("E"))+"."+
						PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"));
						
						// дополняем после запятой до совпадения в первым знач после запятой
						PrimerActivity.formula_indic[slag2]++;
						for (int i=0; i<(PrimerActivity.formula_indic[slag1]-1); i++)
						{
							PrimerActivity.formula_indic[slag2]++;
							PrimerActivity.formula[slag2] = PrimerActivity.formula[slag2].substring(0,PrimerActivity.formula[slag2].indexOf("E"))+"0"+
					        PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"));  	
						}
						
						PrimerActivity.zapolnit_slag(mass_sl1, slag1, 0, 0);
						PrimerActivity.zapolnit_slag(mass_sl2, slag2, 1, 0);
						
						// выводим преамбулу
						nach_deistvia.setText(preambula);
						PrimerActivity.layout_vstavka.addView(nach_deistvia);
						
						
					} else {
						//иначе допишем ему до разницы нули после запятой
						int r = PrimerActivity.formula_indic[slag1] - PrimerActivity.formula_indic[slag2];
						for (int i=0; i<r; i++)
						{
							PrimerActivity.formula_indic[slag2]++;
							PrimerActivity.formula[slag2] = PrimerActivity.formula[slag2].substring(0,PrimerActivity.formula[slag2].indexOf("E"))+"0"+
				             PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"));  	
							}
						
						PrimerActivity.zapolnit_slag(mass_sl1, slag1, 0, 0);
						PrimerActivity.zapolnit_slag(mass_sl2, slag2, 1, 0);
						
						// выводим преамбулу
						nach_deistvia.setText(preambula);
						PrimerActivity.layout_vstavka.addView(nach_deistvia);
						
					}
				} else {
					
					// обратная ситуами если второе больше первого
					if (PrimerActivity.formula_indic[slag1] < PrimerActivity.formula_indic[slag2]){
						
						// если первое целое, то ставим ему запятую
						// и дописываем нули до длины дробной части второго слагаемого
						
						if (PrimerActivity.formula_indic[slag1] == 0) {
							//преобразуем формулу
							PrimerActivity.formula[slag1] = PrimerActivity.formula[slag1].substring(0,PrimerActivity.formula[slag1].indexOf("E"))+"."+
							PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"));
							
							// дополняем после запятой до совпадения со вторым знач после запятой
							PrimerActivity.formula_indic[slag1]++;
							for (int i=0; i<(PrimerActivity.formula_indic[slag2]-1); i++)
							{
								PrimerActivity.formula_indic[slag1]++;
								PrimerActivity.formula[slag1] = PrimerActivity.formula[slag1].substring(0,PrimerActivity.formula[slag1].indexOf("E"))+"0"+
						        PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"));  	
							}
							PrimerActivity.zapolnit_slag(mass_sl1, slag1, 0, 0);
							PrimerActivity.zapolnit_slag(mass_sl2, slag2, 1, 0);
							
							// выводим преамбулу
							nach_deistvia.setText(preambula);
							PrimerActivity.layout_vstavka.addView(nach_deistvia);
							
							
						} else {
							//иначе допишем ему до разницы нули после запятой
							int r = PrimerActivity.formula_indic[slag2] - PrimerActivity.formula_indic[slag1];
							for (int i=0; i<r; i++)
							{
								PrimerActivity.formula_indic[slag1]++;
								PrimerActivity.formula[slag1] = PrimerActivity.formula[slag1].substring(0,PrimerActivity.formula[slag1].indexOf("E"))+"0"+
					             PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"));  	
								}
							
							PrimerActivity.zapolnit_slag(mass_sl1, slag1, 0, 0);
							PrimerActivity.zapolnit_slag(mass_sl2, slag2, 1, 0);
							
							// выводим преамбулу
							nach_deistvia.setText(preambula);
							PrimerActivity.layout_vstavka.addView(nach_deistvia);
							
							
						}
					}
				}
			}
	}
}
