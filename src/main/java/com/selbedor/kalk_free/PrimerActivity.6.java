package com.selbedor.kalk_free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Static fields are shared by every instance of this activity and outlive any one of them, so the
 * step state and the view in item carry over between screens.
 */
public class PrimerActivity extends Activity{

	static View item;
	static int[]colvo_oper = new int[2];
	/**
	 * -1 means no decimal point has been placed yet.
	 */
	static int[]pos_tchk = {-1,-1};
	static int stad_proizv=0;
	static boolean korotkaya_stroka=false;
	static int deistv_stepeni = 0;
	static boolean close_dop_act =true;
	static boolean close_dop_act_del =true;
	Animation animBlink;
	Animation animBlink2;
	int pos = 0;
	int vspom_pos=0;
	int iskomoe = 0;
	int iskomoe_vume=0;
	boolean ojidan = false;
	int korr_pos=0;
	int pos_mn1 = 0;
	int korr_mn1 = 0;
	int korr_st_mn1 = 0;
	int korr_st_mn2 = 0;
	String delimoe = "";
	String delitel = "";
	String iskomoe_rez="";
	boolean nol=true;
	boolean delen_s_ost=false;
	boolean otvet = false;
	int razr_del=0;
	int otstup_del=0;
	
	public void proizvedenie_stad3()
	{
		if(deistv_stepeni==0)
		{
			// column addition with carry
			TextView tv1 = null;
			TextView tv2 = null;
			TextView otv = (TextView) item.findViewById(mass_totvet[pos]);
			otv.setBackgroundColor(Color.GREEN);
			otv.startAnimation(animBlink);
			int x;
			if(korr_st_mn1>korr_st_mn2)
			{
				// This reduces to korr_st_mn1-2, so x is the larger of korr_st_mn1 and korr_st_mn2
				// minus 2, the number of digit columns; with 5 and 4, x is 3.
				x = colvo_oper[0]-(colvo_oper[0]-(korr_st_mn1-2));
			}
			else
			{
				x = colvo_oper[1]-(colvo_oper[1]-(korr_st_mn2-2));
			}
			if(pos<x)
			{
				tv1 = (TextView) item.findViewById(mass_sl1[pos]);
				tv1.setBackgroundColor(Color.GREEN);
				tv2 = (TextView) item.findViewById(mass_sl2[pos]);
				tv2.setBackgroundColor(Color.GREEN);
			}
			if(iskomoe_vume!=0)
			{
				TextView vum = (TextView) item.findViewById(mass_vum2[pos]);
				vum.setBackgroundColor(Color.GREEN);
			}
			if(pos<x)
			{
				iskomoe = Integer.valueOf(tv1.getText().toString().substring(0,1))
						+ Integer.valueOf(tv2.getText().toString().substring(0,1)) + iskomoe_vume;
				iskomoe_vume=0;
				// A column sum is at most 9+9+1=19, so the carry is never more than one; 8+7+1=16
				// leaves 6.
				if(iskomoe>9)
				{
					// keep the last digit, carry one
					iskomoe = Integer.valueOf(Integer.toString(iskomoe).substring(Integer.toString(iskomoe).length()-1));
					iskomoe_vume=1;
				}
			}
			else
			{
				// Past the last digit column only the pending carry remains to be written.
				iskomoe = iskomoe_vume;
			}
		}
		else if(deistv_stepeni==1)
		{
			// column subtraction with borrow
			int x;
			if(korr_st_mn1>korr_st_mn2)
			{
				x = colvo_oper[0]-(colvo_oper[0]-(korr_st_mn1-2));
			}
			else
			{
				x = colvo_oper[1]-(colvo_oper[1]-(korr_st_mn2-2));
			}
			TextView tv1 = null;
			TextView tv2 = null;
			TextView vum = null;
			TextView otv = null;
			if(pos<x)
			{
				tv1 = (TextView) item.findViewById(mass_sl1[pos]);
				tv2 = (TextView) item.findViewById(mass_sl2[pos]);
				vum = (TextView) item.findViewById(mass_vum2[pos]);
				otv = (TextView) item.findViewById(mass_totvet[pos]);
			}
			TextView vum1 = null;
			if(pos<x)
			{
				// mass_vum2 is read one past the current column, so it must hold at least x+1 ids.
				vum1 = (TextView) item.findViewById(mass_vum2[pos+1]);
			}
			if(pos<x)
			{
				// A zero in the next column's borrow cell means no borrow has been taken there
				// yet.
				if(Integer.valueOf(vum1.getText().toString())==0)
				{
					if(Integer.valueOf(tv1.getText().toString().substring(0,1))
							>= Integer.valueOf(tv2.getText().toString().substring(0,1))
							+ Integer.valueOf(vum.getText().toString()))
					{
						iskomoe = Integer.valueOf(tv1.getText().toString().substring(0,1))
								- Integer.valueOf(tv2.getText().toString().substring(0,1))
								- Integer.valueOf(vum.getText().toString());
						iskomoe_vume=0;
						tv1.setBackgroundColor(Color.GREEN);
						tv2.setBackgroundColor(Color.GREEN);
						otv.setBackgroundColor(Color.GREEN);
						otv.startAnimation(animBlink);
					}
					else
					{
						// a borrow from the next column is needed first
						iskomoe = 1;
						iskomoe_vume=1;
						vspom_pos=1;
						vum1.setBackgroundColor(Color.GREEN);
						vum1.startAnimation(animBlink);
					}
				}
				else
				{
					// The next column already shows its borrow, so ten is added; 3-7 with no
					// incoming borrow gives 13-7-0=6.
					iskomoe = Integer.valueOf(tv1.getText().toString().substring(0,1)) + 10
							- Integer.valueOf(tv2.getText().toString().substring(0,1))
							- Integer.valueOf(vum.getText().toString());
					iskomoe_vume=0;
					tv1.setBackgroundColor(Color.GREEN);
					tv2.setBackgroundColor(Color.GREEN);
					vum.setBackgroundColor(Color.GREEN);
					otv.setBackgroundColor(Color.GREEN);
					otv.startAnimation(animBlink);
				}
			}
			else
			{
				iskomoe = iskomoe_vume;
			}
		}
		// Posted so the scroll runs after the new cell state is laid out.
		if(!korotkaya_stroka)
		{
			final HorizontalScrollView myScroll = (HorizontalScrollView) item.findViewById(R.id.llView);
			myScroll.post(new Runnable() {
				@Override
				public void run() {
					myScroll.scrollTo(myScroll.getRight(), 0);
				}
			});
		}
	}
	
	/**
	 * cc is written as given; it is not compared with iskomoe here.
	 */
	public void deistvie_proizv_stad3(String cc)
	{
		if(deistv_stepeni==0)
		{
			// vspom_pos 0 means cc belongs in the answer cell, otherwise in the next column's
			// carry or borrow cell.
			if(vspom_pos==0)
			{
				TextView otv = (TextView) item.findViewById(mass_totvet[pos]);
				otv.setText(cc);
				otv.setTextColor(Color.BLACK);
				otv.setBackgroundColor(Color.TRANSPARENT);
				otv.startAnimation(animBlink2);
				TextView vum = (TextView) item.findViewById(mass_vum2[pos]);
				vum.setBackgroundColor(Color.TRANSPARENT);
				int x;
				if(korr_st_mn1>korr_st_mn2)
				{
					x = colvo_oper[0]-(colvo_oper[0]-(korr_st_mn1-2));
				}
				else
				{
					x = colvo_oper[1]-(colvo_oper[1]-(korr_st_mn2-2));
				}
				if(pos<x)
				{
					TextView tv1 = (TextView) item.findViewById(mass_sl1[pos]);
					tv1.setBackgroundColor(Color.TRANSPARENT);
					TextView tv2 = (TextView) item.findViewById(mass_sl2[pos]);
					tv2.setBackgroundColor(Color.TRANSPARENT);
					if(iskomoe_vume!=0)
					{
						// the carry is entered next
						vspom_pos=1;
						iskomoe = iskomoe_vume;
						TextView vum1 = (TextView) item.findViewById(mass_vum2[pos+1]);
						vum1.setBackgroundColor(Color.GREEN);
						vum1.startAnimation(animBlink);
					}
					else if(pos==x-1)
					{
						ojidan=false;
						otvet_proizv(mass_totvet);
					}
					else
					{
						pos++;
						proizvedenie_stad3();
					}
				}
				else
				{
					ojidan=false;
					otvet_proizv(mass_totvet);
				}
			}
			else
			{
				vspom_pos=0;
				TextView vum = (TextView) item.findViewById(mass_vum2[pos+1]);
				vum.setText(cc);
				vum.setTextColor(Color.BLACK);
				vum.setBackgroundColor(Color.TRANSPARENT);
				vum.startAnimation(animBlink2);
				pos++;
				proizvedenie_stad3();
			}
		}
		else if(deistv_stepeni==1)
		{
			if(vspom_pos==0)
			{
				TextView otv = (TextView) item.findViewById(mass_totvet[pos]);
				otv.setText(cc);
				otv.setTextColor(Color.BLACK);
				otv.setBackgroundColor(Color.TRANSPARENT);
				otv.startAnimation(animBlink2);
				TextView vum = (TextView) item.findViewById(mass_vum2[pos]);
				vum.setBackgroundColor(Color.TRANSPARENT);
				int x;
				if(korr_st_mn1>korr_st_mn2)
				{
					x = colvo_oper[0]-(colvo_oper[0]-(korr_st_mn1-2));
				}
				else
				{
					x = colvo_oper[1]-(colvo_oper[1]-(korr_st_mn2-2));
				}
				if(pos<x)
				{
					TextView tv1 = (TextView) item.findViewById(mass_sl1[pos]);
					tv1.setBackgroundColor(Color.TRANSPARENT);
					TextView tv2 = (TextView) item.findViewById(mass_sl2[pos]);
					tv2.setBackgroundColor(Color.TRANSPARENT);
					if(pos==x-1)
					{
						ojidan=false;
						otvet_proizv(mass_totvet);
					}
					else
					{
						pos++;
						proizvedenie_stad3();
					}
				}
				else
				{
					ojidan=false;
					otvet_proizv(mass_totvet);
				}
			}
			else
			{
				// borrow goes on through the following columns while they hold zero
				korr_pos++;
				int x;
				if(korr_st_mn1>korr_st_mn2)
				{
					x = colvo_oper[0]-(colvo_oper[0]-(korr_st_mn1-2));
				}
				else
				{
					x = colvo_oper[1]-(colvo_oper[1]-(korr_st_mn2-2));
				}
				TextView vum = (TextView) item.findViewById(mass_vum2[pos+korr_pos]);
				if(pos+korr_pos<x)
				{
					TextView tv1 = (TextView) item.findViewById(mass_sl1[pos+korr_pos]);
					if(Integer.valueOf(tv1.getText().toString())==0)
					{
						vspom_pos=1;
						vum.setText(cc);
						vum.setTextColor(Color.BLACK);
						vum.setBackgroundColor(Color.TRANSPARENT);
						vum.startAnimation(animBlink2);
						TextView vum1 = (TextView) item.findViewById(mass_vum2[pos+korr_pos+1]);
						vum1.setBackgroundColor(Color.GREEN);
						vum1.startAnimation(animBlink);
					}
					else
					{
						vspom_pos=0;
						vum.setText(cc);
						vum.setTextColor(Color.BLACK);
						vum.setBackgroundColor(Color.TRANSPARENT);
						vum.startAnimation(animBlink2);
						korr_pos=0;
						proizvedenie_stad3();
					}
				}
				else
				{
					vspom_pos=0;
				}
			}
		}
	}
	
	public void shastnoe()
	{
		TextView otv = (TextView) item.findViewById(mass_otv_del[pos]);
		otv.setBackgroundColor(Color.GREEN);
		otv.startAnimation(animBlink);
	    int x1 = colvo_oper[0];
	    int x2 = colvo_oper[1];
	    delimoe="";
	    delitel="";
	    
	    // pos indexes the quotient row; at most 16 rows are handled.
	    if(pos<16)
	    {
	    	if(pos==0)
		    {
		    	boolean uslovie = true;
		    	int razr;
		    	razr=x2;
		    	razr_del=x2;
		    	if(x1<x2){razr=x1;
		    	razr_del=x1;
		    	uslovie=false;}
		    	if(x1==x2)
		    	{
		    	uslovie=false;
		    	}
		    	int i;
		    	TextView tv1;
		    	TextView tv2;
		    	for(i=0;i<x2;i++)
		    	{  
		    		tv2 = (TextView) item.findViewById(mass_delit[i]);
		    		tv2.setBackgroundColor(Color.GREEN);
		    		delitel+=tv2.getText().toString();
		    	}
		    	for(i=0;i<razr;i++)
		    	{
		    		tv1 = (TextView) item.findViewById(mass_delimoe[i]);
		    		tv1.setBackgroundColor(Color.GREEN);
		    		delimoe+=tv1.getText().toString();
		    		boolean z = (i==razr_del-1)&uslovie;
		    		// the first partial dividend is smaller than the divisor: take one more digit
		    	    if(((float)Math.abs(Float.valueOf(delimoe))/(float)Math.abs(Float.valueOf(delitel))<1) & z)
		    	    {
		    	    	razr_del++;
		    			tv1 = (TextView) item.findViewById(mass_delimoe[i+1]);
		    			tv1.setBackgroundColor(Color.GREEN);
			    		delimoe+=tv1.getText().toString();
		    	    }
		    	}
		    }
		    else
		    {
		    	int i;
		    	TextView tv1;
		    	TextView tv2;
		    	// Later partial dividends are read from the previous row of mass_rez_del.
		    	for(i=otstup_del;i<otstup_del+razr_del;i++)
		    	{
		    		tv1 = (TextView) item.findViewById(mass_rez_del[pos-1][i]);
		    		tv1.setBackgroundColor(Color.GREEN);
		    		delimoe+=tv1.getText().toString();
		    	}
		    	for(i=0;i<x2;i++)
		    	{  
		    		tv2 = (TextView) item.findViewById(mass_delit[i]);
		    		tv2.setBackgroundColor(Color.GREEN);
		    		delitel+=tv2.getText().toString();
		    	}
		    }
	    }
	    
	    if(pos<16)
	    {
			double d1 = (double)Double.valueOf(delimoe);
			double d2 = (double)Double.valueOf(delitel);
			double shastn = (double)d1/(double)d2;
		
			delen_s_ost = false;
			if(shastn>=1)
			{
				// The integer part is cut from the text form at the point; 125/25 gives 5.0, so
				// the digit is 5.
				iskomoe = Integer.valueOf(Double.toString(shastn).substring(0,Double.toString(shastn).indexOf(".")));
					
				// A remainder only counts once the partial dividend reaches the last dividend
				// digit.
				boolean uslovie2 = (razr_del+otstup_del == colvo_oper[0]);
				if(uslovie2&(shastn-iskomoe>0)){ delen_s_ost = true;}
			}
			else
			{
				iskomoe = 0;
				delen_s_ost = true;
				boolean uslovie2 = (razr_del+otstup_del == colvo_oper[0]);
				if((shastn==0)&uslovie2){ delen_s_ost = false;}
			}
				
		}
	}
	
	
	public void deistvie_shastnoe(String cc)
	{
		int i = colvo_oper[0];
		int x2 = colvo_oper[1];
		TextView otv;
		nol=true;
		if(cc.equals("0")){nol=false;}
		
		// The helper screen opens before the digit is checked, for any non-zero digit when the
		// divisor has more than one digit.
		if((x2>1)&nol&close_dop_act)
		{
			Intent intent = new Intent(this, DopDelActivity.class);
			intent.putExtra("formula1", delitel);
			intent.putExtra("formula2", cc);
			startActivity(intent);
		}
		
		// The entered digit is accepted only if it matches the computed quotient digit.
		boolean uslovie2=Integer.toString(iskomoe).equals(cc);
		
	    if(uslovie2)
	    {
	    	otv = (TextView) item.findViewById(mass_otv_del[pos]);
	    	boolean uslovie2_2 = ((razr_del+otstup_del)>=colvo_oper[0]);
	    	boolean uslovie2_3 =delen_s_ost & uslovie2_2;
	    	// The point goes after the first quotient digit that has a remainder at or past the
	    	// dividend's end, and only once, since pos_tchk[0] stays set after that.
	    	if(pos_tchk[0]==-1 & uslovie2_3)
	    	{
	    	otv.setText(cc+".");
	    	pos_tchk[0]=pos;}
	    	else
	    	{
	    	otv.setText(cc);
	    	}
	    	otv.setTextColor(Color.BLACK);
	    	otv.setBackgroundColor(Color.TRANSPARENT);
	    	otv.startAnimation(animBlink2);
	    	if(pos<16)
	    	{
	    		if(pos==0)
	    		{
	    			int i1;
	    			TextView tv1;
	    			TextView tv2;
	    			for(i1=0;i1<razr_del;i1++)
	    			{
	    				tv1 = (TextView) item.findViewById(mass_delimoe[i1]);
	    				tv1.setBackgroundColor(Color.TRANSPARENT);
	    			}
	    			for(i1=0;i1<x2;i1++)
	    			{  
	    				tv2 = (TextView) item.findViewById(mass_delit[i1]);
	    				tv2.setBackgroundColor(Color.TRANSPARENT);
	    			}
	    		}
	    		else
	    		{
	    			int i1;
	    			TextView tv1;
	    			TextView tv2;
	    			for(i1=otstup_del;i1<otstup_del+razr_del;i1++)
	    			{
	    			tv1 = (TextView) item.findViewById(mass_rez_del[pos-1][i1]);
	    			tv1.setBackgroundColor(Color.TRANSPARENT);
	    			}
	    			for(i1=0;i1<x2;i1++)
	    			{  
	    				tv2 = (TextView) item.findViewById(mass_delit[i1]);
	    				tv2.setBackgroundColor(Color.TRANSPARENT);
	    			}
	    		}
	    	}
	    	// The stage switch must come before shastnoe_stad2, which reads delitel and the
	    	// accepted quotient digit.
	    	stad_proizv=1;
			shastnoe_stad2();
			TextView dop_znak = (TextView) item.findViewById(mass_min_zn[pos]);
			dop_znak.setTextColor(Color.BLACK);
	    	
		}
		else
	    {
			oshibca();
	    }
	}
	
	public void shastnoe_stad2()
	{
		if(vspom_pos==0)
		{
			int i = colvo_oper[0];
			int i1 = colvo_oper[1];
			long d2 =Long.valueOf(delitel);
			// The product is kept in a long, as is the divisor.
			long prom_rez = d2*(long)iskomoe;
			
			vspom_pos=1;
			iskomoe_rez=Long.toString(prom_rez);
			iskomoe = Integer.valueOf(iskomoe_rez.substring(0,1));
			korr_mn1=razr_del+otstup_del;
			// The product is right-aligned under the partial dividend; with razr_del 3, otstup_del
			// 0 and product 125, entry starts at column 0 and stops at korr_mn1 3.
			pos_mn1=(razr_del+otstup_del)-(iskomoe_rez.length());
			TextView tv = (TextView) item.findViewById(mass_min[pos][pos_mn1]);
			tv.setBackgroundColor(Color.GREEN);
			tv.startAnimation(animBlink);
			
		}
		else
		{
			// This maps the column to a digit of the product; with the same numbers, pos_mn1 1
			// gives index 1, the middle digit.
			int x = pos_mn1-otstup_del-((razr_del)-iskomoe_rez.length());
			iskomoe = Integer.valueOf(iskomoe_rez.substring(x,x+1));
			TextView tv = (TextView) item.findViewById(mass_min[pos][pos_mn1]);
			tv.setBackgroundColor(Color.GREEN);
			tv.startAnimation(animBlink);
		}
	}
	
	public void deistvie_shastnoe_stad2(String cc)
	{
		TextView tv;
		
		boolean uslovie = Integer.toString(iskomoe).equals(cc);
		
		if(uslovie)
		{
			tv = (TextView) item.findViewById(mass_min[pos][pos_mn1]);
			tv.setBackgroundColor(Color.TRANSPARENT);
			tv.setText(cc);
			tv.setTextColor(Color.BLACK);
			tv.startAnimation(animBlink2);
			pos_mn1++;
			// Product digits go left to right; reaching korr_mn1 starts the subtraction.
			if(pos_mn1<korr_mn1)
			{
				shastnoe_stad2();
			}
			else
			{
				vspom_pos=0;
				stad_proizv=2;
				shastnoe_stad3();
			}
		}
		else
		{
			oshibca();
		}
	}
	
	public void shastnoe_stad3()
	{
		long prodmn;
		TextView tv;
		
		if(vspom_pos==0)
		{
			vspom_pos=1;
			int i = colvo_oper[0];
			int i1 = colvo_oper[1];
			String prom_rez = iskomoe_rez;
			korr_mn1=(razr_del+otstup_del)-1;
			// Subtraction is entered right to left, starting with the last digit of the
			// difference; 130-125 gives 5.
			prodmn = Long.valueOf(delimoe)-Long.valueOf(iskomoe_rez);
			iskomoe_rez=Long.toString(prodmn);
			iskomoe = Integer.valueOf(iskomoe_rez.substring(iskomoe_rez.length()-1, iskomoe_rez.length()));
			pos_mn1=(razr_del+otstup_del)-1;
			
			tv = (TextView) item.findViewById(mass_rez_del[pos][pos_mn1]);

			tv.setBackgroundColor(Color.GREEN);
			tv.startAnimation(animBlink);
			
			// Differences of two or more digits open the helper screen.
			if((Long.valueOf(iskomoe_rez)>9) & nol&close_dop_act_del)
			{
				Intent intent = new Intent(this, DopDelVishActivity.class);
				intent.putExtra("formula1", delimoe);
				intent.putExtra("formula2", prom_rez);
				startActivity(intent);
			}
		}
		else
		{
			pos_mn1--;
			// x counts digits from the right; korr_mn1 2 and pos_mn1 1 give 2, the next-to-last
			// digit.
			int x = korr_mn1-pos_mn1+1;
			iskomoe = Integer.valueOf(iskomoe_rez.substring(iskomoe_rez.length()-x, iskomoe_rez.length()-x+1));
			tv = (TextView) item.findViewById(mass_rez_del[pos][pos_mn1]);
			tv.setBackgroundColor(Color.GREEN);
			tv.startAnimation(animBlink);
		}
		
		// The division ends on a zero remainder at the dividend's end, four digits past that end,
		// or at the last of the 16 rows that pos<16 allows.
		if(((razr_del+otstup_del) >= colvo_oper[0])&iskomoe_rez.equals("0")){otvet=true;}
		if((razr_del+otstup_del) == colvo_oper[0]+4)
		{
		otvet=true;
		}
		if(pos==15)
		{
			otvet=true;
		}
	
	}

}
