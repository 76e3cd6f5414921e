/*
 * Works out how the product of two entries of PrimerActivity.formula is shown on screen. The
 * constructor looks up both entries' type codes in PrimerActivity.formula_tipe and picks the
 * branch for that exact pair. That branch writes sign text to four labels found under
 * PrimerActivity.item, and builds preambula from PrimerActivity.nomer_deistv, tekush_primer and,
 * for entries with an exponent, pieces cut around "E". Branches also set static PrimerActivity
 * fields (znak_otv, znak_otv_stepen, deistv_stepeni, deistv, reshenen_shablon, haract_chisel),
 * which carry the outcome beyond this object. PrimerActivity.item, formula and formula_tipe must
 * be filled before construction; afterwards slag1, slag2 and preambula hold the factor order and
 * the built text.
 */
package com.selbedor.kalk_free;

import android.graphics.Color;
import android.widget.TextView;

/**
 * All work is done in the constructor, so each multiplication step needs a new instance; the
 * object then only keeps the factor indices and the built text.
 */
public class Korr_zn_umnojen {
private static final String TAG = "myLogs";

	/**
	 * Index into PrimerActivity.formula and formula_tipe of the factor written before the
	 * multiplication sign. It starts as x, but the reordering branches swap it with slag2, so
	 * after construction it may hold y.
	 */
	int slag1;
	/**
	 * Index of the factor written after the multiplication sign. It starts as y and ends as x
	 * whenever a branch reorders the factors.
	 */
	int slag2;
	int otvet;
	/**
	 * Step text for the user: step number, ")", newline, the current example and "=". When a
	 * factor has an exponent, a second line follows with the mantissa product, the exponent
	 * expression and a closing "=". It stays null when the type pair matches no branch.
	 */
	String preambula;

		
	/**
	 * x and y must be valid indices into both PrimerActivity arrays; an index outside formula_tipe
	 * throws ArrayIndexOutOfBoundsException at the first type test, before any label or field
	 * changes. PrimerActivity.item must already reference the view that holds the four label ids.
	 */
	public Korr_zn_umnojen(int x, int y) {
		
		//находим элементы экрана
		TextView znak = (TextView) PrimerActivity.item.findViewById(R.id.znak);
		// sl1_zn and sl2_zn show the sign before the first and the second factor, and otv_zn the
		// sign before the answer. A branch writes only the labels whose sign it sets, so any label
		// it skips keeps the text it had before this step.
		TextView sl1_zn = (TextView) PrimerActivity.item.findViewById(R.id.sl1_zn);
		TextView sl2_zn = (TextView) PrimerActivity.item.findViewById(R.id.sl2_zn);
		TextView otv_zn = (TextView) PrimerActivity.item.findViewById(R.id.otv_zn);
		
			// The indices are copied into fields before branching because the reordering branches
			// swap these fields; the final order then stays readable on the object.
			slag1 = x;
			slag2 =	y;

			
			 	// Type pairs are matched exactly. Types 0 and 3 hold no exponent. Types 4, 5, 6
			 	// and 7 must contain an "E" in formula[], because every substring on indexOf("E")
			 	// relies on it; without one, substring(0, -1) throws
			 	// StringIndexOutOfBoundsException. Pairs with 4 or 5 write an "E+" exponent and
			 	// pairs with 6 or 7 write "E-". Any pair not listed, including any other type
			 	// value, matches no branch. In that case no label changes, no PrimerActivity field
			 	// is written and preambula stays null. The non-short-circuit & gives the same
			 	// result as && here, since both sides are plain array reads. A pair of 4 or 5 with 6
			 	// or 7 takes the sign of the larger exponent magnitude, "+" when both are equal.
			 	if (PrimerActivity.formula_tipe[slag1]==0&PrimerActivity.formula_tipe[slag2]==0) 
			    	{			 	
			 			// оба слагаемых типа 0, значит всё пишем без изменений

			    		znak.setTextColor(Color.BLACK);
        	   			// With two plain positive numbers only the multiplication sign is shown;
        	   			// no factor or answer label gets a minus.
        	   			znak.setText("×");
			 			// For plain factors the preamble is just the header. For example,
			 			// nomer_deistv 2 and a tekush_primer of "3×4" give "2)\n3×4=".
			 			preambula="" + PrimerActivity.nomer_deistv + ")\n"
								+ PrimerActivity.tekush_primer + "=";	
			    		
			    		// Every branch that matches sets deistv to 3 and reshenen_shablon to true.
			    		// A pair with no branch leaves both as they were.
			    		PrimerActivity.deistv=3;
			 			
			 			PrimerActivity.reshenen_shablon=true;
						
			 			// haract_chisel counts the factors that carry an exponent. It is 0 here
			 			// because types 0 and 3 have none; branches with one exponent factor set 1
			 			// and branches with two set 2.
			 			PrimerActivity.haract_chisel = 0;
			 	
			    	}
			    	else if (PrimerActivity.formula_tipe[slag1]==0&PrimerActivity.formula_tipe[slag2]==3) 
			    	{

			    		
					 	// первое слагаемое положительное, второе отрицательное, значит
			    		//между ними ставим знак умножения
			    		//ответ будет с минусом перед скобкой 
			    		
			    		sl2_zn.setTextColor(Color.BLACK);
        	   			// The type 3 factor is second, so its minus goes on sl2_zn. One negative
        	   			// factor makes the product negative, so otv_zn also gets a minus.
        	   			sl2_zn.setText("-");
			    		znak.setTextColor(Color.BLACK);
        	   			znak.setText("×");
			    		otv_zn.setTextColor(Color.BLACK);
        	   			otv_zn.setText("-");
        	   			
        	   			// znak_otv is set to "-" wherever the answer shows a minus. Only the swapping
        	   			// branches of 7×5 and 5×7, whose product is positive, clear it to ""; other
        	   			// branches with no minus on the answer leave it as it was before.
        	   			PrimerActivity.znak_otv="-";
			
					 	// No exponent is involved, so znak_otv_stepen and deistv_stepeni are not
					 	// written in this branch and keep their earlier values.
					 	preambula=""+PrimerActivity.nomer_deistv+")\n"
					 			+PrimerActivity.tekush_primer+"=";							 														  		
				 					    
					 	PrimerActivity.deistv=3;	
					 		            
					 	PrimerActivity.reshenen_shablon=true;
					 	
						PrimerActivity.haract_chisel = 0; 
			     		
			    	}
			    	
			    	else if (PrimerActivity.formula_tipe[slag1]==3&PrimerActivity.formula_tipe[slag2]==0) 
			    	{

				    	
						 	// первое слагаемое отрицательно, второе положительное, значит
				    		//ставим минус перед первым, знак умножения и минус у ответа
						 									 
				    		sl1_zn.setTextColor(Color.BLACK);
        	   				// The negative factor is first here, so the minus moves to sl1_zn; the
        	   				// answer still gets a minus because only one factor is negative.
        	   				sl1_zn.setText("-");
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
        	   				otv_zn.setText("-");
        	   				
        	   				PrimerActivity.znak_otv="-";						 		
						 									 
						 	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=";

						 	
							PrimerActivity.deistv=3;
								            
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 0; 

			    	}

            	   else if (PrimerActivity.formula_tipe[slag1]==3&PrimerActivity.formula_tipe[slag2]==3) 
			    	{
						 	// оба слагаемых отрицательные, значит ставим минус перед обоими
				    		//и между ними знак умножения

				    		znak.setTextColor(Color.BLACK);
        	   				// Both factor labels get a minus, but otv_zn is not touched because
        	   				// the product of two negatives is positive. The answer label therefore
        	   				// keeps whatever sign it showed before.
        	   				znak.setText("×");
					 		sl1_zn.setTextColor(Color.BLACK);
        	   				sl1_zn.setText("-");
				    		sl2_zn.setTextColor(Color.BLACK);
        	   				sl2_zn.setText("-");
        	   			
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=";

						 	
							PrimerActivity.deistv=3;
								            
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 0; 

			    	}
			 		 else if (PrimerActivity.formula_tipe[slag1]==4&PrimerActivity.formula_tipe[slag2]==0) 
			    	{
			    		
						 	// первое слагаемое быстрое, второе положительное, значит
			    			// перемножаем мантиссу первого на второе, порядок остаётся

			    					    		
			    		znak.setTextColor(Color.BLACK);
	   					// Only the exponent factor's mantissa is multiplied. Its exponent part,
	   					// from "E" to the end, is copied unchanged after the closing parenthesis.
	   					znak.setText("×");
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
						
						 	
						 	// Worked case: formula[slag1] "2E+3" and formula[slag2] "5".
						 	// indexOf("E") is 1, so this appends "2×5" and the next step appends
						 	// ")E+3", giving the second line "(2×5)E+3=".
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+
						 			"×"+PrimerActivity.formula[slag2];
						 	preambula=preambula+")"+	PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"));
						 	preambula=preambula+"=";
				    		
						 	
							// znak_otv_stepen records the sign of the result's exponent. It is "+"
							// here because the type 4 exponent is carried over as is.
							PrimerActivity.znak_otv_stepen="+";													
							
							PrimerActivity.deistv=3;							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}
			    	else if (PrimerActivity.formula_tipe[slag1]==0&PrimerActivity.formula_tipe[slag2]==4) 
			    	{
		
							 	// первое слагаемое положительное, второе быстрое, значит то же что и выше 	    		
				    		znak.setTextColor(Color.BLACK);
        	   				// The factors keep their given order: the plain number comes first,
        	   				// then the type 4 mantissa.
        	   				znak.setText("×");
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";						 	
						 	// Worked case: "5" and "2E+3" give "(5×2)" here and "E+3=" next, so
						 	// the second line reads "(5×2)E+3=".
						 	preambula=preambula+PrimerActivity.formula[slag1]+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";						 	
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"))+"=";
						 									 			 
						 	PrimerActivity.znak_otv_stepen="+";							       	  // они будут одного знака - поэтому сразу ставим плюс		 
				    		
						 	
							PrimerActivity.deistv=3;							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}
			    	else if (PrimerActivity.formula_tipe[slag1]==4&PrimerActivity.formula_tipe[slag2]==3) 
			    	{			    			
			    			// первое слагаемое быстрое, второе отрицательное, значит
			    			// выносим знак минус за скобки
						 	
			    			sl2_zn.setTextColor(Color.BLACK);
        	   				// The type 3 factor is second, so sl2_zn and otv_zn get the minus, and
        	   				// the preamble pulls that minus out in front of the parenthesis.
        	   				sl2_zn.setText("-");
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
        	   				otv_zn.setText("-");	
        	   			
        	   				PrimerActivity.znak_otv="-";	
						 	// The "-(" prefix already carries the negative sign. For that reason
						 	// the next step drops the first character of formula[slag2] with
						 	// substring(1) instead of writing it inside the parenthesis.
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n"+"-(";						
						 	// Worked case: "2E+3" and "-5" give "-(2×5)E+3=", with the exponent
						 	// text copied from the type 4 factor.
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(1)+")";
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"))+"=";
						 									 			 
						 	PrimerActivity.znak_otv_stepen="+";							       	  // они будут одного знака - поэтому сразу ставим плюс		 				    	
						 	
							PrimerActivity.deistv=3;							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}
			    	else if (PrimerActivity.formula_tipe[slag1]==3&PrimerActivity.formula_tipe[slag2]==4) 
			    	{
			    		
			    			// первое слагаемое отрицательное, второе быстрое, значит
			    			// выносим знак минус за скобки, порядок остаётся
		
						 	sl1_zn.setTextColor(Color.BLACK);
        	   				// The order is kept and the minus goes on sl1_zn. The first character
        	   				// of formula[slag1] is dropped because "-(" carries the sign, and the
        	   				// exponent part comes from formula[slag2].
        	   				sl1_zn.setText("-");
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
        	   				otv_zn.setText("-");
        	   			
        	   				PrimerActivity.znak_otv="-";   			
						 	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n-(";						 	
						 	// Worked case: "-5" and "2E+3" give "-(5×2)" here and "E+3=" next.
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(1)+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"))+"=";
				    		
						 	
						 	PrimerActivity.znak_otv_stepen="+";
							
							PrimerActivity.deistv=3;
								            							                   							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}
			    	
			    	
			    	else if (PrimerActivity.formula_tipe[slag1]==4&PrimerActivity.formula_tipe[slag2]==4) 
			    	{
			    		
			    			// первое слагаемое быстрое, второе тоже быстрое, значит
			    			// перемножаем мантиссы и складываем порядки
						 									 
				    		znak.setTextColor(Color.BLACK);
        	   				// Both factors carry an exponent, so the mantissas are multiplied and
        	   				// the exponents are added under one "E+".
        	   				znak.setText("×");
					 		
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
						 	
						 	// Both mantissas are cut at their "E". The exponent digits start two
						 	// characters after "E", skipping "E" and its sign. So "2E+3" and
						 	// "4E+5" give "(2×4)E+(3+5)=".
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"));
						 	preambula=preambula+")E+("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"+";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")"; 
						 	preambula=preambula+"=";
				    		
						 	
						 	PrimerActivity.znak_otv_stepen="+";
							
							// deistv_stepeni is 0 when the exponent parentheses join the two
							// exponents with "+", and 1 when they join them with "-". Each
							// two-exponent branch sets it to match its own text; one-exponent
							// branches leave it unchanged.
							PrimerActivity.deistv_stepeni=0;														
							PrimerActivity.deistv=3;
							
								            							                   							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 2; 

			    	}
			    	
			    	else if (PrimerActivity.formula_tipe[slag1]==5&PrimerActivity.formula_tipe[slag2]==0) 
			    	{
			    					    			// первое слагаемое медленное, второе положительное, значит
					    			// выносим знак минус за скобки, порядок остаётся
	
						 	sl1_zn.setTextColor(Color.BLACK);
        	   				// The code treats a type 5 factor as negative. The minus goes on
        	   				// sl1_zn and otv_zn, and the preamble starts with "-(" to carry it.
        	   				sl1_zn.setText("-");
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
        	   				otv_zn.setText("-");
        	   			
        	   				PrimerActivity.znak_otv="-";   			
						 	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n-(";						 	
						 	// substring(1, indexOf("E")) drops the first character of the
						 	// mantissa, which "-(" replaces. An input such as "-2E+3" and "5"
						 	// gives "-(2×5)" here and "E+3=" next.
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(1, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2]+")";
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"))+"=";
				    		
						 	

					         // The exponent sign stays "+" because the exponent text from "E"
					         // onward is copied unchanged from the type 5 factor.
					         PrimerActivity.znak_otv_stepen="+";							          
							
							PrimerActivity.deistv=3;
								            
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}
			    	else if (PrimerActivity.formula_tipe[slag1]==0&PrimerActivity.formula_tipe[slag2]==5) 
			    	{
				    					    			// первое слагаемое положительное, второе медленное, значит
					    			// выносим знак минус за скобки, порядок остаётся
	
						 	sl2_zn.setTextColor(Color.BLACK);
        	   				// The type 5 factor is second, so sl2_zn gets the minus, along with
        	   				// otv_zn.
        	   				sl2_zn.setText("-");
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
        	   				otv_zn.setText("-");
        	   			
        	   				PrimerActivity.znak_otv="-";   			
						 	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n-(";						 	
						 	// formula[slag1] goes in whole, while formula[slag2] loses its first
						 	// character and is cut at "E". So "5" and "-2E+3" give "-(5×2)E+3=".
						 	preambula=preambula+PrimerActivity.formula[slag1]+"×"+PrimerActivity.formula[slag2].substring(1, PrimerActivity.formula[slag2].indexOf("E"))+")";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"))+"=";
				    		
						 	

					        PrimerActivity.znak_otv_stepen="+";							          
							
							PrimerActivity.deistv=3;
								            
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}
	
			    	else if (PrimerActivity.formula_tipe[slag1]==5&PrimerActivity.formula_tipe[slag2]==3) 
			    	{
			    		

				    		// Both factors are negative, so both factor labels get a minus and
				    		// otv_zn is not touched. Unlike the 5×0 branch, the mantissa keeps its
				    		// first character, and the type 3 factor is written whole in its own
				    		// parentheses.
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		sl1_zn.setTextColor(Color.BLACK);
        	   				sl1_zn.setText("-");
				    		sl2_zn.setTextColor(Color.BLACK);
        	   				sl2_zn.setText("-");
						 	
							// Worked case: "-2E+3" and "-5". indexOf("E") is 2, so the mantissa is
							// "-2"; the two steps give "(-2×(-5))E+3=".
							preambula=""+PrimerActivity.nomer_deistv+")\n"
							+PrimerActivity.tekush_primer+"=\n("+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×(";						 	
							
							preambula=preambula+PrimerActivity.formula[slag2]+"))"+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"))+"=";
				    		
							
							PrimerActivity.znak_otv_stepen="+";
							
							PrimerActivity.deistv=3;							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}
			    	
			    	
			    	else if (PrimerActivity.formula_tipe[slag1]==3&PrimerActivity.formula_tipe[slag2]==5) 
			    	{
			    		//если первое слагаемое отрицательно, а второе медленное
			    		

				    		znak.setTextColor(Color.BLACK);
        	   				// The negative plain factor is first and written whole; the type 5
        	   				// mantissa keeps its sign inside its own parentheses.
        	   				znak.setText("×");
					 		sl1_zn.setTextColor(Color.BLACK);
        	   				sl1_zn.setText("-");
				    		sl2_zn.setTextColor(Color.BLACK);
        	   				sl2_zn.setText("-");
						 	
							preambula=""+PrimerActivity.nomer_deistv+")\n"
							+PrimerActivity.tekush_primer+"=\n("+PrimerActivity.formula[slag1];						 	
							// Worked case: "-5" and "-2E+3" give "(-5×(-2))E+3=", with the
							// exponent taken from formula[slag2].
							preambula=preambula+"×("+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"))"+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"))+"=";
				    		
							PrimerActivity.znak_otv_stepen="+";
							
							PrimerActivity.deistv=3;							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1;

			    	}
			    	
			    	else if (PrimerActivity.formula_tipe[slag1]==5&PrimerActivity.formula_tipe[slag2]==5) 
			    	{
			    			
								    		
				    		// Two type 5 factors: both labels get a minus, otv_zn is left as it
				    		// was, and the exponents are added under "E+".
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		sl1_zn.setTextColor(Color.BLACK);
        	   				sl1_zn.setText("-");
				    		sl2_zn.setTextColor(Color.BLACK);
        	   				sl2_zn.setText("-");
        	   				        	   			
						 	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
						 	
						 	// Worked case: "-2E+3" and "-4E+5" give "(-2×(-4))" from these two
						 	// steps. The exponent steps then add "E+(3+5)=".
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×(";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"))";						 								 		 	
						 	preambula=preambula+"E+("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"+";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")"; 
						 	preambula=preambula+"=";
				    		
						 	
					        PrimerActivity.znak_otv_stepen="+";						 
					           PrimerActivity.deistv_stepeni=0;														
								
					        PrimerActivity.deistv=3;
									      
								        							                   							
								PrimerActivity.reshenen_shablon=true;
								
								PrimerActivity.haract_chisel = 2; 

			    	}

			    	else if (PrimerActivity.formula_tipe[slag1]==4&PrimerActivity.formula_tipe[slag2]==5) 
			    	{
			    		
			    			// первое слагаемое быстрое, второе медленное, значит
			    			// выносим знак минус за скобки и складываем порядки
				    		
					 		sl2_zn.setTextColor(Color.BLACK);
        	   				// The type 5 factor is second, so the minus goes on sl2_zn and otv_zn
        	   				// and is pulled out as "-(". The exponents still add under "E+".
        	   				sl2_zn.setText("-");
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
        	   				otv_zn.setText("-");
        	   				
        	   				PrimerActivity.znak_otv="-";   			
						 	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n-(";						 	
						 	// The first character of the type 5 mantissa is dropped because "-("
						 	// carries it. "2E+3" and "-4E+5" give "-(2×4)E+(3+5)=".
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(1, PrimerActivity.formula[slag2].indexOf("E"))+")";
						 	preambula=preambula+"E+("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"+"+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
				    		
						 	PrimerActivity.znak_otv_stepen="+";
								       	  						 
						 	PrimerActivity.deistv_stepeni=0;														
							
						 	PrimerActivity.deistv=3;
								            							                   							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 2; 

			    	}
			    	else if (PrimerActivity.formula_tipe[slag1]==5&PrimerActivity.formula_tipe[slag2]==4) 
			    	{
			    		
			    			// первое слагаемое медленное, второе быстрое, значит
			    			// ставим минус перед первым множителем и складываем порядки
	
					 		sl1_zn.setTextColor(Color.BLACK);
        	   				// Minus labels go on sl1_zn and otv_zn. Unlike the 4×5 branch, the
        	   				// preamble opens with "(" and keeps the first character of the type 5
        	   				// mantissa.
        	   				sl1_zn.setText("-");
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
        	   				otv_zn.setText("-");
        	   				
        	   				PrimerActivity.znak_otv="-";  				
						 	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n"+"(";						 	
						 	// Worked case: "-2E+3" and "4E+5" give "(-2×4)" here and "E+(3+5)="
						 	// next.
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";
						 	preambula=preambula+"E+("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"+"+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";						 																	 						 
							
						 	PrimerActivity.znak_otv_stepen="+";
							
							PrimerActivity.deistv_stepeni=0;
														
							PrimerActivity.deistv=3;
								            
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 2;

			    	}
			    	else if (PrimerActivity.formula_tipe[slag1]==6&PrimerActivity.formula_tipe[slag2]==0) 
			    	{
			    		
						 	// первое слагаемое медленное, второе положительное, значит
			    			// перемножаем мантиссу первого на второе, порядок остаётся
				    		

				    		znak.setTextColor(Color.BLACK);
        	   				// No factor gets a minus label. The type 6 mantissa is multiplied by
        	   				// the plain number and the exponent part is copied after the
        	   				// parenthesis.
        	   				znak.setText("×");
					 		
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";						 	
						 	// Worked case: "3E-7" and "5" give "(3×5)" here and "E-7=" next.
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2]+")";
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"))+"=";
				    		
							
							// znak_otv_stepen is "-" in every branch where the only exponent
							// factor is of type 6 or 7.
							PrimerActivity.znak_otv_stepen="-";
							
							PrimerActivity.deistv=3;
								            							                   							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}
			    	else if (PrimerActivity.formula_tipe[slag1]==0&PrimerActivity.formula_tipe[slag2]==6) 
			    	{
			    		
						 	// первое слагаемое положительное, а второе медленное, значит
			    			// перемножаем первое на мантиссу второго, порядок остаётся
	
					 		
				    		znak.setTextColor(Color.BLACK);
        	   				// The factors keep their given order: the plain number first, then the
        	   				// type 6 mantissa.
        	   				znak.setText("×");
					 		
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";						 	
						 	// Worked case: "5" and "3E-7" give "(5×3)E-7=".
						 	preambula=preambula+PrimerActivity.formula[slag1]+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"))+"=";
				    		
							
							PrimerActivity.znak_otv_stepen="-";
							
							PrimerActivity.deistv=3;
								            							                   							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}

			    	else if (PrimerActivity.formula_tipe[slag1]==6&PrimerActivity.formula_tipe[slag2]==3) 
			    	{
			    		
					 		// The negative plain factor is second, so the minus goes on sl2_zn and
					 		// otv_zn, and "-(" carries it in the preamble.
					 		sl2_zn.setTextColor(Color.BLACK);
        	   				sl2_zn.setText("-");
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
        	   				otv_zn.setText("-");
        	   				
        	   				PrimerActivity.znak_otv="-";   			
						 	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n-(";						 	
						 	// substring(1) drops the first character of the plain factor because
						 	// "-(" already shows the sign. "3E-7" and "-5" give "-(3×5)E-7=".
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(1)+")";
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"))+"=";
				    		
						 	

					        PrimerActivity.znak_otv_stepen="-";							          
							
							PrimerActivity.deistv=3;
								            
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}

			    	else if (PrimerActivity.formula_tipe[slag1]==3&PrimerActivity.formula_tipe[slag2]==6) 
			    	{
	
						 	// первое слагаемое отрициательное, второе медленное, значит
			    			// выносим знак минус за скобки, порядок остаётся
				    		
				    		sl1_zn.setTextColor(Color.BLACK);
        	   				// The negative plain factor is first, so sl1_zn gets the minus. Its
        	   				// first character is dropped from the preamble because "-(" shows it.
        	   				sl1_zn.setText("-");
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
        	   				otv_zn.setText("-");
        	   				
        	   				PrimerActivity.znak_otv="-";  				
						 	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n"+"-(";						 	
						 	// Worked case: "-5" and "3E-7" give "-(5×3)" here and "E-7=" next.
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(1)+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"))+"=";
				    		
							
							PrimerActivity.znak_otv_stepen="-";
							
							PrimerActivity.deistv=3;
								            
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 

			    	}
			    	else if (PrimerActivity.formula_tipe[slag1]==6&PrimerActivity.formula_tipe[slag2]==4) 
			    	{
			    		
			    			// первое слагаемое медленное, второе быстрое, то еще интереснее...
				    	
				    		int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2));
				    		int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2));
					   	   		
				    		// The larger magnitude decides the result's exponent sign. For "3E-7"
				    		// and "2E+4", razr1 7 > razr2 4, so the preamble is "(3×2)E-(7-4)="
				    		// and znak_otv_stepen is "-".
				    		if (razr1>razr2) {
				    			
				    		   		znak.setTextColor(Color.BLACK);
				    				znak.setText("×");
							 		
								 	preambula=""+PrimerActivity.nomer_deistv+")\n"
								 	+PrimerActivity.tekush_primer+"=\n(";							 	
								 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";
								 	
				    	   			preambula=preambula+"E-("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"-";
								 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
							 	 									 			 
							 	PrimerActivity.znak_otv_stepen="-";							       	  // они будут разного знака - поэтому ставим минус		 
				    		
							 	// The exponents are joined with "-", so deistv_stepeni is 1 here
							 	// and in the other branch of this pair.
							 	PrimerActivity.deistv_stepeni=1;
							
								PrimerActivity.deistv=3;
										            							                   							
								PrimerActivity.reshenen_shablon=true;
								
								PrimerActivity.haract_chisel = 2; 
				    			
				    		}else 
				    		{
				    			
				    			// порядок второго множителя не меньше - меняем множители местами
				    			
				    	   		znak.setTextColor(Color.BLACK);
				    				znak.setText("×");
							 		
								 	preambula=""+PrimerActivity.nomer_deistv+")\n"
								 	+PrimerActivity.tekush_primer+"=\n(";
								 	
								 	//преамбулу пишем, начиная со второго множителя
								 	
								 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"×"+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+")";
								 										 	
				    	   			preambula=preambula+"E+("+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+"-";
								 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+")=";
							 									 			 
							 	PrimerActivity.znak_otv_stepen="+";							       	  // поэтому ставим плюс		 
				    		
							 	PrimerActivity.deistv_stepeni=1;
								
								PrimerActivity.deistv=3;
											            							                   							
								PrimerActivity.reshenen_shablon=true;
								
								PrimerActivity.haract_chisel = 2; 
				    			
								// в память в качестве второго слагаемого запишем то, что стоит за знаком умножения
				    						    			
								int promeg = slag2;
								slag2 = slag1;
								slag1  = promeg;
								      
				    		}
				    		
			    		}
			    	else if (PrimerActivity.formula_tipe[slag1]==4&PrimerActivity.formula_tipe[slag2]==6) 
			    	{
			    		
			    			// первое слагаемое быстрое, второе медленное, то еще интереснее...
				    	
				    		int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2));
				    		int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2));
					   	   		
				    		// With >= a tie keeps the type 4 factor first under "E+". This matches
				    		// the 6×4 branch, where a tie also puts the type 4 factor first.
				    		if (razr1>=razr2) {
				    			
				    		   		znak.setTextColor(Color.BLACK);
				    				znak.setText("×");
							 		
								 	preambula=""+PrimerActivity.nomer_deistv+")\n"
								 	+PrimerActivity.tekush_primer+"=\n(";							 	
								 	// Worked case: "2E+4" and "3E-2" give "(2×3)" here and
								 	// "E+(4-2)=" next.
								 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";
								 	
				    	   			preambula=preambula+"E+("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"-";
								 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
							 	 									 			 
							 	PrimerActivity.znak_otv_stepen="+";							       	  // поэтому ставим плюс		 
				    		
							 	PrimerActivity.deistv_stepeni=1;
							
								PrimerActivity.deistv=3;
										            							                   							
								PrimerActivity.reshenen_shablon=true;
								
								PrimerActivity.haract_chisel = 2; 
				    			
				    		}else 
				    		{
				    			
				    			// порядок второго множителя больше - меняем множители местами
				    			
				    	   		znak.setTextColor(Color.BLACK);
				    				znak.setText("×");
							 		
								 	preambula=""+PrimerActivity.nomer_deistv+")\n"
								 	+PrimerActivity.tekush_primer+"=\n(";
								 	
								 	//преамбулу пишем, начиная со второго множителя
								 	
								 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"×"+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+")";
								 										 	
				    	   			preambula=preambula+"E-("+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+"-";
								 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+")=";
							 									 			 
							 	PrimerActivity.znak_otv_stepen="-";							       	  // поэтому ставим минус		 
				    		
							 	PrimerActivity.deistv_stepeni=1;
								
								PrimerActivity.deistv=3;
											            							                   							
								PrimerActivity.reshenen_shablon=true;
								
								PrimerActivity.haract_chisel = 2;

								// в память в качестве второго слагаемого запишем то, что стоит за знаком умножения
				    						    			
								int promeg = slag2;
								slag2=slag1;
								slag1 = promeg;
								      
				    		}
				    		
			    		}	    		
			    	else if (PrimerActivity.formula_tipe[slag1]==6&PrimerActivity.formula_tipe[slag2]==5) 
			    	{
			    	
			    		// The exponent magnitudes are parsed as in the 6×4 branch. The type 5
			    		// mantissa keeps its first character and gets its own parentheses.
			    		int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2));
			    		int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2));
				   	   		
			    		if (razr1>razr2) {
					 		
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
						 	
						 	// Worked case: "3E-7" and "-2E+4", with 7 > 4, give "(3×(-2))" here
						 	// and "E-(7-4)=" from the next two steps.
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×("+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"))";
						 	
			    	   		preambula=preambula+"E-("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"-";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
				    		
						 	PrimerActivity.znak_otv_stepen="-";							       	  // поэтому ставим минус		 
			    			
					 		PrimerActivity.deistv_stepeni=1;
						 		
						 	PrimerActivity.deistv=3;
									            
						 	PrimerActivity.reshenen_shablon=true;
						 	
						 	PrimerActivity.haract_chisel = 2; 

			    			// The type 5 factor stays second, so the minus goes on sl2_zn and
			    			// otv_zn. These labels are written after the preamble, and neither
			    			// step reads the other.
			    			sl2_zn.setTextColor(Color.BLACK);
			    			sl2_zn.setText("-");
					 		znak.setTextColor(Color.BLACK);
		    				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
		    				otv_zn.setText("-");
		    				
		    				PrimerActivity.znak_otv="-"; 				 		
		    			
			    		}else 
			    		{
			    			
			    			// порядок второго множителя не меньше - меняем множители местами
			    			
			    			sl1_zn.setTextColor(Color.BLACK);
			    			sl1_zn.setText("-");
					 		znak.setTextColor(Color.BLACK);
		    				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
		    				otv_zn.setText("-");
		    				
		    				PrimerActivity.znak_otv="-"; 	
			    			
					 		preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
						 								 	
						 	//преамбулу пишем, начиная со второго множителя
						 								 	
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"×"+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+")";
						 										 	
			    	   		preambula=preambula+"E+("+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+"-";
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+")=";
				    		
						 	PrimerActivity.znak_otv_stepen="+";							       	  // поэтому ставим плюс		 
			    			
						 	PrimerActivity.deistv_stepeni=1;
							
						 	PrimerActivity.deistv=3;
									            
					     	PrimerActivity.reshenen_shablon=true;
					     	
					     	PrimerActivity.haract_chisel = 2;

							// в память в качестве второго слагаемого запишем то, что стоит за знаком умножения
			    						    			
							int promeg = slag2;
							slag2 = slag1;
							slag1  = promeg;
						      
			    		}
			    		
		    		}	    		
		    	else if (PrimerActivity.formula_tipe[slag1]==5&PrimerActivity.formula_tipe[slag2]==6) 
		    	{
			    	
		    		   int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2));
			    		int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2));
				   	   		
			    		// With >= a tie keeps the type 5 factor first under "E+". This matches the
			    		// 6×5 branch, where a tie also puts the type 5 factor first.
			    		if (razr1>=razr2) {
			    		
					   	   	sl1_zn.setTextColor(Color.BLACK);
			    			sl1_zn.setText("-");
					 		znak.setTextColor(Color.BLACK);
		    				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
		    				otv_zn.setText("-");
		    				
		    				PrimerActivity.znak_otv="-"; 
		    				
				    	   				preambula=""+PrimerActivity.nomer_deistv+")\n"
									 	+PrimerActivity.tekush_primer+"=\n(";							 	
									 	// Worked case: "-2E+4" and "3E-2" give "(-2×3)" here and
									 	// "E+(4-2)=" next, with the minus on sl1_zn and otv_zn.
									 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";
									 	
					    	   			preambula=preambula+"E+("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"-";
									 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
								 	 									 			 
								 	PrimerActivity.znak_otv_stepen="+";							       	  // поэтому ставим плюс		 
					    		
								 	PrimerActivity.deistv_stepeni=1;
								
									PrimerActivity.deistv=3;
											            							                   							
									PrimerActivity.reshenen_shablon=true;
									
									PrimerActivity.haract_chisel = 2; 
				    			
		    			}else 
			    		{
			    			
			    			// порядок второго множителя больше - меняем множители местами
			    			
			    			sl2_zn.setTextColor(Color.BLACK);
			    			sl2_zn.setText("-");
					 		znak.setTextColor(Color.BLACK);
		    				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
		    				otv_zn.setText("-");
		    				
		    				PrimerActivity.znak_otv="-"; 
			    				
					   	   				preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
						 								 	
						 								 	//преамбулу пишем, начиная со второго множителя
						 								 								 	
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"×("+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"))";
						 								 										 	
			    	   			preambula=preambula+"E-("+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+"-";
						 								 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+")=";
								 								 									 			 
						 								 	PrimerActivity.znak_otv_stepen="-";							       	  // поэтому ставим минус		 
			    		
											 PrimerActivity.deistv_stepeni=1;
								            
							 PrimerActivity.deistv=3;
											            
											PrimerActivity.reshenen_shablon=true;
											
											PrimerActivity.haract_chisel = 2; 

											// в память в качестве второго слагаемого запишем то, что стоит за знаком умножения
							    						    			
							int promeg = slag2;
							slag2 = slag1;
							slag1  = promeg;

			    		}
		    		
				}
			    	else if (PrimerActivity.formula_tipe[slag1]==6&PrimerActivity.formula_tipe[slag2]==6) 
			    	{
			    			
				    		// Both exponents are negative, so their magnitudes add under one "E-".
				    		// No factor gets a minus label.
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
				    		 		
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
						 	
						 	// Worked case: "3E-7" and "2E-4" give "(3×2)" here and "E-(7+4)="
						 	// next.
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";
						 	preambula=preambula+"E-("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"+";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")="; 
						 									 			 
						 	PrimerActivity.znak_otv_stepen="-";							       	  // поэтому ставим минус		 
				    		
						 	PrimerActivity.deistv_stepeni=0;														
							
						 	PrimerActivity.deistv=3;
								            							                   							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 2; 
			    		
			    	}

			    	else if (PrimerActivity.formula_tipe[slag1]==7&PrimerActivity.formula_tipe[slag2]==0) 
			    	{			 	
					 	// первое слагаемое - маленькое, второе положительное, значит
					 	// выносим знак минус за скобки, порядок остаётся
					 									 
						znak.setTextColor(Color.BLACK);
        	   			// The code treats type 7 like type 5 with a negative exponent. The minus
        	   			// goes on sl1_zn and otv_zn, the preamble opens with "-(", and the first
        	   			// mantissa character is dropped.
        	   			znak.setText("×");

			    		
			    		sl1_zn.setTextColor(Color.BLACK);
        	   			sl1_zn.setText("-");								 		
						otv_zn.setTextColor(Color.BLACK);
        	   			otv_zn.setText("-");
        	   				
        	   			PrimerActivity.znak_otv="-";
						 	
					 	preambula=""+PrimerActivity.nomer_deistv+")\n"
					 	+PrimerActivity.tekush_primer+"=\n-(";
					 	// Worked case: "-3E-7" and "5" give "-(3×5)" here and "E-7=" next.
					 	preambula=preambula+PrimerActivity.formula[slag1].substring(1, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2]+")";
					 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"))+"=";
			    		 
			    		PrimerActivity.znak_otv_stepen="-";
						
						PrimerActivity.deistv=3;
								           
						PrimerActivity.reshenen_shablon=true;
						
						PrimerActivity.haract_chisel = 1;
							      
					    	}
					    	else if (PrimerActivity.formula_tipe[slag1]==0&PrimerActivity.formula_tipe[slag2]==7) 
					    	{			 	
							 	// первое слагаемое положительное а второе маленькое, значит
					    		//  выносим знак минус за скобки, порядок остаётся
					    		
					    		sl2_zn.setTextColor(Color.BLACK);
        	   					// The type 7 factor is second, so sl2_zn and otv_zn get the minus,
        	   					// with "-(" in the preamble.
        	   					sl2_zn.setText("-");
					    		znak.setTextColor(Color.BLACK);
        	   					znak.setText("×");
						 		otv_zn.setTextColor(Color.BLACK);
        	   					otv_zn.setText("-");
        	   					
        	   					PrimerActivity.znak_otv="-";  
			    		    	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n-(";
						 	
						 	
						 	// Worked case: "5" and "-3E-7" give "-(5×3)E-7=", because the first
						 	// character of formula[slag2] is dropped.
						 	preambula=preambula+PrimerActivity.formula[slag1]+"×"+PrimerActivity.formula[slag2].substring(1, PrimerActivity.formula[slag2].indexOf("E"))+")";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"))+"=";
	   
		    		        PrimerActivity.znak_otv_stepen="-";
		    		        
		    		        PrimerActivity.deistv=3;
								            
		    		        PrimerActivity.reshenen_shablon=true;
		    		        
		    		        PrimerActivity.haract_chisel = 1; 

			    	}
			 		 else if (PrimerActivity.formula_tipe[slag1]==7&PrimerActivity.formula_tipe[slag2]==3) 
			    	{
					    					 									 								
			    		// Both factors are negative, so both labels get a minus and otv_zn is not
			    		// touched. Each mantissa keeps its first character, and the second factor
			    		// gets its own parentheses.
			    		znak.setTextColor(Color.BLACK);
	   					znak.setText("×");

	   					sl1_zn.setTextColor(Color.BLACK);
		   				sl1_zn.setText("-");
	   					sl2_zn.setTextColor(Color.BLACK);
	   					sl2_zn.setText("-");
						 		

						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
							 	
						 	// Worked case: "-3E-7" and "-5" give "(-3×(-5))" from these two steps,
						 	// then "E-7=".
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×(";
						 	preambula=preambula+PrimerActivity.formula[slag2]+"))";
								 	
						 	preambula=preambula+	PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E"));
						 	preambula=preambula+"=";
				    		
						 	
							PrimerActivity.znak_otv_stepen="-";
							
							PrimerActivity.deistv=3;
								            
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 
							
			    	}
			    	else if (PrimerActivity.formula_tipe[slag1]==3&PrimerActivity.formula_tipe[slag2]==7) 
			    	{
					    					 									 								
			    		// The negative plain factor is first and written whole; the type 7
			    		// mantissa follows in its own parentheses.
			    		znak.setTextColor(Color.BLACK);
	   					znak.setText("×");

	   					sl1_zn.setTextColor(Color.BLACK);
		   				sl1_zn.setText("-");
	   					sl2_zn.setTextColor(Color.BLACK);
	   					sl2_zn.setText("-");
						 		

						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n("+PrimerActivity.formula[slag1];
							 	
						 	// Worked case: "-5" and "-3E-7" give "(-5×(-3))E-7=".
						 	preambula=preambula+"×(";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"))";
								 	
						 	preambula=preambula+	PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E"));
						 	preambula=preambula+"=";
				    		
						 	
							PrimerActivity.znak_otv_stepen="-";
							
							PrimerActivity.deistv=3;
								            
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 1; 
							
			    	}

			    	else if (PrimerActivity.formula_tipe[slag1]==7&PrimerActivity.formula_tipe[slag2]==4) 
			    	{
	
				    	// Exponent magnitudes are compared. Here > sends ties to the swapping
				    	// branch, where the type 4 factor is written first under "E+".
				    	int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2));
			    		int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2));
				   	   		
			    		// For "-3E-7" and "2E+4", 7 > 4, so the preamble is "(-3×2)E-(7-4)=" with
			    		// minus on sl1_zn and otv_zn.
			    		if (razr1>razr2) {
			    			
				   				sl1_zn.setTextColor(Color.BLACK);
			    				sl1_zn.setText("-");
						 		znak.setTextColor(Color.BLACK);
			    				znak.setText("×");
						 		otv_zn.setTextColor(Color.BLACK);
			    				otv_zn.setText("-");
			    				
			    				PrimerActivity.znak_otv="-"; 
			    		   		
								 	preambula=""+PrimerActivity.nomer_deistv+")\n"
								 	+PrimerActivity.tekush_primer+"=\n(";							 	
								 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";
								 	
				    	   			preambula=preambula+"E-("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"-";
								 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
							 	 									 			 
								 	PrimerActivity.znak_otv_stepen="-";							       	  // поэтому ставим минус		 
				    		
								 	PrimerActivity.deistv_stepeni=1;
								
									PrimerActivity.deistv=3;
											            							                   							
									PrimerActivity.reshenen_shablon=true;
									
									PrimerActivity.haract_chisel = 2; 
			    			
			    		}else 
			    		{
			    			
			    			// порядок второго множителя не меньше - меняем множители местами
			    			
			    			sl2_zn.setTextColor(Color.BLACK);
			    			sl2_zn.setText("-");
					 		znak.setTextColor(Color.BLACK);
		    				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
		    				otv_zn.setText("-");
		    				
		    				PrimerActivity.znak_otv="-"; 
		    				
					 		preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
						 								 	
						 	//преамбулу пишем, начиная со второго множителя
						 								 	
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"×("+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"))";
						 										 	
			    	   		preambula=preambula+"E+("+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+"-";
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+")=";
				    		
						 	PrimerActivity.znak_otv_stepen="+";							       	  // поэтому ставим плюс
						 	
						 	PrimerActivity.deistv_stepeni=1;
							
						 	PrimerActivity.deistv=3;
								            
						 	PrimerActivity.reshenen_shablon=true;
						 								
						 	PrimerActivity.haract_chisel = 2; 
		    				
		    				// в память в качестве второго слагаемого запишем то, что стоит за знаком умножения
		    						    			
							int promeg = slag2;
							slag2 = slag1;
							slag1  = promeg;
						      
			    		}
			    		
			    		}
			    	else if (PrimerActivity.formula_tipe[slag1]==4&PrimerActivity.formula_tipe[slag2]==7) 
			    	{
			    
			    				    	int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2));
			    		int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2));
				   	   		
			    		// With >= a tie keeps the type 4 factor first under "E+". "2E+4" and
			    		// "-3E-2" give "(2×(-3))E+(4-2)=" with minus on sl2_zn and otv_zn.
			    		if (razr1>=razr2) {
			    			
				   				sl2_zn.setTextColor(Color.BLACK);
			    				sl2_zn.setText("-");
						 		znak.setTextColor(Color.BLACK);
			    				znak.setText("×");
						 		otv_zn.setTextColor(Color.BLACK);
			    				otv_zn.setText("-");
			    				
			    				PrimerActivity.znak_otv="-"; 
			    		   		
								 	preambula=""+PrimerActivity.nomer_deistv+")\n"
								 	+PrimerActivity.tekush_primer+"=\n(";							 	
								 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×(";
								 	
				    	   			preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"))E+("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"-";
								 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
							 	 									 			 
								 	PrimerActivity.znak_otv_stepen="+";							       	  // поэтому ставим плюс		 
				    		
								 	PrimerActivity.deistv_stepeni=1;
								
									PrimerActivity.deistv=3;
											            							                   							
									PrimerActivity.reshenen_shablon=true;
									
									PrimerActivity.haract_chisel = 2;
			    			
			    		}else 
			    		{
			    			
			    			// порядок второго множителя больше - меняем множители местами
			    			
			    			sl1_zn.setTextColor(Color.BLACK);
			    			sl1_zn.setText("-");
					 		znak.setTextColor(Color.BLACK);
		    				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
		    				otv_zn.setText("-");
		    				
		    				PrimerActivity.znak_otv="-"; 
		    				
					 		preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
						 								 	
						 	//преамбулу пишем, начиная со второго множителя
						 								 	
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"×"+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+")";
						 										 	
			    	   		preambula=preambula+"E-("+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+"-";
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+")=";
				    		
						 	PrimerActivity.znak_otv_stepen="-";							       	  // поэтому ставим минус
						 	
						 	PrimerActivity.deistv_stepeni=1;
							
						 	PrimerActivity.deistv=3;
								            
						 	PrimerActivity.reshenen_shablon=true;
						 								
						 	PrimerActivity.haract_chisel = 2;
		    				
		    				// в память в качестве второго слагаемого запишем то, что стоит за знаком умножения
		    						    			
							int promeg = slag2;
							slag2 = slag1;
							slag1  = promeg;
						      
			    		}			    		
							    		
				}	    
			    	else if (PrimerActivity.formula_tipe[slag1]==7&PrimerActivity.formula_tipe[slag2]==5) 
			    	{
			    					    				    	int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2));
			    		int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2));
				   	   		
			    		// Both factors are negative, so both labels get a minus. In this
			    		// sub-branch otv_zn and znak_otv are not touched.
			    		if (razr1>razr2) {
			    			
				   				sl1_zn.setTextColor(Color.BLACK);
			    				sl1_zn.setText("-");
				   				sl2_zn.setTextColor(Color.BLACK);
			    				sl2_zn.setText("-");
						 		znak.setTextColor(Color.BLACK);
			    				znak.setText("×");
			    		   		
								 	preambula=""+PrimerActivity.nomer_deistv+")\n"
								 	+PrimerActivity.tekush_primer+"=\n(";							 	
								 	// Worked case: "-3E-7" and "-2E+4", with 7 > 4, give
								 	// "(-3×(-2))" and then "E-(7-4)=".
								 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×(";
								 	
				    	   			preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"))E-("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"-";
								 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
							 	 									 			 
								 	PrimerActivity.znak_otv_stepen="-";							       	  // поэтому ставим минус		 
				    		
								 	PrimerActivity.deistv_stepeni=1;
								
									PrimerActivity.deistv=3;
											            							                   							
									PrimerActivity.reshenen_shablon=true;
									
									PrimerActivity.haract_chisel = 2;
			    			
			    		}
			    		else {

				   				// The type 5 exponent is at least as large, so the type 5 factor
				   				// is written first. The answer label is set to empty text, which
				   				// clears any earlier minus.
				   				sl1_zn.setTextColor(Color.BLACK);
			    				sl1_zn.setText("-");
				   				sl2_zn.setTextColor(Color.BLACK);
			    				sl2_zn.setText("-");
						 		znak.setTextColor(Color.BLACK);
			    				znak.setText("×");
						 		otv_zn.setTextColor(Color.BLACK);
			    				otv_zn.setText(""); // минус на минус даёт плюс
			    				
			    				PrimerActivity.znak_otv=""; 
			    		   		
								 	preambula=""+PrimerActivity.nomer_deistv+")\n"
								 	+PrimerActivity.tekush_primer+"=\n(";							 	
								 	// Worked case: "-3E-2" and "-2E+4". formula[slag2] comes
								 	// first, giving "(-2×(-3))" and then "E+(4-2)=".
								 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"×(";
								 	
				    	   			preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"))E+("+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+"-";
								 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+")=";
							 	 									 			 
								 	PrimerActivity.znak_otv_stepen="+";							       	  // поэтому ставим плюс		 
				    		
								 	PrimerActivity.deistv_stepeni=1;
								
									PrimerActivity.deistv=3;
											            							                   							
									PrimerActivity.reshenen_shablon=true;
									
									PrimerActivity.haract_chisel = 2;
		    				
		    				// в память в качестве второго слагаемого запишем то, что стоит за знаком умножения
		    						    			
							int promeg = slag2;
							slag2 = slag1;
							slag1  = promeg;		    			
						      
			    		}			    		
							    		
				}
			    	else if (PrimerActivity.formula_tipe[slag1]==5&PrimerActivity.formula_tipe[slag2]==7) 
			    	{
	
				    	int razr1 = Integer.valueOf(PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2));
			    		int razr2 = Integer.valueOf(PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2));
				   	   		
			    		// With >= a tie keeps the type 5 factor first under "E+". Both labels get
			    		// a minus and the answer label is left unchanged here.
			    		if (razr1>=razr2) {
			    			
			    				sl1_zn.setTextColor(Color.BLACK);
			    				sl1_zn.setText("-");
				   				sl2_zn.setTextColor(Color.BLACK);
			    				sl2_zn.setText("-");
						 		znak.setTextColor(Color.BLACK);
			    				znak.setText("×");
			    		   		
								 	preambula=""+PrimerActivity.nomer_deistv+")\n"
								 	+PrimerActivity.tekush_primer+"=\n(";							 	
								 	// Worked case: "-2E+4" and "-3E-2" give "(-2×(-3))" and then
								 	// "E+(4-2)=".
								 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×(";
								 	
				    	   			preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"))E+("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"-";
								 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
							 	 									 			 
								 	PrimerActivity.znak_otv_stepen="+";							       	  // поэтому ставим плюс		 
				    		
								 	PrimerActivity.deistv_stepeni=1;
								
									PrimerActivity.deistv=3;
											            							                   							
									PrimerActivity.reshenen_shablon=true;
									
									PrimerActivity.haract_chisel = 2; 
			    			
			    		}else {

				   				// The type 7 exponent is strictly larger, so the factors are
				   				// swapped, the result takes "E-", and the answer label is cleared.
				   				sl1_zn.setTextColor(Color.BLACK);
			    				sl1_zn.setText("-");
				   				sl2_zn.setTextColor(Color.BLACK);
			    				sl2_zn.setText("-");
						 		znak.setTextColor(Color.BLACK);
			    				znak.setText("×");
						 		otv_zn.setTextColor(Color.BLACK);
			    				otv_zn.setText(""); // минус на минус даёт плюс
			    				
			    				PrimerActivity.znak_otv=""; 
			    		   		
								 	preambula=""+PrimerActivity.nomer_deistv+")\n"
								 	+PrimerActivity.tekush_primer+"=\n(";							 	
								 	// Worked case: "-2E+3" and "-3E-7". formula[slag2] comes
								 	// first, giving "(-3×(-2))" and then "E-(7-3)=".
								 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"×(";
								 	
				    	   			preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"))E-("+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+"-";
								 	preambula=preambula+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+")=";
							 	 									 			 
								 	PrimerActivity.znak_otv_stepen="-";							       	  // поэтому ставим минус		 
				    		
								 	PrimerActivity.deistv_stepeni=1;
								
									PrimerActivity.deistv=3;
											            							                   							
									PrimerActivity.reshenen_shablon=true;
									
									PrimerActivity.haract_chisel = 2;
		    				
		    				// в память в качестве второго слагаемого запишем то, что стоит за знаком умножения
		    						    			
							int promeg = slag2;
							slag2 = slag1;
							slag1  = promeg;
	
			    		}
				    	
				}
			    	else if (PrimerActivity.formula_tipe[slag1]==7&PrimerActivity.formula_tipe[slag2]==7) 
			    	{
					    					 									 								
			    		// Two type 7 factors: both labels get a minus, the answer label is not
			    		// touched, and the exponent magnitudes add under "E-".
			    		znak.setTextColor(Color.BLACK);
	   					znak.setText("×");

	   					sl1_zn.setTextColor(Color.BLACK);
		   				sl1_zn.setText("-");
	   					sl2_zn.setTextColor(Color.BLACK);
	   					sl2_zn.setText("-");
						 		

						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";
							 	
						 	// Worked case: "-3E-7" and "-2E-4" give "(-3×(-2))" and then
						 	// "E-(7+4)=".
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×(";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"))";
								 	
						 	preambula=preambula+"E-("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"+";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
				    		
						 	
							PrimerActivity.znak_otv_stepen="-";														
								
							PrimerActivity.deistv_stepeni=0;														
								
							PrimerActivity.deistv=3;
								            
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 2; 
					
			    	}
			 		 else if (PrimerActivity.formula_tipe[slag1]==6&PrimerActivity.formula_tipe[slag2]==7)
			 		 {
			 			 
				 		// The type 7 factor is second, so the minus goes on sl2_zn and otv_zn.
				 		// Both exponents are negative, so their magnitudes add under "E-".
				 		sl2_zn.setTextColor(Color.BLACK);
      	   				sl2_zn.setText("-");
			    		znak.setTextColor(Color.BLACK);
      	   				znak.setText("×");
				 		otv_zn.setTextColor(Color.BLACK);
      	   				otv_zn.setText("-");
      	   				
      	   				PrimerActivity.znak_otv="-";    
						 	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";						 	
						 	// Worked case: "3E-7" and "-2E-4" give "(3×(-2))" and then "E-(7+4)=".
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×(";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+"))";						 								 		
						 	preambula=preambula+"E-("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"+";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")="; 
						 									 			 
						 	PrimerActivity.znak_otv_stepen="-";							       	  // поэтому ставим минус		 
				    		
						 	PrimerActivity.deistv_stepeni=0;														
							
						 	PrimerActivity.deistv=3;
								            							                   							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 2; 
			 			 
			 		 }
			 		 else if (PrimerActivity.formula_tipe[slag1]==7&PrimerActivity.formula_tipe[slag2]==6)
			 		 {
				 			// перемножаем мантиссы, ответ с минусом, порядки складываем
						 	
			    			sl1_zn.setTextColor(Color.BLACK);
        	   				sl1_zn.setText("-");
				    		znak.setTextColor(Color.BLACK);
        	   				znak.setText("×");
					 		otv_zn.setTextColor(Color.BLACK);
        	   				otv_zn.setText("-");	
        	   			
        	   				PrimerActivity.znak_otv="-";	
						 	preambula=""+PrimerActivity.nomer_deistv+")\n"
						 	+PrimerActivity.tekush_primer+"=\n(";						
						 	// Worked case: "-3E-7" and "2E-4" give "(-3×2)" here and "E-(7+4)="
						 	// from the next two steps.
						 	preambula=preambula+PrimerActivity.formula[slag1].substring(0, PrimerActivity.formula[slag1].indexOf("E"))+"×"+PrimerActivity.formula[slag2].substring(0, PrimerActivity.formula[slag2].indexOf("E"))+")";
						 	preambula=preambula+"E-("+PrimerActivity.formula[slag1].substring(PrimerActivity.formula[slag1].indexOf("E")+2)+"+";
						 	preambula=preambula+PrimerActivity.formula[slag2].substring(PrimerActivity.formula[slag2].indexOf("E")+2)+")=";
						 									 			 
						 	PrimerActivity.znak_otv_stepen="-";							       	  // поэтому ставим минус		 				    	
						 	
						 	PrimerActivity.deistv_stepeni=0;
						 	
							PrimerActivity.deistv=3;							
							PrimerActivity.reshenen_shablon=true;
							
							PrimerActivity.haract_chisel = 2; 
					 		
			 		 }
			
	}
	
}
