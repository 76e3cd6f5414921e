package com.selbedor.kalk_free;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The static fields are shared by every instance of this class in the process, so they keep their
 * values until they are reset explicitly.
 */
public class PrimerActivity extends Activity{
	//Переменные - начало
	static String [] formula = new String[100];  //текущее выражение по элементам
	/**
	 * Codes used here: 0 is a non-negative number and 3 a negative one. 4 and 5 are the same with
	 * a positive exponent, 6 and 7 with a negative exponent. Brackets inserted by okonchanie_otv
	 * get 2.
	 */
	static int [] formula_tipe = new int[100]; //типы элементов выражения
	/**
	 * 0 means the number has no point. Otherwise it is the count of digits after the point plus
	 * one, so 5 means four places, the precision results are rounded to.
	 */
	static int [] formula_indic = new int[100]; //индикаторы элементов выражения
	static String tekush_primer = ""; //текущий пример
	static int nomer_deistv = 0; //порядковый номер действия, над которым совершает операцию ученик (в количестве знаков)
	static int deistv = 0; //переменная, в которую записываестя код знака действия, который выбрал ученик
	//Переменные - конец
	
	
	//Настройки элемента ответа черновика - начало
	//Вспомогательные переменные
	TextView reshenie;
	String [] prom_formula = new String[100];  //дополнительная переменная для перезаписи formula
	int[] prom_formula_tipe = new int[100]; //дополнительная переменная для перезаписи formula_tipe
	int[] prom_formula_indic = new int[100]; //дополнительная переменная для перезаписи formula_indic
	int namber_formula;  //переменная, сохраняющая количество знаков в выражении на момент входа в операцию
	int prom_namber_formula; //вспомогательная переменная для namber_formula
    int nach_pos_deistv = -1; //переменная, сохраняющая позицию начала действия в выражении
    int kon_pos_deistv = -1; //переменная, сохраняющая позицию конца действия в выражении
    int schet_znak = 0; //Количество знаков в примере
    int index_max = -1; //переменная, сохраняющая позицию первого действия с максимальным приоритетом в выражении на момент начала операции
    int znak_prior = -1; //переменная, сохраняющая код знака самого приоритетного действия в выражении на момент начала операции
    int arg1 = 0; //переменная, сохраняющая позицию расшимаемого аргумента 1, в выражении на момент начала операции
    int arg2 = 0; //переменная, сохраняющая позицию расшимаемого аргумента 2, в выражении на момент начала операции
    ArrayList<Text> text_primera = new ArrayList<Text>();  //массив, в который будет записано простыми текст без тэгов
    static LinearLayout layout_vstavka; //хранилище для LinearLayout, на котором находится элемент, результат записывается в который
    static View item; //сам элемент, результат записывается в который
    int pos = 0; //переменная, фиксирующая позицию остатка цифр аргумента после раскрытия в нем цифры
    int vspom_pos = 0; //вспомогательная переменная для pos
    int iskomoe = 0; //вспомогательная переменная, сохраняющая позицию 1-го символа из 2-х цифр ответа
    int iskomoe_vume = 0; //вспомогательная переменная, сохраняющая позицию 2-го символа из 2-х цифр ответа, когда требуется ввод 2-ух цифр в 1-ый разряд при умножении 
    boolean ojidan = false; //вспомогательная флаг, сигнализирующий о том, что мы ожидаем вторую цифру ответ для записи её же в следующий черновик разряд после поиска
	static int haract_chisel = 0; //переменная, сохраняющая характеристику типа чисел в действии
	static int[] colvo_oper = new int[2]; //переменная, сохраняющая количество операнд в числе 1 и числе 2, ну или в значимой его части
	static int[] pos_tchk = {-1,-1}; //переменная, сохраняющая позицию точки в числе 1 и числе 2, ну или в значимой его части
	static String znak_otv = "";// Знак ответа
	int korr_pos = 0; //поправка на позицию при поиске операнд в операции
	int pos_mn1 = 0; //позиция 1-го сомножителя в примере 
	int pos_mn2 = 0; //позиция 2-го сомножителя в примере 
	int korr_mn1 = 0; //поправка на позицию при поиске операнд в 1-ом сомножителе в примере 
	int korr_mn2 = 0; //поправка на позицию при поиске операнд в 2-ом сомножителе в примере 
	int korr_st_mn1 = 0; //кол-во цифр в показателе 1-ой степени
	int korr_st_mn2 = 0; //кол-во цифр в показателе 2-ой степени
	static int stad_proizv = 0; //стадия операции умножения
	int korr_pos_otv = 0; //поправка на позицию при поиске следующей ячейки в операции умножения при записи ответа на каждом из этапов 
	int korr_pos_vum = 1; //поправка на позицию при записи результата
	static int stepen1 = 0;
	static int stepen2 = 0;
	static boolean reshenen_shablon = true; //флаг того, что решение любого из операндов завершено
	static boolean korotkaya_stroka = false;  //флаг того, что тип прорисовки примера имеет ввиду короткую строку
	static int deistv_stepeni = 0; //вспомогательная переменная для хранения кода знака деймтвия в выражении, если это действие - операция со степенями
	static String znak_otv_stepen = ""; //Переменная, в которую сохраняется знак показателя степени в результате
	static Float stepen = (float) 0; //переменная, в которую записывается полученный показатель степени в результате
	static boolean close_dop_act = true;  //флаг того, что завершилось выполнение доп. активити
	static boolean close_dop_act_del = true;
	static boolean dop_del_uslovie = true;
	boolean delen_s_ost = false; //флаг того, что делению предшествует проверка на делимость с остатком
	boolean proizv_na_nol = false; //флаг того, что на какой-то операции заюзано произведение на 0
	String delimoe = ""; //переменная, в которую записывается введенное ученикос делимое
	String delitel = ""; //переменная, в которую записывается делитель, взятый напрямую из примера
	String iskomoe_rez = ""; //переменная, в которую записывается искомое, введенное ученикос
	boolean nol = true;
	boolean otvet = false;
	int dlina_otv_del = 0; //переменная, в которой сохраняется длина полного частного, расчитанная по изначальным данным
	int razr_del = 0; //разрядность целой части делимого 
	int otstup_del = 0; //отступ на рабочем поле для записи частного
	/**
	 * Reads the answer entered in the working cells and replaces the action span in formula with
	 * it. It then normalises the decimals and exponent and passes on to okonchanie_otv.
	 */
	public void otvet_proizv(int [] mass)
	{
		String abc = "";
    	String cc = "";
    	int x; //вспомогательная переменная
    	int tochk1,tochk2; //вспомогательная переменные
    	int tipe1, tipe2; //вспомогательные переменные, определяют тип элемента, в зависимости от похождения операции умножения
    	int otstup; //вспомогательная переменная для корректировки смещения начальных позиций при взятии строки из формулы
    	
    	int dlina_mass = mass_totvet.length;
    	if (korotkaya_stroka)
    	{
    		// The short-line layout reads only the first 16 cells.
    		dlina_mass = 16;
    	}
    	else
    	{
    		dlina_mass = mass_totvet.length;
    	}
//собираем ответ в строку
		for (int i=0; i < dlina_mass; i++)
  	    {
  	    	// Only cells drawn in black are taken. Each one is prepended, so mass_totvet[0] ends
  	    	// up as the rightmost character.
  	    	TextView tv = (TextView) item.findViewById(mass_totvet [i]);
  	    	if (tv.getTextColors().getDefaultColor() == Color.BLACK)
  	    	{
  	    		abc = tv.getText().toString() + abc;
  	    	}
  	    }
  	    if (znak_otv.equals("-"))
        {
  	    	abc = "-" + abc;
        }
  	    if (haract_chisel == 0 | haract_chisel == 1)
  	    {
  	    	// namber_formula is used as the last valid index, since the loops run up to it
  	    	// inclusive. Collapsing the span nach..kon into one element removes kon-nach entries.
  	    	// For example, [a,*,b,+,c] with nach 0, kon 2 and last index 4 gives last index 2.
  	    	prom_namber_formula = namber_formula - (kon_pos_deistv - nach_pos_deistv);
  	    	//Исключаем лишние знаки
        	   for (int i=0; i < prom_namber_formula + 1; i++)
      	    {
        		   if (i == nach_pos_deistv)
        		   {
        			   prom_formula[i] = abc;
        			   if (znak_otv.equals("-"))
        			   {
        				   prom_formula_tipe[i] = 3;
        			   }
        			   else
        			   {
        				   prom_formula_tipe[i] = 0;
        			   }
        			   tochk1 = pos_tchk[0]-1;
        			   if (pos_tchk[0] == -1)
        			   {
        				   tochk1 = 0;
        			   }
        			   tochk2 = pos_tchk[1]-1;
        			   if (pos_tchk[1] == -1)
        			   {
        				   tochk2 = 0;
        			   }
        			   if (pos_tchk[0] > -1 | pos_tchk[1] > -1)
        			   {
        				   // The number of places after the point in a product is the sum of both
        				   // factors' places. indic stores that sum plus one, and 0 means no
        				   // point. For example, pos_tchk {3,2} gives 2+1+1 = 4.
        				   prom_formula_indic[i] = tochk1+tochk2+1;
        			   }
        			   else
        			   {
        				   prom_formula_indic[i] = 0;
        			   }
        		   }
        		   if (i > nach_pos_deistv)
        		   {
        			   // The tail is read from prom_formula, not formula, so prom_formula must
        			   // already hold the current expression here. Copying upward in i works
        			   // because each source index is larger than i and has not been overwritten
        			   // yet.
        			   prom_formula[i] = prom_formula[kon_pos_deistv - nach_pos_deistv + i];
        			   prom_formula_tipe[i] = prom_formula_tipe[kon_pos_deistv - nach_pos_deistv + i];
        			   prom_formula_indic[i] = prom_formula_indic[kon_pos_deistv - nach_pos_deistv + i];
        		   }
      	    }
        	   for (int i=0; i < prom_namber_formula + 1; i++)
     	    {
     		   formula[i] = prom_formula[i];
        	   formula_tipe[i] = prom_formula_tipe[i];
        	   formula_indic[i] = prom_formula_indic[i];
     	    }
        	   namber_formula = prom_namber_formula;
        	   
        	   if (formula_indic[nach_pos_deistv] > 5)  //Когда в полученном результате N разрядов после запятой
       		   {
       			   // This is reached only with at least five decimals, so the four-digit substring
       			   // after the point exists. When the integer part and the first four decimals are
       			   // all 0, rounding would lose the value, so the point is shifted instead.
       			   if (Float.valueOf(formula[nach_pos_deistv].substring(0,formula[nach_pos_deistv].indexOf("."))) == 0 & Integer.valueOf(formula[nach_pos_deistv].substring(formula[nach_pos_deistv].indexOf(".")+1,formula[nach_pos_deistv].indexOf(".")+5)) == 0)
       			   {
       				   privedenie_k_6_7(nach_pos_deistv);  //смещаем запятую в числе
       			   }
       			   else
       			   {
       				   // okruglenie receives how many places exceed four. For example, indic 7
       				   // (six places) gives 2.
       				   okruglenie (nach_pos_deistv, formula_indic[nach_pos_deistv]-5); //Округляем до 4-го знака после запятой
       			   }
       		   }
        	   if (formula_indic[nach_pos_deistv] > 0) //Когда в полученном результате есть точка
       		    {
        		   proverka_drobn_chasti(nach_pos_deistv, formula_indic[nach_pos_deistv]); //Убираем из дробной части все нули с конца
       		    }
           	   // A true return means the number was rewritten with an exponent, which can leave
           	   // new trailing zeros. Otherwise only the leading zeros of the integer part remain
           	   // to strip.
           	   if (privedenie_k_4_5(nach_pos_deistv)) //Если результат приведен к записи со степенью, снова убираем нули с правого конца
           	   {
        		   proverka_drobn_chasti(nach_pos_deistv, formula_indic[nach_pos_deistv]); //Убираем из дробной части все нули с конца
           	   }
        	   else
        	   {
        		   proverka_celoi_chasti(nach_pos_deistv); //Убираем из целой части все нули с начала
        	   }
            if (haract_chisel == 1) //к результату дописывается показатель степени
      	   {
            	// The if/else has no braces, so only the next statement depends on it. The sign
            	// checks and type assignments below run for every haract_chisel 1 result, whether
            	// or not the number already had an exponent.
            	if (formula_tipe[nach_pos_deistv] == 0 | formula_tipe[nach_pos_deistv] == 3)
            		 formula[nach_pos_deistv] = formula[nach_pos_deistv]+"E"+znak_otv_stepen+(int)Math.abs(stepen);
	             else
	            	 formula[nach_pos_deistv] = formula[nach_pos_deistv].substring(0,formula[nach_pos_deistv].indexOf("E"))+"E"+znak_otv_stepen+(int)Math.abs(stepen+Float.valueOf(formula[nach_pos_deistv].substring(formula[nach_pos_deistv].indexOf("E")+1)));
                        if (znak_otv.equals("-")) //результат отрицательный
                        {
                        	if (znak_otv_stepen.equals("-")) //показатель степени отрицательный
                            {
                      	    formula_tipe[nach_pos_deistv] = 7;
                      	    proverka_67(nach_pos_deistv);
                            }
                     	   else //показатель степени положительный
                     	   {
                      	   formula_tipe[nach_pos_deistv] = 5;
                      	   proverka_45(nach_pos_deistv);
                     	   }
                        }
                        else //результат положительный или 0
                        {
                      	  if (znak_otv_stepen.equals("-")) //показатель степени отрицательный
                          {
                	    	    formula_tipe[nach_pos_deistv] = 6;
                	    	    proverka_67(nach_pos_deistv);
                          }
                     	 else //показатель степени положительный
                     	 {
                	    	   formula_tipe[nach_pos_deistv] = 4;
                	    	   proverka_45(nach_pos_deistv);
                     	 }
                        }
      	   }
  	    }
		else if (haract_chisel == 2)
		// обрабатываем числа с показателем степени
		{
	    	prom_namber_formula = namber_formula - (kon_pos_deistv - nach_pos_deistv);	
	    	tipe1 = 4;
	    	tipe2 = 5;
	    	otstup = 0;
	    	// A negative exponent selects types 6 and 7. It also makes the rounding below start
	    	// reading the number one character later.
	    	if (znak_otv_stepen.equals("-"))
        	{
        		tipe1 = 6;
        		tipe2 = 7;
        		otstup = 1;
        	}
       	    //Исключаем лишние знаки
           	   for (int i=0; i < prom_namber_formula + 1; i++)
         	    {
           		   if (i == nach_pos_deistv)
           		   {
           			   prom_formula[i] = abc;
           			   if (znak_otv.equals("-"))
           			   {
           				   prom_formula_tipe[i] = tipe2;
           			   }
           			   else
           			   {
           				   prom_formula_tipe[i] = tipe1;
           			   }
           			   // The exponent digits of each factor are not decimals, so korr_st_mn1 and
           			   // korr_st_mn2 are subtracted from the point positions.
           			   tochk1 = pos_tchk[0]-1-korr_st_mn1;
           			   if (pos_tchk[0] == -1)
           			   {
           				   tochk1 = 0;
           			   }
           			   tochk2 = pos_tchk[1]-1-korr_st_mn2;
           			   if (pos_tchk[1] == -1)
           			   {
           				   tochk2 = 0;
           			   }
           			   if (pos_tchk[0] > -1 | pos_tchk[1] > -1)
           			   {
           				   prom_formula_indic[i] = (tochk1+tochk2)+1;
           			   }
           			   else
           			   {
           				   prom_formula_indic[i] = 0;
           			   }
           		   }
           		   if (i > nach_pos_deistv)
           		   {
           			   prom_formula[i] = prom_formula[kon_pos_deistv - nach_pos_deistv + i];
           			   prom_formula_tipe[i] = prom_formula_tipe[kon_pos_deistv - nach_pos_deistv + i];
           			   prom_formula_indic[i] = prom_formula_indic[kon_pos_deistv - nach_pos_deistv + i];
           		   }
         	    }
       	   for (int i=0; i < prom_namber_formula + 1; i++)
    	    {
    		   formula[i] = prom_formula[i];
       	   formula_tipe[i] = prom_formula_tipe[i];
       	   formula_indic[i] = prom_formula_indic[i];
    	    }
       	   namber_formula = prom_namber_formula;
       	   
       	  if (formula_indic[nach_pos_deistv] > 5) //Когда в полученном результате N разрядов после запятой
		   {
			   x = formula[nach_pos_deistv].indexOf(".")+1; //1-ый разряд после запятой
			   if (Integer.valueOf(formula[nach_pos_deistv].substring(x+4,x+5)) >= 5) //Проверка проводится на 5-ый разряд после запятой
			   {
					//Склеиваем целую и дробную части
					cc = znak_otv+Integer.toString(Integer.valueOf(formula[nach_pos_deistv].substring(otstup,x-1)+formula[nach_pos_deistv].substring(x,x+4))+1); //Плюс 1-ца к дробной части
					formula[nach_pos_deistv] = cc.substring(0,znak_otv.length()+1)+"."+cc.substring(znak_otv.length()+1)+formula[nach_pos_deistv].substring(formula[nach_pos_deistv].indexOf("E"));  //строку вновь поделили на целую и дробную части
			   }
			   else
				{
				   // When the fifth decimal is below 5, the number is cut to four decimals and the
				   // exponent suffix is kept.
				   formula[nach_pos_deistv] = formula[nach_pos_deistv].substring(0,x+4)+formula[nach_pos_deistv].substring(formula[nach_pos_deistv].indexOf("E"));
				}
		    	formula_indic[nach_pos_deistv] = 5;
		   }
       	 if (formula_indic[nach_pos_deistv] > 0) //Когда в полученном результате есть точка
   		    {
    		   proverka_drobn_chasti(nach_pos_deistv, formula_indic[nach_pos_deistv]); /*Убираем из дробной части все нули с конца*/
   		    }
       	 if (formula_tipe[nach_pos_deistv] == 4 | formula_tipe[nach_pos_deistv] == 5)
           	   {
           		proverka_45(nach_pos_deistv);  //убираем нули с начала
           	   }
            else
            {
               	if (formula_tipe[nach_pos_deistv] == 6 | formula_tipe[nach_pos_deistv] == 7)
            	{
               		proverka_67(nach_pos_deistv);  //убираем нули с начала
                }
            }
               if (formula_indic[nach_pos_deistv] == 0 & (formula_tipe[nach_pos_deistv] != 0 & formula_tipe[nach_pos_deistv] != 3)) //целое число
               {
            	    // A zero mantissa makes the exponent meaningless, so the result collapses to a
            	    // plain 0 of type 0.
            	    if (Integer.valueOf(formula[nach_pos_deistv].substring(0,formula[nach_pos_deistv].indexOf("E"))) == 0)
            	     {
            	    	 formula[nach_pos_deistv] = "0";
            	    	 formula_indic[nach_pos_deistv] = 0;
            	    	 formula_tipe[nach_pos_deistv] = 0;
            	     }
               }
		}
  	    okonchanie_otv();
	}
	
	/**
	 * Wraps a negative result in brackets where needed. It then either finishes the example or
	 * resets the per-action state and moves on to the next action.
	 */
	public void okonchanie_otv()
	{
		boolean what = false;
    	int korr = 0;
    	int idx;
    	//Заключаем отрицательный результат в скобки
    		if (formula_tipe[nach_pos_deistv] == 3 | formula_tipe[nach_pos_deistv] == 5 | formula_tipe[nach_pos_deistv] == 7) //Проверка на отрицательное число
    		{
    			if (nach_pos_deistv != 0) //Проверка на то, что действие находится не в начале выражения
    			{
    				if (nach_pos_deistv != namber_formula) //Проверка на то, что действие находится не в конце выражения
    				{
    					// A negative result is bracketed only when an element of type 1 precedes
    					// it. At the start of the expression it never is.
    					if (formula_tipe[nach_pos_deistv-1] == 1 & formula_tipe[nach_pos_deistv+1] == 2) //Действие на [ ] с [ 
        				{
    						what = true;
        					korr = 1;
        				}
    					else //Значит действие на [ ]+[ ] или [ ]-[ ]
    					{
    						if (formula_tipe[nach_pos_deistv-1] == 1 & formula_tipe[nach_pos_deistv+1] == 1) 
            				{
    	    					what = true;
    	    					korr = 2;
            				}
    					}
    				}
    				else
    				{
    					if (formula_tipe[nach_pos_deistv-1] == 1) //Значит действие на [ ]+[ ] или [ ]-[ ], причем в конце выражения
        				{
	    					what = true;
	    					korr = 2;
        				}
    				}
    			}
    		}
    		if (what)
    		{
    			// korr is how many elements the bracketing adds. It is 1 when the closing bracket
    			// is appended to the following element, and 2 when both brackets are new elements.
    			prom_namber_formula = namber_formula + korr;
    			//Создаем скобки
           	  for (idx=0; idx < prom_namber_formula + 1; idx++)
         	    {
           		  if (idx < nach_pos_deistv)
           		  {
           			  prom_formula[idx] = formula[idx];
               	      prom_formula_tipe[idx] = formula_tipe[idx];
               	      prom_formula_indic[idx] = formula_indic[idx];
           		  }
           		 if (idx == nach_pos_deistv)
       		  {
       			  prom_formula[idx] = "(";
           	      prom_formula_tipe[idx] = 2;
           	      prom_formula_indic[idx] = 0;
       		  }
           		 if (idx == nach_pos_deistv+1)
           		 {
           			 prom_formula[idx] = formula[idx-1];
               	     prom_formula_tipe[idx] = formula_tipe[idx-1];
               	     prom_formula_indic[idx] = formula_indic[idx-1];
           		 }
           		 if (idx == nach_pos_deistv+2)
       		  {
       			  if (korr == 1) //второй аргумент - число отрицательное
       			  {
       				 // With korr 1, the following element moves up by one and gets ")" appended
       				 // instead of a separate entry.
       				 prom_formula[idx] = formula[idx-1]+")";
           	         prom_formula_tipe[idx] = formula_tipe[idx-1];
           	         prom_formula_indic[idx] = formula_indic[idx-1];
       			  }
       			  else //второй аргумент - число положительное или 0
       			  {
       				    prom_formula[idx] = ")";
            	    	prom_formula_tipe[idx] = 2;
            	    	prom_formula_indic[idx] = 1;
       			  }
       		  }
           		  if (idx > nach_pos_deistv+2)
           		  {
     	      	// The remaining elements move up by korr to make room for the inserted brackets.
     	      	prom_formula[idx] = formula[idx-korr];
       	      	prom_formula_tipe[idx] = formula_tipe[idx-korr];
       	      	prom_formula_indic[idx] = formula_indic[idx-korr];
           		  }
         	    }
           	  //переносим массив из промежуточного в основной
           	  for (idx=0; idx < prom_namber_formula + 1; idx++)
         	    {
         		  formula[idx] = prom_formula[idx];
           	      formula_tipe[idx] = prom_formula_tipe[idx];
           	      formula_indic[idx] = prom_formula_indic[idx];
         	    }
           	  namber_formula = prom_namber_formula;
    		}
          
  	    Log.d("myLogs", "formula[nach_pos_deistv] = " + formula[nach_pos_deistv]);
  	    Log.d("myLogs", "formula_indic[nach_pos_deistv] = " + formula_indic[nach_pos_deistv]);
  	    Log.d("myLogs", "formula_tipe[nach_pos_deistv] = " + formula_tipe[nach_pos_deistv]);

  	  //Последнее действие примера: выводим ответ и сбрасываем все переменные
  	    if (nomer_deistv == schet_znak)
        {
  	    	Text txt = new Text(formula[nach_pos_deistv], 0, 0);
  	    	text_primera.add(txt);
           
            obnovit_tv();
        	
      	  formula = new String[100];
      	  formula_tipe = new int[100];
      	  formula_indic = new int[100];
        prom_formula = new String[100];  //дополнительная переменная для перезаписи formula
  	    prom_formula_tipe = new int[100]; //дополнительная переменная для перезаписи formula_tipe
  	    prom_formula_indic = new int[100]; //дополнительная переменная для перезаписи formula_indic
  	    prom_namber_formula = 0;
        text_primera = null;
        namber_formula = 0; 
        schet_znak = 0;
        reshenie = null;
        layout_vstavka = null;
        item = null;
        tekush_primer = "";
        nach_pos_deistv = -1;
        kon_pos_deistv = -1;
        index_max = -1;
        znak_prior = -1;
        arg1 = 0;
        arg2 = 0;
        deistv = 0;
        haract_chisel = 0;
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
    	nomer_deistv = 0;
        korr_pos = 0;
        pos_mn1 = 0;
        pos_mn2 = 0;
        korr_mn1 = 0;
        korr_mn2 = 0;
        korr_st_mn1 = 0;
        korr_st_mn2 = 0;
        stad_proizv = 0;
        korr_pos_otv = 0;
        reshenen_shablon = true;
        korr_pos_vum = 1;
    	korotkaya_stroka = false;
    	deistv_stepeni = 0;
        znak_otv_stepen = "";
        stepen = (float) 0;
        proizv_na_nol = false;
        close_dop_act = true;
        close_dop_act_del = true;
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
        dop_del_uslovie =true;
        
        final ScrollView Scroll = (ScrollView) findViewById (R.id.scrollView1);
        // The scroll is posted so it happens after the view has handled the current changes.
        Scroll.post(new Runnable() 
        {
            public void run() 
            {
            	Scroll.scrollTo(0, 0);
            }
        });
        }
  	    else
  	    {
    	// Per-action state is cleared, while the expression, its last index, the action counters
    	// and text_primera are kept. poisk_deistv then searches for the next action starting from
    	// these values.
    	item = null;
    	tekush_primer = "";
    	nach_pos_deistv = -1;
    	kon_pos_deistv = -1;
    	index_max = -1;
    	znak_prior = -1;
    	arg1 = 0;
    	arg2 = 0;
    	deistv = 0;
    	haract_chisel = 0;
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
    	korr_pos = 0;
        pos_mn1 = 0;
        pos_mn2 = 0;
        korr_mn1 = 0;
        korr_mn2 = 0;
        korr_st_mn1 = 0;
        korr_st_mn2 = 0;
        korr_pos_otv = 0;
        stad_proizv = 0;
        reshenen_shablon = true;
        korr_pos_vum = 1;
    	korotkaya_stroka = false;
    	deistv_stepeni = 0;
        znak_otv_stepen = "";
        stepen = (float) 0;
        proizv_na_nol = false;
        close_dop_act = true;
        close_dop_act_del = true;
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
        dop_del_uslovie =true;
  	    	poisk_deistv();
  	    }
	}
	
	/**
	 * Strips leading zeros but always keeps the digit just before the point, or the last digit
	 * when there is no point. "007.5" becomes "7.5", "000" becomes "0", and "0.5" stays. If there
	 * are several points, the last "." found sets x.
	 */
	public static void proverka_celoi_chasti(int slag)  //убираем нули в начале целой части полученного результата
	{
		int i;
		boolean proverka = true;
		//Находим позицию разделительной точки
		 int x = formula[slag].length()-1;
		 for (i=0; i < formula[slag].length(); i++)
  	    {
            if (formula[slag].substring(i,i+1).equals(".") )
            {
            	x = i - 1;
            }
  	    }
			// Types 1 and 2, and any other code not listed, are left unchanged.
			if (formula_tipe[slag] == 0 | formula_tipe[slag] == 4 | formula_tipe[slag] == 6) //Работаем только с положительными числами и 0
			{
				i = 0;
            	while(proverka)
  	            {
            		if (i < x & (formula[slag].substring(i,i+1).equals("0") & proverka))
                	{
                		i++;
                	}
                	else
                	{
    	            	formula[slag] = formula[slag].substring(i);
    	            	proverka = false;
                	}
  	             }
			 }
			else
			{
				if ((formula_tipe[slag] == 3) | (formula_tipe[slag] == 5) | (formula_tipe[slag] == 7)) //Работаем только с отрицательный числами
				{
					// Index 0 is the minus sign, so scanning starts at 1 and the sign is put back.
					// For example, "-00.3" becomes "-0.3".
					i = 1;
					while(proverka)
	  	            { //Будем проверять все символы до точки
  	            		if (i < x & (formula[slag].substring(i,i+1).equals("0") & proverka)) //TRUE когда i < x и i-тый знак равен нулю и есть true
  	                	{
  	                		i++;
  	                	}
  	                	else //TRUE когда (i >= x) или (i < x & i-тый знач не нулеовй) или (i < x & i-тый знач не нулеовй & proverka = false)
  	                	{
  	                		formula[slag] = "-".concat(formula[slag].substring(i));
  	    	            	proverka = false;
  	                	}
  	                }
				}
			}
	}
}
