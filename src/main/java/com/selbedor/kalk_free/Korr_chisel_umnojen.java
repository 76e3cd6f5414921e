package com.selbedor.kalk_free;

import static com.selbedor.kalk_free.PrimerActivity.colvo_oper;
import static com.selbedor.kalk_free.PrimerActivity.formula;
import static com.selbedor.kalk_free.PrimerActivity.haract_chisel;
import static com.selbedor.kalk_free.PrimerActivity.item;
import static com.selbedor.kalk_free.PrimerActivity.layout_vstavka;
import static com.selbedor.kalk_free.PrimerActivity.mass_sl1;
import static com.selbedor.kalk_free.PrimerActivity.mass_sl2;
import static com.selbedor.kalk_free.PrimerActivity.zapolnit_slag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fills the two factors of a column multiplication, picks the stage and row width for
 * PrimerActivity.umnojenie and shows the preamble. mass_rez holds the ids of the TableRows of
 * partial products in ttrez; row k holds the cells Mass.mass_rez(k+1).
 */
public class Korr_chisel_umnojen {
	//ПРЕРАБОТКА И ВЫВОД ЧИСЕЛ ДЛЯ УМНОЖЕНИЯ
	//будет 2 множителя, заполняем ими mass_sl1 и mass_sl2
	static int[] mass_rez = {R.id.trez1, R.id.trez2, R.id.trez3, R.id.trez4, R.id.trez5, R.id.trez6, R.id.trez7, R.id.trez8, R.id.trez9, R.id.trez10, R.id.trez11, R.id.trez12, R.id.trez13, R.id.trez14, R.id.trez15}; //строки промежуточных произведений

	public Korr_chisel_umnojen(int slag1, int slag2, TextView nach_deistvia, String preambula)
	{
		// оба множителя с порядком: дописываем нули после знака более короткого порядка
		// (E+5 -> E+05), чтобы цифры порядков стояли в одних разрядах
		if (haract_chisel == 2) {
			while (formula[slag1].length() - formula[slag1].indexOf("E") < formula[slag2].length() - formula[slag2].indexOf("E"))
				formula[slag1] = formula[slag1].substring(0, formula[slag1].indexOf("E") + 2) + "0" + formula[slag1].substring(formula[slag1].indexOf("E") + 2);
			while (formula[slag2].length() - formula[slag2].indexOf("E") < formula[slag1].length() - formula[slag1].indexOf("E"))
				formula[slag2] = formula[slag2].substring(0, formula[slag2].indexOf("E") + 2) + "0" + formula[slag2].substring(formula[slag2].indexOf("E") + 2);
		}

		// длина хвоста с порядком: у "12E+34" - 4, без порядка - 0
		int st1 = 0, st2 = 0;
		if (formula[slag1].contains("E"))
			st1 = formula[slag1].length() - formula[slag1].indexOf("E");
		if (formula[slag2].contains("E"))
			st2 = formula[slag2].length() - formula[slag2].indexOf("E");

		// если порядок только у одного, пишем его мантиссу, а порядок допишется к ответу
		zapolnit_slag(mass_sl1, slag1, 0, haract_chisel == 1 ? st1 : 0); //заполняем первый множитель
		zapolnit_slag(mass_sl2, slag2, 1, haract_chisel == 1 ? st2 : 0); //заполняем второй множитель

		// во втором множителе одна цифра - сразу пишем ответ, без сложения строк
		if (colvo_oper[1] - st2 == 1)
			PrimerActivity.stad_proizv = 2;
		// всё произведение укладывается в 16 разрядов
		if (colvo_oper[0] + colvo_oper[1] <= 16)
			PrimerActivity.korotkaya_stroka = true;
		// пустые строки промежуточных произведений и их плюсы прячем (при одной цифре - все)
		ViewGroup znaki = (ViewGroup) item.findViewById(R.id.dop_znak1).getParent();
		for (int k = PrimerActivity.stad_proizv == 2 ? 0 : colvo_oper[1] - st2; k < mass_rez.length; k++) {
			item.findViewById(mass_rez[k]).setVisibility(View.GONE);
			znaki.getChildAt(k).setVisibility(View.GONE);
		}

		// выводим преамбулу
		nach_deistvia.setText(preambula);
		layout_vstavka.addView(nach_deistvia);
	}
}
