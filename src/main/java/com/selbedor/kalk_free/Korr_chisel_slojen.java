package com.selbedor.kalk_free;

import static com.selbedor.kalk_free.PrimerActivity.formula;
import static com.selbedor.kalk_free.PrimerActivity.formula_indic;
import static com.selbedor.kalk_free.PrimerActivity.formula_tipe;
import static com.selbedor.kalk_free.PrimerActivity.layout_vstavka;
import static com.selbedor.kalk_free.PrimerActivity.okruglenie;
import static com.selbedor.kalk_free.PrimerActivity.proverka_drobn_chasti;
import static com.selbedor.kalk_free.PrimerActivity.zapolnit_slag;

import android.widget.TextView;

/**
 * Before two numbers are added, this lines up their counts of fractional digits. It works in place
 * on the shared PrimerActivity.formula and formula_indic entries at indexes znak11 and znak22.
 */
public class Korr_chisel_slojen {
	/**
	 * These are the same arrays that PrimerActivity.mass_sl1 and mass_sl2 held at construction
	 * time, not copies, so zapolnit_slag fills the shared arrays.
	 */
	int[] mass_sl1=PrimerActivity.mass_sl1;
	int[] mass_sl2=PrimerActivity.mass_sl2;
	/**
	 * Every path ends by filling both arrays and adding nach_deistvia to layout_vstavka exactly
	 * once. nach_deistvia must not already have a parent, or addView throws IllegalStateException.
	 */
	public Korr_chisel_slojen(final int znak11,final int znak22, TextView nach_deistvia, String preambula) {
				//1.1 Количество цифр после запятой одинаковое
				if (formula_indic[znak11]==formula_indic[znak22]){
					// Nothing is changed here, so the two checks below stay false and only this
					// path runs.
					zapolnit_slag(mass_sl1,znak11,0,0);
					zapolnit_slag(mass_sl2,znak22,1,0);

					nach_deistvia.setText(preambula);
					layout_vstavka.addView(nach_deistvia);
				}
				//у формулы 1 больше цифр после запятой, чем у формулы 2
				if (formula_indic[znak11]>formula_indic[znak22]){
					// Formula 2 has no fractional part, so a point has to be appended as well as
					// zeros.
					if (formula_indic[znak22]==0){
						// formula_tipe 0 is the positive case. The negative branch repeats the
						// same steps with every length limit one higher.
						if (formula_tipe[znak22]==0){
							if (formula[znak22].length()+formula_indic[znak11]<=16){
								//дополнить формулу 2 нулями
								formula[znak22]+=".";
								// The point counts toward formula_indic, so only indic-1 zeros
								// follow it. With formula_indic[znak11] = 3, "12" becomes "12.00"
								// and both counts end at 3.
								formula_indic[znak22]++;
								for (int x=0; x<formula_indic[znak11]-1;x++){
									formula_indic[znak22]++;
									formula[znak22]+="0";
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else 
								if (formula[znak22].length()==15){
									//просто округлить 1
									okruglenie(znak11,formula_indic[znak11]);
									zapolnit_slag(mass_sl1,znak11,0,0);
									zapolnit_slag(mass_sl2,znak22,1,0);

									nach_deistvia.setText(preambula);
									layout_vstavka.addView(nach_deistvia);
								}else{
									// Formula 1 is rounded to fit the room left in 16 characters.
									// With length 12 and formula_indic[znak11] = 6, this passes
									// 6-(16-12) = 2. The rounding must run before the padding
									// below, which reads the new formula_indic[znak11].
									okruglenie(znak11, formula_indic[znak11]-(16-formula[znak22].length()));
								proverka_drobn_chasti(znak11,formula_indic[znak11]);
								//дополнить нулями
								if (formula_indic[znak11]>0){
									// Padding happens only if formula 1 still has a fractional
									// part after rounding and proverka_drobn_chasti.
									formula[znak22]+=".";
									formula_indic[znak22]++;

									// As above, indic-1 zeros follow the point, so both counts
									// end equal. From length 12 with indic 4 it appends three
									// zeros and stops at 16.
									for (int x=0; x<formula_indic[znak11]-1;x++){
										formula_indic[znak22]++;
										formula[znak22]+="0";
									}
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
								}
						}else{
							//отрицательное
							if (formula[znak22].length()+formula_indic[znak11]<=17){
								//дополнить формулу 2 нулями
								formula[znak22]+=".";
								formula_indic[znak22]++;
								for (int x=0; x<formula_indic[znak11]-1;x++){
									formula_indic[znak22]++;
									formula[znak22]+="0";
								}

								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[znak22].length()==16){
								//просто округлить все после 16 с отрицательным
								okruglenie(znak11, formula_indic[znak11]);
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else{
								okruglenie (znak11, formula_indic[znak11]-(17-formula[znak22].length()));
								proverka_drobn_chasti(znak11,formula_indic[znak11]);
								//дополнить нулями
								if (formula_indic[znak11]>0){
									formula[znak22]+=".";
									formula_indic[znak22]++;	
									for (int x=0; x<formula_indic[znak11]-1;x++){
										formula_indic[znak22]++;
										formula[znak22]+="0";
									}
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);

							}
							
						}
					}else {
						if (formula_tipe[znak22]==0){
							//положительное
							if (formula[znak22].length()+(formula_indic[znak11]-formula_indic[znak22])<=16){
								//дополнить формулу 2 нулями
								int r=formula_indic[znak11]-formula_indic[znak22];
								// Formula 2 already has a point, so only the difference in counts
								// is appended. With 5 against 2, three zeros are added.
								for (int x=0; x<r;x++){
									formula_indic[znak22]++;
									formula[znak22]+="0";
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[znak22].length()==16){
								//округлить формулу 1
								okruglenie(znak11, formula_indic[znak11]-formula_indic[znak22]);
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
								else {
								// Formula 2 already has its point, so the room is counted up to 16,
								// as in the check above. With length 14, formula_indic[znak11] = 6 and
								// formula_indic[znak22] = 2, this passes 6-(2+2) = 2.
								okruglenie (znak11, formula_indic[znak11]-(formula_indic[znak22]+ (16-formula[znak22].length())));
								proverka_drobn_chasti(znak11,formula_indic[znak11]-formula_indic[znak22]);

								//дополнить нулями
								if (formula_indic[znak11]>formula_indic[znak22]){
									// Zeros are added until both counts are equal.
									for (int x=formula_indic[znak22]; x<formula_indic[znak11];x++){
										formula_indic[znak22]++;	
										formula[znak22]+="0";
									}
								}

								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);

							}
								
							
						}else {
							//отрицательное
							if (formula[znak22].length()+(formula_indic[znak11]-formula_indic[znak22])<=17){
								//дополнить формулу 2 нулями
								int r=formula_indic[znak11]-formula_indic[znak22];
								for (int x=0; x<r;x++){
									formula_indic[znak22]++;
									formula[znak22]+="0";
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[znak22].length()==17){
								//округлить формулу 1
								okruglenie(znak11, formula_indic[znak11]-formula_indic[znak22]);
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else {
								
								// This is the negative counterpart, with every limit one higher,
								// up to 17.
								okruglenie (znak11, formula_indic[znak11]-(formula_indic[znak22]+ (17-formula[znak22].length())));
								
								proverka_drobn_chasti(znak11,formula_indic[znak11]-formula_indic[znak22]);

								//дополнить нулями
								if (formula_indic[znak11]>formula_indic[znak22]){
									for (int x=formula_indic[znak22]; x<formula_indic[znak11];x++){
										formula_indic[znak22]++;	
										formula[znak22]+="0";
									}
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
						}
					}
				}
				else if (formula_indic[znak11]<formula_indic[znak22]){
					// This mirrors the branch above with the roles swapped: formula 1 is padded
					// and formula 2 is rounded.
					if (formula_indic[znak11]==0){
						if (formula_tipe[znak11]==0){
							if (formula[znak11].length()+formula_indic[znak22]<=16){
								//дополнить формулу 1 нулями
								formula[znak11]+=".";
								formula_indic[znak11]++;
								for (int x=0; x<formula_indic[znak22]-1;x++){
									formula_indic[znak11]++;
									formula[znak11]+="0";
								}
								// The fill order stays fixed whichever formula was changed: znak11
								// goes into mass_sl1 with 0, and znak22 goes into mass_sl2 with 1.
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[znak11].length()==15){
								//округлить 2
								okruglenie(znak22, formula_indic[znak22]);
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else{
								okruglenie (znak22, formula_indic[znak22]-(16-formula[znak11].length()));
								proverka_drobn_chasti(znak22,formula_indic[znak22]);
								if (formula_indic[znak22]>0){
									formula[znak11]+=".";
									formula_indic[znak11]++;
									for (int x=0; x<formula_indic[znak22]-1;x++){
										formula_indic[znak11]++;
										formula[znak11]+="0";
									}
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
						}else{
							if (formula[znak11].length()+formula_indic[znak22]<=17){
								//дополнить формулу 1 нулями
								formula[znak11]+=".";
								formula_indic[znak11]++;
								for (int x=0; x<formula_indic[znak22]-1;x++){
									formula_indic[znak11]++;
									formula[znak11]+="0";
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[znak11].length()==16){
								//округлить 2
								okruglenie(znak22, formula_indic[znak22]);
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else{
								okruglenie (znak22, formula_indic[znak22]-(17-formula[znak11].length()));
								proverka_drobn_chasti(znak22,formula_indic[znak22]);
								if (formula_indic[znak22]>0){
									formula[znak11]+=".";
									formula_indic[znak11]++;
									for (int x=0; x<formula_indic[znak22]-1;x++){
										formula_indic[znak11]++;
										formula[znak11]+="0";
									}
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
						}
					}else {
						if (formula_tipe[znak11]==0){
							//положительное
							//у формулы 2 больше цифр после запятой, чем у формулы 1
							if (formula[znak11].length()+(formula_indic[znak22]-formula_indic[znak11])<=16){
								//дополнить формулу 1 нулями
								int r=formula_indic[znak22]-formula_indic[znak11];
								for (int x=0; x<r;x++){
									formula_indic[znak11]++;
									formula[znak11]+="0";
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[znak11].length()==16){
								//округлить формулу 2
								okruglenie(znak22, formula_indic[znak22]-formula_indic[znak11]);
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);
								
								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else {
								okruglenie (znak22, formula_indic[znak22]-(formula_indic[znak11]+ (16-formula[znak11].length())));
								proverka_drobn_chasti(znak22,formula_indic[znak22]-formula_indic[znak11]);

								//дополнить нулями
								if (formula_indic[znak22]>formula_indic[znak11]){
									for (int x=formula_indic[znak11]; x<formula_indic[znak22];x++){
										formula_indic[znak11]++;	
										formula[znak11]+="0";
									}
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
						}else {
							//отрицательное
							if (formula[znak11].length()+(formula_indic[znak22]-formula_indic[znak11])<=17){
								//дополнить формулу 1 нулями
								int r=formula_indic[znak22]-formula_indic[znak11];
								for (int x=0; x<r;x++){
									formula_indic[znak11]++;
									formula[znak11]+="0";
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[znak11].length()==17){
								//округлить формулу 2
								okruglenie(znak22, formula_indic[znak22]-formula_indic[znak11]);
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else {
								okruglenie (znak22, formula_indic[znak22]-(formula_indic[znak11]+ (17-formula[znak11].length())));
								proverka_drobn_chasti(znak22,formula_indic[znak22]-formula_indic[znak11]);

								//дополнить нулями
								if (formula_indic[znak22]>formula_indic[znak11]){
									for (int x=formula_indic[znak11]; x<formula_indic[znak22];x++){
										formula_indic[znak11]++;	
										formula[znak11]+="0";
									}
								}
								zapolnit_slag(mass_sl1,znak11,0,0);
								zapolnit_slag(mass_sl2,znak22,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
						}
					}
				
					}
	}
}
