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
 * on the shared PrimerActivity.formula and formula_indic entries at indexes slag1 and slag2.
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
	public Korr_chisel_slojen(final int slag1,final int slag2, TextView nach_deistvia, String preambula) {
				//1.1 Количество цифр после запятой одинаковое
				if (formula_indic[slag1]==formula_indic[slag2]){
					// Nothing is changed here, so the two checks below stay false and only this
					// path runs.
					zapolnit_slag(mass_sl1,slag1,0,0);
					zapolnit_slag(mass_sl2,slag2,1,0);

					nach_deistvia.setText(preambula);
					layout_vstavka.addView(nach_deistvia);
				}
				//у формулы 1 больше цифр после запятой, чем у формулы 2
				if (formula_indic[slag1]>formula_indic[slag2]){
					// Formula 2 has no fractional part, so a point has to be appended as well as
					// zeros.
					if (formula_indic[slag2]==0){
						// formula_tipe 0 is the positive case. The negative branch repeats the
						// same steps with every length limit one higher.
						if (formula_tipe[slag2]==0){
							if (formula[slag2].length()+formula_indic[slag1]<=16){
								//дополнить формулу 2 нулями
								formula[slag2]+=".";
								// The point counts toward formula_indic, so only indic-1 zeros
								// follow it. With formula_indic[slag1] = 3, "12" becomes "12.00"
								// and both counts end at 3.
								formula_indic[slag2]++;
								for (int x=0; x<formula_indic[slag1]-1;x++){
									formula_indic[slag2]++;
									formula[slag2]+="0";
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else 
								if (formula[slag2].length()==15){
									//просто округлить 1
									okruglenie(slag1,formula_indic[slag1]);
									zapolnit_slag(mass_sl1,slag1,0,0);
									zapolnit_slag(mass_sl2,slag2,1,0);

									nach_deistvia.setText(preambula);
									layout_vstavka.addView(nach_deistvia);
								}else{
									// Formula 1 is rounded to fit the room left in 16 characters.
									// With length 12 and formula_indic[slag1] = 6, this passes
									// 6-(16-12) = 2. The rounding must run before the padding
									// below, which reads the new formula_indic[slag1].
									okruglenie(slag1, formula_indic[slag1]-(16-formula[slag2].length()));
								proverka_drobn_chasti(slag1,formula_indic[slag1]);
								//дополнить нулями
								if (formula_indic[slag1]>0){
									// Padding happens only if formula 1 still has a fractional
									// part after rounding and proverka_drobn_chasti.
									formula[slag2]+=".";
									formula_indic[slag2]++;

									// As above, indic-1 zeros follow the point, so both counts
									// end equal. From length 12 with indic 4 it appends three
									// zeros and stops at 16.
									for (int x=0; x<formula_indic[slag1]-1;x++){
										formula_indic[slag2]++;
										formula[slag2]+="0";
									}
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
								}
						}else{
							//отрицательное
							if (formula[slag2].length()+formula_indic[slag1]<=17){
								//дополнить формулу 2 нулями
								formula[slag2]+=".";
								formula_indic[slag2]++;
								for (int x=0; x<formula_indic[slag1]-1;x++){
									formula_indic[slag2]++;
									formula[slag2]+="0";
								}

								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[slag2].length()==16){
								//просто округлить все после 16 с отрицательным
								okruglenie(slag1, formula_indic[slag1]);
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else{
								okruglenie (slag1, formula_indic[slag1]-(17-formula[slag2].length()));
								proverka_drobn_chasti(slag1,formula_indic[slag1]);
								//дополнить нулями
								if (formula_indic[slag1]>0){
									formula[slag2]+=".";
									formula_indic[slag2]++;	
									for (int x=0; x<formula_indic[slag1]-1;x++){
										formula_indic[slag2]++;
										formula[slag2]+="0";
									}
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);

							}
							
						}
					}else {
						if (formula_tipe[slag2]==0){
							//положительное
							if (formula[slag2].length()+(formula_indic[slag1]-formula_indic[slag2])<=16){
								//дополнить формулу 2 нулями
								int r=formula_indic[slag1]-formula_indic[slag2];
								// Formula 2 already has a point, so only the difference in counts
								// is appended. With 5 against 2, three zeros are added.
								for (int x=0; x<r;x++){
									formula_indic[slag2]++;
									formula[slag2]+="0";
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[slag2].length()==16){
								//округлить формулу 1
								okruglenie(slag1, formula_indic[slag1]-formula_indic[slag2]);
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
								else {
								// Formula 2 already has its point, so the room is counted up to 16,
								// as in the check above. With length 14, formula_indic[slag1] = 6 and
								// formula_indic[slag2] = 2, this passes 6-(2+2) = 2.
								okruglenie (slag1, formula_indic[slag1]-(formula_indic[slag2]+ (16-formula[slag2].length())));
								proverka_drobn_chasti(slag1,formula_indic[slag1]-formula_indic[slag2]);

								//дополнить нулями
								if (formula_indic[slag1]>formula_indic[slag2]){
									// Zeros are added until both counts are equal.
									for (int x=formula_indic[slag2]; x<formula_indic[slag1];x++){
										formula_indic[slag2]++;	
										formula[slag2]+="0";
									}
								}

								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);

							}
								
							
						}else {
							//отрицательное
							if (formula[slag2].length()+(formula_indic[slag1]-formula_indic[slag2])<=17){
								//дополнить формулу 2 нулями
								int r=formula_indic[slag1]-formula_indic[slag2];
								for (int x=0; x<r;x++){
									formula_indic[slag2]++;
									formula[slag2]+="0";
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[slag2].length()==17){
								//округлить формулу 1
								okruglenie(slag1, formula_indic[slag1]-formula_indic[slag2]);
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else {
								
								// This is the negative counterpart, with every limit one higher,
								// up to 17.
								okruglenie (slag1, formula_indic[slag1]-(formula_indic[slag2]+ (17-formula[slag2].length())));
								
								proverka_drobn_chasti(slag1,formula_indic[slag1]-formula_indic[slag2]);

								//дополнить нулями
								if (formula_indic[slag1]>formula_indic[slag2]){
									for (int x=formula_indic[slag2]; x<formula_indic[slag1];x++){
										formula_indic[slag2]++;	
										formula[slag2]+="0";
									}
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
						}
					}
				}
				else if (formula_indic[slag1]<formula_indic[slag2]){
					// This mirrors the branch above with the roles swapped: formula 1 is padded
					// and formula 2 is rounded.
					if (formula_indic[slag1]==0){
						if (formula_tipe[slag1]==0){
							if (formula[slag1].length()+formula_indic[slag2]<=16){
								//дополнить формулу 1 нулями
								formula[slag1]+=".";
								formula_indic[slag1]++;
								for (int x=0; x<formula_indic[slag2]-1;x++){
									formula_indic[slag1]++;
									formula[slag1]+="0";
								}
								// The fill order stays fixed whichever formula was changed: slag1
								// goes into mass_sl1 with 0, and slag2 goes into mass_sl2 with 1.
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[slag1].length()==15){
								//округлить 2
								okruglenie(slag2, formula_indic[slag2]);
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else{
								okruglenie (slag2, formula_indic[slag2]-(16-formula[slag1].length()));
								proverka_drobn_chasti(slag2,formula_indic[slag2]);
								if (formula_indic[slag2]>0){
									formula[slag1]+=".";
									formula_indic[slag1]++;
									for (int x=0; x<formula_indic[slag2]-1;x++){
										formula_indic[slag1]++;
										formula[slag1]+="0";
									}
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
						}else{
							if (formula[slag1].length()+formula_indic[slag2]<=17){
								//дополнить формулу 1 нулями
								formula[slag1]+=".";
								formula_indic[slag1]++;
								for (int x=0; x<formula_indic[slag2]-1;x++){
									formula_indic[slag1]++;
									formula[slag1]+="0";
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[slag1].length()==16){
								//округлить 2
								okruglenie(slag2, formula_indic[slag2]);
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else{
								okruglenie (slag2, formula_indic[slag2]-(17-formula[slag1].length()));
								proverka_drobn_chasti(slag2,formula_indic[slag2]);
								if (formula_indic[slag2]>0){
									formula[slag1]+=".";
									formula_indic[slag1]++;
									for (int x=0; x<formula_indic[slag2]-1;x++){
										formula_indic[slag1]++;
										formula[slag1]+="0";
									}
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
						}
					}else {
						if (formula_tipe[slag1]==0){
							//положительное
							//у формулы 2 больше цифр после запятой, чем у формулы 1
							if (formula[slag1].length()+(formula_indic[slag2]-formula_indic[slag1])<=16){
								//дополнить формулу 1 нулями
								int r=formula_indic[slag2]-formula_indic[slag1];
								for (int x=0; x<r;x++){
									formula_indic[slag1]++;
									formula[slag1]+="0";
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[slag1].length()==16){
								//округлить формулу 2
								okruglenie(slag2, formula_indic[slag2]-formula_indic[slag1]);
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);
								
								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else {
								okruglenie (slag2, formula_indic[slag2]-(formula_indic[slag1]+ (16-formula[slag1].length())));
								proverka_drobn_chasti(slag2,formula_indic[slag2]-formula_indic[slag1]);

								//дополнить нулями
								if (formula_indic[slag2]>formula_indic[slag1]){
									for (int x=formula_indic[slag1]; x<formula_indic[slag2];x++){
										formula_indic[slag1]++;	
										formula[slag1]+="0";
									}
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
						}else {
							//отрицательное
							if (formula[slag1].length()+(formula_indic[slag2]-formula_indic[slag1])<=17){
								//дополнить формулу 1 нулями
								int r=formula_indic[slag2]-formula_indic[slag1];
								for (int x=0; x<r;x++){
									formula_indic[slag1]++;
									formula[slag1]+="0";
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else if (formula[slag1].length()==17){
								//округлить формулу 2
								okruglenie(slag2, formula_indic[slag2]-formula_indic[slag1]);
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}else {
								okruglenie (slag2, formula_indic[slag2]-(formula_indic[slag1]+ (17-formula[slag1].length())));
								proverka_drobn_chasti(slag2,formula_indic[slag2]-formula_indic[slag1]);

								//дополнить нулями
								if (formula_indic[slag2]>formula_indic[slag1]){
									for (int x=formula_indic[slag1]; x<formula_indic[slag2];x++){
										formula_indic[slag1]++;	
										formula[slag1]+="0";
									}
								}
								zapolnit_slag(mass_sl1,slag1,0,0);
								zapolnit_slag(mass_sl2,slag2,1,0);

								nach_deistvia.setText(preambula);
								layout_vstavka.addView(nach_deistvia);
							}
						}
					}
				
					}
	}
}
