/*
 * Builds one addition step of a worked example from two entries of PrimerActivity's shared arrays,
 * picking a case from the pair of type codes in formula_tipe and, for entries with an E, from the
 * integer after it. Each case either brings both addends to one scale, sets the sign TextViews in
 * PrimerActivity.item and the heading text, or leaves the pair unsolved for the answer path. It
 * may rewrite entries through PrimerActivity's ot_03_k_45, ot_45_k_03, ot_67_k_03, stepen_45 and
 * stepen_67, and it writes deistv, reshenen_shablon, haract_chisel and znak_otv back into
 * PrimerActivity. The caller reads preambula, slag1, slag2 and otvet from the new instance.
 */
package com.selbedor.kalk_free;

import android.graphics.Color;
import android.widget.TextView;

/**
 * All work happens in the constructor, and an instance only holds its results, so a new one is
 * built for each pair of addends. Any type pair that no branch lists leaves preambula null and the
 * PrimerActivity fields unchanged; slag1 and slag2 are then stored as passed.
 */
public class Korr_zn_slojen {

    private static final String TAG = "myLogs";
    /**
     * Heading text for the step: nomer_deistv and ")", a line break, tekush_primer and "=". In
     * many branches a second line follows with the addends as rewritten and ending in "=". In
     * unsolved branches it ends with only the addend that dominates, and no "=" follows it.
     */
    String preambula;
    /**
     * After construction, slag1 and slag2 are the indices in the order the step shows them. In
     * subtractions the entry found larger in absolute value comes first. otvet is set only in
     * unsolved branches, to the index whose entry the answer path receives; otherwise it keeps its
     * default 0.
     */
    int slag1, slag2, otvet;

	/**
	 * slag1 and slag2 index PrimerActivity.formula, formula_tipe and formula_indic. Both must be
	 * in range: each condition joins its tests with the non-short-circuit &, so both array slots
	 * are read even when the first test fails. Swaps below change only these parameters, which
	 * shadow the fields, until the copy at the end.
	 */
	public Korr_zn_slojen(int slag1, int slag2) {
		
		// The four views are looked up on every call, but only solved branches write to them, so
		// unsolved branches leave the signs as they were. findViewById returns null for an id that
		// is not in item, which would fail at the first setText.
		TextView znak = (TextView) PrimerActivity.item.findViewById(R.id.znak);
		TextView sl1_zn = (TextView) PrimerActivity.item.findViewById(R.id.sl1_zn);
		TextView sl2_zn = (TextView) PrimerActivity.item.findViewById(R.id.sl2_zn);
		TextView otv_zn = (TextView) PrimerActivity.item.findViewById(R.id.otv_zn);
		
		// Both entries are of type 0, which the code treats as positive plain numbers. Nothing is
		// rewritten, so the heading has no second line, the step is a plain plus (deistv 1) and
		// haract_chisel is 0.
		if  (PrimerActivity.formula_tipe[slag1] == 0 & PrimerActivity.formula_tipe[slag2] == 0) { // 0 && 0

			// оба слагаемых положительные - знак +

			znak.setTextColor(Color.BLACK);
			znak.setText("+");
			preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=";
			PrimerActivity.deistv = 1;
			PrimerActivity.reshenen_shablon = true;
			PrimerActivity.haract_chisel = 0;
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 0 & PrimerActivity.formula_tipe[slag2] == 3){ // 0 && 3

			// Case 0 and 3: a positive plain number plus one whose text starts with "-", which
			// later lines strip with substring(1). Float.valueOf parses the whole strings, minus
			// included, so Math.abs gives the two magnitudes to compare. A string that is not a
			// number throws NumberFormatException here.
			Float flformula = Float.valueOf(PrimerActivity.formula[slag1]);
			Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2]);
			float pb = Math.abs(flformula); // позитив
			float nb = Math.abs(flformula2);
			
			// Ties land here, so equal magnitudes give a non-negative result. For "5" and "-5" the
			// second line reads "5-5=", because formula[slag2] carries its own minus and is simply
			// appended.
			if (pb >= nb) {

                znak.setTextColor(Color.BLACK);
                znak.setText("-");
                preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";
                PrimerActivity.deistv = 2;
                PrimerActivity.reshenen_shablon = true;
                PrimerActivity.haract_chisel = 0;
            }

            else { // pb < nb

                // The negative entry is larger, for example "5" and "-8". The answer sign becomes
                // "-", the line reads "-(8-5)=", and the indices are swapped so slag1 names "-8".
                znak.setTextColor(Color.BLACK);
                znak.setText("-");
                otv_zn.setTextColor(Color.BLACK);
                otv_zn.setText("-");
                PrimerActivity.znak_otv = "-";
                // This text is built from the original positions before the swap below; moving the
                // swap above it would put the operands the wrong way round.
                preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
                int promeg = slag1;
                slag1 = slag2;
                slag2 = promeg;
                PrimerActivity.deistv = 2;
                PrimerActivity.reshenen_shablon = true;
                PrimerActivity.haract_chisel = 0;
            }

        }

		else if (PrimerActivity.formula_tipe[slag1] == 3 & PrimerActivity.formula_tipe[slag2] == 0) { // 3 && 0

			// Case 3 and 0, the mirror of the case above with the negative entry first. pb here
			// holds the negative entry and nb the positive one.
			Float flformula = Float.valueOf(PrimerActivity.formula[slag1]);
			Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2]);
			float pb = Math.abs(flformula); // позитив
			float nb = Math.abs(flformula2);
			
			// Ties again favour a non-negative result. For "-5" and "8", nb is 8, so the line
			// reads "8-5=" and the swap below makes slag1 name "8".
			if (pb <= nb) {

				znak.setTextColor(Color.BLACK);
				znak.setText("-");
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2] + PrimerActivity.formula[slag1] + "=";
				PrimerActivity.deistv = 2;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
			
				// This swap follows the heading text, which already uses the pre-swap positions in
				// the order slag2 then slag1.
				int promeg = slag1;
				slag1 = slag2;
				slag2 = promeg;
				
				}
			
			else { // pb > nb
				
				// The negative entry is larger, for example "-8" and "5": the line reads
				// "-(8-5)=". No swap is needed because slag1 already names the larger magnitude.
				znak.setTextColor(Color.BLACK);
				znak.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");
				PrimerActivity.znak_otv = "-";
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + "-(" + PrimerActivity.formula[slag1].substring(1) + '-' + PrimerActivity.formula[slag2] + ")=";
				PrimerActivity.deistv = 2;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 3 & PrimerActivity.formula_tipe[slag2] == 3){ // 3 && 3

			// Case 3 and 3: two negatives are added as magnitudes. The plus sign stands between
			// them, sl1_zn, sl2_zn and otv_zn show minus signs, and znak_otv records a negative
			// answer. No entry is rewritten, so the heading has no second line.
			znak.setTextColor(Color.BLACK);
			znak.setText("+");
			sl1_zn.setTextColor(Color.BLACK);
			sl1_zn.setText("-");
			sl2_zn.setTextColor(Color.BLACK);
			sl2_zn.setText("-");
			otv_zn.setTextColor(Color.BLACK);
			otv_zn.setText("-");
			PrimerActivity.znak_otv = "-";
			preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=";
			PrimerActivity.deistv = 1;
			PrimerActivity.reshenen_shablon = true;
			PrimerActivity.haract_chisel = 0;
			
			}

		else if (PrimerActivity.formula_tipe[slag1] == 4 & PrimerActivity.formula_tipe[slag2] == 0){ // 4 && 0
			
			// вычисление разрядности (порядка) числа форм 1 (в том числе с расст. от конца)
			
			int razr1_popr = PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")).length() - PrimerActivity.formula_indic[slag1];
			// Case 4 and 0. razr1_popr is the length of the text before the E minus
			// formula_indic[slag1], and razr1 adds the integer read two characters after the E.
			// For a string shaped like "12E+5" with formula_indic 0, razr1_popr is 2 and razr1 is
			// 7. Integer.valueOf throws if those characters are not an integer.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)) + razr1_popr;
			int razr2;

			// The plain entry's order is its length, less formula_indic when that is positive:
			// "1234" gives 4 with formula_indic 0 and 2 with formula_indic 2.
			if (PrimerActivity.formula_indic[slag2] > 0) {
				
				razr2 = PrimerActivity.formula[slag2].length() - PrimerActivity.formula_indic[slag2];
				
				}
			
			else { razr2 = PrimerActivity.formula[slag2].length();}
			
			
			// The E-form entry is larger in order, so the plain entry is the one to be rescaled,
			// but only when the gap is under 5. With razr1 7 and razr2 4 the gap is 3 and the step
			// is solved; with razr1 10 and razr2 4 the gap of 6 leaves it unsolved.
			if (razr1 > razr2) {
				
				if (razr1 - razr2 < 5) { // сдвигается форм 2 к форм 1
				
					znak.setTextColor(Color.BLACK);
					znak.setText("+");				
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;

					// razr1 - razr1_popr is just the integer after the E. The helper therefore
					// receives the exponent of formula 1 and the index of the plain entry, which
					// it rewrites in PrimerActivity.formula. preambula is built after the call so
					// that it shows the rewritten text.
					PrimerActivity.ot_03_k_45(razr1 - razr1_popr, slag2); 
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1]	+ "+" + PrimerActivity.formula[slag2] + "=";
					
					}
				
				else { // не решено в шаблоне (на кнопку Ответ)
					
					// Unsolved: the heading ends with the dominant entry alone, and otvet names it
					// for the answer path. As in the other unsolved branches, deistv is 1 and no
					// sign view is touched.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 1;

					}
				
				}
			
			else { // сдвигается форм 1 к форм 2
			
				// Reached when razr1 <= razr2, equality included, with no limit on the gap. Here
				// the E-form entry is rewritten toward the plain one and haract_chisel drops to 0.
				znak.setTextColor(Color.BLACK);
				znak.setText("+");				
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
				PrimerActivity.ot_45_k_03(razr1 - razr1_popr, slag1); // сдвигается форм 1 к форм 2
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] + "+" + PrimerActivity.formula[slag2] + "=";
			
				}
				
			}

		else if (PrimerActivity.formula_tipe[slag1] == 0 & PrimerActivity.formula_tipe[slag2] == 4){ // 0 && 4
			
			// вычисление разрядности (порядка) числа форм 2 (в том числе с расст. от конца)
			
			int razr2_popr = PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")).length() - PrimerActivity.formula_indic[slag2];
			// Case 0 and 4, the mirror of 4 and 0: the order of the E-form entry in slot 2 comes
			// from its text length before the E, less formula_indic[slag2], plus its exponent.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)) + razr2_popr;
			int razr1;

			if (PrimerActivity.formula_indic[slag1] > 0) {
				
				razr1 = PrimerActivity.formula[slag1].length() - PrimerActivity.formula_indic[slag1];
				
				}
			
			else { razr1 = PrimerActivity.formula[slag1].length();}
			
			
			// Same gap rule with the roles swapped. A gap under 5 rewrites the plain entry slag1
			// to the exponent of formula 2, and a larger gap leaves slag2 as the unsolved answer.
			if (razr2 > razr1) {
				
				if (razr2 - razr1 < 5) { // сдвигается форм 1 к форм 2
				
					znak.setTextColor(Color.BLACK);
					znak.setText("+");				
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;

					// The exponent of formula 2, razr2 - razr2_popr, is handed over together with
					// slag1, so it is the plain entry that gets rewritten.
					PrimerActivity.ot_03_k_45(razr2 - razr2_popr, slag1); 
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1]	+ "+" + PrimerActivity.formula[slag2] + "=";
					
					}
				
				else { // не сдвигается форм 1 к форм 2 - не решено в шаблоне
					
					// Unsolved because the E-form entry is at least 5 orders larger; the heading
					// ends with formula[slag2] and otvet points at it.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 1;

					}
				
				}
			
			else { // сдвигается форм 2 к форм 1
			
				// razr2 <= razr1, so the E-form entry slag2 is rewritten toward plain form and no
				// gap limit applies.
				znak.setTextColor(Color.BLACK);
				znak.setText("+");				
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
				PrimerActivity.ot_45_k_03(razr2 - razr2_popr, slag2); // сдвигается форм 2 к форм 1
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] + "+" + PrimerActivity.formula[slag2] + "=";
			
				}
				
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 4 & PrimerActivity.formula_tipe[slag2] == 3){ // 4 && 3
		
			// вычисление разрядности (порядка) числа форм 1 (в том числе с расст. от конца)
			
			int razr1_popr = PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")).length() - PrimerActivity.formula_indic[slag1];
			// Case 4 and 3: the same order computation for the E-form entry, while the negative
			// plain entry needs the correction below.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)) + razr1_popr;
			int razr2;

			// The leading minus is not a digit, so one is subtracted from the length: "-1234" with
			// formula_indic 0 gives an order of 4.
			if (PrimerActivity.formula_indic[slag2] > 0) {
				
				razr2 = PrimerActivity.formula[slag2].length() - PrimerActivity.formula_indic[slag2] - 1;
				
				}
			
			else { razr2 = PrimerActivity.formula[slag2].length() - 1;} // минус 1 из-за минуса перед формулой
			
			
			// Order gap rule as in case 4 and 0. A gap under 5 rescales the negative plain entry;
			// otherwise formula 1 is the unsolved answer.
			if (razr1 > razr2) {
				
				if (razr1 - razr2 < 5) { // сдвигается форм 2 к форм 1
					
					// The lines after this call read formula[slag2] up to its E, so the rewrite
					// must leave an E in it. Without one, indexOf returns -1 and substring(0, -1)
					// throws.
					PrimerActivity.ot_03_k_45(razr1 - razr1_popr, slag2); // сдвигается форм 2 к форм 1
										
					// Only the parts before the E are compared. The two magnitudes are measured on
					// the text as rewritten.
					Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
					Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
					// Here pb holds the negative entry's magnitude, despite the name, and nb holds
					// the positive one.
					float pb = Math.abs(flformula2); // позитив
					float nb = Math.abs(flformula);
					
					// The negative entry is larger: the line becomes "-(|second| - first)=", the
					// answer sign is "-", and the swap after the text puts the negative entry
					// first. Ties go to the plain "first second=" form with no answer sign.
					if (pb > nb) {
					
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv = "-";
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
						int promeg = slag1;
						slag1 = slag2;
						slag2 = promeg;
						
						}
					
					else { // pb <= nb

						// Positive entry larger or equal: the rewritten entries are joined
						// directly, since formula 2 keeps its own minus.
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						PrimerActivity.deistv = 2;
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1]	+ PrimerActivity.formula[slag2] + "=";
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
						
						}					
			
					}
				
				else { // не сдвигается форм 2 к форм 1 - не решено в шаблоне
					
					// Gap of 5 or more: formula 1 is left as the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 1;
					
					}
			
				}
			
			else { // сдвигается форм 1 к форм 2
			
				// razr1 <= razr2: the E-form entry is rewritten, and the comparison below parses
				// both full strings. It therefore relies on formula[slag1] now being something
				// Float.valueOf accepts.
				PrimerActivity.ot_45_k_03(razr1 - razr1_popr, slag1);
									
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1]);							
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2]);
				// pb is the positive entry here and nb the negative one.
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				// Only a strictly larger positive entry gives the plain "first second=" form. A
				// tie falls to the branch below and produces "-(...)" with a minus answer sign,
				// unlike the tie rule in the rescaled branch above.
				if (pb > nb) {
				
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1]	+ PrimerActivity.formula[slag2] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					
					}
				
				else { // pb <= nb

					// The negative entry is at least as large: the answer sign is "-", the text
					// "-(|second| - first)=" is built, and the swap after it makes slag1 name the
					// negative entry.
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					
					}
				
				}
				
			}

		else if (PrimerActivity.formula_tipe[slag1] == 3 & PrimerActivity.formula_tipe[slag2] == 4){ // 3 && 4

			// вычисление разрядности (порядка) числа форм 2 (в том числе с расст. от конца)
			
			int razr2_popr = PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")).length() - PrimerActivity.formula_indic[slag2];
			// Case 3 and 4, the mirror of 4 and 3. The E-form entry is in slot 2, and the negative
			// plain entry in slot 1 loses one from its length for the minus.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)) + razr2_popr;
			int razr1;

			if (PrimerActivity.formula_indic[slag1] > 0) {
				
				razr1 = PrimerActivity.formula[slag1].length() - PrimerActivity.formula_indic[slag1] - 1;
				
				}
			
			else { razr1 = PrimerActivity.formula[slag1].length() - 1;} // минус 1 из-за минуса перед формулой 1
			
			
			// The E-form entry is at most 4 orders larger, so the negative plain entry slag1 is
			// rescaled. At 5 or more, formula 2 is the unsolved answer.
			if (razr2 > razr1) {
				
				if (razr2 - razr1 < 5) { // сдвигается форм 1 к форм 2
					
					// As in the mirrored case, both entries must contain an E after this call,
					// because their mantissas are cut at the E just below.
					PrimerActivity.ot_03_k_45(razr2 - razr2_popr, slag1); // сдвигается форм 1 к форм 2										
					
					// pb holds the negative entry's mantissa magnitude and nb the positive one.
					Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
					Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
					float pb = Math.abs(flformula); // позитив
					float nb = Math.abs(flformula2);
					
					// Negative entry strictly larger: "-(|first| - second)=" with a minus answer
					// sign, and no swap because the negative entry is already first.
					if (pb > nb) {
						
						znak.setTextColor(Color.BLACK);
						znak.setText("-");						
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv = "-";
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag1].substring(1)	+ "-" + PrimerActivity.formula[slag2] + ")" + "=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
						
						}
					
					else { // pb <= nb
						
						// Positive entry larger or tied: "second first=", then the swap puts the
						// positive entry first. The swap must stay after the text, which uses the
						// original positions.
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						PrimerActivity.deistv = 2;
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag2]	+ PrimerActivity.formula[slag1] + "=";
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;

						int promeg = slag1;
						slag1 = slag2;
						slag2 = promeg;
						
						}
			
					}
				
				else { // не сдвигается форм 1 к форм 2  - не решено в шаблоне
					
					// Unsolved: the E-form entry dominates by 5 or more orders, so formula 2
					// becomes the answer via otvet.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 1;
					
					}
			
				}
			
			else { // сдвигается форм 2 к форм 1
			
				// razr2 <= razr1: the E-form entry slag2 is rewritten, and the whole strings are
				// then parsed as floats.
				PrimerActivity.ot_45_k_03(razr2 - razr2_popr, slag2); // сдвигается форм 2 к форм 1					
								
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1]);							
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2]);
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				// Negative entry strictly larger gives "-(...)" with no swap. A tie goes to the
				// branch below with a positive result.
				if (pb > nb) {
				
					znak.setTextColor(Color.BLACK);				
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";
					preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + "-(" + PrimerActivity.formula[slag1].substring(1)	+ "-" + PrimerActivity.formula[slag2] + ")" + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					
					}
				
				else { // pb <= nb
				
					// Positive entry larger or tied: "second first=", followed by the swap so
					// slag1 names the positive entry.
					znak.setTextColor(Color.BLACK);				
					znak.setText("-");
					preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2]	+ PrimerActivity.formula[slag1] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;
					
					}
				
				}
				
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 4 & PrimerActivity.formula_tipe[slag2] == 4){ // 4 && 4
	
			// Case 4 and 4 compares only the integers after each E, so no formula_indic correction
			// is applied to either entry.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 1
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 2
			
			// Equal exponents need no rescaling: a plain plus with the heading ending at
			// tekush_primer and "=".
			if (razr1 == razr2){ // порядки равны		
				
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=";
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 1;
				
				}

			else if (razr1 > razr2){ // умножается форм 2 на число
				
				// Gap under 5: stepen_45 rescales the entry with the smaller exponent, slag2, by
				// the gap, for example exponents 7 and 4 give stepen_45(slag2, 3). The heading is
				// built afterwards so that it shows the rescaled text.
				if (razr1 - razr2 < 5) {
					
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					PrimerActivity.stepen_45(slag2, razr1 - razr2);
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + "+" + PrimerActivity.formula[slag2] + "=";
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
					
					}
				
				else { // не сдвигается форм 2 к форм 1
					
					// Gap of 5 or more: formula 1, with the larger exponent, is the unsolved
					// answer.
					PrimerActivity.reshenen_shablon = false;	
					preambula = PrimerActivity.nomer_deistv + ")\n" + PrimerActivity.tekush_primer	+ "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 1;
					
					}
				
				}
			
			else if (razr1 < razr2){ // умножается форм 1

				// Mirror of the branch above: slag1 has the smaller exponent and is the one passed
				// to stepen_45.
				if (razr2 - razr1 < 5) {
					
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					PrimerActivity.stepen_45(slag1, razr2 - razr1);
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + "+" + PrimerActivity.formula[slag2] + "=";
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
					
					}
				
				else { // не сдвигается форм 1 к форм 2 - не решено в шаблоне
					
					// Exponent of formula 2 at least 5 above formula 1: formula 2 is the unsolved
					// answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 1;
					
					}
				
				}
			
			}

		else if (PrimerActivity.formula_tipe[slag1] == 5 & PrimerActivity.formula_tipe[slag2] == 0) { // 5 && 0

			
			// вычисление разрядности (порядка) числа форм 1 (в том числе с расст. от конца)
			
			int razr1_popr = PrimerActivity.formula[slag1].substring(1, PrimerActivity.formula[slag1].indexOf("E")).length() - PrimerActivity.formula_indic[slag1];
			// Case 5 and 0. The entry of type 5 starts with a minus, so its mantissa length is
			// counted from index 1; otherwise the order is built as for type 4.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)) + razr1_popr;
			int razr2;

			// The positive plain entry's order is its length, less formula_indic when that is
			// positive.
			if (PrimerActivity.formula_indic[slag2] > 0) {
				
				razr2 = PrimerActivity.formula[slag2].length() - PrimerActivity.formula_indic[slag2];
				
				}
			
			else { razr2 = PrimerActivity.formula[slag2].length();}
			
			
			// Same gap rule: under 5 the plain entry is rewritten to the exponent of formula 1,
			// and otherwise formula 1 is the unsolved answer.
			if (razr1 > razr2) {
				
				if (razr1 - razr2 < 5) { // сдвигается форм 2 к форм 1
					
					// After this call the comparison cuts both entries at their E, so
					// formula[slag2] must hold one.
					PrimerActivity.ot_03_k_45(razr1 - razr1_popr, slag2); // сдвигается форм 2 к форм 1
										
					// Both mantissas are parsed with their signs and compared as magnitudes; pb is
					// the negative entry here.
					Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
					Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
					float pb = Math.abs(flformula); // позитив
					float nb = Math.abs(flformula2);
					
					// Negative entry strictly larger: the minus answer sign and "-(|first| -
					// second)=", with no swap. A tie goes to the plain form below.
					if (pb > nb) {
					
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv = "-";
						preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag1].substring(1)	+ "-" + PrimerActivity.formula[slag2] + ")" + "=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					
						}
					
					else { // pb <= nb
						
						// Positive entry larger or tied: "second first=", then the swap puts the
						// positive entry first.
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						PrimerActivity.deistv = 2;
						preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2]	+ PrimerActivity.formula[slag1] + "=";
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
						int promeg = slag1;
						slag1 = slag2;
						slag2 = promeg;
						
						}
					
					}
				
				else { // не сдвигается форм 2 к форм 1 - не решено в шаблоне
					
					// Gap of 5 or more: the negative E-form entry is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 1;

					}
				
				}
			
			else { // сдвигается форм 1 к форм 2
			
				// razr1 <= razr2: the E-form entry is rewritten toward plain form, and the full
				// strings are compared as floats.
				PrimerActivity.ot_45_k_03(razr1 - razr1_popr, slag1);
				
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1]);							
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2]);
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				// Negative entry strictly larger yields "-(...)" and keeps the order. A tie falls
				// through to the positive form with a swap.
				if (pb > nb) {
				
					znak.setTextColor(Color.BLACK);				
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";					
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + "-(" + PrimerActivity.formula[slag1].substring(1) + '-' + PrimerActivity.formula[slag2] + ")=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					
					}
				
				else { // pb <= nb
					
					// Positive entry larger or tied; the swap after the text makes slag1 name the
					// positive entry.
					znak.setTextColor(Color.BLACK);				
					znak.setText("-");
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2] + PrimerActivity.formula[slag1] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;

					}
				
				}
				
			}

		else if (PrimerActivity.formula_tipe[slag1] == 0 & PrimerActivity.formula_tipe[slag2] == 5) { // 0 && 5

			// вычисление разрядности (порядка) числа форм 2 (в том числе с расст. от конца)
			
			int razr2_popr = PrimerActivity.formula[slag2].substring(1, PrimerActivity.formula[slag2].indexOf("E")).length() - PrimerActivity.formula_indic[slag2];
			// Case 0 and 5, the mirror of 5 and 0: the mantissa length of the negative E-form
			// entry skips its leading minus.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)) + razr2_popr;
			int razr1;

			if (PrimerActivity.formula_indic[slag1] > 0) {
				
				razr1 = PrimerActivity.formula[slag1].length() - PrimerActivity.formula_indic[slag1];
				
				}
			
			else { razr1 = PrimerActivity.formula[slag1].length();}
			
			
			// Gap under 5 rescales the plain entry slag1 to the exponent of formula 2. A larger
			// gap makes formula 2 the unsolved answer.
			if (razr2 > razr1) {
				
				if (razr2 - razr1 < 5) { // сдвигается форм 1 к форм 2
											
					// formula[slag1] must contain an E after this call, because the lines below
					// cut it there.
					PrimerActivity.ot_03_k_45(razr2 - razr2_popr, slag1); 
										
					Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
					Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
					float pb = Math.abs(flformula); // позитив
					float nb = Math.abs(flformula2);
					
					// pb is the positive entry. Only a strict win keeps "first second="; a tie is
					// handled below as a negative result.
					if (pb > nb) {
					
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					
						}
					
					else { // pb <= nb
						
						// Negative entry at least as large: minus answer sign, "-(|second| -
						// first)=", then the swap so slag1 names the negative entry.
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv = "-";										
						preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n"+"-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
						int promeg = slag1;
						slag1 = slag2;
						slag2 = promeg;
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
						
						}
								
					}
				
				else { // не сдвигается форм 1 к форм 2 - не решено в шаблоне
					
					// The negative E-form entry dominates by 5 or more orders and becomes the
					// unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 1;
					
					}
				
				}
			
			else { // сдвигается форм 2 к форм 1
			
				// razr2 <= razr1: formula 2 is rewritten toward plain form before the whole
				// strings are compared.
				PrimerActivity.ot_45_k_03(razr2 - razr2_popr, slag2);
				
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1]);							
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2]);
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				// Positive entry strictly larger gives "first second=". A tie goes below and gives
				// a minus answer sign.
				if (pb > nb) {
				
					znak.setTextColor(Color.BLACK);				
					znak.setText("-");
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" +	PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					
					}
				
				else { // pb <= nb
					
					// Negative entry at least as large; the text uses the original positions and
					// the swap comes after it.
					znak.setTextColor(Color.BLACK);				
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" +	PrimerActivity.tekush_primer + "=" + "\n" + "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;		
					
					}
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 5 & PrimerActivity.formula_tipe[slag2] == 3){ // 5 && 3
			
			// вычисление разрядности (порядка) числа форм 1 (в том числе с расст. от конца)
			
			int razr1_popr = PrimerActivity.formula[slag1].substring(1, PrimerActivity.formula[slag1].indexOf("E")).length() - PrimerActivity.formula_indic[slag1];
			// Case 5 and 3, two negatives. The E-form entry's order skips its minus as in case 5
			// and 0.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)) + razr1_popr;
			int razr2;
											
			// The negative plain entry loses one from its length for the minus: "-1234" gives 4.
			if (PrimerActivity.formula_indic[slag2] > 0) {
									
				razr2 = PrimerActivity.formula[slag2].length() - PrimerActivity.formula_indic[slag2] - 1;
			
				}
		
			else { razr2 = PrimerActivity.formula[slag2].length()-1 ;} // минус 1 из-за минуса перед формулой 2
									
			
			// Gap under 5 rescales the plain negative entry; a larger gap leaves formula 1 as the
			// unsolved answer.
			if (razr1 > razr2) {
				
				if (razr1 - razr2 < 5) { // сдвигается форм 2 к форм 1
				
					// Both negative, so magnitudes are added: the plus sign sits between minus
					// signs on both addends and the answer. In the heading the second entry is
					// wrapped in parentheses, as in "first+(second)=".
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
					PrimerActivity.ot_03_k_45(razr1 - razr1_popr, slag2); // сдвигается форм 2 к форм 1
					// The heading is built after ot_03_k_45 so that it shows the rewritten second
					// entry.
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + "+" + "(" + PrimerActivity.formula[slag2] + ")" + "=";					

					}

				else {
					
					// Gap of 5 or more: formula 1 is the unsolved answer with deistv 1.
					PrimerActivity.reshenen_shablon = false;					
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 1;
					
					} // не сдвигается форм 2 к форм 1
				
				}
			
			else { // сдвигается форм 1 к форм 2
				
				// razr1 <= razr2: the E-form entry is rewritten toward plain form. haract_chisel
				// stays 1 here, while the matching branch of case 4 and 3 sets 0.
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");
				PrimerActivity.znak_otv = "-";
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 1;
				// The call receives the exponent of formula 1, razr1 - razr1_popr, and its index.
				PrimerActivity.ot_45_k_03(razr1 - razr1_popr, slag1); // сдвигается форм 1 к форм 2
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + "+" + "(" + PrimerActivity.formula[slag2] + ")" + "=";
			
				}
			
			}

		else if (PrimerActivity.formula_tipe[slag1] == 3 & PrimerActivity.formula_tipe[slag2] == 5){ // 3 && 5

			// вычисление разрядности (порядка) числа форм 2 (в том числе с расст. от конца)
			
			int razr2_popr = PrimerActivity.formula[slag2].substring(1, PrimerActivity.formula[slag2].indexOf("E")).length() - PrimerActivity.formula_indic[slag2];
			// Case 3 and 5, the mirror of 5 and 3, with the E-form entry in slot 2.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)) + razr2_popr;
			int razr1;
											
			if (PrimerActivity.formula_indic[slag1] > 0) {
									
				razr1 = PrimerActivity.formula[slag1].length() - PrimerActivity.formula_indic[slag1] - 1;
			
				}
		
			else { razr1 = PrimerActivity.formula[slag1].length()-1 ;} // минус 1 из-за минуса перед формулой 1
									
			
			// Gap under 5 rescales the plain negative entry slag1. Otherwise formula 2 is the
			// unsolved answer.
			if (razr2 > razr1) {
				
				if (razr2 - razr1 < 5) { // сдвигается форм 1 к форм 2
				
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
					// The heading follows the rewrite and puts parentheses around the negative
					// second entry.
					PrimerActivity.ot_03_k_45(razr2 - razr2_popr, slag1); // сдвигается форм 1 к форм 2
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + "+" + "(" + PrimerActivity.formula[slag2] + ")" + "=";

					}

				else {
					
					// The negative E-form entry dominates by 5 or more orders and is passed on
					// through otvet.
					PrimerActivity.reshenen_shablon = false;				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" +	PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 1;
					
					}
			
				}
			
			else { // сдвигается форм 2 к форм 1
				
				// razr2 <= razr1: formula 2 is rewritten toward plain form, and the step remains
				// an addition of two negatives.
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");
				PrimerActivity.znak_otv = "-";
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 1;
				PrimerActivity.ot_45_k_03(razr2 - razr2_popr, slag2); // сдвигается форм 2 к форм 1
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + "+" + "(" + PrimerActivity.formula[slag2] + ")" + "=";
			
				}
			
			}

		else if (PrimerActivity.formula_tipe[slag1] == 5 & PrimerActivity.formula_tipe[slag2] == 5) { // 5 && 5

			// Case 5 and 5 uses only the integers after each E, as in case 4 and 4, but every sign
			// view shows a minus.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 1
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 2
			
			// Equal exponents: both negatives are added directly, and the heading has no second
			// line.
			if (razr1 == razr2){ // порядки равны		
				
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");
				PrimerActivity.znak_otv = "-";

				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=";
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 1;
				
				}

			else if (razr1 > razr2){ // умножается форм 2 на число
				
				// Gap under 5: stepen_45 rescales slag2, the entry with the smaller exponent, by
				// the gap.
				if (razr1 - razr2 < 5) {

					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";				
					// The heading is built after the rescale so that it shows the new text of
					// formula 2 inside parentheses.
					PrimerActivity.stepen_45(slag2, razr1 - razr2);
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + "+" + "(" + PrimerActivity.formula[slag2] + ")" + "=";
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
					
					}
				
				else { // не сдвигается форм 2 к форм 1 , не решено в шаблоне
					
					// Gap of 5 or more: formula 1, with the larger exponent, is the unsolved
					// answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 1;
					
					}
				
				}
			
			else if (razr1 < razr2){ // умножается форм 1

				// Mirror: slag1 has the smaller exponent and is rescaled when the gap is under 5.
				if (razr2 - razr1 < 5) {
					
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";				
					
					PrimerActivity.stepen_45(slag1, razr2 - razr1);
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + "+" + "(" + PrimerActivity.formula[slag2] + ")" + "=";
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;

					}
				
				else { // не сдвигается форм 1 к форм 2 - не решено в шаблоне
					
					// Formula 2 dominates by 5 or more orders and is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 1;

					}
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 4 & PrimerActivity.formula_tipe[slag2] == 5){ // 4 && 5

			// Case 4 and 5, a positive and a negative E-form entry, compared by exponent first and
			// then by mantissa.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 1
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 2
			
			// With equal exponents the mantissas alone decide which magnitude is larger.
			if (razr1 == razr2){ // порядки равны	
			
				// The mantissas are parsed with their signs and compared as magnitudes; pb is the
				// positive entry.
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				// Positive entry strictly larger: "first second=" with no swap. A tie counts as a
				// negative result below.
				if (pb > nb) {
				
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
					
					}
				
				else { // pb <= nb

					// Negative entry at least as large: minus answer sign, "-(|second| - first)=",
					// then the swap so slag1 names the negative entry.
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;					
					
					}
				
				}
			
			else if (razr1 > razr2){ // умножается форм 2 на число
				
				// Gap under 5: the entry with the smaller exponent is rescaled before the
				// mantissas are compared. The comparison therefore sees both at the same scale.
				if (razr1 - razr2 < 5) {

					// Must run before the parsing below, which compares formula[slag2] as
					// rescaled.
					PrimerActivity.stepen_45(slag2, razr1 - razr2);					
					Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
					Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
					float pb = Math.abs(flformula); // позитив
					float nb = Math.abs(flformula2);
					
					if (pb > nb) {
					
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
						
						}
					
					else { // pb <= nb

						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv = "-";
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
						int promeg = slag1;
						slag1 = slag2;
						slag2 = promeg;
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
						
						}

					}
				
				else { // не сдвигается форм 2 к форм 1 , не решено в шаблоне
									
					// Gap of 5 or more: formula 1 is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 1;
					
					}
				
				}
			
			else if (razr1 < razr2){ // умножается форм 1

				// Mirror: slag1 has the smaller exponent and is rescaled first.
				if (razr2 - razr1 < 5) {
					
					// The comparison below reads formula[slag1] after this rescale.
					PrimerActivity.stepen_45(slag1, razr2 - razr1);
					Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
					Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
					float pb = Math.abs(flformula); // позитив
					float nb = Math.abs(flformula2);
					
					if (pb > nb) {
					
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";						
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
						
						}
					
					else { // pb <= nb

						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv = "-";
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
						int promeg = slag1;
						slag1 = slag2;
						slag2 = promeg;
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
						
						}						
											
					
					}
				
				else { // не сдвигается форм 1 к форм 2 - не решено в шаблоне
					
					// Formula 2 dominates by 5 or more orders and is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 1;
					
					}
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 5 & PrimerActivity.formula_tipe[slag2] == 4){ // 5 && 4

			// Case 5 and 4, the mirror of 4 and 5, with the negative E-form entry first.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 1
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 2
			
			// Equal exponents: the mantissas decide, with pb now holding the negative entry.
			if (razr1 == razr2){ // порядки равны	
			
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				// Negative entry strictly larger: "-(|first| - second)=", with no swap. A tie goes
				// below as a positive result.
				if (pb > nb) {
				
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag1].substring(1) + '-' + PrimerActivity.formula[slag2] + ")=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
					
					}
				
				else { // pb <= nb

					// Positive entry larger or tied: "second first=", then the swap after the
					// text.
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag2] + PrimerActivity.formula[slag1] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;					
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;
					
					}
				
				}
			
			else if (razr1 > razr2){ // умножается форм 2 на число
				
				// Gap under 5: stepen_45 rescales slag2, the entry with the smaller exponent,
				// before the comparison.
				if (razr1 - razr2 < 5) {

						// The mantissa comparison below reads this rescaled entry, so the order of
						// these steps matters.
						PrimerActivity.stepen_45(slag2, razr1 - razr2);
						
						Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
						Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
						float pb = Math.abs(flformula); // позитив
						float nb = Math.abs(flformula2);
						
						if (pb > nb) {
						
							znak.setTextColor(Color.BLACK);
							znak.setText("-");				
							otv_zn.setTextColor(Color.BLACK);
							otv_zn.setText("-");
							PrimerActivity.znak_otv = "-";				
							preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag1].substring(1) + '-' + PrimerActivity.formula[slag2] + ")=";
							PrimerActivity.deistv = 2;
							PrimerActivity.reshenen_shablon = true;
							PrimerActivity.haract_chisel = 1;
							
							}
						
						else { // pb <= nb

							znak.setTextColor(Color.BLACK);
							znak.setText("-");				
							preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag2] + PrimerActivity.formula[slag1] + "=";
							PrimerActivity.deistv = 2;
							PrimerActivity.reshenen_shablon = true;
							PrimerActivity.haract_chisel = 1;
							int promeg = slag1;
							slag1 = slag2;
							slag2 = promeg;
							
							}						
						
						}
				
				else { // не сдвигается форм 2 к форм 1 , не решено в шаблоне
					
					// Gap of 5 or more: formula 1 is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 1;
					
					}
				
				}
			
			else if (razr1 < razr2){ // умножается форм 1

				// Mirror: slag1 is rescaled first, then the mantissas are compared.
				if (razr2 - razr1 < 5) {
					
						PrimerActivity.stepen_45(slag1, razr2 - razr1);						
						Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
						Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
						float pb = Math.abs(flformula); // позитив
						float nb = Math.abs(flformula2);
						
						if (pb > nb) {
						
							znak.setTextColor(Color.BLACK);
							znak.setText("-");				
							otv_zn.setTextColor(Color.BLACK);
							otv_zn.setText("-");
							PrimerActivity.znak_otv = "-";				
							preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag1].substring(1) + '-' + PrimerActivity.formula[slag2] + ")=";
							PrimerActivity.deistv = 2;
							PrimerActivity.reshenen_shablon = true;
							PrimerActivity.haract_chisel = 1;
							
							}
						
						else { // pb <= nb

							znak.setTextColor(Color.BLACK);
							znak.setText("-");				
							preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag2] + PrimerActivity.formula[slag1] + "=";
							PrimerActivity.deistv = 2;
							PrimerActivity.reshenen_shablon = true;
							PrimerActivity.haract_chisel = 1;
							int promeg = slag1;
							slag1 = slag2;
							slag2 = promeg;
							
							}					
						
						}
				
				else { // не сдвигается форм 1 к форм 2 - не решено в шаблоне
					
					// Formula 2 dominates by 5 or more orders and is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 1;
					
					}
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 6 & PrimerActivity.formula_tipe[slag2] == 0) { // 6 && 0
			
			// Case 6 and 0: only the integer after the E is read, and no mantissa length or
			// formula_indic is used.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 1
			
			// An exponent above 4 leaves the step unsolved with the plain entry slag2 as the
			// answer and haract_chisel 0. For example, an exponent of 5 goes here and 4 does not.
			if (razr1 > 4) {
				
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" +	PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
				PrimerActivity.deistv = 1;
				
				otvet = slag2; // для засылки в метод Otv форм 2
				PrimerActivity.haract_chisel = 0;
				
					
				}

			else { // решение примера для шаблона
					
				// Exponent 4 or less: ot_67_k_03 turns formula 1 into a plain number using that
				// exponent, and the two are added. The heading follows the rewrite.
				znak.setTextColor(Color.BLACK);
				znak.setText("+");				
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;				
				PrimerActivity.ot_67_k_03(razr1, slag1); // приведение числа 1 к простому числу				
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] + "+" + PrimerActivity.formula[slag2]	+ "=";
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 0 & PrimerActivity.formula_tipe[slag2] == 6) { // 0 && 6
			
			// Case 0 and 6, the mirror of 6 and 0: the exponent of formula 2 decides.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 2
			
			// Exponent above 4: the plain entry slag1 is the unsolved answer.
			if (razr2 > 4) {

				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] ;
				PrimerActivity.deistv = 1;
				
				otvet = slag1; // для засылки в метод Otv форм 1
				PrimerActivity.haract_chisel = 0;
					
				}

			else { // решение примера для шаблона
					
				znak.setTextColor(Color.BLACK);
				znak.setText("+");				
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;				
				// Formula 2 is converted to a plain number first, so the heading shows its new
				// text.
				PrimerActivity.ot_67_k_03(razr2, slag2); // приведение числа 2 к простому числу				
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] + "+" + PrimerActivity.formula[slag2]	+ "=";
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 6 & PrimerActivity.formula_tipe[slag2] == 3) { // 6 && 3
			
			// Case 6 and 3: like 6 and 0, but the plain entry is negative, so a solved step
			// becomes a subtraction.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 1
			
			// Exponent above 4: the negative plain entry slag2 is the unsolved answer.
			if (razr1 > 4) {
				
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" +	PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
				PrimerActivity.deistv = 1;
				otvet = slag2; // для засылки в метод Otv форм 2
				PrimerActivity.haract_chisel = 0;
				
				}

			else {
				
				// After ot_67_k_03, formula[slag1] is parsed whole as a float, so the helper must
				// leave a string Float.valueOf accepts.
				PrimerActivity.ot_67_k_03(razr1, slag1); // приведение числа 1 к простому числу				
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1]);
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2]);
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				// Ties favour a non-negative result: the converted entry comes first and formula 2
				// keeps its own minus.
				if (pb >= nb) {

					znak.setTextColor(Color.BLACK);				
					znak.setText("-");
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					
					}
				
				else { // pb < nb
					
					// Negative entry larger: minus answer sign, "-(|second| - first)=", then the
					// swap so slag1 names the negative entry.
					znak.setTextColor(Color.BLACK);				
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";					
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;

					}
			
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 3 & PrimerActivity.formula_tipe[slag2] == 6) { // 3 && 6
			
			// Case 3 and 6, the mirror of 6 and 3: formula 2 is the entry converted when its
			// exponent is 4 or less.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 2
			
			// Exponent above 4: the negative plain entry slag1 is the unsolved answer.
			if (razr2 > 4) {
				
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" +	PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
				PrimerActivity.deistv = 1;
				otvet = slag1; // для засылки в метод Otv форм 1
				PrimerActivity.haract_chisel = 0;
				
				}

			else {
				
				// pb below holds the negative entry and nb the converted positive one.
				PrimerActivity.ot_67_k_03(razr2, slag2); // приведение числа 2 к простому числу				
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1]);
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2]);
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				// Negative entry strictly larger: "-(|first| - second)=" with no swap. Ties take
				// the positive form below.
				if (pb > nb) {
				
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag1].substring(1) + '-' + PrimerActivity.formula[slag2] + ")=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					
					}
				
				else { // pb <= nb

					// Positive entry larger or tied: "second first=", then the swap puts it first.
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag2] + PrimerActivity.formula[slag1] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;
					
					}
						
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 6 & PrimerActivity.formula_tipe[slag2] == 4) { // 6 && 4 // вернуть получ на кнопку Ответ
								
				// A type 6 entry with a type 4 entry is never solved in the template; formula 2
				// goes to the answer path with haract_chisel 1.
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag2] ;
				PrimerActivity.deistv = 1;
				otvet = slag2; // для засылки в метод Otv форм 2
				PrimerActivity.haract_chisel = 1;
			
			}

		else if (PrimerActivity.formula_tipe[slag1] == 4 & PrimerActivity.formula_tipe[slag2] == 6) { // 4 && 6
			
				// Mirror of the case above: formula 1, of type 4, is the unsolved answer.
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] ;
				PrimerActivity.deistv = 1;
				otvet = slag1; // для засылки в метод Otv форм 1
				PrimerActivity.haract_chisel = 1;
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 6 & PrimerActivity.formula_tipe[slag2] == 5) { // 6 && 5
				
				// A type 6 entry with a type 5 entry is likewise always unsolved, with formula 2
				// as the answer.
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" +	PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2] ;
				PrimerActivity.deistv = 1;
				otvet = slag2; // для засылки в метод Otv форм 2
				PrimerActivity.haract_chisel = 1;
			}

		else if (PrimerActivity.formula_tipe[slag1] == 5 & PrimerActivity.formula_tipe[slag2] == 6) { // 5 && 6
			
				// Mirror: formula 1, of type 5, is the unsolved answer.
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] ;
				PrimerActivity.deistv = 1;
				otvet = slag1; // для засылки в метод Otv форм 1
				PrimerActivity.haract_chisel = 1;
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 6 & PrimerActivity.formula_tipe[slag2] == 6) { // 6 && 6
	
			// Case 6 and 6 compares only the integers after each E; haract_chisel is 2 in each of
			// its branches.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 1
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 2
			
			// Equal exponents: a plain plus with no second line.
			if (razr1 == razr2){ // порядки равны			

				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=";
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 2;
				
				}

			else if (razr1 > razr2) {
				
				// Gap under 5: unlike stepen_45 above, stepen_67 is applied to the entry with the
				// larger exponent, slag1, with the gap as its second argument.
				if (razr1 - razr2 < 5) {

					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					// The heading is built after this call so that it shows the rescaled formula
					// 1.
					PrimerActivity.stepen_67(slag1, razr1 - razr2);
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1]+ "+" + PrimerActivity.formula[slag2] + "=";

					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
					
					}
				
				else { // не решено в шаблоне
					
					// Gap of 5 or more: here the answer is slag2, the entry with the smaller
					// exponent, the reverse of the choice made for type 4 pairs.
					PrimerActivity.reshenen_shablon = false;				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 2;
					
					}
				
				}
			
			else if (razr1 < razr2){

				// Mirror: slag2 has the larger exponent and is passed to stepen_67 when the gap is
				// under 5.
				if (razr2 - razr1 < 5) {
					
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					PrimerActivity.stepen_67(slag2, razr2 - razr1);
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + "+" + PrimerActivity.formula[slag2] + "=";
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;

					}
				
				else { // не решено в шаблоне
					
					// Gap of 5 or more: slag1, with the smaller exponent, is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 2;					
					
					}
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 7 & PrimerActivity.formula_tipe[slag2] == 0) { // 7 && 0

			// Case 7 and 0: like 6 and 0, but the E-form entry is treated as negative, so a solved
			// step is a subtraction.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 1
			
			// Exponent above 4: the positive plain entry slag2 is the unsolved answer.
			if (razr1 > 4) {
				
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" +	PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
				PrimerActivity.deistv = 1;				
				otvet = slag2; // для засылки в метод Otv форм 2
				PrimerActivity.haract_chisel = 0;
				
				}

			else { // решение примера для шаблона			
	
				// The converted formula 1 is parsed whole, sign included; pb is its magnitude.
				PrimerActivity.ot_67_k_03(razr1, slag1); // приведение числа 1 к простому числу
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1]);
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2]);
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				// Negative entry strictly larger: "-(|first| - second)=" with no swap. A tie goes
				// to the positive form below.
				if (pb > nb) {
				
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag1].substring(1) + '-' + PrimerActivity.formula[slag2] + ")=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					
					}
				
				else { // pb <= nb
					
					// Positive entry larger or tied: "second first=", then the swap after the
					// text.
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag2] + PrimerActivity.formula[slag1] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;		
					
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;
					
					}
							
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 0 & PrimerActivity.formula_tipe[slag2] == 7) { // 0 && 7
			
			// Case 0 and 7, the mirror of 7 and 0.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 2
			
			// Exponent above 4: the plain entry slag1 is the unsolved answer.
			if (razr2 > 4) {

				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] ;
				PrimerActivity.deistv = 1;
				
				otvet = slag1; // для засылки в метод Otv форм 1
				PrimerActivity.haract_chisel = 0;
					
				}

			else { // решение примера для шаблона
					
				// Formula 2 is converted to a plain number before both strings are parsed.
				PrimerActivity.ot_67_k_03(razr2, slag2); // приведение числа 2 к простому числу				
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1]);
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2]);
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);						
				
				// Ties favour a non-negative result, shown as "first second=".
				if (pb >= nb) {

					znak.setTextColor(Color.BLACK);				
					znak.setText("-");
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
					
					}
				
				else { // pb < nb
					
					// Negative entry larger: minus answer sign, "-(|second| - first)=", then the
					// swap.
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";					
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;

					}				
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 7 & PrimerActivity.formula_tipe[slag2] == 3) { // 7 && 3
			
			// Case 7 and 3: both negative, so a solved step adds magnitudes with minus signs on
			// both addends and the answer.
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 1
			
			// Exponent above 4: the negative plain entry slag2 is the unsolved answer.
			if (razr1 > 4) {
				
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" +	PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
				PrimerActivity.deistv = 1;
				otvet = slag2; // для засылки в метод Otv форм 2
				PrimerActivity.haract_chisel = 0;
				
				}

			else {
				
				// formula 1 is rewritten by ot_67_k_03, but the heading below has no second line
				// and so does not show the new text.
				PrimerActivity.ot_67_k_03(razr1, slag1); // приведение числа 1 к простому числу				
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");
				PrimerActivity.znak_otv = "-";
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=";
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 3 & PrimerActivity.formula_tipe[slag2] == 7) { // 3 && 7
			
			// Case 3 and 7, the mirror of 7 and 3: formula 2 is converted when its exponent is 4
			// or less, and the step is an addition of two negatives.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 2
			
			if (razr2 > 4) {
				
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" +	PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
				PrimerActivity.deistv = 1;
				otvet = slag1; // для засылки в метод Otv форм 1
				PrimerActivity.haract_chisel = 0;
				
				}

			else {
				
				// As in the mirrored case, the rewritten entry does not appear in the heading,
				// which ends at tekush_primer and "=".
				PrimerActivity.ot_67_k_03(razr2, slag2); // приведение числа 2 к простому числу				
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");
				PrimerActivity.znak_otv = "-";
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=";
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;

				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 7 & PrimerActivity.formula_tipe[slag2] == 4) { // 7 && 4 // вернуть получ на кнопку Ответ

				// A type 7 entry with a type 4 entry is always unsolved; formula 2 goes to the
				// answer path with haract_chisel 1.
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2] ;
				PrimerActivity.deistv = 1;
				otvet = slag2; // для засылки в метод Otv форм 2
				PrimerActivity.haract_chisel = 1;
					
			}

		else if (PrimerActivity.formula_tipe[slag1] == 4 & PrimerActivity.formula_tipe[slag2] == 7) { // 4 && 7				

				// Mirror: formula 1, of type 4, is the unsolved answer.
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] ;
				PrimerActivity.deistv = 1;
				otvet = slag1; // для засылки в метод Otv форм 1
				PrimerActivity.haract_chisel = 1;									
			
			}

		else if (PrimerActivity.formula_tipe[slag1] == 7 & PrimerActivity.formula_tipe[slag2] == 5) { // 7 && 5				
			
				// A type 7 entry with a type 5 entry is always unsolved, with formula 2 as the
				// answer.
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2] ;
				PrimerActivity.deistv = 1;
				otvet = slag2; // для засылки в метод Otv форм 2
				PrimerActivity.haract_chisel = 1;
					
				}

		else if (PrimerActivity.formula_tipe[slag1] == 5 & PrimerActivity.formula_tipe[slag2] == 7) { // 5 && 7				

				// Mirror: formula 1, of type 5, is the unsolved answer.
				PrimerActivity.reshenen_shablon = false;
				preambula = PrimerActivity.nomer_deistv + ")\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
				PrimerActivity.deistv = 1;
				otvet = slag1; // для засылки в метод Otv форм 1
				PrimerActivity.haract_chisel = 1;
					
				}
		
		else if (PrimerActivity.formula_tipe[slag1] == 7 & PrimerActivity.formula_tipe[slag2] == 7) { // 7 && 7
			
			
			// вычисление разрядности (порядка) числа форм 1 и 2
			
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); 
			// Case 7 and 7 follows 6 and 6, comparing only the exponents, but sets minus signs on
			// both addends and the answer.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); 
			
			// Equal exponents: the two negatives are added directly and the heading has no second
			// line.
			if (razr1 == razr2){ // порядки равны			

				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");
				PrimerActivity.znak_otv = "-";
				preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=";
				PrimerActivity.deistv = 1;
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 2;
				
				}

			else if (razr1 > razr2){
				
				if (razr1 - razr2 < 5) {
					
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";	
					// stepen_67 rescales the entry with the larger exponent, slag1, and the
					// heading follows with formula 2 in parentheses.
					PrimerActivity.stepen_67(slag1, razr1 - razr2);
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + "+" + "(" + PrimerActivity.formula[slag2] + ")" + "=";
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
					
					}
				
				else { // не решено в шаблоне
					
					// Gap of 5 or more: the entry with the smaller exponent, slag2, is the
					// unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 2;				
					
					}
				
				}
			
			else if (razr1 < razr2){

				if (razr2 - razr1 < 5) {
					
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";
					// Mirror: slag2 has the larger exponent and is rescaled.
					PrimerActivity.stepen_67(slag2, razr2 - razr1);
					preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] + "+" + "(" + PrimerActivity.formula[slag2] + ")" + "=";
					PrimerActivity.deistv = 1;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;

					}
				
				else { // не решено в шаблоне
					
					// Gap of 5 or more: slag1, with the smaller exponent, is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 2;					
					
					}
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 6 & PrimerActivity.formula_tipe[slag2] == 7) { // 6 && 7
						
			// вычисление разрядности (порядка) числа форм 1 и 2
			
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); 
			// Case 6 and 7: the exponents are compared first, then the mantissas cut at the E.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); 
			
			// Equal exponents: the mantissas decide the sign of the result.
			if (razr1 == razr2){ // порядки равны			
	
				// pb is the mantissa magnitude of the type 6 entry and nb that of the type 7
				// entry.
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				if (pb > nb) {
				
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
					
					}
				
				else { // pb <= nb

					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";
					preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;					
					
					}
				
				}
			
			else if (razr1 > razr2){
				
				// Gap under 5: stepen_67 rescales slag1, the entry with the larger exponent,
				// before the mantissas are compared.
				if (razr1 - razr2 < 5) { 
					
					// The mantissa of formula 1 is read after this call, so the comparison uses
					// the rescaled value.
					PrimerActivity.stepen_67(slag1, razr1 - razr2);
					Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
					Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
					float pb = Math.abs(flformula); // позитив
					float nb = Math.abs(flformula2);
					
					if (pb > nb) {
					
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+ PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;					
						
						}
					
					else { // pb <= nb

						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv = "-";
						preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
						int promeg = slag1;
						slag1 = slag2;
						slag2 = promeg;
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;														
						
						}
				
					}
				
				else { // не решено в шаблоне
					
					// Gap of 5 or more: slag2, with the smaller exponent, is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 2;				
					
					}
				
				}
			
			else if (razr1 < razr2) {
				
				// Mirror: slag2 has the larger exponent and is rescaled before the comparison.
				if (razr2 - razr1 < 5) {

					// Entry 1 is strictly larger gives "first second="; otherwise a minus answer
					// sign and a swap follow.
					PrimerActivity.stepen_67(slag2, razr2 - razr1);
					Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
					Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
					float pb = Math.abs(flformula); // позитив
					float nb = Math.abs(flformula2);
					
					if (pb > nb) {
					
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1] + PrimerActivity.formula[slag2] + "=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;					
						
						}
					
					else { // pb <= nb

						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv = "-";						
						preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n"+ "-(" + PrimerActivity.formula[slag2].substring(1) + '-' + PrimerActivity.formula[slag1] + ")=";
						int promeg = slag1;
						slag1 = slag2;
						slag2 = promeg;
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;
						
						}
					
					}
				
				else { // не решено в шаблоне
					
					// Gap of 5 or more: slag1, with the smaller exponent, is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 2;											
					
					}
				
				}
			
			}
		
		else if (PrimerActivity.formula_tipe[slag1] == 7 & PrimerActivity.formula_tipe[slag2] == 6) { // 7 && 6
			
			// вычисление разрядности (порядка) чисел формул 1  и 2
			
			int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 1
			// Case 7 and 6, the mirror of 6 and 7, with the type 7 entry first; pb again measures
			// formula 1.
			int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)); // вычисление разрядности (порядка) числа форм 2
			
			// Equal exponents: the mantissas decide, and formula 1 strictly larger gives
			// "-(|first| - second)=" with no swap.
			if (razr1 == razr2){ // порядки равны			
	
				Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
				Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
				float pb = Math.abs(flformula); // позитив
				float nb = Math.abs(flformula2);
				
				// A tie goes to the positive form "second first=" below, followed by the swap.
				if (pb > nb) {
				
					znak.setTextColor(Color.BLACK);
					znak.setText("-");				
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv = "-";				
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n"+"-(" + PrimerActivity.formula[slag1].substring(1) + '-' + PrimerActivity.formula[slag2] + ")=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;										
					
					}
				
				else { // pb <= nb

					// The swap follows the text, which is built from the original positions.
					znak.setTextColor(Color.BLACK);
					znak.setText("-");	
					preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2] + PrimerActivity.formula[slag1] + "=";
					PrimerActivity.deistv = 2;
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;

					int promeg = slag1;
					slag1 = slag2;
					slag2 = promeg;

					}
				
				}
			
			else if (razr1 > razr2){
				
				// Gap under 5: the entry with the larger exponent, slag1, is rescaled before its
				// mantissa is read.
				if (razr1 - razr2 < 5) {

					// The mantissa comparison below relies on this call having run first.
					PrimerActivity.stepen_67(slag1, razr1 - razr2);
					Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
					Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
					float pb = Math.abs(flformula); // позитив
					float nb = Math.abs(flformula2);
					
					if (pb > nb) {
					
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv = "-";
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + "-(" + PrimerActivity.formula[slag1].substring(1) + '-' + PrimerActivity.formula[slag2] + ")=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;					
						
						}
					
					else { // pb <= nb

						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2] + PrimerActivity.formula[slag1] + "=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;
						int promeg = slag1;
						slag1 = slag2;
						slag2 = promeg;
						
						}
				
					}
				
				else { // не решено в шаблоне
					
					// Gap of 5 or more: slag2, with the smaller exponent, is the unsolved answer.
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n" + PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2];
					PrimerActivity.deistv = 1;
					otvet = slag2; // для засылки в метод Otv форм 2
					PrimerActivity.haract_chisel = 2;				
					
					}
				
				}
			
			else if (razr1 < razr2) {
				
				// Mirror: slag2 has the larger exponent and is rescaled; then the same sign rules
				// apply.
				if (razr2 - razr1 < 5) {

					PrimerActivity.stepen_67(slag2, razr2 - razr1);
					Float flformula = Float.valueOf(PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E")));							
					Float flformula2 = Float.valueOf(PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E")));
					float pb = Math.abs(flformula); // позитив
					float nb = Math.abs(flformula2);
					
					if (pb > nb) {
					
						znak.setTextColor(Color.BLACK);
						znak.setText("-");				
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv = "-";				
						preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + "-(" + PrimerActivity.formula[slag1].substring(1) + '-' + PrimerActivity.formula[slag2] + ")=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;					
						
						}
					
					else { // pb <= nb

						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag2] + PrimerActivity.formula[slag1] + "=";
						PrimerActivity.deistv = 2;
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;									
						
						int promeg = slag1;
						slag1 = slag2;
						slag2 = promeg;										
						
						}
					
					}
				
				else { // не решено в шаблоне
					
					PrimerActivity.reshenen_shablon = false;
					preambula = PrimerActivity.nomer_deistv + ")" + "\n"+ PrimerActivity.tekush_primer + "=" + "\n" + PrimerActivity.formula[slag1];
					PrimerActivity.deistv = 1;
					otvet = slag1; // для засылки в метод Otv форм 1
					PrimerActivity.haract_chisel = 2;											
					
					}
				
				}
			
			}
		
		// Copies the possibly swapped local indices into the fields. Without these two lines the
		// fields would stay 0, because the parameters shadow them throughout the constructor.
		this.slag1 = slag1; 
		this.slag2 = slag2; 
		
		} // конец констр

	} // конец класса
