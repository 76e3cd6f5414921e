/*
 * Prepares one subtraction step a - b between two entries of the shared PrimerActivity.formula
 * array, chosen by the indices sl1 and sl2, and picks the rewrite from the pair of type codes in
 * PrimerActivity.formula_tipe. Each pairing of the codes 0, 3, 4, 5, 6 and 7 has its own branch. A
 * branch compares magnitudes, digit counts or exponents, may convert an operand between plain and
 * E notation through PrimerActivity helpers, may swap the two indices so that the larger magnitude
 * comes first, and writes sign characters into four TextViews of PrimerActivity.item. Results go
 * out through PrimerActivity static fields (deistv, reshenen_shablon, haract_chisel, znak_otv, and
 * in some branches formula and formula_tipe entries) and through this object's preambula, slag1,
 * slag2 and otvet. The caller reads all of these after construction. When reshenen_shablon ends up
 * false, otvet names the operand given as the answer in place of a worked step.
 */
package com.selbedor.kalk_free;

import android.graphics.Color;
import android.widget.TextView;

/**
 * All the work happens in the constructor. An instance only carries the four result fields below,
 * so it is built once for each step and then read.
 */
public class Korr_zn_vichetan {
	
	private static final String TAG = "myLogs";
	/**
	 * Step text for this subtraction: the step number, ")" and a newline, the current example and
	 * "=", usually followed by the rewritten expression. Where reshenen_shablon is set false, the
	 * text ends with the answer operand itself and has no trailing "=". It stays null if the type
	 * pair matches no branch.
	 */
	String preambula;
	/**
	 * Assigned last from sl1 after any swap. In branches that reorder the operands, it therefore
	 * holds the caller's sl2.
	 */
	int slag1; // номер первого слагаемого
	/**
	 * Mirror of slag1: after a swap, it holds the caller's sl1.
	 */
	int slag2; // номер второго слагаемого
	/**
	 * Only assigned where reshenen_shablon is set false, and then holds sl1 or sl2. Elsewhere it
	 * keeps the int default 0, which is also a valid index, so read it only together with
	 * reshenen_shablon.
	 */
	int otvet; // номер ответа в том случае, когда от выполнения действия нет дополнительной пользы
	/**
	 * sl1 and sl2 index formula, formula_tipe and formula_indic. Each branch test joins two array
	 * reads with the non-short-circuit &, so both reads run even when the first test fails, and
	 * both indices must be in range.
	 */
	public Korr_zn_vichetan(int sl1, int sl2){
		// The views are looked up in PrimerActivity.item on every construction, so that view must
		// already hold these ids. findViewById returns null for a missing id, and a later setText
		// in the chosen branch would then throw NullPointerException.
		TextView znak = (TextView) PrimerActivity.item.findViewById(R.id.znak);
		TextView sl1_zn = (TextView) PrimerActivity.item.findViewById(R.id.sl1_zn); 
		TextView sl2_zn = (TextView) PrimerActivity.item.findViewById(R.id.sl2_zn); 
		TextView otv_zn = (TextView) PrimerActivity.item.findViewById(R.id.otv_zn);
		
		// Swap temporary. The swap changes only the local indices, and those reach the caller
		// through slag1 and slag2.
		int promeg;
		// Boxed values parsed from operand text. Math.abs unboxes them, and Float.valueOf throws
		// NumberFormatException if the text is not a number.
		Float f1, f2;
		// razr1 and razr2 hold a digit count in mixed plain/E pairs, but only the exponent in the
		// all-E branches. The _popr values hold the mantissa length minus formula_indic for an
		// E-form operand.
		int razr1, razr1_popr;
		int razr2, razr2_popr;
	
		// Type 3 is type 0 text with a leading minus: the 6/0 fallback prefixes "-" to a type 0
		// entry and marks it 3, and the 6/3 fallback strips the first character of a type 3 entry
		// and marks it 0. Type 5 relates to 4, and type 7 to 6, in the same way.
		if((PrimerActivity.formula_tipe[sl1] == 0) & (PrimerActivity.formula_tipe[sl2] == 0)){ // a-b
			// какой результат а или b
			f1 = Float.valueOf(PrimerActivity.formula[sl1]);
			// Both texts are parsed whole. Type 0 entries hold no E, so this only fails on text
			// that Float cannot read.
			f2 = Float.valueOf(PrimerActivity.formula[sl2]);
			// Example a=3, b=8: |3| < |8|, so the else branch writes "-(8-3)=", sets the answer
			// sign to minus and swaps, leaving slag1 on the 8. With a=8, b=3 the step stays 8-3.
			// Equal values take the first branch.
			if(Math.abs(f1) >= Math.abs(f2)){  // a >= b -> a-b
				znak.setTextColor(Color.BLACK);
				znak.setText("-");
				// Unlike every other branch, the text ends right after "=" with no newline, since
				// a-b needs no rewriting here.
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=").toString();
				// deistv 2 marks subtraction and 1 marks addition, as the inline comments say.
				// reshenen_shablon true accompanies a built step; false accompanies an answer
				// given through otvet.
				PrimerActivity.deistv=2; // действие - вычитание
				PrimerActivity.reshenen_shablon=true;
				// haract_chisel is set to 0 in branches whose kept operands end in plain text, to
				// 1 where an operand of type 4 or 5 stays, and to 2 for pairs made of types 6 and
				// 7.
				PrimerActivity.haract_chisel=0;
			}else{ // a<b -> -(b-a)
				znak.setTextColor(Color.BLACK);
				znak.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");
				// This class only ever assigns "-" to znak_otv. Branches with a positive answer
				// leave whatever value the field already held.
				PrimerActivity.znak_otv="-";
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(").append(PrimerActivity.formula[sl2]).append("-")
						.append(PrimerActivity.formula[sl1]).append(")=").toString();
				// The swap runs after preambula is built, because the text must quote formula[sl2]
				// first as the larger number. From here on sl1 names b.
				promeg=sl1;
				sl1=sl2;
				sl2=promeg;
				//вычитание чисел  
				PrimerActivity.deistv=2; // действие - вычитание	
				PrimerActivity.reshenen_shablon=true;
				PrimerActivity.haract_chisel=0;
			}		
		}else if((PrimerActivity.formula_tipe[sl1] == 0) & (PrimerActivity.formula_tipe[sl2] == 3)){ // a-(-b)
			// a-(-b) becomes a+b because substring(1) drops the minus of the type 3 text. Example
			// a="5", b="-2" gives "5+2=". No swap is needed, since both addends are then
			// non-negative.
			znak.setTextColor(Color.BLACK);
			znak.setText("+");
			preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).append("+")
					.append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
			PrimerActivity.deistv=1; // действие - сложение
			PrimerActivity.reshenen_shablon = true;
			PrimerActivity.haract_chisel = 0;
		}else if((PrimerActivity.formula_tipe[sl1] == 3) & (PrimerActivity.formula_tipe[sl2] == 0)){  // -a-b -> -a+(-b)
			// -a-b is shown as -a+(-b): both addends are negative, so both sign views and the
			// answer sign get "-". Example a="-5", b="2" builds "-5+(-2)=".
			znak.setTextColor(Color.BLACK);
			znak.setText("+");
			sl1_zn.setTextColor(Color.BLACK);
			sl1_zn.setText("-");
			sl2_zn.setTextColor(Color.BLACK);
			sl2_zn.setText("-");
			otv_zn.setTextColor(Color.BLACK);
			otv_zn.setText("-");		
			PrimerActivity.znak_otv="-";									
			preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).append("+(-")
					.append(PrimerActivity.formula[sl2]).append(")=").toString();
			PrimerActivity.deistv=1; // действие - сложение
			PrimerActivity.reshenen_shablon = true;
			PrimerActivity.haract_chisel = 0;
		}else if((PrimerActivity.formula_tipe[sl1] == 3) & (PrimerActivity.formula_tipe[sl2] == 3)){ // -a-(-b)
			// объясняем расчет знака ответа
			// 1 знак +, если  a>b -> -(a-b)
			// 2 знак -, если a<b -> -(b-a)
			// а или b больше?
			f1 = Float.valueOf(PrimerActivity.formula[sl1]);  // a
			f2 = Float.valueOf(PrimerActivity.formula[sl2]);	 // b
			// Example a="-7", b="-3": |a| >= |b|, so the text is "-(" + "7" + "-3" + ")=", which
			// reads "-(7-3)=", with b's own minus acting as the operator. With a="-3", b="-7" the
			// else branch writes "7" + "-3" + "=", which reads "7-3=", swaps the indices and
			// leaves the answer positive.
			if(Math.abs(f1) >= Math.abs(f2)){ // a>=b	
				znak.setTextColor(Color.BLACK); // 1 знак "-"
				znak.setText("-");
				otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
				otv_zn.setText("-");														
				PrimerActivity.znak_otv="-";
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n")
						.append("-(").append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
				PrimerActivity.deistv=2; // действие - вычитание	
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
			}else{ // a<b	-a минус	
				znak.setTextColor(Color.BLACK);
				znak.setText("-");
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n")
						.append(PrimerActivity.formula[sl2].substring(1)).append(PrimerActivity.formula[sl1]).append("=").toString();
				// After this swap, slag1 names b, the operand with the larger magnitude, whose
				// text went first (without its minus) into preambula.
				promeg=sl1;
				sl1=sl2;
				sl2=promeg;				
				//вычитание чисел  
				PrimerActivity.deistv=2; // действие -вычитание
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
			}     
		}else if((PrimerActivity.formula_tipe[sl1] == 4) & (PrimerActivity.formula_tipe[sl2] == 0)){ // формат:  a*10^n - b
			// Digit count of the E-form a: the mantissa length before E, minus formula_indic, plus
			// the exponent read from two characters after E; the one character right after E is
			// skipped. Example with formula_indic 0: "12E+3" gives razr1_popr 2 and razr1 = 3 + 2
			// = 5. Text without E makes indexOf return -1, and substring then throws.
			razr1_popr=PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")).length() -
					PrimerActivity.formula_indic[sl1]; 
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2))  + razr1_popr;  // разрядность 1 сл.
			// Digit count of the plain b is its length, less formula_indic when that value is
			// positive. With b="45" and formula_indic 0 this gives 2, so against razr1 5 the gap
			// is 3.
			if(PrimerActivity.formula_indic[sl2]>0){razr2= PrimerActivity.formula[sl2].length()-PrimerActivity.formula_indic[sl2];}
			else{razr2=PrimerActivity.formula[sl2].length();}
			if(razr1>razr2){ // разрядность 1 слаг. > 2  -->  b<a  -->  a-b
				// A gap under 5 keeps both numbers and converts b to E form. A gap of 5 or more
				// drops b, and the step reports a as the answer. With the gap of 3 from the
				// example above, b is converted.
				if((razr1-razr2)<5){// разность разрядностей <5-ти -> b преобразуется в формат E
					// Passed the exponent alone (razr1 - razr1_popr, 3 in the example). The next
					// lines split formula[sl2] at "E", so this call has to leave b in E form, or
					// substring throws.
					PrimerActivity.ot_03_k_45(razr1-razr1_popr, sl2); 
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					// Strict > here: equal mantissas fall to the else branch and produce the
					// swapped, negated text. The plain-form branch below uses >=.
					if(Math.abs(f1) > Math.abs(f2)){ // 1 слаг. > 2  -->  a-b
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
								.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
						PrimerActivity.deistv=2; // действие - вычитание	
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}else{ // 1 слаг. < 2  -->  -(b-a)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;				
						//вычитание чисел  
						PrimerActivity.deistv=2; // действие - вычитание	
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}
				}else{ // разность разрядностей 1 и 2 слаг > 4 
					// No step is built when b is 5 or more digits shorter. preambula ends with a
					// itself, deistv is set to 1, otvet carries a's index, and sl1 and sl2 stay
					// unswapped.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).toString();
					PrimerActivity.deistv=1; // действие - сложение	
					otvet = sl1; // выдаем в ответ первое слагаемое - a
					PrimerActivity.haract_chisel = 1;
				}
			}else{ // разрядность 1 <= 2 --> a преобразуется в обычный формат
				// When a is no wider than b, a is turned into plain text instead. Float.valueOf
				// next parses all of formula[sl1], so this call must leave no E in it. No gap test
				// is made on this side, so however much wider b is, a is converted.
				PrimerActivity.ot_45_k_03(razr1-razr1_popr, sl1);
				f1 = Float.valueOf(PrimerActivity.formula[sl1]);
				f2 = Float.valueOf(PrimerActivity.formula[sl2]);
				// Both values are now plain, so >= matches the 0/0 pair: a tie keeps a-b with no
				// minus on the answer.
				if(Math.abs(f1) >= Math.abs(f2)){ // 1 слаг. >= 2  -->  a-b
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}else{ // 1 слаг. < 2  -->  b-a  -->  -(b-a)
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
							.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;				
					//вычитание чисел  
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}
			}	
		}else if((PrimerActivity.formula_tipe[sl1] == 0) & (PrimerActivity.formula_tipe[sl2] == 4)){ // a - b*10^n
			// Mirror of the 4/0 pair with the roles reversed: razr2 is the E-form digit count of
			// b, and razr1 is the plain count of a.
			razr2_popr=PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")).length() -
					PrimerActivity.formula_indic[sl2];
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)) + razr2_popr;
			if(PrimerActivity.formula_indic[sl1]>0){razr1= PrimerActivity.formula[sl1].length()-PrimerActivity.formula_indic[sl1];}
			else{razr1=PrimerActivity.formula[sl1].length();}
			// b wider than a means the answer will usually be negative, but the mantissa test
			// below still decides the order.
			if(razr2>razr1){ // разрядность 2 слаг. > 1 слаг. -->  a-b -> -(b-a)
				if((razr2-razr1)<5){ // разность разрядностей <5-ти -> а преобразуется в формат E	
					// a is converted using b's exponent (razr2 - razr2_popr), and the two
					// following lines then split both texts at "E".
					PrimerActivity.ot_03_k_45(razr2-razr2_popr, sl1); 											
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					// Strict > again: equal mantissas take the swapped -(b-a) text.
					if(Math.abs(f1) > Math.abs(f2)){ // 1 слаг. > 2 слаг. -->  a-b 
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
								.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
						PrimerActivity.deistv=2; // действие - вычитание	
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}else{ // 1 слаг. < 2 слаг. -->  -(b-a)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;				
						//вычитание чисел  
						PrimerActivity.deistv=2;// действие - вычитание	
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}
				}else{ // разность разрядностей 1 и 2 слаг > 4  -->  -b  
					// When b is 5 or more digits wider, a - b is reported as -b. preambula is
					// built first from the unchanged text with "-" appended by hand, and the
					// stored entry is then prefixed and retyped.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-").append(PrimerActivity.formula[sl2]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					// Doing this after preambula keeps the step text from showing "--". Type 5 is
					// the minus-prefixed E form, and otvet points at this rewritten entry.
					PrimerActivity.formula[sl2]="-"+PrimerActivity.formula[sl2];	
					PrimerActivity.formula_tipe[sl2]=5;							
					otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком -b
					PrimerActivity.haract_chisel = 1;
				}
			}else{ // разрядность 2 <= 1 слаг  -->  a-b
				// b is no wider than a, so b becomes plain text, and both values are parsed whole
				// on the next lines. No gap test is made here either.
				PrimerActivity.ot_45_k_03(razr2-razr2_popr, sl2);
				f1 = Float.valueOf(PrimerActivity.formula[sl1]);
				f2 = Float.valueOf(PrimerActivity.formula[sl2]);
				if(Math.abs(f1) >= Math.abs(f2)){ // 1 слаг. >= 2  -->  a-b
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}else{ // 1 слаг. < 2  --> -(b-a)
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
							.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;				
					//вычитание чисел  
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}
			}		
		}else if((PrimerActivity.formula_tipe[sl1] == 4) & (PrimerActivity.formula_tipe[sl2] == 3)){ // a*10^n-(-b) -> a+b
			// a*10^n - (-b) only ever leads to an addition. The digit counts decide which operand
			// changes form, or whether b is dropped, and no magnitude comparison is needed.
			razr1_popr=PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")).length() -
					PrimerActivity.formula_indic[sl1]; 
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2))  + razr1_popr;  // разрядность 1 сл.
			if(PrimerActivity.formula_indic[sl2]>0){razr2= PrimerActivity.formula[sl2].length()-PrimerActivity.formula_indic[sl2];}
			else{razr2=PrimerActivity.formula[sl2].length();}
			// Only a wider a is checked for a gap of 5 or more. When b is the wider one, a is
			// converted to plain form and added whatever the gap.
			if(razr1>razr2){ // разрядность 1 слаг. > 2  -->  b<a  -->  a+b
				if((razr1-razr2)<5){						
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					PrimerActivity.deistv = 1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
					// Here the conversion runs after the shared fields are set but before
					// preambula, so the step text quotes b in its new form. Moving the call below
					// the StringBuilder would show the old text.
					PrimerActivity.ot_03_k_45(razr1-razr1_popr, sl2); 
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();						
				}else{ 
					// b is negligible next to a, so a is the answer; its type and text stay as
					// they are.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					otvet = sl1; // выдаем в ответ первое слагаемое - a
					PrimerActivity.haract_chisel = 1;
				}
			}else{ // разрядность 1 <= 2 -->  a + b
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				PrimerActivity.deistv = 1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
				// a becomes plain text before preambula is built, so the step reads as an addition
				// of two plain numbers, with haract_chisel 0.
				PrimerActivity.ot_45_k_03(razr1-razr1_popr, sl1);
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
			}	
		}else if((PrimerActivity.formula_tipe[sl1] == 3) & (PrimerActivity.formula_tipe[sl2] == 4)){ // -a - b*10^n --> -a+(-b*10^n) 
			// -a - b*10^n is shown as -a + (-b*10^n). In every kept case both sign views and the
			// answer show "-"; the digit counts only pick which operand is reformatted.
			razr2_popr=PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")).length() -
					PrimerActivity.formula_indic[sl2];
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)) + razr2_popr;
			if(PrimerActivity.formula_indic[sl1]>0){razr1= PrimerActivity.formula[sl1].length()-PrimerActivity.formula_indic[sl1];}
			else{razr1=PrimerActivity.formula[sl1].length();}
			if(razr2>razr1){ // разрядность 2 слаг. > 1 слаг.
				if((razr2-razr1)<5){ // разность разрядностей <5-ти -> а преобразуется в формат E
					// a is converted using b's exponent, and only then does preambula quote
					// formula[sl1], so the step shows a in E form.
					PrimerActivity.ot_03_k_45(razr2-razr2_popr, sl1); 
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");		
					PrimerActivity.znak_otv="-";									
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}else{ // разность разрядностей 1 и 2 слаг >4 --->  -b
					// When b is 5 or more digits wider, -b alone is the answer: formula[sl2] gets
					// a minus prefix and type 5, the same rewrite as in the 0/4 pair.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает	
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-")
							.append(PrimerActivity.formula[sl2]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.formula[sl2]="-"+PrimerActivity.formula[sl2];	
					PrimerActivity.formula_tipe[sl2]=5;							
					otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком -b
					PrimerActivity.haract_chisel = 1;
				}
			}else{ // разрядность 2 <= 1 слаг
				// b no wider than a goes to plain form, and the step is -a+(-b) in ordinary
				// numbers. There is no gap check on this side.
				PrimerActivity.ot_45_k_03(razr2-razr2_popr, sl2);
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");		
				PrimerActivity.znak_otv="-";									
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
			}	
		}else if((PrimerActivity.formula_tipe[sl1] == 4) & (PrimerActivity.formula_tipe[sl2] == 4)){ // a*10^n1-b*10^n2
			// Only the exponents after "E" are compared here, not digit counts, so razr1 and razr2
			// hold n1 and n2. Text without "E" makes the substring call throw.
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n1
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // n2
			// Equal exponents let the mantissas be compared at once. Otherwise the gap decides
			// between aligning exponents and dropping one number.
			if(razr1==razr2){ // n1=n2
				// какой результат а или b
				f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
				f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
				if(Math.abs(f1) >= Math.abs(f2)){ // a>=b -> a-b
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
					PrimerActivity.deistv=2; // действие - вычитание
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}else{ // a<b -> -(b-a)
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
							.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;
					//вычитание чисел
					PrimerActivity.deistv=2; // действие - вычитание
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}
			}else if(razr1>razr2){ // n1>n2
				if((razr1-razr2)<5){ // разность разрядностей <5-ти
					// stepen_45 is applied to the operand with the smaller exponent, sl2 here,
					// with the exponent gap. The mantissa comparison that follows relies on both
					// operands sharing one exponent after this call.
					PrimerActivity.stepen_45(sl2, razr1-razr2); // степень 45
					// какой результат а или b
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					if(Math.abs(f1) >= Math.abs(f2)){ // a>=b -> a-b
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
								.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}else{ // a<b -> -(b-a)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;
						//вычитание чисел
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}
				}else{ // разность разрядностей >4
					// An exponent gap of 5 or more leaves a, unchanged, as the answer, with no
					// step built.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					// результат -> a
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).toString();
					PrimerActivity.deistv=1; // действие - сложение					
					otvet = sl1; // выдаем в ответ первое слагаемое - a
					PrimerActivity.haract_chisel = 1;
				}
			}else if(razr1<razr2){ // n2>n1
				if((razr2-razr1)<5){ // разность разрядностей <5-ти
					// Here a has the smaller exponent, so stepen_45 is applied to sl1 with the gap
					// n2 - n1.
					PrimerActivity.stepen_45(sl1, razr2-razr1); // степень 45
					// какой результат а или b
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					if(Math.abs(f1) >= Math.abs(f2)){ // a>=b -> a-b
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
								.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}else{ // a<b -> -(b-a)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;
						//вычитание чисел
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}
				}else{ // разность разрядностей >4
					// When b's exponent is 5 or more higher, -b is the answer: the text is
					// prefixed with a minus and the type set to 5, after preambula has already
					// appended "-" by hand.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					// результат -> -b
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-").append(PrimerActivity.formula[sl2]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.formula[sl2]="-"+PrimerActivity.formula[sl2];	
					PrimerActivity.formula_tipe[sl2]=5;							
					otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком -b
					PrimerActivity.haract_chisel = 1;
				}
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 5) & (PrimerActivity.formula_tipe[sl2] == 0)){ // a-b ->  a+(-b)
			// For the minus-prefixed E form, the mantissa length is taken from index 1, skipping
			// the minus. So "-12E+3" counts the same 2 mantissa characters as "12E+3" does in the
			// 4/0 pair.
			razr1_popr=PrimerActivity.formula[sl1].substring(1, PrimerActivity.formula[sl1].indexOf("E")).length() -
					PrimerActivity.formula_indic[sl1]; 
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2))  + razr1_popr;  // разрядность 1 сл.
			if(PrimerActivity.formula_indic[sl2]>0){razr2= PrimerActivity.formula[sl2].length()-PrimerActivity.formula_indic[sl2];}
			else{razr2=PrimerActivity.formula[sl2].length();}
			// Both addends end up negative, -a + (-b), so every kept case here shows "-" on both
			// sign views and on the answer.
			if(razr1>razr2){ // разрядность 1 слаг. > 2  -->  b<a  -->  a+(-b)
				if((razr1-razr2)<5){
					PrimerActivity.ot_03_k_45(razr1-razr1_popr, sl2); 
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");		
					PrimerActivity.znak_otv="-";									
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}else{
					// b is 5 or more digits shorter, so a, still carrying its minus, is the
					// answer.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					otvet = sl1; // выдаем в ответ первое слагаемое - a
					PrimerActivity.haract_chisel = 1;
				}
			}else{ // разрядность 1 <= 2 -->  a + b
				// a no wider than b goes to plain form, with no gap check, and the step is -a+(-b)
				// in plain numbers.
				PrimerActivity.ot_45_k_03(razr1-razr1_popr, sl1); 
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");		
				PrimerActivity.znak_otv="-";									
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
			}	
		}else if((PrimerActivity.formula_tipe[sl1] == 0) & (PrimerActivity.formula_tipe[sl2] == 5)){ // a-(-b)
			// a - (-b*10^n) is a + b. Digit counts again only pick the reformatted operand or drop
			// a.
			razr2_popr=PrimerActivity.formula[sl2].substring(1, PrimerActivity.formula[sl2].indexOf("E")).length() -
					PrimerActivity.formula_indic[sl2];
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)) + razr2_popr;
			if(PrimerActivity.formula_indic[sl1]>0){razr1= PrimerActivity.formula[sl1].length()-PrimerActivity.formula_indic[sl1];}
			else{razr1=PrimerActivity.formula[sl1].length();}
			// Only a wider b is tested for a gap of 5 or more. When a is at least as wide, b is
			// converted to plain whatever the gap.
			if(razr2>razr1){ // разрядность 2 слаг. > 1 слаг.
				if((razr2-razr1)<5){ // разность разрядностей <5-ти -> а преобразуется в формат E
					PrimerActivity.ot_03_k_45(razr2-razr2_popr, sl1); 			
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}else{ // разность разрядностей 1 и 2 слаг >4 --->  b
					// When b is 5 or more digits wider, the answer is +b: the minus is stripped
					// from the text and its type set back to 4, the reverse of the 0/4 fallback.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает						
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n")
							.append(PrimerActivity.formula[sl2].substring(1)).toString();
					PrimerActivity.deistv=1; // действие - сложение
					// preambula above already quoted substring(1), so the stored text now matches
					// what the step shows.
					PrimerActivity.formula[sl2]=PrimerActivity.formula[sl2].substring(1);
					PrimerActivity.formula_tipe[sl2]=4;							
					otvet = sl2; // выдаем в ответ второе слагаемое 
					PrimerActivity.haract_chisel = 1;
				}
			}else{ // разрядность 2 <= 1 слаг
				// b becomes plain text before the text is built. The first character of b is then
				// dropped as its minus, turning the subtraction into "+".
				PrimerActivity.ot_45_k_03(razr2-razr2_popr, sl2);
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
			}	
		}else if((PrimerActivity.formula_tipe[sl1] == 5) & (PrimerActivity.formula_tipe[sl2] == 3)){ // формат  -a*10^n - (-b) --> b - a*10^n
			// -a - (-b) takes the sign of whichever magnitude is larger, as in the 3/3 pair. Here
			// a's digit count comes from its E form, and b's from plain text less its minus.
			razr1_popr=PrimerActivity.formula[sl1].substring(1, PrimerActivity.formula[sl1].indexOf("E")).length() -
					PrimerActivity.formula_indic[sl1]; 
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2))  + razr1_popr;  // разрядность 1 сл.
			// The extra -1 removes the leading minus of the type 3 text from the count. Example:
			// "-45" with formula_indic 0 gives 3 - 1 = 2 digits.
			if(PrimerActivity.formula_indic[sl2]>0){razr2= PrimerActivity.formula[sl2].length()-PrimerActivity.formula_indic[sl2]-1;} // отнимаем минус в начале слагаемого
			else{razr2=PrimerActivity.formula[sl2].length()-1;}
			if(razr1>razr2){ // разрядность 1 слаг. > 2  -->  b<a  -->  a-b
				if((razr1-razr2)<5){// разность разрядностей <5-ти -> b преобразуется в формат E
					PrimerActivity.ot_03_k_45(razr1-razr1_popr, sl2); 
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					// >= here, unlike the strict test in the 4/0 pair, so equal mantissas keep a
					// first and give a negative answer.
					if(Math.abs(f1) >= Math.abs(f2)){ // 1 слаг. >= 2  -->  a-b
						znak.setTextColor(Color.BLACK); // 1 знак "-"
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
						otv_zn.setText("-");														
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
						PrimerActivity.deistv=2; // действие - вычитание	
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}else{ // 1 слаг. < 2  -->  b-a
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
								.append(PrimerActivity.formula[sl1]).append("=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;				
						//вычитание чисел  
						PrimerActivity.deistv=2; // действие - вычитание	
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}				
				}else{ // разность разрядностей 1 и 2 слаг > 4
					// b is 5 or more digits shorter, so a, still negative and in E form, is the
					// answer.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					otvet = sl1; // выдаем в ответ первое слагаемое - a
					PrimerActivity.haract_chisel = 1;
				}
			}else{ // разрядность 1 <= 2 -->  a - b 
				// a becomes plain, and both texts are then parsed whole. b's leading minus is part
				// of the parsed value, and Math.abs removes it for the comparison.
				PrimerActivity.ot_45_k_03(razr1-razr1_popr, sl1); 
				f1 = Float.valueOf(PrimerActivity.formula[sl1]);
				f2 = Float.valueOf(PrimerActivity.formula[sl2]);
				// Example a="-7", b="-3" after conversion: |a| >= |b| gives "-(7-3)=". With
				// a="-3", b="-7" the else branch writes "7-3=" and swaps the indices.
				if(Math.abs(f1) >= Math.abs(f2)){ // 1 слаг. >= 2  -->  -(a-b)
					znak.setTextColor(Color.BLACK); // 1 знак "-"
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
					otv_zn.setText("-");														
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
							.append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}else{ // 1 слаг. < 2 слаг.  -->  b-a
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
							.append(PrimerActivity.formula[sl1]).append("=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;				
					//вычитание чисел  
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}
			}	
		}else if((PrimerActivity.formula_tipe[sl1] == 3) & (PrimerActivity.formula_tipe[sl2] == 5)){ // - a - (- b*10^n) --> b*10^n - a  		
			// Mirror of the 5/3 pair. b is the minus-prefixed E form, so its mantissa length skips
			// index 0, and a is type 3 text.
			razr2_popr=PrimerActivity.formula[sl2].substring(1, PrimerActivity.formula[sl2].indexOf("E")).length() -
					PrimerActivity.formula_indic[sl2];
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)) + razr2_popr;
			// As in the 5/3 pair, -1 takes a's leading minus out of its digit count.
			if(PrimerActivity.formula_indic[sl1]>0){razr1= PrimerActivity.formula[sl1].length()-PrimerActivity.formula_indic[sl1]-1;} // отнимаем минус
			else{razr1=PrimerActivity.formula[sl1].length()-1;}
			if(razr2>razr1){ // разрядность 2 слаг. > 1 слаг.
				if((razr2-razr1)<5){ // разность разрядностей <5-ти -> а преобразуется в формат E
					// a is converted to E form with b's exponent, and both texts are then split at
					// "E" for a mantissa comparison with >=.
					PrimerActivity.ot_03_k_45(razr2-razr2_popr, sl1); 											
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					if(Math.abs(f1) >= Math.abs(f2)){ // 1 слаг. >= 2 слаг. --> - (a-b)
						znak.setTextColor(Color.BLACK); // 1 знак "-"
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
						otv_zn.setText("-");														
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
						PrimerActivity.deistv=2; // действие - вычитание	
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}else{ // 1 слаг. < 2 --> b-a
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
								.append(PrimerActivity.formula[sl1]).append("=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;				
						//вычитание чисел  
						PrimerActivity.deistv=2; // действие - вычитание	
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}				
				}else{ // разность разрядностей 1 < 2 слаг >4 -->  b*10^n
					// When b is 5 or more digits wider, -a - (-b) is reported as +b: the minus is
					// stripped, the type set to 4, and the rewritten entry becomes otvet.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1)).toString();
					PrimerActivity.deistv=1; // действие - сложение	
					PrimerActivity.formula[sl2]=PrimerActivity.formula[sl2].substring(1);	
					PrimerActivity.formula_tipe[sl2]=4;							
					otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком 
					PrimerActivity.haract_chisel = 1;
				}
			}else{ // разрядность 2 <= 1 слаг
				// b becomes plain, with no gap test, and both values are compared whole as in the
				// 3/3 pair.
				PrimerActivity.ot_45_k_03(razr2-razr2_popr, sl2); 
				f1 = Float.valueOf(PrimerActivity.formula[sl1]);
				f2 = Float.valueOf(PrimerActivity.formula[sl2]);
				if(Math.abs(f1) >= Math.abs(f2)){ // 1 слаг. >= 2 слаг. --> - (a-b)
					znak.setTextColor(Color.BLACK); // 1 знак "-"
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
					otv_zn.setText("-");														
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
							.append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}else{ // 1 слаг. < 2 --> b-a
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
							.append(PrimerActivity.formula[sl1]).append("=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;				
					//вычитание чисел  
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}
			}	
		}else if((PrimerActivity.formula_tipe[sl1] == 5) & (PrimerActivity.formula_tipe[sl2] == 5)){ // -a*10^n1 - (-b*10^n2)
			// Exponent-only comparison as in the 4/4 pair, but both texts carry a minus. The
			// answer sign follows the 3/3 rule: the larger magnitude decides it.
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n1
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // n2
			if(razr1==razr2){ // n1=n2
				// какой результат а или b
				f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
				f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
				// A tie in mantissas (|a| >= |b|) yields -(a-b) with a negative answer sign; the
				// else branch swaps and leaves the answer positive.
				if(Math.abs(f1) >= Math.abs(f2)){ // a>=b -> -(a-b)
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
							.append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=2; // действие - вычитание
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}else{ // a<b -> +(b-a)
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
							.append(PrimerActivity.formula[sl1]).append("=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;
					//вычитание чисел
					PrimerActivity.deistv=2; // действие - вычитание
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}
			}else if(razr1>razr2){ // n1>n2
				if((razr1-razr2)<5){ // разность разрядностей <5-ти
					// The operand with the smaller exponent, sl2, is aligned before the mantissas
					// are compared.
					PrimerActivity.stepen_45(sl2, razr1-razr2); // степень 45
					// какой результат а или b
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					if(Math.abs(f1) >= Math.abs(f2)){ // a>=b -> -(a-b)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}else{ // a<b -> +(b-a)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
								.append(PrimerActivity.formula[sl1]).append("=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;
						//вычитание чисел
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}
				}else{ // разность разрядностей >4
					// a already carries its minus and E form, so it is given as the answer
					// unchanged.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					otvet = sl1; //выдаем в ответ первое слагаемое - a
					PrimerActivity.haract_chisel = 1;
				}
			}else if(razr1<razr2){ // n2>n1
				if((razr2-razr1)<5){ // разность разрядностей <5-ти
					// Here sl1 has the smaller exponent and is aligned by the gap n2 - n1.
					PrimerActivity.stepen_45(sl1, razr2-razr1); // степень 45
					// какой результат а или b
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					if(Math.abs(f1) >= Math.abs(f2)){ // a>=b -> -(a-b)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}else{ // a<b -> b-a
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
								.append(PrimerActivity.formula[sl1]).append("=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;
						//вычитание чисел
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 1;
					}
				}else{ // разность разрядностей >4
					// When b's exponent is 5 or more higher, the answer is +b: the minus is
					// stripped from the text and the type set to 4.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1)).toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.formula[sl2]=PrimerActivity.formula[sl2].substring(1);
					PrimerActivity.formula_tipe[sl2]=4;							
					otvet = sl2; // выдаем в ответ второе слагаемое 
					PrimerActivity.haract_chisel = 1;
				}
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 4) & (PrimerActivity.formula_tipe[sl2] == 5)){ // a*10^n - (-b)
			// a - (-b) with both in E form is an addition of two positive numbers, so every kept
			// case shows "+". Only the exponent alignment differs between cases.
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n1
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // n2
			// Equal exponents need no alignment. The minus of b is dropped by substring(1) in the
			// text.
			if(razr1==razr2){ // n1=n2
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 1;
			}else if(razr1>razr2){ // n1>n2
				if((razr1-razr2)<5){ // разность разрядностей <5-ти						
					// sl2, the operand with the smaller exponent, is aligned before preambula
					// quotes it.
					PrimerActivity.stepen_45(sl2, razr1-razr2); // степень 45
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}else{ // разность разрядностей >4
					// An exponent gap of 5 or more leaves a as the answer.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					otvet = sl1; // выдаем в ответ первое слагаемое - a
					PrimerActivity.haract_chisel = 1;
				}
			}else if(razr1<razr2){ // n2>n1
				if((razr2-razr1)<5){ // разность разрядностей <5-ти						
					// sl1 is aligned here, because a has the smaller exponent.
					PrimerActivity.stepen_45(sl1, razr2-razr1); // степень 45
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}else{ // разность разрядностей >4
					// When b's exponent is 5 or more higher, b becomes positive type 4 and is the
					// answer.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1)).toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.formula[sl2]=PrimerActivity.formula[sl2].substring(1);	
					PrimerActivity.formula_tipe[sl2]=4;							
					otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком
					PrimerActivity.haract_chisel = 1;
				}
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 5) & (PrimerActivity.formula_tipe[sl2] == 4)){ // -a*10^n - b*10^m --> -a*10^n + (-b*10^m)
			// -a*10^n - b*10^m is shown as -a*10^n + (-b*10^m). Each kept case marks both addends
			// and the answer with "-".
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n1
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // n2
			// With equal exponents no call is needed before the text is built.
			if(razr1==razr2){ // n1=n2
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");		
				PrimerActivity.znak_otv="-";											
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 1;
			}else if(razr1>razr2){ // n1>n2
				if((razr1-razr2)<5){ // разность разрядностей <5-ти						
					// sl2 is aligned first, so preambula quotes it in its new form.
					PrimerActivity.stepen_45(sl2, razr1-razr2); // степень 45
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");		
					PrimerActivity.znak_otv="-";											
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}else{ // разность разрядностей >4
					// a, already negative, is the answer when its exponent is 5 or more higher.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					otvet = sl1; // выдаем в ответ первое слагаемое - a
					PrimerActivity.haract_chisel = 1;
				}
			}else if(razr1<razr2){ // n2>n1
				if((razr2-razr1)<5){ // разность разрядностей <5-ти						
					PrimerActivity.stepen_45(sl1, razr2-razr1); // степень 45
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");		
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 1;
				}else{ // разность разрядностей >4
					// When b's exponent is 5 or more higher, -b is the answer: it is prefixed with
					// a minus and retyped 5.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-").append(PrimerActivity.formula[sl2]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.formula[sl2]="-"+PrimerActivity.formula[sl2];
					PrimerActivity.formula_tipe[sl2]=5;							
					otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком -b
					PrimerActivity.haract_chisel = 1;
				}	
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 6) & (PrimerActivity.formula_tipe[sl2] == 0)){ // формат:  a*10^(-n) - b ;    0 < n < 5
			// For type 6 the number after the skipped character following "E" is n in a*10^(-n);
			// for example "5E-3" reads 3.
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n
			// razr1 <= 4 is the test n < 5. With n = 3, a is converted and compared as a plain
			// number; with n = 5, the else branch makes -b the answer.
			if(razr1<=4){ // n <5-ти -> a преобразуется в обычный формат
				// ot_67_k_03 must leave formula[sl1] as plain text, since Float.valueOf parses the
				// whole string next.
				PrimerActivity.ot_67_k_03(razr1, sl1);
				f1 = Float.valueOf(PrimerActivity.formula[sl1]);
				f2 = Float.valueOf(PrimerActivity.formula[sl2]);
				if(Math.abs(f1) >= Math.abs(f2)){ // 1 слаг. >= 2  -->  a-b
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}else{ // 1 слаг. < 2  -->  -(b-a)
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
							.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;				
					//вычитание чисел  
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}
			}else{ // разность разрядностей > 4
				// -b in plain form is the answer, so the type 0 text gets a minus and becomes type
				// 3.
				PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-").append(PrimerActivity.formula[sl2])
						.toString();
				PrimerActivity.deistv=1; // действие - сложение
				// The prefix is added after preambula, which already appended "-" by hand, so the
				// shown text has a single minus.
				PrimerActivity.formula[sl2]="-"+PrimerActivity.formula[sl2];
				PrimerActivity.formula_tipe[sl2]=3;							
				otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком -b
				PrimerActivity.haract_chisel = 0;
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 0) & (PrimerActivity.formula_tipe[sl2] == 6)){ // a - b*10^(-n); 0 < n < 5
			// Mirror of the 6/0 pair: n comes from b's text, and for n above 4, a alone is the
			// answer.
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // n
			// b is made plain here, and the comparison uses >= on the whole parsed values.
			if(razr2<=4){ // n <5-ти -> b преобразуется в обычный формат
				PrimerActivity.ot_67_k_03(razr2, sl2);
				f1 = Float.valueOf(PrimerActivity.formula[sl1]);
				f2 = Float.valueOf(PrimerActivity.formula[sl2]);
				if(Math.abs(f1) >= Math.abs(f2)){ // 1 слаг. >= 2  -->  a-b
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}else{ // 1 слаг. < 2  -->  -(b-a)
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
							.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;				
					//вычитание чисел  
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}
			}else{ // разность разрядностей > 4 --> a 
				// b is negligible, so a, unchanged, is the answer.
				PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.toString();
				PrimerActivity.deistv=1; // действие - сложение					
				otvet = sl1; // выдаем в ответ первое слагаемое - a
				PrimerActivity.haract_chisel = 0;
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 6) & (PrimerActivity.formula_tipe[sl2] == 3)){ // a*10^(-n) - (-b) ; 0<n<5
			// a - (-b) is a + b once a is plain. For n above 4, b alone is the answer.
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n
			if(razr1<=4){ 
				// a is converted before preambula, so the step shows a as plain text.
				PrimerActivity.ot_67_k_03(razr1, sl1);
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
			}else{ // разница в разрядности a*10^(-n) и b с учетом формата >4
				// b becomes the answer as a positive number: its minus is stripped and its type
				// set to 0.
				PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
						.toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.formula[sl2]=PrimerActivity.formula[sl2].substring(1);	
				PrimerActivity.formula_tipe[sl2]=0;							
				otvet = sl2; // выдаем в ответ второе слагаемое
				PrimerActivity.haract_chisel = 0;
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 3) & (PrimerActivity.formula_tipe[sl2] == 6)){ // - a - b*10^(-n); 0<n<5 
			// -a - b*10^(-n) is shown as -a+(-b), with both addends and the answer negative.
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // n
			if(razr2<=4){ 
				// b is made plain before the text, so the step is an addition of two negative
				// plain numbers.
				PrimerActivity.ot_67_k_03(razr2, sl2);
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");		
				PrimerActivity.znak_otv="-";
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
			}else{ // разница в разрядности a и b*10^(-n) с учетом формата >4
				// For n above 4, a, still negative, is the answer.
				PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.toString();
				PrimerActivity.deistv=1; // действие - сложение					
				otvet = sl1; // выдаем в ответ первое слагаемое - a
				PrimerActivity.haract_chisel = 0;
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 6) & (PrimerActivity.formula_tipe[sl2] == 4)){ // a*10^(-n)-b*10^m; 0<n<5; (и m>0)
			// No digit comparison is made for this pair. The E-form operand with a positive
			// exponent is reported as the answer, here -b, retyped 5, without building a step.
			PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
			preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n")
					.append("-").append(PrimerActivity.formula[sl2]).toString();
			PrimerActivity.deistv=1; // действие - сложение
			PrimerActivity.formula[sl2]="-"+PrimerActivity.formula[sl2];	
			PrimerActivity.formula_tipe[sl2]=5;							
			otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком -b
			PrimerActivity.haract_chisel = 1;
		}else if((PrimerActivity.formula_tipe[sl1] == 4) & (PrimerActivity.formula_tipe[sl2] == 6)){ // b*10^m-a*10^(-n) 
			// Same rule as the 6/4 pair: a, the positive-exponent operand, is the answer
			// unchanged.
			PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
			preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
					.toString();
			PrimerActivity.deistv=1; // действие - сложение					
			otvet = sl1; // выдаем в ответ первое слагаемое - b*10^m
			PrimerActivity.haract_chisel = 1;
		}else if((PrimerActivity.formula_tipe[sl1] == 6) & (PrimerActivity.formula_tipe[sl2] == 5)){ // a*10^(-n) - (-b*10^m)
			// b's minus is stripped and its type set to 4, and b is the answer.
			PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
			preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
					.toString();
			PrimerActivity.deistv=1; // действие - сложение
			PrimerActivity.formula[sl2]=PrimerActivity.formula[sl2].substring(1); 
			PrimerActivity.formula_tipe[sl2]=4;							
			otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком
			PrimerActivity.haract_chisel = 1;
		}else if((PrimerActivity.formula_tipe[sl1] == 5) & (PrimerActivity.formula_tipe[sl2] == 6)){ // -a*10^m - b*10^(-n)
			// a, negative with a positive exponent, is the answer unchanged.
			PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
			preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
					.toString();
			PrimerActivity.deistv=1; // действие - сложение					
			otvet = sl1; // выдаем в ответ первое слагаемое - -a*10^m
			PrimerActivity.haract_chisel = 1;
		}else if((PrimerActivity.formula_tipe[sl1] == 6) & (PrimerActivity.formula_tipe[sl2] == 6)){ // a*10^(-n)-b*10^(-m)
			// Both exponents are negative: razr1 and razr2 are n and m. Equal values compare
			// mantissas, and a gap under 5 calls stepen_67. When n exceeds m by 5 or more, otvet
			// takes sl1; when m exceeds n by 5 or more, sl2 is negated and taken.
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // m
			if(razr1==razr2){ 
				// какой результат а или b
				f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
				f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
				// Strict > here, so equal mantissas fall to the swapped -(b-a) text.
				if(Math.abs(f1) > Math.abs(f2)){ // a>b -> a-b
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
					PrimerActivity.deistv=2; // действие - вычитание
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
				}else{ // a<=b -> -(b-a)
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK);
					otv_zn.setText("-");
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
							.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;
					//вычитание чисел
					PrimerActivity.deistv=2; // действие - вычитание
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
				}
			}else if(razr1>razr2){ // n>m
				if((razr1-razr2)<5){ 
					// stepen_67 is applied to the operand with the larger n, sl1 here, with the
					// gap n - m, before the mantissas are compared.
					PrimerActivity.stepen_67(sl1, razr1-razr2); // приведение к степени 67
					// какой результат а или b
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					if(Math.abs(f1) > Math.abs(f2)){ // a>b -> a-b
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
								.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;
					}else{ // a<=b -> -(b-a)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;
						//вычитание чисел
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;
					}
				}else{ // разность разрядностей >4
					// The gap n - m is 5 or more, and otvet takes sl1 as the answer unchanged.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.toString();
					PrimerActivity.deistv=1; // действие - сложение					
					otvet = sl1; // выдаем в ответ первое слагаемое - a*10^(-n)
					PrimerActivity.haract_chisel = 2;
				}
			}else if(razr1<razr2){ // m>n
				if((razr2-razr1)<5){ 
					// Here m is larger, so stepen_67 is applied to sl2 with the gap m - n.
					PrimerActivity.stepen_67(sl2, razr2-razr1); // приведение к степени 67
					// какой результат а или b
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					if(Math.abs(f1) > Math.abs(f2)){ // a>b -> a-b
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
								.append("-").append(PrimerActivity.formula[sl2]).append("=").toString();
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;
					}else{ // a<=b -> -(b-a)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK);
						otv_zn.setText("-");
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl2]).append("-").append(PrimerActivity.formula[sl1]).append(")=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;
						//вычитание чисел
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;
					}
				}else{ // разность разрядностей >4
					// The gap m - n is 5 or more: sl2 is prefixed with a minus and retyped 7, and
					// becomes otvet.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-")
							.append(PrimerActivity.formula[sl2]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.formula[sl2]="-"+PrimerActivity.formula[sl2];	
					PrimerActivity.formula_tipe[sl2]=7;							
					otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком -b
					PrimerActivity.haract_chisel = 2;
				}
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 7) & (PrimerActivity.formula_tipe[sl2] == 0)){ // формат -a*10^(-n) - b; 0 < n < 5 
			// -a*10^(-n) - b: for n up to 4, a becomes plain and the step is -a+(-b). Otherwise -b
			// is the answer.
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n
			if(razr1<=4){ // n <5-ти -> a преобразуется в обычный формат
				// a is converted before preambula is built, so the text shows a in plain form with
				// its minus.
				PrimerActivity.ot_67_k_03(razr1, sl1);
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK);
				otv_zn.setText("-");		
				PrimerActivity.znak_otv="-";							
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
			}else{ // разность разрядностей > 4
				// For n above 4, -b is the answer: the plain text gets a minus and type 3.
				PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-")
						.append(PrimerActivity.formula[sl2]).toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.formula[sl2]="-"+PrimerActivity.formula[sl2];	
				PrimerActivity.formula_tipe[sl2]=3;							
				otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком -b
				PrimerActivity.haract_chisel = 0;
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 0) & (PrimerActivity.formula_tipe[sl2] == 7)){ // a - (-b*10^(-n)); 0 < n < 5
			// a - (-b*10^(-n)) is a + b once b is plain. For n above 4, a is the answer.
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // n
			if(razr2<=4){ // n <5-ти -> b преобразуется в обычный формат
				PrimerActivity.ot_67_k_03(razr2, sl2);
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 0;
			}else{ // разность разрядностей > 4 --> a 
				// a, unchanged, is the answer.
				PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.toString();
				PrimerActivity.deistv=1; // действие - сложение					
				otvet = sl1; // выдаем в ответ первое слагаемое - a
				PrimerActivity.haract_chisel = 0;
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 3) & (PrimerActivity.formula_tipe[sl2] == 7)){ // - a - (-b*10^(-n)); 0<n<5 
			// -a - (-b*10^(-n)) takes the larger magnitude's sign, as in the 3/3 pair, once b is
			// plain.
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // n
			if(razr2<=4){ 
				PrimerActivity.ot_67_k_03(razr2, sl2);
				// Both texts are parsed whole with their minus signs, and Math.abs compares the
				// magnitudes.
				f1 = Float.valueOf(PrimerActivity.formula[sl1]);
				f2 = Float.valueOf(PrimerActivity.formula[sl2]);
				if(Math.abs(f1) >= Math.abs(f2)){ // 1 слаг. >= 2 --> - (a - b)
					znak.setTextColor(Color.BLACK); // 1 знак "-"
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
					otv_zn.setText("-");														
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n")
							.append("-(").append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}else{ // 1 слаг. < 2 --> b-a
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
							.append(PrimerActivity.formula[sl1]).append("=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;				
					//вычитание чисел  
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}
			}else{ // разность разрядностей > 4
				// For n above 4, a, still negative, is the answer.
				PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.toString();
				PrimerActivity.deistv=1; // действие - сложение					
				otvet = sl1; // выдаем в ответ первое слагаемое - a
				PrimerActivity.haract_chisel = 0;
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 7) & (PrimerActivity.formula_tipe[sl2] == 3)){ // -a*10^(-n) - (-b); 0<n<5
			// The same handling as the 3/3 pair once a is in plain form. The answer sign depends
			// on which magnitude is larger.
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); //n
			// For n up to 4, a is made plain, and the magnitudes decide the order. Otherwise b
			// becomes the answer with its minus stripped.
			if(razr1<=4){ 
				PrimerActivity.ot_67_k_03(razr1, sl1);
				f1 = Float.valueOf(PrimerActivity.formula[sl1]);
				f2 = Float.valueOf(PrimerActivity.formula[sl2]);		
				if(Math.abs(f1) >= Math.abs(f2)){ // 1 слаг. >= 2 --> - (a - b)
					znak.setTextColor(Color.BLACK); // 1 знак "-"
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
					otv_zn.setText("-");														
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n")
							.append("-(").append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}else{ // 1 слаг. < 2 --> b-a
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
							.append(PrimerActivity.formula[sl1]).append("=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;				
					//вычитание чисел  
					PrimerActivity.deistv=2; // действие - вычитание	
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 0;
				}
			}else{ // разность разрядностей > 4
				// b is stripped of its minus and retyped 0, so the answer is +b as a plain number.
				PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n")
						.append(PrimerActivity.formula[sl2].substring(1)).toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.formula[sl2]=PrimerActivity.formula[sl2].substring(1);	
				PrimerActivity.formula_tipe[sl2]=0;							
				otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком
				PrimerActivity.haract_chisel = 0;
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 7) & (PrimerActivity.formula_tipe[sl2] == 4)){ // формат: -a*10^(-n) - b*10^m; 
			// No digit check is made: -b*10^m is the answer, with the minus added to b's text and
			// the type set to 5.
			PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
			preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-").append(PrimerActivity.formula[sl2]).toString();
			PrimerActivity.deistv=1; // действие - сложение
			PrimerActivity.formula[sl2]="-"+PrimerActivity.formula[sl2];	
			PrimerActivity.formula_tipe[sl2]=5;							
			otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком -b*10^m
			PrimerActivity.haract_chisel = 1;
		}else if((PrimerActivity.formula_tipe[sl1] == 4) & (PrimerActivity.formula_tipe[sl2] == 7)){ // b*10^m - (-a*10^(-n))
			// a, with its positive exponent, is the answer unchanged.
			PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
			preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).toString();
			PrimerActivity.deistv=1; // действие - сложение
			otvet = sl1; // выдаем в ответ первое слагаемое 
			PrimerActivity.haract_chisel = 1;
		}else if((PrimerActivity.formula_tipe[sl1] == 7) & (PrimerActivity.formula_tipe[sl2] == 5)){ // -a*10^(-n) - (-  b*10^m)
			// b's minus is stripped and its type set to 4, and b is the answer.
			PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
			preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n")
					.append(PrimerActivity.formula[sl2].substring(1)).toString();
			PrimerActivity.deistv=1; // действие - сложение
			PrimerActivity.formula[sl2]=PrimerActivity.formula[sl2].substring(1);	
			PrimerActivity.formula_tipe[sl2]=4;
			otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком b*10^m
			PrimerActivity.haract_chisel = 1;
		}else if((PrimerActivity.formula_tipe[sl1] == 5) & (PrimerActivity.formula_tipe[sl2] == 7)){ // -a*10^m - (-b*10^(-n))
			// a, negative with a positive exponent, is the answer unchanged.
			PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
			preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1]).toString();
			PrimerActivity.deistv=1; // действие - сложение	
			otvet = sl1; // выдаем в ответ первое слагаемое
			PrimerActivity.haract_chisel = 1;
		}else if((PrimerActivity.formula_tipe[sl1] == 7) & (PrimerActivity.formula_tipe[sl2] == 7)){ // -a*10^(-n) - (-b*10^(-m))
			// Both operands are negative with negative exponents: this is the 6/6 scheme, with the
			// answer sign set as in the 3/3 pair.
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // m
			if(razr1==razr2){ 
				// какой результат а или b
				f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
				f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
				// A tie (|a| >= |b|) gives -(a-b); otherwise the indices swap and the answer is
				// positive.
				if(Math.abs(f1) >= Math.abs(f2)){ // a>=b -> -(a-b)
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
					otv_zn.setText("-");														
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
							.append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=2; // действие - вычитание
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
				}else{ // a<b -> +(b-a)
					znak.setTextColor(Color.BLACK);
					znak.setText("-");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
							.append(PrimerActivity.formula[sl1]).append("=").toString();
					promeg=sl1;
					sl1=sl2;
					sl2=promeg;
					//вычитание чисел
					PrimerActivity.deistv=2; // действие - вычитание
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
				}
			}else if(razr1>razr2){ // n>m
				if((razr1-razr2)<5){ // разность разрядностей <5-ти
					// stepen_67 is applied to sl1, the operand with the larger n, with the gap n -
					// m.
					PrimerActivity.stepen_67(sl1, razr1-razr2); // приведение к степени 67
					// какой результат а или b
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					if(Math.abs(f1) >= Math.abs(f2)){ // a>=b -> -(a-b)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
						otv_zn.setText("-");														
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;
					}else{ // a<b -> +(b-a)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
								.append(PrimerActivity.formula[sl1]).append("=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;
						//вычитание чисел
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;
					}
				}else{ // разность разрядностей >4
					// The gap n - m is 5 or more, so a, unchanged, becomes otvet.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.toString();
					PrimerActivity.deistv=1; // действие - сложение					
					otvet = sl1; // выдаем в ответ первое слагаемое - a*10^(-n)
					PrimerActivity.haract_chisel = 2;
				}
			}else if(razr1<razr2){ // m>n
				if((razr2-razr1)<5){ // разность разрядностей <5-ти
					// Here sl2 has the larger m and is the one passed to stepen_67.
					PrimerActivity.stepen_67(sl2, razr2-razr1); // приведение к степени 67
					// какой результат а или b
					f1 = Float.valueOf(PrimerActivity.formula[sl1].substring(0, PrimerActivity.formula[sl1].indexOf("E")));
					f2 = Float.valueOf(PrimerActivity.formula[sl2].substring(0, PrimerActivity.formula[sl2].indexOf("E")));
					if(Math.abs(f1) >= Math.abs(f2)){ // a>=b -> -(a-b)
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
						otv_zn.setText("-");														
						PrimerActivity.znak_otv="-";
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-(")
								.append(PrimerActivity.formula[sl1].substring(1)).append(PrimerActivity.formula[sl2]).append(")=").toString();
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;
					}else{ // a<b -> b-a
						znak.setTextColor(Color.BLACK);
						znak.setText("-");
						preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl2].substring(1))
								.append(PrimerActivity.formula[sl1]).append("=").toString();
						promeg=sl1;
						sl1=sl2;
						sl2=promeg;
						//вычитание чисел
						PrimerActivity.deistv=2; // действие - вычитание
						PrimerActivity.reshenen_shablon = true;
						PrimerActivity.haract_chisel = 2;
					}
				}else{ // разность разрядностей >4
					// The gap m - n is 5 or more: b's minus is stripped, its type set to 6, and it
					// becomes otvet.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n")
							.append(PrimerActivity.formula[sl2].substring(1)).toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.formula[sl2]=PrimerActivity.formula[sl2].substring(1);
					PrimerActivity.formula_tipe[sl2]=6;							
					otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком
					PrimerActivity.haract_chisel = 2;
				}
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 6) & (PrimerActivity.formula_tipe[sl2] == 7)){ 
			// a*10^(-n) - (- b*10^(-m))
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n
			// a*10^(-n) - (-b*10^(-m)) is an addition, so every kept case shows "+" and drops b's
			// minus with substring(1).
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // m
			// Equal n and m need no call before the text is built.
			if(razr1==razr2){ 
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 2;
			}else if(razr1>razr2){ // n>m -->
				if((razr1-razr2)<5){ // разность разрядностей <5-ти
					// sl1, with the larger n, is aligned by stepen_67 before preambula quotes it.
					PrimerActivity.stepen_67(sl1, razr1-razr2); // приведение к степени 67
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
				}else{ // разность разрядностей >4
					// The gap n - m is 5 or more, and a, unchanged, is the answer.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.toString();
					PrimerActivity.deistv=1; // действие - сложение					
					otvet = sl1; // выдаем в ответ первое слагаемое - a*10^(-n)
					PrimerActivity.haract_chisel = 2;
				}
			}else if(razr1<razr2){ // m>n -->
				if((razr2-razr1)<5){ // разность разрядностей <5-ти
					// sl2, with the larger m, is aligned before the text is built.
					PrimerActivity.stepen_67(sl2, razr2-razr1); // приведение к степени 67
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+").append(PrimerActivity.formula[sl2].substring(1)).append("=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
				}else{ // разность разрядностей >4
					// The gap m - n is 5 or more: b loses its minus, is retyped 6 and is given as
					// otvet.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n")
							.append(PrimerActivity.formula[sl2].substring(1)).toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.formula[sl2]=PrimerActivity.formula[sl2].substring(1);
					PrimerActivity.formula_tipe[sl2]=6;							
					otvet = sl2; // выдаем в ответ второе слагаемое
					PrimerActivity.haract_chisel = 2;
				}
			}
		}else if((PrimerActivity.formula_tipe[sl1] == 7) & (PrimerActivity.formula_tipe[sl2] == 6)){
			// -a*10^(-n) - b*10^(-m)
			razr1 = Integer.valueOf(PrimerActivity.formula[sl1].substring(PrimerActivity.formula[sl1].indexOf("E")+2)); // n
			// -a*10^(-n) - b*10^(-m) is shown as -a + (-b), with "-" on both sign views and on the
			// answer in each kept case.
			razr2 = Integer.valueOf(PrimerActivity.formula[sl2].substring(PrimerActivity.formula[sl2].indexOf("E")+2)); // m
			// Equal exponents need no alignment before the text is built.
			if(razr1==razr2){ 
				znak.setTextColor(Color.BLACK);
				znak.setText("+");
				sl1_zn.setTextColor(Color.BLACK);
				sl1_zn.setText("-");
				sl2_zn.setTextColor(Color.BLACK);
				sl2_zn.setText("-");
				otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
				otv_zn.setText("-");														
				PrimerActivity.znak_otv="-";
				preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
						.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
				PrimerActivity.deistv=1; // действие - сложение
				PrimerActivity.reshenen_shablon = true;
				PrimerActivity.haract_chisel = 2;
			}else if(razr1>razr2){ // n>m 
				if((razr1-razr2)<5){ // разность разрядностей <5-ти
					// sl1, with the larger n, is aligned first.
					PrimerActivity.stepen_67(sl1, razr1-razr2); // приведение к степени 67
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
					otv_zn.setText("-");														
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
				}else{ // разность разрядностей >4
					// The gap n - m is 5 or more, and a, already negative, is the answer.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.toString();
					PrimerActivity.deistv=1; // действие - сложение					
					otvet = sl1; // выдаем в ответ первое слагаемое - a
					PrimerActivity.haract_chisel = 2;
				}
			}else if(razr1<razr2){ // m>n 
				if((razr2-razr1)<5){ // разность разрядностей <5-ти
					// sl2, with the larger m, is aligned first.
					PrimerActivity.stepen_67(sl2, razr2-razr1); // приведение к степени 67
					znak.setTextColor(Color.BLACK);
					znak.setText("+");
					sl1_zn.setTextColor(Color.BLACK);
					sl1_zn.setText("-");
					sl2_zn.setTextColor(Color.BLACK);
					sl2_zn.setText("-");
					otv_zn.setTextColor(Color.BLACK); // знак ответа "-"
					otv_zn.setText("-");														
					PrimerActivity.znak_otv="-";
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append(PrimerActivity.formula[sl1])
							.append("+(-").append(PrimerActivity.formula[sl2]).append(")=").toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.reshenen_shablon = true;
					PrimerActivity.haract_chisel = 2;
				}else{ // разность разрядностей >4
					// The gap m - n is 5 or more: b gets a minus, is retyped 7, and becomes otvet.
					PrimerActivity.reshenen_shablon = false; // шаблон не срабатывает
					preambula=new StringBuilder().append(PrimerActivity.nomer_deistv).append(")\n").append(PrimerActivity.tekush_primer).append("=\n").append("-")
							.append(PrimerActivity.formula[sl2]).toString();
					PrimerActivity.deistv=1; // действие - сложение
					PrimerActivity.formula[sl2]="-"+PrimerActivity.formula[sl2];	
					PrimerActivity.formula_tipe[sl2]=7;							
					otvet = sl2; // выдаем в ответ второе слагаемое с измененным знаком -b*10^n
					PrimerActivity.haract_chisel = 2;
				}
			}
		}
		// Written last so that any swap made above reaches the caller. Branches that set
		// reshenen_shablon false leave the caller's indices here unchanged.
		this.slag1 = sl1;
		this.slag2 = sl2;
	}

}
