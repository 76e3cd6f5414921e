/*
 * Runs a digit-by-digit answer drill started by an Intent whose extras carry "param" and, for
 * param 0, the list "rez_mass". onCreate puts the first example in the primer TextView and sets
 * the expected digit. Each digit button goes through onClick to vstavka_cifri, which either moves
 * on through the digits of iskomoe or makes the error area blink red via oshibca. In list mode
 * each finished partial sum feeds back into podgotovka_deistv for the next addend; in exponent
 * mode the last digit ends the drill. It also writes the static PrimerActivity fields stepen,
 * dop_del_uslovie and close_dop_act.
 */
package com.selbedor.kalk_free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Drills entering a sum digit by digit, most significant first. With param 0 it adds up the list
 * rez_mass; with any other value it works out the exponent difference of PrimerActivity.stepen1 and
 * stepen2.
 */
public class DopUmnActivity extends Activity {
	
	/**
	 * Blink played on ll_oshibca after a wrong digit; its listener paints the layout red when it
	 * starts and clears it when it ends.
	 */
	Animation animBlink3;
	private static final String TAG = "myLogs";

	TextView primer;
	int param;

	/**
	 * Addends from the "rez_mass" extra, read only when param is 0.
	 */
	ArrayList<Integer> mass_rez;
	
	/**
	 * Running sum in list mode: it starts as the first addend and then takes each finished partial
	 * sum.
	 */
	int rezult=0;
	/**
	 * Index in mass_rez of the next addend to add; 0 means the sum has not started, and
	 * mass_rez.size() means every addend has been added.
	 */
	int nomber=0;
	int otschet=0;
	int iskomoe=0;    //результат сложения (вычитания)
	/**
	 * Digit the user must press next, taken from the decimal text of iskomoe at position
	 * index_cifri.
	 */
	int iskomaya_cifra=0;
	int index_cifri=0; //индекс текущей цифры результата
	/**
	 * Whether a digit is awaited; it is cleared after the last digit of the exponent result, so
	 * later taps only blink.
	 */
	boolean ojidan = false;
	/**
	 * Digits of the current answer typed so far.
	 */
	String otv = "";
	String prim = "";
	/**
	 * "-" when the exponent result is shown negated; iskomoe itself holds only the magnitude.
	 */
	String znak = "";
	String zn1 = "", zn2 = ""; //знаки степеней

	   @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dop_umn);
		
		primer = (TextView)findViewById(R.id.primer);
		
		// достаем пришедший результат
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is absent, which selects list mode.
		param = extras.getInt("param");
			
		// выводим в TextView пример для ввода результата
		if (param == 0) {
			mass_rez = extras.getIntegerArrayList("rez_mass");
			podgotovka_deistv();
		} else {
			
			if ((PrimerActivity.stepen1) < 0 ){
				zn1 = "-";	
			}
			if ((PrimerActivity.stepen2) < 0 ){
				zn2 = "-";	
			}
			String sk_o = "", sk_z = "";
			if (zn2.equals("-")){
				sk_o = "(";
				sk_z = ")";
			}
			// The question shows stepen1 minus stepen2 and brackets stepen2 when it is negative; x
			// marks where the worked line starts, so only that line gets the green background.
			String text = "E+("+zn1+Math.abs(PrimerActivity.stepen1)+"-"+sk_o+zn2+Math.abs(PrimerActivity.stepen2)+sk_z+")=\n";
			int x = text.length(); // для разукраски
			
			
			// Each of the four sign cases turns stepen1 - stepen2 into a non-negative iskomoe plus
			// a sign in znak. For example, stepen1=-3 and stepen2=5 give "-5-3", iskomoe 8 and
			// znak "-", while stepen1=2 and stepen2=-4 give "2+4" and iskomoe 6.
			if (zn1.equals("-")){
				if (zn2.equals("-")){
					// всё в минусе
					if (Math.abs(PrimerActivity.stepen1) <= Math.abs(PrimerActivity.stepen2)) {
						text += Math.abs(PrimerActivity.stepen2)+"-"+Math.abs(PrimerActivity.stepen1);
						Spannable text_x = new SpannableString(text);
						text_x.setSpan(new BackgroundColorSpan(0xFF00FF00), x, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						primer.setText(text_x);
						iskomoe = Math.abs(PrimerActivity.stepen2)-Math.abs(PrimerActivity.stepen1);
					} else {
						text += "-("+Math.abs(PrimerActivity.stepen1)+"-"+Math.abs(PrimerActivity.stepen2)+")";
						Spannable text_x = new SpannableString(text);
						// The highlight starts one character later, so the minus in front of the
						// bracket stays uncoloured.
						text_x.setSpan(new BackgroundColorSpan(0xFF00FF00), x+1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						primer.setText(text_x);
						iskomoe = Math.abs(PrimerActivity.stepen1)-Math.abs(PrimerActivity.stepen2);
						znak = "-";
					}
				} else {
					// минус-плюс
					text += "-"+Math.abs(PrimerActivity.stepen2)+"-"+Math.abs(PrimerActivity.stepen1);
					Spannable text_x = new SpannableString(text);
					text_x.setSpan(new BackgroundColorSpan(0xFF00FF00), x, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					primer.setText(text_x);
					iskomoe = Math.abs(PrimerActivity.stepen1)+Math.abs(PrimerActivity.stepen2);
					znak = "-";
				}
			} else {
				if (zn2.equals("-")){
					// плюс-минус
					text += Math.abs(PrimerActivity.stepen1)+"+"+Math.abs(PrimerActivity.stepen2);
					Spannable text_x = new SpannableString(text);
					text_x.setSpan(new BackgroundColorSpan(0xFF00FF00), x, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					primer.setText(text_x);
					iskomoe = Math.abs(PrimerActivity.stepen1)+Math.abs(PrimerActivity.stepen2);
				} else {
					// всё в плюсе
					if (Math.abs(PrimerActivity.stepen1) >= Math.abs(PrimerActivity.stepen2)) {
						text += Math.abs(PrimerActivity.stepen1)+"-"+Math.abs(PrimerActivity.stepen2);
						Spannable text_x = new SpannableString(text);
						text_x.setSpan(new BackgroundColorSpan(0xFF00FF00), x, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						primer.setText(text_x);
						iskomoe = Math.abs(PrimerActivity.stepen1)-Math.abs(PrimerActivity.stepen2);
					} else {
						text += "-("+Math.abs(PrimerActivity.stepen2)+"-"+Math.abs(PrimerActivity.stepen1)+")";
						Spannable text_x = new SpannableString(text);
						text_x.setSpan(new BackgroundColorSpan(0xFF00FF00), x+1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						primer.setText(text_x);
						iskomoe = Math.abs(PrimerActivity.stepen2)-Math.abs(PrimerActivity.stepen1);
						znak = "-";
					}
				}
			}
			// сохраняем результат
			PrimerActivity.stepen = (float) iskomoe;
			
			PrimerActivity.dop_del_uslovie = false;
					
			// The first expected digit is the leading character of iskomoe's decimal text, so 27
			// gives 2; a single-digit result is its own first digit. iskomoe is never negative
			// here, so the text never starts with "-".
			if (Integer.toString(iskomoe).length()>1){
				iskomaya_cifra = Integer.valueOf(Integer.toString(iskomoe).substring(0, 1));
				ojidan = true;
			} else {
				iskomaya_cifra = iskomoe;
				ojidan = true;
			}
			
		}
		
		// мигаем красным в ll_oshibca при ошибке
		animBlink3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink3);
		
		// красный фон на время анимации, затем прозрачный
		animBlink3.setAnimationListener(new Animation.AnimationListener()
		{  
			   @Override
			   public void onAnimationEnd(Animation animation)
			   {	   
				   LinearLayout ll_oshibca = (LinearLayout)findViewById(R.id.ll_oshibca);

				   // Colour 0 is fully transparent, which removes the red set in onAnimationStart.
				   ll_oshibca.setBackgroundColor(0);
				 
			   }
			   @Override
			   public void onAnimationRepeat(Animation animation) {
				   
			   }

			   @Override
			   public void onAnimationStart(Animation animation) {
					LinearLayout ll_oshibca = (LinearLayout)findViewById(R.id.ll_oshibca);


					ll_oshibca.setBackgroundColor(Color.RED);

				
			   }
			});		
	}
		
	// мигание красным
	public void oshibca() {
		  // Starting the animation again restarts the blink on each wrong tap.
		  LinearLayout ll_oshibca = (LinearLayout) findViewById(R.id.ll_oshibca);
		  
          // анимация фона
	      ll_oshibca.startAnimation(animBlink3);

	}
	

	//подготовка к действиям с вводом результата
	public void podgotovka_deistv(){
		
		// The first call seeds rezult with the first addend and moves nomber to the second. Later
		// calls come from vstavka_cifri with nomber already advanced. An empty list makes get(0)
		// throw IndexOutOfBoundsException.
		if (nomber == 0) {
			rezult = mass_rez.get(0);
			nomber++;
		}
		
		// For [12, 7, 5], the first call shows "12+7+5" with "12+7" highlighted, expects 19 and
		// waits for the digit 1.
		if (nomber != mass_rez.size()) {
			prim = Integer.toString(rezult);
			for (int i = nomber; i < mass_rez.size(); i++) {
				prim = prim + "+" + mass_rez.get(i);
			}
			
			// x is the length of "rezult+next addend", so the green span covers exactly the pair
			// being added now.
			int x = (Integer.toString(rezult)+"+"+Integer.toString(mass_rez.get(nomber))).length(); // для разукраски
			Spannable text_x = new SpannableString(prim);
			text_x.setSpan(new BackgroundColorSpan(0xFF00FF00), 0, x, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			primer.setText(text_x);
			
			iskomoe = mass_rez.get(nomber) + rezult;
			
			if (Integer.toString(iskomoe).length()>1){
				iskomaya_cifra = Integer.valueOf(Integer.toString(iskomoe).substring(0, 1));
				ojidan = true;
			} else {
				iskomaya_cifra = iskomoe;
				ojidan = true;
			}
	 		
		} else {
			// All addends are used up, so only the final sum is left on screen.
			primer.setText(Integer.toString(rezult));
	 			// ждём секунду и закрываем активити в потоке
	 			Thread tt = new Thread(new Runnable() {
	 				
	 				@Override
	 				public void run() {
	 		       		// сравниваем текст примера с итоговым результатом
	 					while (primer.getText().toString().equals(Integer.toString(rezult)) & !isFinishing()){
	 						 try{
	 							 TimeUnit.SECONDS.sleep(1);
	 						 } catch (InterruptedException e){
	 							 e.printStackTrace();
	 						}
	 						finish();
	 					}
	 				}
	 			    });
	 			tt.start();
		}
	}

	//ввод цифры
	public void vstavka_cifri(int cifra){

		//если правильная цифра то
		if ((cifra == iskomaya_cifra) & ojidan){
			// A correct digit is appended to otv; a wrong digit, or any tap while ojidan is false,
			// goes to oshibca instead.
			otv = otv + cifra;

			// проверка, осталась ли ещё цифра результата
			if ((Integer.toString(iskomoe).length()-1)>index_cifri){
				
	            // More digits remain, so the drill moves to the next one: with iskomoe 19, after
	            // typing 1 index_cifri becomes 1 and the expected digit is 9.
	            index_cifri++;
				
				iskomaya_cifra = Integer.valueOf(Integer.toString(iskomoe).substring(index_cifri, index_cifri+1));
				
				ojidan = true;
				
				if (param == 0) {
					// In list mode the typed prefix replaces the highlighted pair in front of the
					// remaining addends; for [12, 7, 5], typing 1 of 19 shows "1+5".
					prim = otv;
					for (int i = nomber+1; i < mass_rez.size(); i++) {
						prim = prim + "+" + mass_rez.get(i);
					}
					
					primer.setText(prim);
				} else {
					String sk_o = "", sk_z = "";
					if (zn2.equals("-")){
						sk_o = "(";
						sk_z = ")";
					}
					// Rebuilds the question line without the highlight and appends znak and the
					// digits typed so far.
					String text = "E+("+zn1+Math.abs(PrimerActivity.stepen1)+"-"+sk_o+zn2+Math.abs(PrimerActivity.stepen2)+sk_z+")=\n";
					text = text + znak+otv;
					primer.setText(text);
				}
				
				} else {
					// смотрим это массив или нет
					if (param == 0) {
						// это последняя цифра, переходим к следующему слагаемому
						index_cifri = 0;
			            // The partial sum is complete: it becomes rezult, nomber moves to the next
			            // addend, and podgotovka_deistv shows the next pair or, after the last
			            // addend, the final sum.
			            nomber++;
						ojidan = false;
						
						// прибавляем результат
						rezult = iskomoe;
			            otv = "";
						
			            podgotovka_deistv();
						
			 		} else {
			 			// Clearing ojidan here makes every further digit tap blink as an error.
			 			ojidan = false; // последняя цифра степени введена
			 			String sk_o = "", sk_z = "";
						if (zn2.equals("-")){
							sk_o = "(";
							sk_z = ")";
						}
						String text = "E+("+zn1+Math.abs(PrimerActivity.stepen1)+"-"+sk_o+zn2+Math.abs(PrimerActivity.stepen2)+sk_z+")=\n"+znak+otv;
			 			primer.setText(text);
			 			
			 			// ждём секунду и закрываем активити в потоке
			 			Thread th = new Thread(new Runnable() {
			 				
			 				@Override
			 				public void run() {
			 		       		// сравниваем текст примера с введённым ответом
			 					while (primer.getText().toString().equals(text) & !isFinishing()){
			 						 try{
			 							 TimeUnit.SECONDS.sleep(1);
			 						 } catch (InterruptedException e){
			 							 e.printStackTrace();
			 						}
			 						if (param != 0) {
			 							Intent intent = new Intent();
			 							// помещаем данные в Intent
			 							intent.putExtra("iskomoe", iskomoe);
			 							
			 							// отправляем результат
			 							DopUmnActivity.this.setResult(RESULT_OK, intent);
			 							 
			 						}
			 						finish();
			 					}
			 				}
			 			    });
			 			th.start();
					 			
			 		}
				}
		} else {
			oshibca();
		}
	
	}
	 
  
	
	/**
	 * Buttons dop_0 to dop_9 feed vstavka_cifri. dop_svern and dop_close both end the drill early
	 * and clear PrimerActivity.dop_del_uslovie; outside list mode they also return iskomoe, even
	 * if the answer was not fully typed. dop_close also clears PrimerActivity.close_dop_act.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

			
		case R.id.dop_1:
			vstavka_cifri(1);
			break;
			
	 	case R.id.dop_2:
			vstavka_cifri(2);
			break;

	 	case R.id.dop_3:
			vstavka_cifri(3);
			break;

	 	case R.id.dop_4:
			vstavka_cifri(4);
			break;

	 	case R.id.dop_5:
			vstavka_cifri(5);
			break;
			
	 	case R.id.dop_6:
			vstavka_cifri(6);
			break;

	 	case R.id.dop_7:
			vstavka_cifri(7);
			break;

	 	case R.id.dop_8:
			vstavka_cifri(8);
			break;

	 	case R.id.dop_9:
			vstavka_cifri(9);
			break;
			
	 	case R.id.dop_0:
			vstavka_cifri(0);
			break;

	 
		case R.id.dop_svern:
			// свернуть дополнительное условие
			PrimerActivity.dop_del_uslovie = false;
			if (param != 0) {
				// setResult comes before finish() so the result is delivered; list mode finishes
				// without setting a result.
				Intent intent = new Intent();
			
				// помещаем данные в Intent
				intent.putExtra("iskomoe", iskomoe);
				
				// отправляем результат
				DopUmnActivity.this.setResult(RESULT_OK, intent);
			}
			finish();
			
			break;

		case R.id.dop_close: //закрыть активити
			PrimerActivity.close_dop_act = false;
			PrimerActivity.dop_del_uslovie = false;

			if (param != 0) {
				Intent intent = new Intent();
			
				// помещаем данные в Intent
				intent.putExtra("iskomoe", iskomoe);
				
				// отправляем результат
				DopUmnActivity.this.setResult(RESULT_OK, intent);
				finish();
					} else {
						finish();
					}
			
			break;
			
			}
	}
	

	
	@Override
	   //onDestory вызывается в том числе после onStop перед уничтожением активити
		   protected void onDestroy() {
		   	   super.onDestroy();
			   
		   	// Clears the flag again, so it ends up false on every path that reaches onDestroy.
		   	PrimerActivity.dop_del_uslovie = false;
		   }
}
