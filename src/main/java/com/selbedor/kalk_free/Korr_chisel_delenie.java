/*
 * Fills the division layout: PrimerActivity.zapolnit_slag_del places the dividend in the cells
 * listed in mass_delimoe with third argument 0, and the divisor in mass_delit with argument 1. The
 * preamble is added to PrimerActivity.layout_vstavka only when reshenen_shablon is set.
 */
package com.selbedor.kalk_free;

import android.widget.TextView;

public class Korr_chisel_delenie {
	//ПРЕРАБОТКА И ВЫВОД ЧИСЕЛ ДЛЯ ДЕЛЕНИЯ
	//будет 2 числа, заполняем ими делимое и делитель
	int[] mass_delimoe = {R.id.delim_1, R.id.delim_2, R.id.delim_3, R.id.delim_4, R.id.delim_5, R.id.delim_6, R.id.delim_7, R.id.delim_8, R.id.delim_9, R.id.delim_10, R.id.delim_11, R.id.delim_12, R.id.delim_13, R.id.delim_14, R.id.delim_15}; //делимое
	/**
	 * Like mass_delimoe, this holds 15 view ids in order from 1 to 15.
	 */
	int[] mass_delit = {R.id.delit_1, R.id.delit_2, R.id.delit_3, R.id.delit_4, R.id.delit_5, R.id.delit_6, R.id.delit_7, R.id.delit_8, R.id.delit_9, R.id.delit_10, R.id.delit_11, R.id.delit_12, R.id.delit_13, R.id.delit_14, R.id.delit_15}; //делитель
	int[] mass_deistv = {R.id.deistv2, R.id.deistv3, R.id.deistv4, R.id.deistv5, R.id.deistv6, R.id.deistv7, R.id.deistv8, R.id.deistv9, R.id.deistv10, R.id.deistv11, R.id.deistv12, R.id.deistv13, R.id.deistv14, R.id.deistv15, R.id.deistv16};

	private static final String TAG = "myLogs";

	
	public Korr_chisel_delenie(int delimoe, int delitel, TextView nach_deistvia, String preambula)
	{
	
		PrimerActivity.zapolnit_slag_del(mass_delimoe, delimoe, 0); //заполняем делимое
		PrimerActivity.zapolnit_slag_del(mass_delit, delitel, 1); //заполняем делитель
		
		// выводим преамбулу, если установлен reshenen_shablon
		if (PrimerActivity.reshenen_shablon){
			nach_deistvia.setText(preambula);
			PrimerActivity.layout_vstavka.addView(nach_deistvia);
		}
		
		
	}
}
