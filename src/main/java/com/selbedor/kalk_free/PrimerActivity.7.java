package com.selbedor.kalk_free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class PrimerActivity extends Activity {

	/**
	 * Root view that every item.findViewById lookup here goes through.
	 */
	static View item;
    // Предметная часть
	static String[] formula = new String[100];   // здесь набираем формулу  например {6000,20,50,100} как предмет работы с нём
	static int[] formula_tipe = new int[100]; // хранит тип числа в формуле
	static int[] formula_indic = new int[100]; // хранит количество цифр после запятой.
		
	static int deistv=0; // хранит тип действия
	static int haract_chisel=0;  // хранит тип чисел.. 0 - целые
	static int[] colvo_oper = new int[2];  // количество знаков в операндах
	/**
	 * -1 means no point.
	 */
	static int[] pos_tchk ={-1,-1}; // позиция точки в ответе
	static String znak_otv=""; // определяет знак ответа.. 
	static boolean reshenen_shablon=true; // режим в котором работает выполнение действий
	static String znak_otv_stepen=""; // знак ответа для экспоненциальной степени.. определяем при работе приложения
	/**
	 * Exponent magnitude. Its sign is held separately in znak_otv_stepen.
	 */
	static Float stepen=(float) 0;
	    	
	static int stad_proizv=0; // стадия проивзодства
	
	// переменные для хранения промежуточной формулы при выполнении действий и её признаков.. для осуществления расчётов
    String[] prom_formula = new String[100];   
	int[] prom_formula_tipe = new int[100]; 
	int[] prom_formula_indic = new int[100]; 
	
	int nach_pos_deistv=-1;
	int kon_pos_deistv=-1;
	int namber_formula;
	int prom_namber_formula;
	int pos=0;
	int vspom_pos=0;
	
	Animation animBlink2;
	
	int iskomoe =0;   // искомая цифра, с которой сравниваем введённую
	int pos_mn1=0;
	int korr_mn1=0;
	String delimoe="";
	String iskomoe_rez="";
	boolean otvet=false; // признак ответа..
	
	int dlina_otv_del=0; // дленна ответа для деления
	int razr_del=0;
	int otstup_del=0;	
	
/*	 * ДЕЛЕНИЕ
	 * Функция при совпадении введённой цифры с искомой..
	 */
	public void deistvie_shastnoe_stad3 (String cc){
		 
		 // Any input other than the exact digit, without leading zeros, goes to oshibca.
		 if (Integer.toString(iskomoe).equals(cc)){
			 TextView tv = (TextView) item.findViewById(mass_rez_del[pos][pos_mn1]);
			 tv.setBackgroundColor(Color.TRANSPARENT); 
			 tv.setText(cc);
			 tv.setTextColor(Color.BLACK);
			 tv.startAnimation(animBlink2);					
			 
			// условие продолжения расчёта в текущей позиции при делении
			 boolean yslov_deist=(pos_mn1>(korr_mn1-(iskomoe_rez.length()-1)))&(pos_mn1>0);
			 					 
			 if (yslov_deist){
				 shastnoe_stad3(); // производим дальше расчёт
			 } else {
			 
				 if (otvet==true) { // если это ответ, то
	
					// For type 2 a further step starts with request code 1, and the answer is not
					// written here (see the check further down).
					if (haract_chisel==2){
	    		    	 Intent intent = new Intent(this, DopUmnActivity.class);
	    		    	 
	    		    	 	//putExtra(name,value) - добавляет в intent ключ-значение,
	    		    	 	//где name - это имя ключа, а value - значение
	    		    	 	intent.putExtra("param", 1);
	    		    	 	
	    		    		//startActivityForResult(intent, reqCode); - запускается activity,
	    		    		//где activity - это объект Activity, которое надо запустить,
	    		    		//reqCode - это код, позволяющий идентифицировать Activity.
	    		        	startActivityForResult(intent, 1);		
	    			
	    			}
					
					// перенос блоков в нужную вставку начиная с позиции 4, 8 или 12
					if ((pos>=4)) {
						int id_1=R.id.ll_vstavka_1;
						int id_2=R.id.ll_vstavka_glavn;
						if ((pos>=8))	{				 				
							id_1=R.id.ll_vstavka_2;
							id_2=R.id.ll_vstavka_glavn;
						}
	
						if ((pos>=12))	{				 				
							id_1=R.id.ll_vstavka_3;
							id_2=R.id.ll_vstavka_glavn;
						}
	
						LinearLayout vspom_ll = new LinearLayout(this);
						LinearLayout vspom_ll_2 = new LinearLayout(this);
						
						LinearLayout LL_del_otv  = (LinearLayout) item.findViewById(R.id.ll_del_otv);
						LinearLayout LL_vstavka = (LinearLayout) item.findViewById(id_1);
						LinearLayout LL_vstavka_1 = (LinearLayout) item.findViewById(id_2);
						
						int y = ((LinearLayout) item.findViewById(R.id.view1)).getId();
						int x = LL_del_otv.getId();
						
						int n=LL_vstavka.getChildCount();
	
						// ищем в базоквой лэйауте id та который надо исключить
						 boolean vspom2=true;
						 boolean vspom1=true;
						for (int i = 0; i < n; i++) {
	
							if ((vspom1)&&(LL_vstavka.getChildAt(i).getId()==y)) {
					    		 vspom_ll=(LinearLayout) LL_vstavka.getChildAt(i);
									LL_vstavka.removeViewAt(i);
									vspom1=false;
							}
	
							// vspom_ll is added only when the ll_del_otv block is found, so view1
							// must come before it in the insert. Otherwise the empty placeholder
							// layout made above is added instead.
							if ((vspom2)&&(LL_vstavka.getChildAt(i).getId()==x)) {
					    		 vspom_ll_2=(LinearLayout) LL_vstavka.getChildAt(i);
									LL_vstavka.removeViewAt(i);
									LL_vstavka_1.addView(vspom_ll);
									LL_vstavka_1.addView(vspom_ll_2);
	
									vspom2=false;
							}

						}

					 }
				 
	
				 // Skipped for type 2, whose answer is not written in this method.
				 if (haract_chisel!=2){
					 otvet_shastnoe(mass_otv_del); // вывод ответа
				 }
					
				} else { // если это не последняя операция
					// перемещаем курсор в следующую позицию на месте остатка  и вставляем 0, останов анимации при необходимости
	
					TextView tv1 = (TextView) item.findViewById(mass_rez_del[pos][korr_mn1+1]);
					
					String c_prom;
					// определяем условие вставки вместо пустой позиции 0
					if (razr_del+otstup_del>=colvo_oper[0]) { // если больше или равно знаков в делимом, то вставляем ноль
						c_prom = "0";
					} else {
						c_prom = ((TextView) item.findViewById(mass_delimoe[korr_mn1+1])).getText().toString(); 
					}
					
					tv1.setText(c_prom);
					tv1.setTextColor(Color.BLACK);
	
					// A zero partial result moves the offset past the whole delimoe. Otherwise
					// only the digits used up move it. Example: delimoe "125" and remainder "5"
					// give razr_del 2 and an offset gain of 2.
					if (iskomoe_rez.equals("0")) {
						razr_del=1;
						otstup_del=otstup_del+delimoe.length();
					} else {
							razr_del=iskomoe_rez.length()+1;	
							otstup_del=otstup_del+(delimoe.length()-iskomoe_rez.length());
					}
					
					// Resets the stage for the next quotient digit before pos moves on.
					vspom_pos=0;
					stad_proizv=0;
					pos++;
					
					// Every fourth quotient digit moves the working blocks to the next insert and
					// scrolls down. koeff is dlina_otv_del/4 for 8, 12 and 16, else 1. Example:
					// length 12 scrolls a third of ll_view_delenie's height.
					boolean yslov_anim_4_8_12=(pos==4)|(pos==8)|(pos==12);
					
					if (yslov_anim_4_8_12){
																				
						int id_1=R.id.ll_vstavka_glavn;
						int id_2=R.id.ll_vstavka_1;
						
						int koeff=1;
						
						if (dlina_otv_del==8){
							koeff=2;
						}
						
						if (dlina_otv_del==12){
							koeff=3;
						}
						
						if (dlina_otv_del==16){
							koeff=4;
						}
						
						if ((pos==8))	{				 				
							id_1=R.id.ll_vstavka_1;
							id_2=R.id.ll_vstavka_2;
						}
	
						if ((pos==12))	{				 				
							id_1=R.id.ll_vstavka_2;
							id_2=R.id.ll_vstavka_3;
						}						
										
						LinearLayout vspom_ll = new LinearLayout(this);
						LinearLayout vspom_ll_2 = new LinearLayout(this);
						
						LinearLayout LL_del_otv  = (LinearLayout) item.findViewById(R.id.ll_del_otv);
						LinearLayout LL_vstavka = (LinearLayout) item.findViewById(id_1);
						LinearLayout LL_vstavka_1 = (LinearLayout) item.findViewById(id_2);
						
						int y = ((LinearLayout) item.findViewById(R.id.view1)).getId();
						int x = LL_del_otv.getId();
					
						int n=LL_vstavka.getChildCount();
	
						// ищем в базоквой лэйауте id та который надо исключить
						 boolean vspom2=true;
						 boolean vspom1=true;
						for (int i = 0; i < n; i++) {
	
							if ((vspom1)&&(LL_vstavka.getChildAt(i).getId()==y)) {
					    		 vspom_ll=(LinearLayout) LL_vstavka.getChildAt(i);
									LL_vstavka.removeViewAt(i);
									vspom1=false;
							}
	
							if ((vspom2)&&(LL_vstavka.getChildAt(i).getId()==x)) {
					    		 vspom_ll_2=(LinearLayout) LL_vstavka.getChildAt(i);
									LL_vstavka.removeViewAt(i);
									LL_vstavka_1.addView(vspom_ll);
									LL_vstavka_1.addView(vspom_ll_2);
	
									vspom2=false;
							}
					
						}							
						
						// Locals copied to finals so the Runnable can capture them.
						final int fkoeff=koeff;
						// анимация в виде прокрутки скроллвью.... три случая анимацию выполняем
						LinearLayout ll_view_delenie1 = (LinearLayout) item.findViewById(R.id.ll_view_delenie); 		 
						LinearLayout layout = (LinearLayout) item.findViewById(id_2);
						 final ScrollView Scroll = (ScrollView) PrimerActivity.this.findViewById(R.id.scrollView1);
						
						 final LinearLayout llv=ll_view_delenie1;
						 // Queued on the UI thread so the scroll runs after the view moves above.
						 Scroll.post(new Runnable() {
								public void run() {								 
									Scroll.scrollBy(0, llv.getHeight()/fkoeff);
									}
								});
												
						podgotovka_deistv();
							
					}
					
					shastnoe(); // и запускаем на дальнейший расчёт
				}
			 }
				 } else {	
				 
					 oshibca();
				 
				 }
				
	 
	 }

	 /**
	  * Builds the quotient from the answer cells and puts it into formula in place of the
	  * operation's entries, with its kind and point count.
	  */
	 public void otvet_shastnoe(int[] mass){
		 String abc="";
		 int dlina_mass=dlina_otv_del; // это будет число позиций выводимое в результате
	
			if (reshenen_shablon==true){
			
				// если нужно, то освобождаем оставшиеся разреды для позиций
				for (int k=pos;k<(dlina_mass-1);k++){	
					LinearLayout pos_1  = (LinearLayout) item.findViewById(mass_deistv[k]);
					pos_1.removeAllViews();
				}
				
				for (int k=0;k<dlina_mass;k++){	
					TextView tv  = (TextView) item.findViewById(mass[k]);
		
					 // Only digits shown in black form the answer; coloured cells are skipped.
					 if ((tv.getTextColors().getDefaultColor())==Color.BLACK) {
						abc=abc+tv.getText().toString(); // собираем в  цифры в одно число после деления... цветных не должно быть
					}
	
				}							
	
				if ((znak_otv.equals("-"))) {
					abc="-"+abc;
				}
	
	
			} else {
				abc=Integer.toString(0);
				znak_otv="";
				pos_tchk[0]=-1; // позиция точки
				haract_chisel=0;
			} // конец проверки режима работы с шаблоном
	
			boolean svr_vid_1=((haract_chisel==0))|((haract_chisel==1));
			boolean svr_vid_2=(haract_chisel==2);
	
			if ((svr_vid_1)|(svr_vid_2)) {		
	
				// Splice: the entries from nach_pos_deistv to kon_pos_deistv collapse into one, so
				// the count drops by their distance. Example: namber_formula 4, nach 0, kon 2
				// gives 2, and entries 3 and 4 move to 1 and 2.
				prom_namber_formula=namber_formula-(kon_pos_deistv-nach_pos_deistv);
	
				for (int k=0;k<prom_namber_formula+1;k++){			
	
	
					if (k==nach_pos_deistv){
						
							prom_formula[k]=abc;
	
							if (znak_otv.equals("-")) {
								prom_formula_tipe[k]=3; 
							} else {
								prom_formula_tipe[k]=0;
							}
	
							if (pos_tchk[0]>-1) {
								int l=abc.length();
								if (znak_otv.equals("-")) {
									l=l-1;
								}
	
								// Digits after the point, not counting a minus sign. Example: abc
								// "-1234" with the point at index 1 gives l 4 and 4-(1+1) = 2.
								prom_formula_indic[k]=(l-(pos_tchk[0]+1));
							}else{
								prom_formula_indic[k]=0;
							}
					}
	
					if (k>nach_pos_deistv) {
						// Shifted entries are read from prom_formula, not formula, so prom_formula
						// must already mirror formula. The source index is always above k, so no
						// source is overwritten before it is read.
						prom_formula[k]=prom_formula[(kon_pos_deistv-nach_pos_deistv)+k];
						prom_formula_tipe[k]=prom_formula_tipe[(kon_pos_deistv-nach_pos_deistv)+k];
						prom_formula_indic[k]=prom_formula_indic[(kon_pos_deistv-nach_pos_deistv)+k];
					}
				}
				
				for (int k=0;k<prom_namber_formula+1;k++){	
					formula[k]=prom_formula[k];
					formula_tipe[k]=prom_formula_tipe[k];
					formula_indic[k]=prom_formula_indic[k];
				}						
				
				namber_formula=prom_namber_formula;
	
				if (formula_indic[nach_pos_deistv]>0){ // к дробному
					proverka_drobn_chasti(nach_pos_deistv,formula_indic[nach_pos_deistv]);
				} 
	
				proverka_celoi_chasti(nach_pos_deistv); // проверка на целый тип чила.. удаление не информативных нулей, но может и отрицательный
	
				if (haract_chisel==0){
					if(privedenie_k_4_5(nach_pos_deistv)){ // проверяем не получилось ли в результате большое число и приводим к типу 4 или 5
						proverka_drobn_chasti(nach_pos_deistv,formula_indic[nach_pos_deistv]);
					}
				}
	
				if ((haract_chisel==1)|(haract_chisel==2)) { // если действие шло с дробными
					boolean slr=(formula_tipe[nach_pos_deistv]==0)|(formula_tipe[nach_pos_deistv]==3);
					if (slr) { // ещё следует учесть или число было целым
						// A result that came out as a plain integer gets the exponent appended
						// with its sign.
						formula[nach_pos_deistv]=formula[nach_pos_deistv]+"E"+znak_otv_stepen+(int) Math.abs(stepen);
					} else {	 
					
						// step keeps its sign: "12E-3" gives -3.
						int step=Integer.valueOf(formula[nach_pos_deistv].substring(formula[nach_pos_deistv].indexOf("E")+1)); // степень 
						
						// Merges the result's exponent into stepen, whose sign is kept in
						// znak_otv_stepen. Example: sign "-", stepen 5, step 3 gives stepen 2 and
						// keeps "-". With stepen 2 the sign flips to "" and stepen becomes 1.
						if (step>0){					 
							if (znak_otv_stepen.equals("-")){
								if (stepen>=step) {
									stepen=stepen-step;
								} else {
									znak_otv_stepen="";
									stepen=step-stepen;
								}				
							}else{
								stepen=stepen+step;
							}
						} else {
							if (znak_otv_stepen.equals("-")){
								stepen=stepen+step;
							} else {
								if (stepen>=step) {
									stepen=stepen-step;
								} else {
									znak_otv_stepen="-";
									stepen=step-stepen;
								}
							}
						}
						
						formula[nach_pos_deistv]=formula[nach_pos_deistv].substring(0, formula[nach_pos_deistv].indexOf("E"))+"E"+znak_otv_stepen+(int) Math.abs(stepen+Float.valueOf(formula[nach_pos_deistv].substring(formula[nach_pos_deistv].indexOf("E")+1)));
					}
	
					// Type codes set here: 4 is a positive number with a positive exponent, 5
					// negative with positive, 6 positive with negative, 7 negative with negative.
					// Plain integers use 0 for positive and 3 for negative.
					if ((znak_otv.equals("-"))){ // определяем тип числа по знаку ответа и знаку степени
						if (znak_otv_stepen.equals("-")){
							formula_tipe[nach_pos_deistv]=7;
							proverka_67(nach_pos_deistv);
						} else{
							formula_tipe[nach_pos_deistv]=5;
							proverka_45(nach_pos_deistv);
						}
					} else{
						if (znak_otv_stepen.equals("-")){
							formula_tipe[nach_pos_deistv]=6;
							proverka_67(nach_pos_deistv);
						} else{
							formula_tipe[nach_pos_deistv]=4;
							proverka_45(nach_pos_deistv);
						}
					}
	
				}
	
			}
	
	
			okonchanie_otv();
		}
		
	
		/**
		 * Reads digits mass[0] to mass[pos] and prepends each one, so mass[0] is the lowest digit.
		 * Example: "3","2","1" give "123".
		 */
		public void otvet_summa (int [] mass, int otv){
			 
			 String abc="";
			
			 if (reshenen_shablon==true){
	
				for (int k=0;k<pos+1;k++){	
					TextView tv  = (TextView) item.findViewById(mass[k]);			
					abc=(tv.getText().toString()+abc); // собираем цифры в одно число
	
				}							
				
				if ((znak_otv.equals("-"))) {
					abc="-"+abc;
				}
			 } else {
				 // Outside template mode the value, type and point count come from entry otv as
				 // they are.
				 abc=formula[otv];
			 }
			  
			 
			 if (haract_chisel!=0){
					
				if (!reshenen_shablon){
					prom_namber_formula=namber_formula-(kon_pos_deistv-nach_pos_deistv);
					
					for (int k=0;k<prom_namber_formula+1;k++){			
	
						if (k==nach_pos_deistv){				
								prom_formula[k]=abc;
								prom_formula_tipe[k]=formula_tipe[otv]; 
								prom_formula_indic[k]=formula_indic[otv]; 
						}
	
						if (k>nach_pos_deistv) {
							prom_formula[k]=prom_formula[(kon_pos_deistv-nach_pos_deistv)+k];
							prom_formula_tipe[k]=prom_formula_tipe[(kon_pos_deistv-nach_pos_deistv)+k];
							prom_formula_indic[k]=prom_formula_indic[(kon_pos_deistv-nach_pos_deistv)+k];
						}
									}
					
	
					for (int k=0;k<prom_namber_formula+1;k++){			
						formula[k]=prom_formula[k];
						formula_tipe[k]=prom_formula_tipe[k];
						formula_indic[k]=prom_formula_indic[k];
					}						
					
					namber_formula=prom_namber_formula;
	
					
				} else{
					
					prom_namber_formula=namber_formula-(kon_pos_deistv-nach_pos_deistv);
	
					int svr_vid_1=0;  
					int svr_vid_2=0;     
	
					// Number kind 1 maps to types 4 and 5, kind 2 to 6 and 7.
					if (haract_chisel==1){
						svr_vid_1=4; // для + 		 5 для -
						svr_vid_2=5;
					}else if (haract_chisel==2){				
						svr_vid_1=6; // для + 		 7 для -
						svr_vid_2=7;
					}
						
					for (int k=0;k<prom_namber_formula+1;k++){			
	
						if (k==nach_pos_deistv){
									prom_formula[k]=abc;
	
									if (znak_otv.equals("-")) {
										prom_formula_tipe[k]=svr_vid_2; 
									} else {
										prom_formula_tipe[k]=svr_vid_1;
									}
	
									if (pos_tchk[0]>-1) {
										// When a point position is set, abc must contain "E", or
										// substring(-1) throws. Example: pos_tchk[0] 6 and abc
										// "12345E-2" give 6-3 = 3.
										prom_formula_indic[k]=pos_tchk[0]-abc.substring(abc.indexOf("E")).length();
									}else{
										prom_formula_indic[k]=0;
									}
						}
	
						if (k>nach_pos_deistv) {
							prom_formula[k]=prom_formula[(kon_pos_deistv-nach_pos_deistv)+k];
							prom_formula_tipe[k]=prom_formula_tipe[(kon_pos_deistv-nach_pos_deistv)+k];
							prom_formula_indic[k]=prom_formula_indic[(kon_pos_deistv-nach_pos_deistv)+k];
						}
					}
					
					
					for (int k=0;k<prom_namber_formula+1;k++){		
	
						formula[k]=prom_formula[k];
						formula_tipe[k]=prom_formula_tipe[k];
						formula_indic[k]=prom_formula_indic[k];
					}						
						
					namber_formula=prom_namber_formula;
	
					if (formula_indic[nach_pos_deistv]>0){ // к дробному
						proverka_drobn_chasti(nach_pos_deistv,formula_indic[nach_pos_deistv]);
					} 										
	
	
					if (haract_chisel==1){
						if ((formula_tipe[nach_pos_deistv]==4)|(formula_tipe[nach_pos_deistv]==5)) {
							proverka_45(nach_pos_deistv);
						}
					}else{
						if ((formula_tipe[nach_pos_deistv]==6)|(formula_tipe[nach_pos_deistv]==7)) {
							proverka_67(nach_pos_deistv);
						}
					}
					// если мантисса получилась нулевой, то результат равен нулю
					if ((formula_indic[nach_pos_deistv]==0)&(formula_tipe[nach_pos_deistv]!=0)&(formula_tipe[nach_pos_deistv]!=3)){
						double chisel_vspom=Long.valueOf(formula[nach_pos_deistv].substring(0, formula[nach_pos_deistv].indexOf("E")));
						if (chisel_vspom==0){
							formula[nach_pos_deistv]="0";
							formula_indic[nach_pos_deistv]=0;
							formula_tipe[nach_pos_deistv]=0;
						}
					}
				}
				
	
			} else { // если режим работы с целыми
	
				if (!reshenen_shablon){
					prom_namber_formula=namber_formula-(kon_pos_deistv-nach_pos_deistv);
					
					for (int k=0;k<prom_namber_formula+1;k++){			
	
						if (k==nach_pos_deistv){				
									prom_formula[k]=abc;
	
									prom_formula_tipe[k]=formula_tipe[otv]; 
	
									prom_formula_indic[k]=formula_indic[otv]; 
	
						}
	
						if (k>nach_pos_deistv) {
							prom_formula[k]=prom_formula[(kon_pos_deistv-nach_pos_deistv)+k];
							prom_formula_tipe[k]=prom_formula_tipe[(kon_pos_deistv-nach_pos_deistv)+k];
							prom_formula_indic[k]=prom_formula_indic[(kon_pos_deistv-nach_pos_deistv)+k];
						}
	
	
				}				
	
				for (int k=0;k<prom_namber_formula+1;k++){			
					formula[k]=prom_formula[k];
					formula_tipe[k]=prom_formula_tipe[k];
					formula_indic[k]=prom_formula_indic[k];
				}						
				
				namber_formula=prom_namber_formula;
	
				} else {
					
					prom_namber_formula=namber_formula-(kon_pos_deistv-nach_pos_deistv);
									
					for (int k=0;k<prom_namber_formula+1;k++){			
	
						if (k==nach_pos_deistv){				
									prom_formula[k]=abc;
									if (znak_otv.equals("-")) {
										prom_formula_tipe[k]=3; 
									} else {
										prom_formula_tipe[k]=0;
									}
	
									if (pos_tchk[0]>-1) {
										prom_formula_indic[k]=pos_tchk[0];
									}else{
										prom_formula_indic[k]=0;
									}
						}
	
						if (k>nach_pos_deistv) {
							prom_formula[k]=prom_formula[(kon_pos_deistv-nach_pos_deistv)+k];
							prom_formula_tipe[k]=prom_formula_tipe[(kon_pos_deistv-nach_pos_deistv)+k];
							prom_formula_indic[k]=prom_formula_indic[(kon_pos_deistv-nach_pos_deistv)+k];
						}
	
	
				}				
	
				for (int k=0;k<prom_namber_formula+1;k++){			
					formula[k]=prom_formula[k];
					formula_tipe[k]=prom_formula_tipe[k];
					formula_indic[k]=prom_formula_indic[k];
				}						
				
				namber_formula=prom_namber_formula;
	
				if (formula_indic[nach_pos_deistv]>0){ // к дробному
				
					proverka_drobn_chasti(nach_pos_deistv,formula_indic[nach_pos_deistv]);
				} 
				
				if(privedenie_k_4_5(nach_pos_deistv)){ // проверяем не получилось ли в результате большое число и приводим к типу 4 или 5
					proverka_drobn_chasti(nach_pos_deistv,formula_indic[nach_pos_deistv]);
				} else {
					
					proverka_celoi_chasti(nach_pos_deistv); // проверка на целый тип чила.. удаление не информатиных нулей
				}
						
															
				}
				
				// An integer zero such as "000" or "-0" is normalised to "0" with type 0.
				// Long.valueOf throws if the entry is not an integer string.
				if ((formula_indic[nach_pos_deistv]==0)&&(Long.valueOf(formula[nach_pos_deistv])==0)){
					formula[nach_pos_deistv]="0";
					formula_indic[nach_pos_deistv]=0;
					formula_tipe[nach_pos_deistv]=0;
				}
			}
			
			okonchanie_otv();
			
		 
		}
	
}
