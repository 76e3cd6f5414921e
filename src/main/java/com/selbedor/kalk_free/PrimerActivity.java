/*
 * Walks the user through an arithmetic expression one operation at a time, as school column
 * arithmetic in which each digit must be entered on a key. The expression arrives in the Intent as
 * parallel arrays of token text, token type and fraction length, kept in static fields.
 * poisk_deistv picks the operator of highest priority and records its span; slogenie, vichetanie,
 * umnojenie or delenie then inflate a column layout, and podgotovka_deistv highlights the first
 * cell. Each step puts the expected digit in iskomoe, and onClick and perebor send each key to the
 * handler of the current operation and stage; a wrong key flashes the page. When the columns are
 * done, an otvet_ method splices the result into the expression and normalises it with static
 * helpers for plain, E+ and E- notation. okonchanie_otv then either finishes and resets everything
 * or starts the next operation.
 */
package com.selbedor.kalk_free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PrimerActivity extends Activity {

	/**
	 * Log tag for the start message in onCreate and for the three result dumps in okonchanie_otv.
	 */
	private static final String TAG = "myLogs";
	
	/**
	 * Working copies of the three formula arrays. poisk_deistv refills them from formula for each
	 * operation and may shorten a bracket token that stays outside the span. Every otvet_ method
	 * builds the collapsed expression here before copying it back. The size of 100 caps the number
	 * of tokens.
	 */
	String[] prom_formula=new String[100];
	int[] prom_formula_tipe=new int[100];
	int[] prom_formula_indic=new int[100];
	/**
	 * namber_formula is the index of the last token, not a count, so every loop over the
	 * expression runs to namber_formula + 1. prom_namber_formula is that index after an
	 * operation's tokens collapse into one, or after brackets are added.
	 */
	int namber_formula, prom_namber_formula;
	
	/**
	 * item is the inflated column layout of the operation in progress. It and layout_vstavka are
	 * static, so static fillers such as zapolnit_slag can look up cells in item. Both are set to
	 * null when the example ends or the activity is destroyed.
	 */
	static View item;
	static LinearLayout layout_vstavka;
	/**
	 * The otvet_ methods use this as an index into formula, so it must hold a valid slot before
	 * they run; -1 would throw.
	 */
	int nach_pos_deistv=-1;
	/**
	 * Last token index of the current operation's span. The otvet_ methods remove kon_pos_deistv -
	 * nach_pos_deistv tokens when they write the result at nach_pos_deistv.
	 */
	int kon_pos_deistv=-1;
	/**
	 * Operator count taken from the Intent. okonchanie_otv treats the operation whose number
	 * equals it as the last one. obnovit_tv treats the text_primera entry at this index as the
	 * final answer, which gets neither a separator nor a highlight.
	 */
	int schet_znak=0;
	/**
	 * Index of the chosen operator and the priority that won. Both go back to -1 after each
	 * operation, because poisk_deistv replaces them only with a strictly larger formula_indic and
	 * would otherwise keep the old operator.
	 */
	int index_max=-1;
	int znak_prior=-1;
	/**
	 * Token distance from the operator to its left and right operands: 1 for a number right beside
	 * it, 2 when a bracket token sits between. podbor_item subtracts arg1 from index_max and adds
	 * arg2 to it to reach the operands.
	 */
	int arg1=0;
	int arg2=0;
	static String tekush_primer="";
	/**
	 * Number of operations started in this example. poisk_deistv raises it before anything else,
	 * so the first operation sees 1; umnojenie uses that to skip its scroll thread.
	 */
	static int nomer_deistv=0;
	/**
	 * Screen size in pixels, read in onCreate. width sets the horizontal scroll steps in the
	 * multiplication grid; height adds a margin of height/20 when a division layout is scrolled
	 * into view.
	 */
	int width;
	int height;
	
	/**
	 * Text view holding the chain of steps, one line per operation, rebuilt in full by obnovit_tv.
	 */
	TextView reshenie;
	
	//анимация
	Animation animBlink;
	/**
	 * animBlink marks the cell waiting for input, and animBlink2 plays on a cell just filled.
	 * animBlink3 is run on the whole page by oshibca after a wrong key.
	 */
	Animation animBlink2;
	Animation animBlink3;//выделение решения
	

    /**
     * Tokens of the expression being solved. They are static so the static helpers can rewrite
     * numbers in place. onCreate replaces them with the arrays from the Intent, and okonchanie_otv
     * replaces them with fresh empty arrays.
     */
    static String[] formula=new String[100];			//формула
    /**
     * Token type: 1 operator, 2 bracket token, and for numbers the codes 0 and 3 to 7 listed above
     * privedenie_k_4_5.
     */
    static int[] formula_tipe=new int[100];				//тип формулы
	/**
	 * For a number, the length of its fractional part counting the point: "2.50" gives 3, and no
	 * point gives 0. For an operator, the priority that poisk_deistv compares. A ")" created by
	 * okonchanie_otv gets 1.
	 */
	static int[] formula_indic=new int[100];			//индекс формулы
		
	/**
	 * One Text per step, holding the whole expression at that step with the start and end offsets
	 * of the operation inside it. The final value is appended by okonchanie_otv.
	 */
	ArrayList<Text> text_primera=new ArrayList<Text>();
	
	/**
	 * Cell ids of the two operand rows, indexed by column from the right, so index 0 is the units
	 * digit. There are fifteen columns, which is why the column loops stop at pos < 15.
	 */
	static int[] mass_sl1 = new int[]{R.id.sl1_1, R.id.sl1_2, R.id.sl1_3, R.id.sl1_4, R.id.sl1_5, R.id.sl1_6, R.id.sl1_7, R.id.sl1_8, R.id.sl1_9, R.id.sl1_10, R.id.sl1_11, R.id.sl1_12, R.id.sl1_13, R.id.sl1_14, R.id.sl1_15};
	static int[] mass_sl2 = new int[]{R.id.sl2_1, R.id.sl2_2, R.id.sl2_3, R.id.sl2_4, R.id.sl2_5, R.id.sl2_6, R.id.sl2_7, R.id.sl2_8, R.id.sl2_9, R.id.sl2_10, R.id.sl2_11, R.id.sl2_12, R.id.sl2_13, R.id.sl2_14, R.id.sl2_15};	
	
	/**
	 * Carry and borrow cells above the operand rows, in the same right-to-left order. They hold
	 * digit text that is read back with Integer.valueOf, so the borrow logic in raznost depends on
	 * them holding "0" or "1".
	 */
	int mass_vum[]=new int[]{R.id.vum_1, R.id.vum_2, R.id.vum_3, R.id.vum_4, R.id.vum_5, R.id.vum_6, R.id.vum_7, R.id.vum_8, R.id.vum_9, R.id.vum_10, R.id.vum_11, R.id.vum_12, R.id.vum_13, R.id.vum_14, R.id.vum_15, 
			R.id.vum_16, R.id.vum_17, R.id.vum_18, R.id.vum_19, R.id.vum_20, R.id.vum_21, R.id.vum_22, R.id.vum_23, R.id.vum_24, R.id.vum_25, R.id.vum_26, R.id.vum_27, R.id.vum_28, R.id.vum_29, R.id.vum_30};
	/**
	 * Carry row used with the total answer row mass_totvet: in direct multiplication at stage 2,
	 * in the column sum at stage 1 and in the final stage 3.
	 */
	int mass_vum2[]=new int[]{R.id.vum2_1, R.id.vum2_2, R.id.vum2_3, R.id.vum2_4, R.id.vum2_5, R.id.vum2_6, R.id.vum2_7, R.id.vum2_8, R.id.vum2_9, R.id.vum2_10, R.id.vum2_11, R.id.vum2_12, R.id.vum2_13, R.id.vum2_14, R.id.vum2_15, 
			R.id.vum2_16, R.id.vum2_17, R.id.vum2_18, R.id.vum2_19, R.id.vum2_20, R.id.vum2_21, R.id.vum2_22, R.id.vum2_23, R.id.vum2_24, R.id.vum2_25, R.id.vum2_26, R.id.vum2_27, R.id.vum2_28, R.id.vum2_29, R.id.vum2_30};		
	
	/**
	 * Plus signs between the partial-product rows of the multiplication grid; proizvedenie_stad2
	 * darkens one when its row joins the current column sum.
	 */
	int mass_dop_znak[]=new int[]{R.id.dop_znak1, R.id.dop_znak2, R.id.dop_znak3, R.id.dop_znak4, R.id.dop_znak5, R.id.dop_znak6, R.id.dop_znak7, R.id.dop_znak8, R.id.dop_znak9, R.id.dop_znak10, R.id.dop_znak11, R.id.dop_znak12, R.id.dop_znak13, R.id.dop_znak14};
	/**
	 * Answer row for addition and subtraction, right to left. It has 16 cells, one more than the
	 * 15 operand columns, which leaves a cell for a final carry.
	 */
	int mass_otv[]=new int[]{R.id.otv_1, R.id.otv_2, R.id.otv_3, R.id.otv_4, R.id.otv_5, R.id.otv_6, R.id.otv_7, R.id.otv_8, R.id.otv_9, R.id.otv_10, R.id.otv_11, R.id.otv_12, R.id.otv_13, R.id.otv_14, R.id.otv_15, R.id.otv_16};
	/**
	 * Quotient cells of the division layout, left to right; pos indexes them directly.
	 */
	int mass_otv_del[]=new int[]{R.id.shastn_1, R.id.shastn_2, R.id.shastn_3, R.id.shastn_4, R.id.shastn_5, R.id.shastn_6, R.id.shastn_7, R.id.shastn_8, R.id.shastn_9, R.id.shastn_10,
			R.id.shastn_11, R.id.shastn_12, R.id.shastn_13, R.id.shastn_14, R.id.shastn_15, R.id.shastn_16};
	/**
	 * Dividend and divisor digits, left to right, as written by zapolnit_slag_del.
	 */
	int mass_delimoe[]=new int[]{R.id.delim_1, R.id.delim_2, R.id.delim_3, R.id.delim_4, R.id.delim_5, R.id.delim_6, R.id.delim_7, R.id.delim_8, R.id.delim_9, R.id.delim_10, R.id.delim_11, R.id.delim_12,
			R.id.delim_13, R.id.delim_14, R.id.delim_15};
	int mass_delit[]=new int[]{R.id.delit_1, R.id.delit_2, R.id.delit_3, R.id.delit_4, R.id.delit_5, R.id.delit_6, R.id.delit_7, R.id.delit_8, R.id.delit_9, R.id.delit_10, R.id.delit_11, R.id.delit_12,
			R.id.delit_13, R.id.delit_14, R.id.delit_15};
	/**
	 * Per-step blocks of the division layout. otvet_shastnoe empties the blocks from pos up to
	 * dlina_otv_del - 2, so unused steps disappear.
	 */
	int mass_deistv[]=new int[]{R.id.deistv2, R.id.deistv3, R.id.deistv4, R.id.deistv5, R.id.deistv6, R.id.deistv7, R.id.deistv8, R.id.deistv9, R.id.deistv10, R.id.deistv11, R.id.deistv12,
			R.id.deistv13, R.id.deistv14, R.id.deistv15, R.id.deistv16};
	/**
	 * Total answer row of the multiplication grid, right to left, 30 cells; korotkaya_stroka
	 * limits the loops over it to 16.
	 */
	int mass_totvet[]=new int[]{R.id.totvet_1, R.id.totvet_2, R.id.totvet_3, R.id.totvet_4, R.id.totvet_5, R.id.totvet_6, R.id.totvet_7, R.id.totvet_8, R.id.totvet_9, R.id.totvet_10, R.id.totvet_11, R.id.totvet_12, R.id.totvet_13, R.id.totvet_14, R.id.totvet_15,
			R.id.totvet_16, R.id.totvet_17, R.id.totvet_18, R.id.totvet_19, R.id.totvet_20, R.id.totvet_21, R.id.totvet_22, R.id.totvet_23, R.id.totvet_24, R.id.totvet_25, R.id.totvet_26, R.id.totvet_27, R.id.totvet_28, R.id.totvet_29, R.id.totvet_30};
	
	/**
	 * Cell ids of the partial-product rows, one array per row from Mass, indexed [row][column from
	 * the right]. Row r is written r columns further left than row 0.
	 */
	int mass_rez[][]=new int[][]{Mass.mass_rez1, Mass.mass_rez2, Mass.mass_rez3, Mass.mass_rez4, Mass.mass_rez5, Mass.mass_rez6, Mass.mass_rez7, Mass.mass_rez8, Mass.mass_rez9, Mass.mass_rez10, Mass.mass_rez11, Mass.mass_rez12, Mass.mass_rez13, Mass.mass_rez14, Mass.mass_rez15};
	/**
	 * Rows for the product written under each partial dividend in long division, one per quotient
	 * digit, indexed [step][column from the left].
	 */
	int mass_min[][]=new int[][]{Mass.mass_min1, Mass.mass_min2, Mass.mass_min3, Mass.mass_min4, Mass.mass_min5, Mass.mass_min6, Mass.mass_min7, Mass.mass_min8, Mass.mass_min9, Mass.mass_min10, Mass.mass_min11, Mass.mass_min12, Mass.mass_min13, Mass.mass_min14, Mass.mass_min15, Mass.mass_min16};
	/**
	 * Minus sign beside each of those rows; deistvie_shastnoe shows the one for the current step.
	 */
	int mass_min_zn[]=new int[]{R.id.min1_zn, R.id.min2_zn, R.id.min3_zn, R.id.min4_zn, R.id.min5_zn, R.id.min6_zn, R.id.min7_zn, R.id.min8_zn, R.id.min9_zn, R.id.min10_zn, R.id.min11_zn, R.id.min12_zn, R.id.min13_zn, R.id.min14_zn, R.id.min15_zn, R.id.min16_zn};
	/**
	 * Remainder rows of the division layout, indexed [step][column]. Row pos holds the difference
	 * of step pos and the digit brought down, and step pos + 1 reads its partial dividend from it.
	 */
	int mass_rez_del[][]=new int[][]{Mass.mass_rez1, Mass.mass_rez2, Mass.mass_rez3, Mass.mass_rez4, Mass.mass_rez5, Mass.mass_rez6, Mass.mass_rez7, Mass.mass_rez8, Mass.mass_rez9, Mass.mass_rez10, Mass.mass_rez11, Mass.mass_rez12, Mass.mass_rez13, Mass.mass_rez14, Mass.mass_rez15, Mass.mass_rez16};

	/**
	 * Operation code that routes podgotovka_deistv and perebor: 1 is addition (summa), 2
	 * subtraction (raznost), 3 multiplication (proizvedenie) and 4 division (shastnoe).
	 */
	static int deistv=0;
	/**
	 * Tells how the operands are written, as 0, 1 or 2. Values 1 and 2 mark work with exponents:
	 * the otvet_ methods then give the result an exponent. In otvet_summa, 2 selects types 6 and
	 * 7, and in multiplication it adds stage 3.
	 */
	static int haract_chisel=0;
	/**
	 * Digit count of each operand. zapolnit_slag keeps the largest count seen, while
	 * zapolnit_slag_del sets it outright. The larger of the two counts ends the addition and
	 * subtraction loops.
	 */
	static int[] colvo_oper={0, 0};
	/**
	 * Column of the decimal point in each operand, or -1 when there is none; the answer cell at
	 * pos_tchk[0] - 1 gets a point. In division, deistvie_shastnoe stores here the quotient
	 * position that received the point.
	 */
	static int[] pos_tchk={-1, -1};
	
	/**
	 * Sign of the answer, "-" or empty, placed before the digits read from the cells; the type
	 * chosen for the result follows it.
	 */
	static String znak_otv="";
	/**
	 * Stage of the multiplication or division in progress; perebor sends each key to the handler
	 * for the current stage.
	 */
	static int stad_proizv=0;
	/**
	 * True to solve in columns. When false, the column layout is skipped: the preamble is shown as
	 * text and the result is taken straight from the helper object or, for a zero dividend, set to
	 * 0.
	 */
	static boolean reshenen_shablon=true;
	/**
	 * True when the multiplication layout uses 16 cells per row instead of 30; it also turns off
	 * the horizontal scrolling.
	 */
	static boolean korotkaya_stroka=false;
	/**
	 * Selects how proizvedenie_stad3 combines its columns: 0 adds with carries, 1 subtracts with
	 * borrows. In umnojenie, only 0 lets the answer shift for a longer exponent sum.
	 */
	static int deistv_stepeni=0;		//номер степени
	static String znak_otv_stepen="";	//знак перед числом, стоящим в степени
	/**
	 * Exponent value carried into the result. Its sign is kept separately in znak_otv_stepen, and
	 * the otvet_ methods write Math.abs(stepen).
	 */
	static Float stepen=0f;
	/**
	 * DopUmnActivity, DopDelActivity and DopDelVishActivity are started only while the matching
	 * flag is true. Each end of an operation sets both flags back to true.
	 */
	static boolean close_dop_act=true;
	static boolean close_dop_act_del=true;
	static boolean dop_del_uslovie=true;
	static int stepen1=0;
	static int stepen2=0;
	
	/**
	 * Current column, counted from the right, in addition, subtraction and the multiplication sum
	 * stages. In division it is the index of the current quotient digit and of its step rows.
	 */
	int pos=0;
	/**
	 * 0 when the next key is the digit of the current column, 1 when it is a carry or borrow to be
	 * written above the next column.
	 */
	int vspom_pos=0;
	/**
	 * Digit the user must press next. onClick compares it with the key for operations 1 to 3; the
	 * division handlers compare it themselves.
	 */
	int iskomoe=0;
	/**
	 * Carry into the next column. Addition keeps it at 0 or 1; in multiplication one digit product
	 * can give up to 8, and the column sum can give more.
	 */
	int iskomoe_vume=0;
	/**
	 * Input gate: onClick ignores every key while it is false. podgotovka_deistv opens it, and
	 * each method that finishes an operation closes it before writing the result.
	 */
	boolean ojidan=false;
	/**
	 * Number of columns a borrow chain has moved left past zero digits of the minuend; reset to 0
	 * once a non-zero digit ends the chain.
	 */
	int korr_pos=0;
	/**
	 * Column in the first and in the second factor during multiplication. In division, pos_mn1 is
	 * the cell being filled in the product or difference row.
	 */
	int pos_mn1=0;
	int pos_mn2=0;
	/**
	 * Length of a factor's exponent suffix, such as 3 for "E-3", or 0 when the factor has none. It
	 * is taken off the factor's digit count so the multiplication loops stop before the suffix.
	 * Division reuses korr_mn1 as an end column.
	 */
	int korr_mn1=0;
	int korr_mn2=0;
	/**
	 * Suffix lengths when both factors carry exponents. Partial rows are indexed with pos_mn2 -
	 * korr_st_mn2, so the first mantissa digit of the multiplier maps to row 0.
	 */
	int korr_st_mn1=0;
	int korr_st_mn2=0;
	/**
	 * Extra shift of the answer columns, set by umnojenie when the sum of the exponents has more
	 * digits than the larger exponent.
	 */
	int korr_pos_otv=0;
	/**
	 * Distance from the current column to the carry cell being filled in deistvie_proizv_stad2. It
	 * grows while a multi-digit carry spills further left and returns to 1 afterwards.
	 */
	int korr_pos_vum=1;
	/**
	 * Set when the current multiplier digit is 0, so the rest of the row is filled from one key.
	 * Also set when the divisor is zero, which makes delenie stop before building a layout.
	 */
	boolean proizv_na_nol=false;
	
	/**
	 * Current partial dividend and divisor as digit strings, rebuilt from the cells by shastnoe
	 * for each quotient digit.
	 */
	String delimoe="";
	String delitel="";
	/**
	 * Digits the user is entering in division: first the product of divisor and quotient digit,
	 * then the difference.
	 */
	String iskomoe_rez="";
	/**
	 * False after the quotient digit 0 is pressed; the helper screens open only while it is true.
	 */
	boolean nol=true;
	/**
	 * True when this quotient digit leaves a remainder at the end of the dividend, so the digit is
	 * written with a point after it.
	 */
	boolean delen_s_ost=false;
	/**
	 * Set when the division is complete; deistvie_shastnoe_stad3 then writes the answer instead of
	 * starting another step.
	 */
	boolean otvet=false;
	/**
	 * Number of quotient cells in the chosen division layout: 8, 12 or 16.
	 */
	int dlina_otv_del=0;
	/**
	 * Number of digits in the current partial dividend; otstup_del is the column where it starts.
	 */
	int razr_del=0;
	int otstup_del=0;
	
	
    /**
     * Reads the expression from the Intent, loads the animations and the banner ad, and caches the
     * views and screen size. It then starts the first operation. The extras must hold all five
     * keys read here.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_primer);
		
		Log.d(TAG, "Начало");
				
		// The static formula arrays are replaced by those in the Intent, so nothing from a
		// previous example remains in them.
		Bundle getBundle = this.getIntent().getExtras();
		// извлекаем массив из extras
		formula = getBundle.getStringArray("formula");
		formula_tipe = getBundle.getIntArray("formula_tipe");
		formula_indic = getBundle.getIntArray("formula_indic");	
		namber_formula = getBundle.getInt("namber_formula");
		schet_znak = getBundle.getInt("schet_znak");
				
		//анимации
	    animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

	    animBlink2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink2);
	    
	    //анимация выделения решения
	    animBlink3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink3);
			
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// на время анимации фон прокрутки красный, после неё прозрачный
		animBlink3.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				((ScrollView)findViewById(R.id.scrollView1)).setBackgroundColor(Color.RED);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
		    	((ScrollView)findViewById(R.id.scrollView1)).setBackgroundColor(Color.TRANSPARENT);
			}
		});
		
		
		// Both must be set before poisk_deistv runs: the operation methods append their layouts to
		// layout_vstavka, and obnovit_tv writes into reshenie.
		layout_vstavka=(LinearLayout)findViewById(R.id.layout_vstavka);
		reshenie=(TextView)findViewById(R.id.reshenie);
		
		// Full display size; only the width and height are kept.
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		width = outMetrics.widthPixels;
		height = outMetrics.heightPixels;
		
		
		poisk_deistv();
	}

	/**
	 * Finishes a division whose answer was held back. When haract_chisel is 2,
	 * deistvie_shastnoe_stad3 starts DopUmnActivity for a result and skips otvet_shastnoe, which
	 * then runs here once that activity returns any Intent. Request and result codes are not
	 * inspected.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			otvet_shastnoe(mass_otv_del);
		}
	}
	

	
	
	/**
	 * Chooses the operator of highest priority and finds the tokens and characters its operation
	 * spans. It records them in text_primera, nach_pos_deistv and kon_pos_deistv, then shows the
	 * step and builds its layout. Four cases follow, by whether each operand stands in brackets:
	 * number-number (arg 1/1), number-bracket (1/2), bracket-number (2/1) and bracket-bracket
	 * (2/2). A bracket token may hold several bracket characters. When the tokens around the
	 * operation do not balance, the surplus stays outside the span: the outer token is cut with
	 * substring and the span's end index moves one token inward.
	 */
	public void poisk_deistv(){//Поиск действия, которое на данный момент имеет наибольший приоритет
		// Raised before solving, so okonchanie_otv can compare the finished operation's number
		// with schet_znak.
		nomer_deistv++;
		String text = "";
		int nach_deistv = 0, konec_deistv = 0; //Начало и конец действия в тексте
		// The strict < keeps the leftmost operator among equal priorities.
		for(int i = 0; i<namber_formula + 1; i++)
		{
			if(formula_tipe[i]==1) //Среди знаков выбираем самый приоритетный
			{	
				if(znak_prior < formula_indic[i])
				{
					znak_prior = formula_indic[i];
					index_max = i;
				}
			}
		}
		
		// The working copies start as the full expression; only the trimmed bracket tokens below
		// differ from it.
		for(int i = 0; i<namber_formula + 1; i++)//Копируем формулу в промежуточные массивы
		{
			prom_formula[i] = formula[i];
			prom_formula_tipe[i] = formula_tipe[i];
			prom_formula_indic[i] = formula_indic[i];
		}
		
		/***1 условие*/
		boolean uslovie1 = ((formula_tipe[index_max - 1] != 1)&(formula_tipe[index_max - 1] != 2));
		boolean uslovie1_1 = ((formula_tipe[index_max + 1] == 0)|(formula_tipe[index_max + 1] == 4)|(formula_tipe[index_max + 1] == 6));
		// Case 1: numbers on both sides, the right one of type 0, 4 or 6 (a positive value). The
		// bitwise & and | evaluate every operand, so the tokens at index_max - 1 and index_max + 1
		// must exist.
		if(uslovie1&uslovie1_1){
			arg1 = 1;
			arg2 = 1;
			int korrektor_left = 0, korrektor_right = 0;
			// Brackets can enclose the pair only when there are two tokens on each side of the
			// operator.
			if((index_max >= 2)&(index_max + 2 <= namber_formula)){
				if((formula_tipe[index_max - 2] == 2)&(formula_tipe[index_max + 2] == 2)){
					// Equal bracket tokens need no correction: both fall inside the span, so the
					// pair and its brackets collapse together.
					if(formula[index_max - 2].length() == formula[index_max + 2].length()){
					}
					else if(formula[index_max - 2].length() > formula[index_max + 2].length()){
						// Example: "((" on the left and ")" on the right give korrektor_left 1.
						// The span starts one character into "((", prom_formula keeps "(" for that
						// token, and nach_pos_deistv moves past it.
						korrektor_left = formula[index_max - 2].length() - formula[index_max + 2].length();
					}
					else if(formula[index_max - 2].length() < formula[index_max + 2].length()){
						// Mirrored on the right: the surplus closing characters stay after the
						// result, and kon_pos_deistv stops one token short.
						korrektor_right = formula[index_max + 2].length() - formula[index_max - 2].length();
					}
					
					for(int i = 0; i<namber_formula + 1; i++)
					{
						if(i == (index_max - 2))
						{
							nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
							if(korrektor_left == 0){
								nach_pos_deistv = i;
							}
							else{//Получить подстроку
								prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
								nach_pos_deistv = i+1;
							}
							
						}
						// text is the whole expression joined together; nach_deistv and
						// konec_deistv are character offsets into it, taken as the loop passes the
						// boundary tokens.
						text = text + formula[i];
						if(i == (index_max + 2))
						{
							konec_deistv = text.length() - korrektor_right;
							if(korrektor_right == 0){
								kon_pos_deistv = i;
							}
							else{//Получить подстроку
								prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
								kon_pos_deistv = i-1;
							}
						}
					}
					// The Text keeps the full text plus the offsets, so obnovit_tv can highlight
					// the operation inside its line.
					tekush_primer = text.substring(nach_deistv, konec_deistv);
					Text t = new Text(text, nach_deistv, konec_deistv);
					text_primera.add(t);
				}
				else
				{
					// No brackets on both sides: the span is operand, operator, operand, with no
					// trimming.
					for(int i = 0; i<namber_formula + 1; i++)
					{
						if(i == (index_max - 1))
						{
							nach_pos_deistv = i;
							nach_deistv = text.length();
						}
						text = text + formula[i];
						if(i == (index_max + 1))
						{
							kon_pos_deistv = i;
							konec_deistv = text.length();
						}
					}
					tekush_primer = text.substring(nach_deistv, konec_deistv);
					Text t = new Text(text, nach_deistv, konec_deistv);
					text_primera.add(t);
				}
			}
			else
			{
				// The operator is too close to one end for brackets on both sides, so the span is
				// the same plain one.
				for(int i = 0; i<namber_formula + 1; i++)
				{
					if(i == (index_max - 1))
					{
						nach_pos_deistv = i;
						nach_deistv = text.length();
					}
					text = text + formula[i];
					if(i == (index_max + 1))
					{
						kon_pos_deistv = i;
						konec_deistv = text.length();
					}
				}
				tekush_primer = text.substring(nach_deistv, konec_deistv);
				Text t = new Text(text, nach_deistv, konec_deistv);
				text_primera.add(t);
			}
		}
		else{
			/***2 условие*/
			uslovie1 = ((formula_tipe[index_max - 1] != 1)&(formula_tipe[index_max - 1] != 2));
			boolean uslovie2 = (formula_tipe[index_max + 1] == 2);
			// Case 2: a number on the left and a bracket token on the right, so the right operand
			// is at index_max + 2 and its closing token at index_max + 3.
			if(uslovie1&uslovie2){
				arg1 = 1;
				arg2 = 2;
				int korrektor_left = 0, korrektor_right = 0;
				if(index_max >= 2){
					if(formula_tipe[index_max - 2] != 2){
						// Only a closing token longer than the opening one leaves surplus on the
						// right; a shorter one leaves korrektor_right at 0.
						if(formula[index_max + 1].length() == formula[index_max + 3].length()){
						}
						else if(formula[index_max + 1].length() < formula[index_max + 3].length()){
							korrektor_right = formula[index_max + 3].length() - formula[index_max + 1].length();
						}
						for(int i = 0; i<namber_formula + 1; i++)
						{
							if(i == (index_max - 1))
							{
								nach_deistv = text.length() + 0;//Длина до действия в данной текущей формуле
								nach_pos_deistv = i;
							}
							text = text + formula[i];
							if(i == (index_max + 3))
							{
								konec_deistv = text.length() - korrektor_right;
								if(korrektor_right == 0){
									kon_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
									kon_pos_deistv = i-1;
								}
							}
						}
						tekush_primer = text.substring(nach_deistv, konec_deistv);
						Text t = new Text(text, nach_deistv, konec_deistv);
						text_primera.add(t);
					}
					else{
						if(formula[index_max + 1].length() == formula[index_max + 3].length()){
						}
						else if(formula[index_max + 1].length() < formula[index_max + 3].length()){
							korrektor_right = formula[index_max + 3].length() - formula[index_max + 1].length();
						}

						// The bracket before the left operand and the right surplus offset each
						// other. A left "(" against a surplus of 1 leaves both at 0, so both
						// brackets join the span; a left "((" against a surplus of 1 leaves
						// korrektor_left at 1.
						if(formula[index_max - 2].length() == korrektor_right){
							korrektor_right = 0;
						}
						else if(formula[index_max - 2].length() > korrektor_right){
							korrektor_left = formula[index_max - 2].length() - korrektor_right;
							korrektor_right = 0;
						}
						else if(formula[index_max - 2].length() < korrektor_right){
							korrektor_right = korrektor_right - formula[index_max - 2].length();
						}

						for(int i = 0; i<namber_formula + 1; i++)
						{
							if(i == (index_max - 2))
							{
								nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
								if(korrektor_left == 0){
									nach_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
									nach_pos_deistv = i+1;
								}
							}
							text = text + formula[i];
							if(i == (index_max + 3))
							{
								konec_deistv = text.length() - korrektor_right;
								if(korrektor_right == 0){
									kon_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
									kon_pos_deistv = i-1;
								}
							}
						}
						tekush_primer = text.substring(nach_deistv, konec_deistv);
						Text t = new Text(text, nach_deistv, konec_deistv);
						text_primera.add(t);
					}
				}
				else{
					// Operator at index 1: nothing lies before the left operand, so korrektor
					// stays 0 and the span starts at that operand.
					int korrektor = 0;
					for(int i = 0; i<namber_formula + 1; i++)
					{
						if(i == (index_max - 1))
						{
							nach_deistv = text.length() + korrektor;//Длина до действия в данной текущей формуле + перенос
							nach_pos_deistv = i;
						}
						text = text + formula[i];
						if(i == (index_max + 3))
						{
							konec_deistv = text.length() - korrektor_right;
							if(korrektor_right == 0){
								kon_pos_deistv = i;
							}
							else{//Получить подстроку
								prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
								kon_pos_deistv = i-1;
							}
						}
					}
					tekush_primer = text.substring(nach_deistv, konec_deistv);
					Text t = new Text(text, nach_deistv, konec_deistv);
					text_primera.add(t);
				}
			}
			else{
				boolean uslovie2_1 = ((formula_tipe[index_max - 1] == 2)&(formula_tipe[index_max + 1] != 1)&(formula_tipe[index_max + 1] != 2));//Условие 3
				// Case 3: bracket token, number and bracket token on the left (index_max - 3 to
				// index_max - 1) and a plain number on the right; the mirror of case 2.
				if(uslovie2_1){
					arg1 = 2;
					arg2 = 1;
					int korrektor_left = 0, korrektor_right = 0;
					if(index_max + 2 <= namber_formula){
						if(formula_tipe[index_max + 2] != 2){
							if(formula[index_max - 1].length() ==  formula[index_max - 3].length()){
							}
							else if(formula[index_max - 1].length() < formula[index_max - 3].length()){
								korrektor_left = formula[index_max - 3].length() - formula[index_max - 1].length();
							}
							for(int i = 0; i<namber_formula + 1; i++)
							{
								if(i == (index_max - 3))
								{
									nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
									if(korrektor_left == 0){
										nach_pos_deistv = i;
									}
									else{//Получить подстроку
										prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
										nach_pos_deistv = i+1;
									}
								}
								text = text + formula[i];
								if(i == (index_max + 1))
								{
									konec_deistv = text.length() + 0;
									kon_pos_deistv = i;
								}
							}
							tekush_primer = text.substring(nach_deistv, konec_deistv);
							Text t = new Text(text, nach_deistv, konec_deistv);
							text_primera.add(t);
						}
						else{
							if(formula[index_max - 1].length() == formula[index_max - 3].length()){
							}
							else if(formula[index_max - 1].length() < formula[index_max - 3].length()){
								korrektor_left = formula[index_max - 3].length() - formula[index_max - 1].length();
							}

							// Balanced as in case 2, mirrored: a right ")" against a left surplus
							// of 1 cancels it.
							if(formula[index_max + 2].length() == korrektor_left){
								korrektor_left = 0;
							}
							else if(formula[index_max + 2].length() > korrektor_left){
								korrektor_right = formula[index_max + 2].length() - korrektor_left;
								korrektor_left = 0;
							}
							else if(formula[index_max + 2].length() < korrektor_left){
								korrektor_left = korrektor_left - formula[index_max + 2].length();
							}

							for(int i = 0; i<namber_formula + 1; i++)
							{
								if(i == (index_max - 3))
								{
									nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
									if(korrektor_left == 0){
										nach_pos_deistv = i;
									}
									else{//Получить подстроку
										prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
										nach_pos_deistv = i+1;
									}
								}
								text = text + formula[i];
								if(i == (index_max + 2))
								{
									konec_deistv = text.length() - korrektor_right;
									if(korrektor_right == 0){
										kon_pos_deistv = i;
									}
									else{//Получить подстроку
										prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
										kon_pos_deistv = i-1;
									}
								}
							}
							tekush_primer = text.substring(nach_deistv, konec_deistv);
							Text t = new Text(text, nach_deistv, konec_deistv);
							text_primera.add(t);
						}
					}
					else {
						// The right operand is the last token, so only the left side can keep
						// surplus characters.
						for(int i = 0; i<namber_formula + 1; i++)
						{
							if(i == (index_max - 3))
							{
								nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
								if(korrektor_left == 0){
									nach_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
									nach_pos_deistv = i+1;
								}
							}
							text = text + formula[i];
							if(i == (index_max + 1))
							{
								konec_deistv = text.length() - korrektor_right;
								kon_pos_deistv = i;
							}
						}
						tekush_primer = text.substring(nach_deistv, konec_deistv);
						Text t = new Text(text, nach_deistv, konec_deistv);
						text_primera.add(t);
					}
				}
				else{
					boolean uslovie2_2 = ((formula_tipe[index_max - 1] == 2)&(formula_tipe[index_max + 1] == 2));//Условие 4
					// Case 4: both operands in brackets, covering the tokens from index_max - 3 to
					// index_max + 3.
					if(uslovie2_2){
						arg1 = 2;
						arg2 = 2;
						int korrektor_left = 0, korrektor_right = 0;

						if((formula[index_max - 3].length() == formula[index_max - 1].length())){//Нужно ли уравнять длины
						}
						else if(formula[index_max - 3].length() > formula[index_max - 1].length()){
							korrektor_left = formula[index_max - 3].length() - formula[index_max - 1].length();
						}

						if((formula[index_max + 3].length() == formula[index_max + 1].length())){
						}
						else if(formula[index_max + 3].length() > formula[index_max + 1].length()){
							korrektor_right = formula[index_max + 3].length() - formula[index_max + 1].length();
						}

						// The two surpluses offset each other, and only the difference is trimmed,
						// on the larger side. Left 2 and right 1 give korrektor_left 1 and
						// korrektor_right 0.
						if(korrektor_left == korrektor_right){
							korrektor_left = 0;
							korrektor_right = 0;
						}
						else if(korrektor_left > korrektor_right){
							korrektor_left = korrektor_left - korrektor_right;
							korrektor_right = 0;
						}
						else if(korrektor_left < korrektor_right){
							korrektor_right = korrektor_right - korrektor_left;
							korrektor_left = 0;
						}
						for(int i = 0; i<namber_formula + 1; i++)
						{
							if(i == (index_max - 3))
							{
								nach_deistv = text.length() + korrektor_left;//Длина до действия в данной текущей формуле + перенос
								if(korrektor_left == 0){
									nach_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_left);
									nach_pos_deistv = i+1;
								}
							}
							text = text + formula[i];
							if(i == (index_max + 3))
							{
								konec_deistv = text.length() - korrektor_right;
								if(korrektor_right == 0){
									kon_pos_deistv = i;
								}
								else{//Получить подстроку
									prom_formula[i] = prom_formula[i].substring(0, korrektor_right);
									kon_pos_deistv = i-1;
								}
							}
						}
						tekush_primer = text.substring(nach_deistv, konec_deistv);
						Text t = new Text(text, nach_deistv, konec_deistv);
						text_primera.add(t);
					}
				}
			}
		}	
		// The text is refreshed first so the new step is visible; podbor_item then builds its
		// layout.
		obnovit_tv();
		podbor_item();
	}
	
	/**
	 * Turns arg1 and arg2 into the operand token indices and dispatches on the operator character.
	 * Any other character leaves the screen without a layout and with input closed.
	 */
	public void podbor_item(){
		int slag1 = 0, slag2 = 0;
			switch (formula[index_max]) {
			case "+":
				slag1 = index_max - arg1;
				slag2 = index_max + arg2;
				slogenie(slag1, slag2);
				return;
				
			case "-":
				slag1 = index_max - arg1;
				slag2 = index_max + arg2;
				vichetanie(slag1, slag2);
				return;
				
			case "×":
				slag1 = index_max - arg1;
				slag2 = index_max + arg2;
				umnojenie(slag1, slag2);
				return;
	
			case "÷":
				slag1 = index_max - arg1;
				slag2 = index_max + arg2;
				delenie(slag1, slag2);
				break;
	
			default:
				break;
			}
	}
	
	/**
	 * Joins the step texts into one Spannable. Every entry except the one at index schet_znak is
	 * followed by "=", a newline and "=", three characters in all. Its span is shaded green at an
	 * offset equal to the earlier texts' lengths plus i*3. Example: a first text "2+3×4" of 5
	 * characters places the second text's span at 8 plus its own start.
	 */
	public void obnovit_tv(){
		String text = "";
		for(int i = 0; i<text_primera.size(); i++)
		{
			if(i == schet_znak){
				text = text + text_primera.get(i).text;
			}
			else{
				text = text + text_primera.get(i).text +"="+"\n"+"=";	
			}
		}
		Spannable text_x = new SpannableString(text);
		int dlina = 0;
		for(int i = 0; i<text_primera.size(); i++)
		{
			if(i != schet_znak)
			{
				text_x.setSpan(new BackgroundColorSpan(0xFF00FF00), text_primera.get(i).nach_deistv + dlina + i*3, text_primera.get(i).konec_deistv + dlina + i*3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				dlina += text_primera.get(i).text.length();
			}
		}
		reshenie.setText(text_x);
	}
	
	/**
	 * Builds one addition. The Korr_zn_slojen object hands back the operand indices and a
	 * preamble. While reshenen_shablon is true, a Korr_chisel class picked by the operand types
	 * prepares the columns; otherwise the preamble is shown as plain text and otvet_summa takes
	 * the value at korrect.otvet.
	 */
	public void slogenie(int slag1, int slag2){
	  	LayoutInflater ltInflater = getLayoutInflater();
	  	item = ltInflater.inflate(R.layout.view_summa, layout_vstavka, false);//Заготовка таблицы для ответа
	  	TextView nach_deistvia = new TextView(this);
		Korr_zn_slojen korrect = new Korr_zn_slojen( slag1, slag2);
		String preambula = korrect.preambula;
		int slag11 = korrect.slag1, slag21 = korrect.slag2;
		if(reshenen_shablon){
			// Both operands must share a family: 0/3 plain, 4/5 E+ or 6/7 E-. Both exponent
			// families use Korr_chisel45_slojen, and mixed families match no branch.
			if(((formula_tipe[slag11] == 0)|(formula_tipe[slag11] == 3))&((formula_tipe[slag21] == 0)|(formula_tipe[slag21] == 3))){
				new Korr_chisel_slojen(slag11, slag21, nach_deistvia, preambula);
			}
			if(((formula_tipe[slag11] == 4)|(formula_tipe[slag11] == 5))&((formula_tipe[slag21] == 4)|(formula_tipe[slag21] == 5))){
				new Korr_chisel45_slojen(slag11, slag21, nach_deistvia, preambula);
			}
			if(((formula_tipe[slag11] == 6)|(formula_tipe[slag11] == 7))&((formula_tipe[slag21] == 6)|(formula_tipe[slag21] == 7))){
				new Korr_chisel45_slojen(slag11, slag21, nach_deistvia, preambula);
			}
			// With exponent operands, the first operand's suffix is copied into the rightmost
			// answer cells, units first, and pos moves past it so the user starts on the first
			// mantissa digit. Example: "12E+3" puts 3, + and E into cells 0 to 2 and leaves pos at
			// 3.
			if((haract_chisel == 1)|(haract_chisel == 2)){
				for(int i=0; i<(formula[slag11].length() - formula[slag11].indexOf("E"));i++){//Подстановка на экран значений таблицы - проходим по цифрам
					TextView tv = (TextView) item.findViewById(mass_otv[i]);
					char myChar = formula[slag11].charAt(formula[slag11].length() - i - 1);
					tv.setTextColor(Color.BLACK);
					tv.setText (Character.toString(myChar));
					pos++;
				}
			}
			// item is attached before podgotovka_deistv highlights its cells; to_bottom(0) scrolls
			// to the end of the page.
			layout_vstavka.addView(item);
			to_bottom(0);
			podgotovka_deistv();
		}
		else {
			// Without the layout, the preamble alone is shown and the result is written at once.
			nach_deistvia.setText(preambula);
			layout_vstavka.addView(nach_deistvia);
			otvet_summa(null, korrect.otvet);
		}
	}

	/**
	 * Subtraction follows slogenie step for step, using Korr_zn_vichetan and the same addition
	 * layout. The only difference comes in podgotovka_deistv, which writes a minus into dop_znak
	 * for deistv 2.
	 */
	public void vichetanie(int slag1, int slag2) {
		
		LayoutInflater ltInflater = getLayoutInflater();
		item = ltInflater.inflate(R.layout.view_summa, layout_vstavka, false);
		TextView nach_deistvia = new TextView(this);
		Korr_zn_vichetan korrect = new Korr_zn_vichetan(slag1, slag2);
		String preambula = korrect.preambula;
		int slag11 = korrect.slag1, slag21 = korrect.slag2;
		if (reshenen_shablon) {
			if ((formula_tipe[slag11] == 0 | formula_tipe[slag11] == 3)
					& (formula_tipe[slag21] == 0 | formula_tipe[slag21] == 3))
				new Korr_chisel_slojen(slag11,
						slag21, nach_deistvia, preambula);
			if ((formula_tipe[slag11] == 4 | formula_tipe[slag11] == 5)
					& (formula_tipe[slag21] == 4 | formula_tipe[slag21] == 5))
				new Korr_chisel45_slojen(slag11,
						slag21, nach_deistvia, preambula);
			if ((formula_tipe[slag11] == 6 | formula_tipe[slag11] == 7)
					& (formula_tipe[slag21] == 6 | formula_tipe[slag21] == 7))
				new Korr_chisel45_slojen(slag11,
						slag21, nach_deistvia, preambula);
			if (haract_chisel == 1 | haract_chisel == 2) {
				for (int k = 0; k < formula[slag11].length()
						- formula[slag11].indexOf("E"); k++) {
					TextView tv = (TextView) item.findViewById(mass_otv[k]);
					char myChar = formula[slag11].charAt(formula[slag11]
							.length() - k - 1);
					tv.setTextColor(Color.BLACK);
					tv.setText(Character.toString(myChar));
					pos++;
				}
			}
			layout_vstavka.addView(item);
			to_bottom(0);
			podgotovka_deistv();
		} else {
			nach_deistvia.setText(preambula);
			layout_vstavka.addView(nach_deistvia);
			otvet_summa(null, korrect.otvet);
		}
	}

	/**
	 * Builds one multiplication grid. stad_proizv and korotkaya_stroka are reset before
	 * Korr_chisel_umnojen is created, so values from a previous operation do not carry over. When
	 * factors carry exponents, korr_mn1 and korr_mn2 keep the suffix out of the digit loops and
	 * stepen takes the single exponent. With two exponents, the E and its sign are placed in the
	 * total row.
	 */
	public void umnojenie(int slag1, int slag2) {
		
		LayoutInflater ltInflater = getLayoutInflater();
		item = ltInflater.inflate(R.layout.view_umnijenie, layout_vstavka, false);
		TextView nach_deistvia = new TextView(this);
		Korr_zn_umnojen korrect = new Korr_zn_umnojen(slag1, slag2);
		String preambula = korrect.preambula;
		int slag11 = korrect.slag1, slag21 = korrect.slag2;
		stad_proizv = 0;
		korotkaya_stroka = false;
		new Korr_chisel_umnojen(slag11, slag21,
				nach_deistvia, preambula);
		// Only the first factor has an exponent: "25E-3" gives korr_mn1 3 (the length of "E-3")
		// and stepen -3.
		if ((formula_tipe[slag11] == 4 | formula_tipe[slag11] == 5
				| formula_tipe[slag11] == 6 | formula_tipe[slag11] == 7)
				& (formula_tipe[slag21] == 0 | formula_tipe[slag21] == 3)) {
			korr_mn1 = formula[slag11]
					.substring(formula[slag11].indexOf("E")).length();
			stepen = Float.valueOf(formula[slag11].substring(formula[slag11]
					.indexOf("E") + 1));
			korr_mn2 = 0;
		} else if ((formula_tipe[slag21] == 4 | formula_tipe[slag21] == 5
				| formula_tipe[slag21] == 6 | formula_tipe[slag21] == 7)
				& (formula_tipe[slag11] == 0 | formula_tipe[slag11] == 3)) {
			korr_mn2 = formula[slag21]
					.substring(formula[slag21].indexOf("E")).length();
			stepen = Float.valueOf(formula[slag21].substring(formula[slag21]
					.indexOf("E") + 1));
			korr_mn1 = 0;
		} else if ((formula_tipe[slag11] != 0 & formula_tipe[slag11] != 3)
				& (formula_tipe[slag21] != 0 & formula_tipe[slag21] != 3)) {
			// Both factors have exponents: multiplication starts after each suffix, and x1 and x2
			// below are the exponent digits without the E and the sign.
			pos_mn1 = formula[slag11].substring(formula[slag11].indexOf("E"))
					.length();
			pos_mn2 = formula[slag21].substring(formula[slag21].indexOf("E"))
					.length();
			korr_mn1 = 0;
			korr_mn2 = 0;
			korr_st_mn1 = formula[slag11].substring(formula[slag11].indexOf("E"))
					.length();
			korr_st_mn2 = formula[slag21].substring(formula[slag21].indexOf("E"))
					.length();
			int x1 = Integer.valueOf(formula[slag11].substring(formula[slag11]
					.indexOf("E") + 2));
			int x2 = Integer.valueOf(formula[slag21].substring(formula[slag21]
					.indexOf("E") + 2));
			// Example: "12E+5" and "3E+7" give x1 5 and x2 7, c1 = the length of "12" = 2 and c2 =
			// the length of "7" = 1. With deistv_stepeni 0 the answer shifts by 1 and pos becomes
			// 3 + 1 = 4, so E goes into total cell 3 and its sign into cell 2.
			int c1 = Integer.toString(x1 + x2).length(), c2 = Integer.toString(
					x1).length();
			if (x2 > x1)
				c2 = Integer.toString(x2).length();
			if (c2 < c1 & deistv_stepeni == 0) {
				korr_pos_otv = c1 - c2;
				pos = pos_mn1 + (c1 - c2);
			} else
				pos = pos_mn1;
			TextView e_otv = (TextView) item.findViewById(mass_totvet[(pos - 1)]);
			e_otv.setText("E");
			e_otv.setTextColor(Color.BLACK);
			TextView e_zn_otv = (TextView) item.findViewById(mass_totvet[(pos - 2)]);
			e_zn_otv.setText(znak_otv_stepen);
			e_zn_otv.setTextColor(Color.BLACK);
		}
		layout_vstavka.addView(item);
		// From the second operation on, a background thread polls until the grid reports a
		// non-zero height, then scrolls by it; to_bottom posts the scroll itself to the UI thread.
		if (nomer_deistv != 1) {
			final LinearLayout llv = (LinearLayout) item
					.findViewById(R.id.llview_umnoj);
			Thread th = new Thread(new Runnable() {
				boolean what = true;

				public void run() {
					while (what) {
						if (llv.getHeight() != 0) {
							to_bottom(llv.getHeight());
							what = false;
						}
					}
				}
			});
			th.start();
		}
		// The grid starts scrolled to its right end, where the units column is.
		final HorizontalScrollView myScroll = (HorizontalScrollView) item
				.findViewById(R.id.llView);
		myScroll.post(new Runnable() {
			public void run() {
				myScroll.scrollTo(myScroll.getRight(), 0);
			}
		});
		podgotovka_deistv();
	}


	/**
	 * Builds one long division. A zero divisor stops here after the error flash, and a zero
	 * dividend switches to the direct result 0. koreck_slag_delen turns each operand into an
	 * integer mantissa and returns its digit count, which picks the layout width and the preamble
	 * variant.
	 */
	public void delenie(int slag1, int slag2) {
		if (formula_tipe[slag2] == 0 | formula_tipe[slag2] == 3) {
			// Only plain divisors are tested; Float.valueOf reads "0.0" and "-0" as zero too.
			Float fl = Float.valueOf(formula[slag2]);
			if (fl == 0) {
				proizv_na_nol = true;
				oshibca();
			}

		}
		if (proizv_na_nol)
			return;
		LayoutInflater ltInflater = getLayoutInflater();
		if (formula_tipe[slag1] == 0 | formula_tipe[slag1] == 3) {
			Float fl = Float.valueOf(formula[slag1]);
			if (fl == 0) {
				reshenen_shablon = false;
			}
		}
		// Preamble variant: 0 when both operands are whole, 1 when either had a fraction. When the
		// divisor has more digits than the dividend, it becomes 2 (from 1) or 3 (from 0), and
		// popr_razr holds the negative digit difference.
		int var_preamb = 0;
		if (formula_indic[slag1] > 0 | formula_indic[slag2] > 0)
			var_preamb = 1;
		// Both calls may rewrite formula and formula_tipe for the operands before the layout is
		// chosen.
		int razr1 = koreck_slag_delen(slag1), razr2 = koreck_slag_delen(slag2);
		int popr_razr = 0;
		if (razr1 - razr2 < 0) {
			if (var_preamb == 1)
				var_preamb = 2;
			else
				var_preamb = 3;
			popr_razr = razr1 - razr2;
		}
		// This picks the narrowest layout (8, 12 or 16 cells) that fits both operands and the
		// digit difference plus 5. razr1 = 10 and razr2 = 3 give 12, so the 12-cell layout is
		// used.
		if (razr2 <= 8 & Math.abs(razr1 - razr2) + 5 <= 8 & razr1 <= 8) {
			item = ltInflater.inflate(R.layout.view_delenie, layout_vstavka,
					false);
			dlina_otv_del = 8;
		} else if (razr2 <= 12 & Math.abs(razr1 - razr2) + 5 <= 12
				& razr1 <= 12) {
			item = ltInflater.inflate(R.layout.view_delenie12, layout_vstavka,
					false);
			dlina_otv_del = 12;
		} else {
			item = ltInflater.inflate(R.layout.view_delenie15, layout_vstavka,
					false);
			dlina_otv_del = 16;
		}

		TextView nach_deistvia = new TextView(this);
		Korr_zn_del korrect = new Korr_zn_del(slag1, slag2, var_preamb,
				popr_razr);
		String preambula = korrect.preambula;
		int slag11 = korrect.slag1, slag21 = korrect.slag2;
		// The Korr_chisel_delenie object is created for its effect on the layout; nothing is read
		// back from it.
		new Korr_chisel_delenie(slag11, slag21,
				nach_deistvia, preambula);
		// Scrolling waits in a polling thread as in umnojenie, with height/20 extra below the
		// layout.
		if (reshenen_shablon) {
			layout_vstavka.addView(item);
			final LinearLayout llv = (LinearLayout) item
					.findViewById(R.id.ll_view_delenie);
			Thread th = new Thread(new Runnable() {
				boolean what = true;

				public void run() {
					while (what) {
						if (llv.getHeight() != 0) {
							to_bottom(llv.getHeight() + height / 20);
							what = false;
						}
					}
				}
			});
			th.start();
			podgotovka_deistv();
		} else {
			// Zero dividend: the preamble is finished with 0, and otvet_shastnoe writes 0 into the
			// expression.
			nach_deistvia.setText(preambula + "0");
			layout_vstavka.addView(nach_deistvia);
			otvet_shastnoe(null);
		}
	}

	/**
	 * Rewrites an operand so its mantissa has no point, moving the fraction into a negative
	 * exponent. It returns the mantissa's digit count without sign or exponent. Example: "3.25"
	 * (indic 3) becomes "325E-2" with type 6 and returns 3; "-3.25" becomes "-325E-2" with type 7.
	 */
	public int koreck_slag_delen(int slag1) {
		int razr1;
		if (formula_tipe[slag1] == 0 | formula_tipe[slag1] == 3) {
			if (formula_indic[slag1] > 0) { // вид B.BB или -B.BB
				formula[slag1] = formula[slag1].substring(0,
						formula[slag1].indexOf("."))
						+ formula[slag1].substring(formula[slag1].indexOf(".") + 1)
						+ "E-" + (formula_indic[slag1] - 1);
				formula_indic[slag1] = 0;
				if (formula_tipe[slag1] == 3) {
					formula_tipe[slag1] = 7;
					razr1 = formula[slag1].substring(1,
							formula[slag1].indexOf("E")).length();
				} else {
					formula_tipe[slag1] = 6;
					razr1 = formula[slag1].substring(0,
							formula[slag1].indexOf("E")).length();
				}
				// Leading zeros of the new mantissa are stripped only after razr1 has been
				// counted.
				proverka_celoi_chasti(slag1);
			} else {
				razr1 = formula[slag1].length();
				if (formula_tipe[slag1] == 3)
					razr1--;
			}
		} else {
			// An exponent mantissa with a fraction: the fraction length comes off the exponent,
			// whose sign is then decided again. "1.5E+3" (indic 2) gives 3 - 1 = 2 and "15E+2",
			// type 4; "1.25E+1" (indic 3) gives -1 and "125E-1", type 6.
			if (formula_indic[slag1] > 0) {
				Float razr = Float.valueOf(formula[slag1]
						.substring(formula[slag1].indexOf("E") + 1)) - (formula_indic[slag1] - 1);
				String zn = "+";
				if (razr < 0)
					zn = "-";
				formula[slag1] = formula[slag1].substring(0,
						formula[slag1].indexOf("."))
						+ formula[slag1].substring(
								formula[slag1].indexOf(".") + 1,
								formula[slag1].indexOf("E")) + "E" + zn
						+ ((int) Math.abs(razr));
				formula_indic[slag1] = 0;
				proverka_celoi_chasti(slag1);
				if (formula_tipe[slag1] == 4 | formula_tipe[slag1] == 6) {
					if (zn.equals("-"))
						formula_tipe[slag1] = 6;
					else
						formula_tipe[slag1] = 4;
					razr1 = formula[slag1].substring(0,
							formula[slag1].indexOf("E")).length();
				} else {
					if (zn.equals("-"))
						formula_tipe[slag1] = 7;
					else
						formula_tipe[slag1] = 5;
					razr1 = formula[slag1].substring(1,
							formula[slag1].indexOf("E")).length();
				}
			} else {
				// Already an integer mantissa: count the characters before E, one fewer for the
				// minus of types 5 and 7.
				razr1 = formula[slag1].substring(0,
						formula[slag1].indexOf("E")).length();
				if (formula_tipe[slag1] == 5 | formula_tipe[slag1] == 7) {
					razr1--;
				}
			}
		}
		return razr1;
	}

	/**
	 * Writes a number's digits into a row of cells from the right, skipping smeshen characters at
	 * the end, and grows colvo_oper[i_slag] to the widest operand. With a fraction, the point
	 * takes no cell of its own: pos_tchk[i_slag] records it, and the digit before it carries a
	 * ".". Example: "12.34" fills cells 0 to 3 with 4, 3, "2." and 1, giving pos_tchk 3 and
	 * colvo_oper 4.
	 */
	public static void zapolnit_slag(int[] mass, int index, int i_slag,
			int smeshen) {
		if (formula_tipe[index] == 0 | formula_tipe[index] == 4
				| formula_tipe[index] == 6) {
			if (formula_indic[index] == 0) {
				for (int k = 0; k < (formula[index].length()) - smeshen; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 1 - smeshen);
					tv.setTextColor(Color.BLACK);
					tv.setText(Character.toString(myChar));
				}
				// The count only grows, so the longer operand sets the column count for both rows.
				if ((formula[index].length()) > colvo_oper[i_slag])
					colvo_oper[i_slag] = (formula[index].length());
			} else {
				int tchk = formula_indic[index];
				// For exponent types, the suffix cells sit to the right of the fraction, so the
				// point column moves left by the suffix length less smeshen.
				if (formula_tipe[index] == 4 | formula_tipe[index] == 6)
					tchk += formula[index]
							.substring(formula[index].indexOf("E")).length()
							- smeshen;
				pos_tchk[i_slag] = tchk;
				for (int k = 0; k < tchk - 1; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 1 - smeshen);
					tv.setTextColor(Color.BLACK);
					tv.setText(Character.toString(myChar));
				}
				// After the point, the source index shifts by one more (k + 2) to step over the
				// "." character.
				for (int k = tchk - 1; k < formula[index].length() - 1
						- smeshen; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 2 - smeshen);
					tv.setTextColor(Color.BLACK);
					if (k == tchk - 1)
						tv.setText(Character.toString(myChar) + ".");
					else
						tv.setText(Character.toString(myChar));
				}
				if ((formula[index].length()) > colvo_oper[i_slag])
					colvo_oper[i_slag] = (formula[index].length() - 1);
			}
		} else if (formula_tipe[index] == 3 | formula_tipe[index] == 5
				| formula_tipe[index] == 7) {
			if (formula_indic[index] == 0) {
				// Negative numbers stop one character earlier, leaving out the minus at index 0.
				for (int k = 0; k < formula[index].length() - 1 - smeshen; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 1 - smeshen);
					tv.setTextColor(Color.BLACK);
					tv.setText(Character.toString(myChar));
				}
				if (formula[index].length() > colvo_oper[i_slag])
					colvo_oper[i_slag] = formula[index].length() - 1;
			} else {
				int tchk = formula_indic[index];
				if (formula_tipe[index] == 5 | formula_tipe[index] == 7)
					tchk += formula[index]
							.substring(formula[index].indexOf("E")).length()
							- smeshen;
				pos_tchk[i_slag] = tchk;
				for (int k = 0; k < tchk - 1; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 1 - smeshen);
					tv.setTextColor(Color.BLACK);
					tv.setText(Character.toString(myChar));
				}
				for (int k = tchk - 1; k < formula[index].length() - 2
						- smeshen; k++) {
					TextView tv = (TextView) item.findViewById(mass[k]);
					char myChar = formula[index].charAt(formula[index]
							.length()
							- k - 2 - smeshen);
					tv.setTextColor(Color.BLACK);
					if (k == tchk - 1)
						tv.setText(Character.toString(myChar) + ".");
					else
						tv.setText(Character.toString(myChar));
				}
				if (formula[index].length() > colvo_oper[i_slag])
					colvo_oper[i_slag] = formula[index].length() - 2;
			}
		}
	}

	/**
	 * Writes a division operand left to right without its minus or exponent suffix, and sets
	 * colvo_oper[i_slag] to that digit count outright. Example: "-325E-2" fills 3, 2 and 5 and
	 * stores 3.
	 */
	public static void zapolnit_slag_del(int[] mass, int index, int i_slag) {
		int dlina = formula[index].length(), otstup=0;
		if (formula_tipe[index] != 0 & formula_tipe[index] != 3)
			dlina = formula[index].substring(0, formula[index].indexOf("E")).length();
		if (formula_tipe[index] == 3 | formula_tipe[index] == 5
				| formula_tipe[index] == 7) 
			otstup = 1;
		for (int j = 0; j < dlina - otstup; j++) {
			TextView tv = (TextView) item.findViewById(mass[j]);// формируем
			char myChar = formula[index].charAt(j + otstup);
			tv.setTextColor(Color.BLACK);
			tv.setText(Character.toString(myChar));
		}
		colvo_oper[i_slag] = dlina - otstup;
	}





	// ===========================================================================================================

	// функция округления дробной части числа: отбрасывает ost последних разрядов
	public static void okruglenie(int slag, int ost) {

		// Works on the mantissa text only; the exponent suffix is put back after the cut. The
		// digit tested is the leftmost one being removed, stepping over the point when ost equals
		// the fraction length so the whole fraction goes. Example: "1.96" with ost 1 tests 6 and
		// adds one to 9, which carries into 1 to give "2.06"; the cut then leaves "2.0", and
		// formula_indic falls from 3 to 2.
		String formula_slag;

		if (formula_tipe[slag] == 0 | formula_tipe[slag] == 3) {

			formula_slag = formula[slag];

		} else {

			formula_slag = formula[slag].substring(0, formula[slag].indexOf("E"));

		}

		// znak_slag 3 marks the forms with a leading minus; for them the carry loop stops at index
		// 0 instead of below it.
		int znak_slag = (formula_tipe[slag] == 0 | formula_tipe[slag] == 4 | formula_tipe[slag] == 6) ? 0 : 3; // переменная
																												// --
																												// знак
																												// -
																												// плюс
																												// или
																												// минус

		char scharacter;

		if (ost == formula_indic[slag]) {

			scharacter = formula_slag.charAt(formula_slag.length() - (ost - 2) - 1);

		} else {

			scharacter = formula_slag.charAt(formula_slag.length() - (ost - 1) - 1);

		}

		int cifra = Integer.parseInt(Character.toString(scharacter));

		// Only 6 to 9 round up; a tested 5 is cut like a smaller digit.
		if (cifra > 5) { // если текущая цифра - 6 и больше, то

			int perenos = 1; // переменная переноса единицы
			int schet_ciklov = 0; // переменная содержит текущий цикл отсчета
									// разрядности

			do {

				// The four clauses reduce to one stop test: a positive number has run out of
				// digits when the index drops below 0, a negative one when the index reaches the
				// minus at 0.
				if (((znak_slag == 0 & ost == formula_indic[slag])
						& formula_slag.length() - ost - 1 - schet_ciklov < 0)
						| ((znak_slag == 0 & ost != formula_indic[slag])
								& formula_slag.length() - ost - 1 - schet_ciklov < 0)
						| ((znak_slag == 3 & ost == formula_indic[slag])
								& formula_slag.length() - ost - 1 - schet_ciklov == 0)
						| ((znak_slag == 3 & ost != formula_indic[slag])
								& formula_slag.length() - ost - 1 - schet_ciklov == 0)) {
					// разряды закончились - дописываем перенесенную единицу в
					// начало числа (после минуса, если он есть)

					if (znak_slag == 0) {
						formula_slag = perenos + formula_slag;
					} else {
						// For a negative number, the carried 1 goes right after the minus: "-9.7"
						// cut by 2 becomes "-10".
						formula_slag = "-" + perenos + formula_slag.substring(1);
					}
					perenos = 0;

				} else {

					scharacter = formula_slag.charAt(formula_slag.length() - ost - 1 - schet_ciklov);

					// A point is passed over without changing perenos, so the carry reaches the
					// digit on its other side.
					if (Character.toString(scharacter).equals(".")) { // если текущая
																		// клетка не
																		// цифра, а
																		// точка

						schet_ciklov++; // переходим к следующему циклу

					} else {

						cifra = Integer.parseInt(Character.toString(scharacter))
								+ 1; // если текущая клетка содержит цифру, то
										// прибавляем к ней единицу

						if (cifra > 9) { // если единица еще и переносится

							perenos = 1; // переменная переноса равна единице

							// и обновляем формулу со сдвигом (как в школьном
							// столбике)
							formula_slag = formula_slag.substring(0, formula_slag.length() - ost - 1 - schet_ciklov)
									+ Integer.toString(cifra).substring(1) + formula_slag
											.substring(formula_slag.length() - ost - schet_ciklov);

							schet_ciklov++;

						} else {

							perenos = 0; // переменная переноса равна нулю

							// и обновляем формулу со сдвигом (как в школьном
							// столбике)
							formula_slag = formula_slag.substring(0, formula_slag.length() - ost - 1 - schet_ciklov)
									+ Integer.toString(cifra) + formula_slag
											.substring(formula_slag.length() - ost - schet_ciklov);

						}
					}
				}
			} while (perenos == 1);
			// повторить цикл, если единица переносится на следующую цифру,
			// иначе - выход из цикла

			// обрезка введенной дробной части, согласно разрядности
			// The cut counts from the end, so digits prepended by the carry loop do not shift it.
			formula_slag = formula_slag.substring(0, formula_slag.length() - ost);
			if (formula_tipe[slag] == 0 | formula_tipe[slag] == 3) {

				formula[slag] = formula_slag;
			} else {

				formula[slag] = formula_slag + formula[slag].substring(formula[slag].indexOf("E"));
			}

			// When ost equals the old length, the point has gone and the fraction length becomes
			// 0.
			formula_indic[slag] = formula_indic[slag] - ost;

		} else { // иначе

			formula_slag = formula_slag.substring(0, formula_slag.length() - ost);
			if (formula_tipe[slag] == 0 | formula_tipe[slag] == 3) {

				formula[slag] = formula_slag;
			} else {

				formula[slag] = formula_slag + formula[slag].substring(formula[slag].indexOf("E"));
			}
			formula_indic[slag] = formula_indic[slag] - ost;

		} // обрезка введенной дробной части, согласно разрядности

	}

	// ===========================================================================================================

	// функция удаляет конечные нули дробной части (и точку, если после нее
	// ничего не осталось)
	public static void proverka_drobn_chasti(int slag, int orientir) {

		// Scans the last orientir characters of the mantissa from the right, where orientir is the
		// fraction length with the point. Zeros are counted until a non-zero digit stops the
		// count, and the point is removed only when every digit after it was zero. The exponent
		// suffix is kept. Example: "2.500" with 4 gives "2.5" and indic 2; "3.00E+4" with 3 gives
		// "3E+4" and indic 0; orientir 0 changes nothing.
		int colvo_udal = 0;
		boolean poisk = false;
		int dlina;

		if (formula_tipe[slag] == 0 | formula_tipe[slag] == 3) {

			dlina = formula[slag].length();

		} else {

			dlina = formula[slag].indexOf("E");

		}

		for (int x = 0; x < orientir; x++) {

			char character = formula[slag].charAt(dlina - x - 1);

			if (x != orientir - 1) {

				if (!poisk & Character.toString(character).equals("0")) {
					colvo_udal++;
				} else {
					poisk = true;
				}

			} else {
				if (!poisk & Character.toString(character).equals(".")) {
					colvo_udal++;
				}
			}

		}

		if (formula_tipe[slag] == 0 | formula_tipe[slag] == 3) {

			formula[slag] = formula[slag].substring(0, dlina - colvo_udal);

		} else {

			formula[slag] = formula[slag].substring(0, dlina - colvo_udal) + formula[slag].substring(dlina);

		}
		formula_indic[slag] = formula_indic[slag] - colvo_udal;
	}

	/**
	 * Starts the first step of the operation in deistv: vspom_pos goes to 0 and ojidan opens input
	 * before the first expected digit is worked out. Any other deistv leaves input closed.
	 */
	public void podgotovka_deistv() { // функция, в зависимости от действия, подготавливает
								// первый шаг

		switch (deistv) {

		case 1:
			vspom_pos = 0;
			ojidan = true;
			summa();
			break;

		case 2:
			vspom_pos = 0;
			ojidan = true;
			((TextView) item.findViewById(R.id.dop_znak)).setText("-");
			raznost();
			break;

		case 3:
			vspom_pos = 0;
			ojidan = true;
			proizvedenie();
			break;

		case 4:
			vspom_pos = 0;
			ojidan = true;
			shastnoe();
			break;
		}

	}

	// ===========================================================================================================

	public void onClick(View v) {

		// In addition, subtraction and multiplication, a key must equal iskomoe, or oshibca
		// flashes and nothing changes. In division every digit key is passed on, and the division
		// handlers check it. Keys arriving while ojidan is false are dropped.
		if (ojidan) { // состояние ожидания = true

			switch (v.getId()) {

			case R.id.r1:

				if (iskomoe == 1) {
					perebor("1");
				} else if (deistv == 4) {
					perebor("1");
				} else {
					oshibca();
				}

				break;

			case R.id.r2:

				if (iskomoe == 2) {
					perebor("2");
				} else if (deistv == 4) {
					perebor("2");
				} else {
					oshibca();
				}

				break;

			case R.id.r3:

				if (iskomoe == 3) {
					perebor("3");
				} else if (deistv == 4) {
					perebor("3");
				} else {
					oshibca();
				}

				break;

			case R.id.r4:

				if (iskomoe == 4) {
					perebor("4");
				} else if (deistv == 4) {
					perebor("4");
				} else {
					oshibca();
				}

				break;

			case R.id.r5:

				if (iskomoe == 5) {
					perebor("5");
				} else if (deistv == 4) {
					perebor("5");
				} else {
					oshibca();
				}

				break;

			case R.id.r6:

				if (iskomoe == 6) {
					perebor("6");
				} else if (deistv == 4) {
					perebor("6");
				} else {
					oshibca();
				}

				break;

			case R.id.r7:

				if (iskomoe == 7) {
					perebor("7");
				} else if (deistv == 4) {
					perebor("7");
				} else {
					oshibca();
				}

				break;

			case R.id.r8:

				if (iskomoe == 8) {
					perebor("8");
				} else if (deistv == 4) {
					perebor("8");
				} else {
					oshibca();
				}

				break;

			case R.id.r9:

				if (iskomoe == 9) {
					perebor("9");
				} else if (deistv == 4) {
					perebor("9");
				} else {
					oshibca();
				}

				break;

			case R.id.r0:

				if (iskomoe == 0) {
					perebor("0");
				} else if (deistv == 4) {
					perebor("0");
				} else {
					oshibca();
				}

				break;

			}

		}

	}

	// ===========================================================================================================

	public void perebor(String aa) { // в зависимости от действия, направляет в
										// дальнейшее(в соответствующие функции)

		if (deistv == 1) {
			deistvie_summa(aa);
		} else if (deistv == 2) {
			deistvie_raznost(aa);
		} else if (deistv == 3) {
			// Multiplication stages 0 and 2 both go through deistvie_proizvedenie: stage 0 fills
			// the partial rows, and stage 2 writes straight into the total row. Stage 1 is the
			// column sum of the partial rows, and stage 3 the exponent columns.
			if (stad_proizv == 0 | stad_proizv == 2)	// если это первая(или третья) стадия
				deistvie_proizvedenie(aa);
			else if (stad_proizv == 1)	// если это вторая стадия
				deistvie_proizv_stad2(aa);
			else if (stad_proizv == 3)	// если это четвертая стадия
				deistvie_proizv_stad3(aa);
		} else if (deistv == 4) {
			// Division stages: 0 is the quotient digit, 1 the product under the partial dividend,
			// and 2 the difference.
			if (stad_proizv == 0)	// если это первая стадия
				deistvie_shastnoe(aa);
			else if (stad_proizv == 1)	// если это вторая стадия
				deistvie_shastnoe_stad2(aa);
			else if (stad_proizv == 2)	// если это третья стадия
				deistvie_shastnoe_stad3(aa);
		}

	}

	// ===========================================================================================================

	public void summa() { // функция нахождения искомого значения(суммы)

		TextView tv1 = null;
		TextView tv2 = null;
		TextView vum;
		int x;

		// Highlights the current answer cell and, while columns remain, the operand cells, then
		// works out the expected digit. That digit is the column's two digits plus the carry;
		// above 9 the last digit is kept and iskomoe_vume becomes 1. Past the operands, only the
		// carry remains to be written.
		TextView otv = (TextView) item.findViewById(mass_otv[pos]); // текущая ячейка ответа
		otv.setBackgroundColor(Color.GREEN); // подкрашиваем ее
		otv.startAnimation(animBlink); // запускаем анимацию

			// x, the longer operand's digit count, marks where the operand columns end.
			if (colvo_oper[0] > colvo_oper[1]) {
				x = colvo_oper[0];
			} else {
				x = colvo_oper[1];
			}

			if (pos < 15 & pos < x) {

				tv1 = (TextView) item.findViewById(mass_sl1[pos]); // текущая ячейка первого слагаемого
				tv1.setBackgroundColor(Color.GREEN); // подкрашиваем ее

				tv2 = (TextView) item.findViewById(mass_sl2[pos]); // текущая ячейка второго слагаемого
				tv2.setBackgroundColor(Color.GREEN); // подкрашиваем ее

			}

			if (iskomoe_vume != 0) { // если перенос единицы был

				vum = (TextView) item.findViewById(mass_vum[pos]); // текущая ячейка переноса единицы
				vum.setBackgroundColor(Color.GREEN); // подкрашиваем ее

				((TextView) item.findViewById(R.id.dop_znak)).setTextColor(Color.BLACK);

			}

			// substring(0, 1) reads just the digit from a cell that may hold a digit and ".".
			// Example: 7 + 5 + carry 1 = 13 expects 3 and carries 1.
			if (pos < 15 & pos < x) {

				// определяем искомое значение
				iskomoe = Integer.valueOf(tv1.getText().toString().substring(0, 1))
						+ Integer.valueOf(tv2.getText().toString().substring(0, 1)) + iskomoe_vume;

				iskomoe_vume = 0;

				if (iskomoe > 9) {

					// в случае, если значение больше 9, то присвоить искомому
					// значению цифру в разряде единиц, а единицу перенести в
					// следующий разряд
					iskomoe = Integer
							.valueOf(Integer.toString(iskomoe).substring(Integer.toString(iskomoe).length() - 1));
					iskomoe_vume = 1;

				}

			} else {

				iskomoe = iskomoe_vume;

			}

	}

	// ===========================================================================================================

	public void deistvie_summa(String cc) { // функция, обрабатывающая текущий шаг
											// суммы - записывает нажатую пользователем
											// цифру, снимает подсветку и идет
											// дальше
		TextView vum;
		int x;

		// With vspom_pos 0 the key is the current column's digit; otherwise it is the carry,
		// written above the next column before pos moves on.
		if (vspom_pos == 0) { // если вспомогательное значение равно нулю

			TextView otv = (TextView) item.findViewById(mass_otv[pos]); // текущая клетка ответа

			// The answer cell in the column of the operands' last integer digit also gets the
			// point, so the answer lines up with the operand rows.
			if(pos == pos_tchk[0]-1){
				otv.setText(cc + "."); // записываем в нее нажатое пользователем значение
			}else{
				otv.setText(cc); // записываем в нее нажатое пользователем значение
			}
			
			otv.setTextColor(Color.BLACK);
			otv.setBackgroundColor(Color.TRANSPARENT); // снимаем подсветку клетки ответа
			otv.startAnimation(animBlink2);

			vum = (TextView) item.findViewById(mass_vum[pos]); // текущая клетка переноса единицы
			vum.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

			TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
			dop_znak.setTextColor(getResources().getColor(R.color.seri2));

				TextView tv1;
				TextView tv2;
				if (colvo_oper[0] > colvo_oper[1]) {
					x = colvo_oper[0];
				} else {
					x = colvo_oper[1];
				}

				if (pos < 15 & pos < x) {

					tv1 = (TextView) item.findViewById(mass_sl1[pos]); // текущая клетка первого слагаемого
					tv1.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

					tv2 = (TextView) item.findViewById(mass_sl2[pos]); // текущая клетка второго слагаемого
					tv2.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

					// A carry is entered next, into the cell above column pos + 1.
					if (iskomoe_vume != 0) { // если при сложении разрядов получился перенос единицы

						vspom_pos = 1; // вспомогательное значение равно единице
						iskomoe = iskomoe_vume; // искомое значение равно значению переноса единицы

						vum = (TextView) item.findViewById(mass_vum[pos + 1]); // клетка переноса единицы в следующий разряд
						vum.setBackgroundColor(Color.GREEN); // подкрашиваем ее
						vum.startAnimation(animBlink);

					} else {

						// Last operand column and no carry: the sum ends, and otvet_summa reads
						// cells 0 to pos.
						if (pos == x - 1) { // если цикл сложения дошел до конца

							ojidan = false; // состояние ожидания отключается
							otvet_summa(mass_otv, -1);

						} else { // иначе - повторяем

							pos++;
							summa();

						}
					}
				} else {

					// pos is already past the operands, which happens after a final carry: that
					// cell was the last.
					ojidan = false; // состояние ожидания отключается
					otvet_summa(mass_otv, -1);

				}
			
			} else { // так как вспомогательное значение не равно нулю, то

			vspom_pos = 0; // вспомогательное значение равно нулю

			vum = (TextView) item.findViewById(mass_vum[pos + 1]); // текущая ячейка переноса единицы
			vum.setText(cc); // записываем в нее нажатое пользователем значение (которое равно единице)
			vum.setTextColor(Color.BLACK);
			vum.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку
			vum.startAnimation(animBlink2);

			pos++; // переходим на следующую позицию
			summa(); // возвращаемся в начало цикла сложения(в функцию сложения)

		}

	}

	// ===========================================================================================================

	public void raznost() { // функция нахождения искомого значения(разности)
		
		// Works out the digit for column pos. vum, this column's borrow cell, shows whether the
		// column to the right took 1 from it. vum1, the next column's borrow cell, shows whether
		// this column has already taken 1 from the left, which adds 10. If not, and the top digit
		// is less than the bottom digit plus vum, the next borrow cell is highlighted and 1 must
		// be entered there first. Example: 42 - 17 asks first for the borrow, then 2 + 10 - 7 = 5,
		// then 4 - 1 - 1 = 2.
		int x;
		
		if (colvo_oper[0] > colvo_oper[1]) {
			x = colvo_oper[0];
		} else {
			x = colvo_oper[1];
		}

		TextView tv1 = null;
		TextView tv2 = null;
		TextView vum = null;
		TextView otv = null;
		TextView vum1 = null;

		if((pos < 15) & (pos < x)){

		tv1 = (TextView) item.findViewById(mass_sl1[pos]); // текущая ячейка уменьшаемого
		tv2 = (TextView) item.findViewById(mass_sl2[pos]); // текущая ячейка вычитаемого
		vum = (TextView) item.findViewById(mass_vum[pos]); // текущая ячейка переноса единицы
		otv = (TextView) item.findViewById(mass_otv[pos]); // текущая ячейка ответа
		
		}

		// The next column's borrow cell is looked up even past the last operand column.
		if (pos < 16) {

			vum1 = (TextView) item.findViewById(mass_vum[pos + 1]);

		}

		if (pos < 15 & pos < x) {

		// In the point column the cells hold a digit and ".", so only their first character is
		// read; elsewhere the whole text is parsed.
		if (pos == pos_tchk[0]-1) {
			
			if (Integer.valueOf(vum1.getText().toString()) == 0) {
				if (Integer.valueOf(tv1.getText().toString().substring(0, 1)) >= Integer
						.valueOf(tv2.getText().toString().substring(0, 1))
						+ Integer.valueOf(vum.getText().toString())) {
					iskomoe = Integer.valueOf(tv1.getText().toString().substring(0, 1))
							- Integer.valueOf(tv2.getText().toString().substring(0, 1))
							- Integer.valueOf(vum.getText().toString());
					iskomoe_vume = 0;
					if (Integer.valueOf(vum.getText().toString()) > 0) {
						vum.setBackgroundColor(Color.GREEN);
						TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
						dop_znak.setTextColor(Color.BLACK);
					}
					tv1.setBackgroundColor(Color.GREEN);
					tv2.setBackgroundColor(Color.GREEN);
					otv.setBackgroundColor(Color.GREEN);
					otv.startAnimation(animBlink);
				} else {
					iskomoe = 1;
					iskomoe_vume = 1;
					vspom_pos = 1;
					vum1.setBackgroundColor(Color.GREEN);
					vum1.startAnimation(animBlink);
				}
			} else {
				iskomoe = Integer.valueOf(tv1.getText().toString().substring(0, 1)) + 10
						- Integer.valueOf(tv2.getText().toString().substring(0, 1))
						- Integer.valueOf(vum.getText().toString());
				iskomoe_vume = 0;
				if (Integer.valueOf(vum.getText().toString()) > 0) {
					vum.setBackgroundColor(Color.GREEN);
					TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
					dop_znak.setTextColor(Color.BLACK);
				}
				tv1.setBackgroundColor(Color.GREEN);
				tv2.setBackgroundColor(Color.GREEN);
				otv.setBackgroundColor(Color.GREEN);
				otv.startAnimation(animBlink);
			}
		} else {
			if (Integer.valueOf(vum1.getText().toString()) == 0) {
				if (Integer.valueOf(tv1.getText().toString()) >= Integer.valueOf(tv2.getText().toString())
						+ Integer.valueOf(vum.getText().toString())) {
					iskomoe = Integer.valueOf(tv1.getText().toString()) - Integer.valueOf(tv2.getText().toString())
							- Integer.valueOf(vum.getText().toString());
					iskomoe_vume = 0;
					if (Integer.valueOf(vum.getText().toString()) > 0) {
						vum.setBackgroundColor(Color.GREEN);
						TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
						dop_znak.setTextColor(Color.BLACK);
					}
					tv1.setBackgroundColor(Color.GREEN);
					tv2.setBackgroundColor(Color.GREEN);
					otv.setBackgroundColor(Color.GREEN);
					otv.startAnimation(animBlink);
				} else {
					iskomoe = 1;
					iskomoe_vume = 1;
					vspom_pos = 1;
					vum1.setBackgroundColor(Color.GREEN);
					vum1.startAnimation(animBlink);
				}
			} else {
				iskomoe = Integer.valueOf(tv1.getText().toString().substring(0, 1)) + 10
						- Integer.valueOf(tv2.getText().toString()) - Integer.valueOf(vum.getText().toString());
				iskomoe_vume = 0;
				if (Integer.valueOf(vum.getText().toString()) > 0) {
					vum.setBackgroundColor(Color.GREEN);
					TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
					dop_znak.setTextColor(Color.BLACK);
				}
				tv1.setBackgroundColor(Color.GREEN);
				tv2.setBackgroundColor(Color.GREEN);
				otv.setBackgroundColor(Color.GREEN);
				otv.startAnimation(animBlink);
			}
		}
		} else {

			// Past the operand columns, only what iskomoe_vume holds remains.
			iskomoe = iskomoe_vume;

		}
	}

	// ===========================================================================================================

	public void deistvie_raznost(String cc) { // функция, обрабатывающая текущий шаг
												// разности - записывает нажатую пользователем
												// цифру, снимает подсветку и идет
												// дальше

		int x;
		
		// vspom_pos 0 writes the column's digit and moves on. vspom_pos 1 writes a borrow:
		// korr_pos walks left, and each zero digit of the minuend passes the borrow further. A
		// non-zero digit ends the chain, and raznost then works out the original column again.
		// Example: 300 - 1 passes the borrow from column 1, where the top digit is 0, on to column
		// 2.
		if (vspom_pos == 0) { // если вспомогательное значение равно нулю

			TextView otv = (TextView) item.findViewById(mass_otv[pos]); // текущая клетка ответа

			if(pos == pos_tchk[0]-1){
				otv.setText(cc + "."); // записываем в нее нажатое пользователем значение
			}else{
				otv.setText(cc); // записываем в нее нажатое пользователем значение
			}
			
			otv.setTextColor(Color.BLACK);
			otv.setBackgroundColor(Color.TRANSPARENT); // снимаем подсветку клетки ответа
			otv.startAnimation(animBlink2);

			TextView vum = (TextView) item.findViewById(mass_vum[pos]); // текущая клетка переноса единицы
			vum.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

			TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
			dop_znak.setTextColor(getResources().getColor(R.color.seri2));

				TextView tv1;
				TextView tv2;
				
				if (colvo_oper[0] > colvo_oper[1]) {
					x = colvo_oper[0];
				} else {
					x = colvo_oper[1];
				}

				if (pos < 15 & pos < x) {

					tv1 = (TextView) item.findViewById(mass_sl1[pos]); // текущая клетка уменьшаемого
					tv1.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

					tv2 = (TextView) item.findViewById(mass_sl2[pos]); // текущая клетка вычитаемого
					tv2.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку

					// Subtraction ends at the last operand column; unlike addition, it has no
					// final carry cell.
					if (pos == x - 1) { // если цикл вычитания дошел до конца

						ojidan = false; // состояние ожидания отключается
						otvet_summa(mass_otv, -1);

					} else { // иначе - повторяем

						pos++;
						raznost();

					}
				} else {

					ojidan = false; // состояние ожидания отключается
					otvet_summa(mass_otv, -1);

				}

			
			} else { // так как вспомогательное значение не равно нулю, то
			
			korr_pos++;
			
			if (colvo_oper[0] > colvo_oper[1]) {
				x = colvo_oper[0];
			} else {
				x = colvo_oper[1];
			}
			
			TextView vum = (TextView) item.findViewById(mass_vum[pos+korr_pos]); // текущая ячейка переноса единицы
			
			// A borrow chain that runs past the operand columns simply leaves borrow mode.
			if((pos+korr_pos < 15) & (pos+korr_pos < x)){
				
				TextView tv1 = (TextView) item.findViewById(mass_sl1[pos+korr_pos]); // текущая клетка уменьшаемого
				
				if(Integer.valueOf(tv1.getText().toString().substring(0, 1)) == 0){
					
					// занимать единицу приходится и у следующего разряда
					vspom_pos = 1;
							
					vum.setText(cc); // записываем в нее нажатое пользователем значение
					vum.setTextColor(Color.BLACK);
					vum.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку
					vum.startAnimation(animBlink2);
					
					TextView vum1 = (TextView) item.findViewById(mass_vum[pos+korr_pos+1]);
					vum1.setBackgroundColor(Color.GREEN);
					vum1.startAnimation(animBlink);
					
				}else{
					
					vspom_pos = 0;
					
					vum.setText(cc); // записываем в нее нажатое пользователем значение
					vum.setTextColor(Color.BLACK);
					vum.setBackgroundColor(Color.TRANSPARENT); // снимаем с нее подсветку
					vum.startAnimation(animBlink2);
					
					korr_pos = 0;
					raznost();
					
				}
			}else{
				vspom_pos=0;
			}
		}
	}


	// ********************************************************************************************
	// Действия с умножением
	// ********************************************************************************************



	public void proizvedenie() {
		// Highlights the current digit pair, pos_mn1 in the first factor and pos_mn2 in the
		// second, and the target cell. At stage 2 the target is in the total row; otherwise it is
		// in partial row pos_mn2 - korr_st_mn2, shifted left by that many columns. iskomoe is the
		// product of the two digits plus the carry, split into last digit and carry: 7 × 8 + 3 =
		// 59 expects 9 and carries 5.
		TextView tv1 = null;
		TextView tv2 = null;

		// Inside both factors' digits, excluding the exponent suffixes.
		if (((pos_mn1 < 15)
				& (pos_mn1 < colvo_oper[0] - korr_mn1)
				& (pos_mn2 < 15))
				& (pos_mn2 < colvo_oper[1] - korr_mn2)) { // закрашиваем
																			// используемые
																			// разряды
			tv1 = (TextView) item.findViewById(mass_sl1[pos_mn1]);
			tv1.setBackgroundColor(Color.GREEN);
			tv2 = (TextView) item.findViewById(mass_sl2[pos_mn2]);
			tv2.setBackgroundColor(Color.GREEN);
		}

		if (stad_proizv == 2) {
			TextView prom_otv = (TextView) item.findViewById(mass_totvet[pos_mn1
					+ korr_pos_otv]);
			prom_otv.setBackgroundColor(Color.GREEN);
			

			prom_otv.startAnimation(animBlink);
			if (iskomoe_vume != 0) {
				TextView vum = (TextView) item
						.findViewById(mass_vum2[pos_mn1 + korr_pos_otv]);
				vum.setBackgroundColor(Color.GREEN);
				TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);
				dop_znak.setTextColor(Color.BLACK);

			}

			if (!korotkaya_stroka) {
				TableLayout ttrez = (TableLayout) item
						.findViewById(R.id.ttrez);

				// The grid is split into thirds: a target cell in the first third scrolls to 0, in
				// the middle third to half a screen width, and further right to a full width.
				int popr; // смещение по оси x для scrollTo() />
				float x = prom_otv.getRight(); // позиция элемента />
				if (x <= ttrez.getRight() / 3) {
					popr = 0;
				} else if ((x < ttrez.getRight() * 2 / 3)
						& (x > ttrez.getRight() / 3))
					popr = width / 2;
				else
					popr = width;
				final HorizontalScrollView myScroll = (HorizontalScrollView) item
						.findViewById(R.id.llView);
				final int popr2 = popr;
				myScroll.post(new Runnable() { // прокручиваем к вычисленной
												// позиции />
					@Override
					public void run() {

						myScroll.scrollTo(popr2, 0);
					}
				});
			}

		} else {

			TextView prom_otv = (TextView) item.findViewById(mass_rez[pos_mn2
					- korr_st_mn2][pos_mn1 + korr_pos_otv + pos_mn2
					- korr_st_mn2]);
			prom_otv.setBackgroundColor(Color.GREEN);

			prom_otv.startAnimation(animBlink);

			if (!korotkaya_stroka) {
				TableLayout ttrez = (TableLayout) item
						.findViewById(R.id.ttrez);

				int popr; // смещение по оси x для scrollTo() />
				float x = prom_otv.getRight(); // позиция элемента />
				if (x <= ttrez.getRight() / 3) {
					popr = 0;
				} else if ((x < ttrez.getRight() * 2 / 3)
						& (x > ttrez.getRight() / 3))
					popr = width / 2;
				else
					popr = width;
				final HorizontalScrollView myScroll = (HorizontalScrollView) item
						.findViewById(R.id.llView);
				final int popr2 = popr;
				myScroll.post(new Runnable() { // прокручиваем к вычисленной
												// позиции />
					@Override
					public void run() {

						myScroll.scrollTo(popr2, 0);
					}
				});
			}

			if (iskomoe_vume != 0) {
				TextView vum = (TextView) item.findViewById(mass_vum[pos_mn1
						+ korr_pos_otv + pos_mn2 - korr_st_mn2]);
				vum.setBackgroundColor(Color.GREEN);
			}

		}

		if (((pos_mn1 < 15)
				& (pos_mn1 < colvo_oper[0] - korr_mn1)
				& (pos_mn2 < 15))
				& (pos_mn2 < colvo_oper[1] - korr_mn2)) {
			iskomoe = (Integer.valueOf(tv1.getText().toString().substring(0, 1)) * Integer
					.valueOf(tv2.getText().toString().substring(0, 1)))
					+ iskomoe_vume;

			iskomoe_vume = 0;
			if (iskomoe > 9) {
				iskomoe_vume = Integer.valueOf(Integer.toString(iskomoe)
						.substring(0, Integer.toString(iskomoe).length() - 1));
				iskomoe = Integer.valueOf(Integer.toString(iskomoe).substring(
						Integer.toString(iskomoe).length() - 1));
			}

			// A multiplier digit of 0 lets deistvie_proizvedenie fill the rest of the row after
			// the first key.
			if (tv2.getText().toString().substring(0, 1).equals("0")) {
				proizv_na_nol = true;
			}

		} else {
			// Past the first factor, only the leftover carry is written.
			iskomoe = iskomoe_vume;
		}
	}


	/**
	 * Handles one key at stage 0 or 2. It writes the digit, then asks for a carry, moves to the
	 * next digit, starts the next multiplier row or closes the stage. With vspom_pos 1 the key is
	 * the carry for the cell above the next column.
	 */
	public void deistvie_proizvedenie(String cc) { // вводим цифру с кнопок
		
		if (vspom_pos == 0) { // вводим цифру ответа, а не перенос
			TextView otv;
			TextView vum;

			if (stad_proizv == 2) {
				// введённую цифру показываем в окошке с ответом
				otv = (TextView) item.findViewById(mass_totvet[pos_mn1
						+ korr_pos_otv]);
				vum = (TextView) item
						.findViewById(mass_vum2[pos_mn1 + korr_pos_otv]);
				vum.setBackgroundColor(Color.TRANSPARENT);
				// The product's point column is the sum of the factors' fraction digits. Example:
				// 1.5 × 2.25 has pos_tchk 2 and 3, so tochk1 is 1 and tochk2 is 2; the digit at
				// column 3 gets the point, and the total reads 3.375.
				int tochk1 = pos_tchk[0] - 1 - korr_st_mn1; // запятая для
															// первого
															// множителя
				if (pos_tchk[0] == -1)
					tochk1 = 0;
				int tochk2 = pos_tchk[1] - 1 - korr_st_mn2; // запятая для
															// второго
															// множителя
				if (pos_tchk[1] == -1)
					tochk2 = 0;

				if (((pos_mn1 == tochk1 + tochk2 + korr_st_mn1)
						& ((pos_tchk[0] > -1) | (pos_tchk[1] > -1)))) {
					otv.setText(cc + ".");
				} else {
					otv.setText(cc);
				}
			} else {
				otv = (TextView) item.findViewById(mass_rez[pos_mn2
						- korr_st_mn2][pos_mn1 + korr_pos_otv + pos_mn2
						- korr_st_mn2]);
				vum = (TextView) item.findViewById(mass_vum[pos_mn1
						+ korr_pos_otv + pos_mn2 - korr_st_mn2]);
				vum.setBackgroundColor(Color.TRANSPARENT);
				otv.setText(cc);

			}

			otv.setTextColor(Color.BLACK);
			otv.setBackgroundColor(Color.TRANSPARENT);
			otv.startAnimation(animBlink2);

			TextView dop_znak = (TextView) item.findViewById(R.id.dop_znak);

			dop_znak.setTextColor(getResources().getColor(R.color.seri2));
			// The rest of the row repeats the key just accepted, which is 0 at the start of such a
			// row. pos_mn1 then jumps to the row's end, so the branch below starts the next row.
			if (proizv_na_nol) { // если на 0 умножаем,
									// автоматически вводятся в ответ нули
				TextView tv1 = (TextView) item.findViewById(mass_sl1[pos_mn1]);
				tv1.setBackgroundColor(Color.TRANSPARENT);
				TextView tv2 = (TextView) item.findViewById(mass_sl2[pos_mn2]);
				tv2.setBackgroundColor(Color.TRANSPARENT);
				for (int i = pos_mn1; i < colvo_oper[0] - korr_mn1; i++) { // заполняем
																			// оставшиеся
																			// позиции
					if (stad_proizv == 2) {
						otv = (TextView) item.findViewById(mass_totvet[i]);
					} else {
						otv = (TextView) item
								.findViewById(mass_rez[pos_mn2 - korr_st_mn2][pos_mn2
										+ i - korr_st_mn2]);

					}
					otv.setTextColor(Color.BLACK);
					otv.setText(cc);
				}

				pos_mn1 = colvo_oper[0] - korr_mn1;
				proizv_na_nol = false;
			}

			if (((pos_mn1 < 15)
					& (pos_mn1 < colvo_oper[0] - korr_mn1)
					& (pos_mn2 < 15))
					& (pos_mn2 < colvo_oper[1] - korr_mn2)) {
				TextView tv1 = (TextView) item.findViewById(mass_sl1[pos_mn1]);
				tv1.setBackgroundColor(Color.TRANSPARENT);
				TextView tv2 = (TextView) item.findViewById(mass_sl2[pos_mn2]);
				tv2.setBackgroundColor(Color.TRANSPARENT);

				if (iskomoe_vume != 0) {

					vspom_pos = 1;
					iskomoe = iskomoe_vume;

					if (stad_proizv == 2) {
						vum = (TextView) item.findViewById(mass_vum2[pos_mn1
								+ korr_pos_otv + 1]);
					} else {
						vum = (TextView) item.findViewById(mass_vum[pos_mn1
								+ korr_pos_otv + pos_mn2 - korr_st_mn2 + 1]);

					}
					vum.setBackgroundColor(Color.GREEN);

					vum.startAnimation(animBlink);
				} else if (pos_mn1 == colvo_oper[0] - korr_mn1 - 1) {
					// Last digit of the first factor, no carry, and more multiplier digits remain.
					// The carry row is reset to grey zeros, the position moves to the next
					// multiplier digit, and that digit's partial row is moved up to index 1 of the
					// table.
					if (pos_mn2 != colvo_oper[1] - korr_mn2 - 1) {

						// korotkaya_stroka limits the reset to the 16 cells of the short layout.
						int dlina_mass = mass_vum.length;
						
						if (korotkaya_stroka)
							dlina_mass= 16;

				
						for (int i=0;i<dlina_mass;i++) {
							TextView vvum = (TextView) item
									.findViewById(mass_vum[i]);
							vvum.setBackgroundColor(Color.TRANSPARENT);
							vvum.startAnimation(animBlink2);
							vvum.setText("0");
							vvum.setTextColor(getResources().getColor(
									R.color.seri2));
						}
						iskomoe = 0;
						iskomoe_vume = 0;
						// With exponent factors, the row restarts after the suffix columns.
						if (haract_chisel == 2)
						{
							pos_mn1 = korr_st_mn1; // сбрасываем поз перед
													// переходом к следующему
													// множителю
						} else {
							pos_mn1 = 0;
						}

						pos_mn2 = pos_mn2 + 1; // едем дальше
						TableRow trez; // находим строку и
															// переносим её наверх
						trez = (TableRow) item
								.findViewById(Korr_chisel_umnojen.mass_rez[pos_mn2
										- korr_st_mn2]);
						TableLayout tl_rez = (TableLayout) item
								.findViewById(R.id.ttrez);
						
						int x=trez.getId();
						int count = tl_rez.getChildCount();

						// Moving the matched row to index 1 leaves the child count unchanged, so
						// the fixed loop bound still holds.
						for (int i = 0; i < count; i++) {
							if (tl_rez.getChildAt(i).getId() == x) {
								TableRow prom_tr = (TableRow) tl_rez.getChildAt(i);
								tl_rez.removeViewAt(i);
								tl_rez.addView(prom_tr, 1);
							}
						}

						proizvedenie();
						return;
					} else {

						// All multiplier digits are done. Stage 2 has already written the total,
						// so it moves to the exponent stage or to the answer. Stage 0 scrolls to
						// the end and moves to stage 1, the column sum.
						if (stad_proizv == 2) {
							if (haract_chisel == 2) {
								pos = 0;
								iskomoe = 0;
								iskomoe_vume = 0;
								vspom_pos = 0;
								stad_proizv = 3;
								proizvedenie_stad3();
							} else {

								ojidan = false;
								otvet_proizv(mass_totvet);
							}
						} else {
							stad_proizv = 1;
							vspom_pos = 0;

							to_bottom(0);
							proizvedenie_stad2();

						}

					}

				} else {
					pos_mn1 = pos_mn1 + 1;
					proizvedenie();
				}

			} else { // разряды множителя закончились
			
				// Reached once pos_mn1 has passed the last digit: after a zero row or a row's
				// final carry.
				if (pos_mn1 == colvo_oper[0] - korr_mn1) {

					if (pos_mn2 != colvo_oper[1] - korr_mn2
							- 1) {

						int dlina_mass = mass_vum.length;
						
						if (korotkaya_stroka)
							dlina_mass= 16;

				
						for (int i=0;i<dlina_mass;i++) {
							TextView vvum = (TextView) item
									.findViewById(mass_vum[i]);
							vvum.setBackgroundColor(Color.TRANSPARENT);
							vvum.startAnimation(animBlink2);
							vvum.setText("0");
							vvum.setTextColor(getResources().getColor(
									R.color.seri2));
						}
						iskomoe = 0;
						iskomoe_vume = 0;
						if (haract_chisel == 2)
						{
							pos_mn1 = korr_st_mn1; // сбрасываем поз перед
													// переходом к следующему
													// множителю
						} else {
							pos_mn1 = 0;
						}

						pos_mn2 = pos_mn2 + 1; // едем дальше
						TableRow trez; // находим строку и
															// переносим её наверх
						trez = (TableRow) item
								.findViewById(Korr_chisel_umnojen.mass_rez[pos_mn2
										- korr_st_mn2]);
						TableLayout tl_rez = (TableLayout) item
								.findViewById(R.id.ttrez);
						
						int x=trez.getId();
						int count = tl_rez.getChildCount();

						for (int i = 0; i < count; i++) {
							if (tl_rez.getChildAt(i).getId() == x) {
								TableRow prom_tr = (TableRow) tl_rez.getChildAt(i);
								tl_rez.removeViewAt(i);
								tl_rez.addView(prom_tr, 1);
							}
						}

						proizvedenie();
						return;
					} else {

						if (stad_proizv == 2) {
							if (haract_chisel == 2) {
								pos = 0;
								iskomoe = 0;
								iskomoe_vume = 0;
								vspom_pos = 0;
								stad_proizv = 3;
								proizvedenie_stad3();
							} else {

								ojidan = false;
								otvet_proizv(mass_totvet);
							}
						} else {
							stad_proizv = 1;
							vspom_pos = 0;

							to_bottom(0);
							proizvedenie_stad2();

						}

					}
				}
			}

		} else {
			// The carry is written above the next column, and the next digit of the first factor
			// is taken.
			vspom_pos = 0;
			TextView vum;
			if (stad_proizv == 2)
				vum = (TextView) item.findViewById(mass_vum2[pos_mn1
						+ korr_pos_otv + 1]);
			else
				vum = (TextView) item.findViewById(mass_vum[pos_mn1
						+ korr_pos_otv + pos_mn2 - korr_st_mn2 + 1]);
			vum.setText(cc);
			vum.setTextColor(Color.BLACK);
			vum.setBackgroundColor(Color.TRANSPARENT);

			// записываем перенос и переходим к следующему разряду
			vum.startAnimation(animBlink2);

			pos_mn1 = pos_mn1 + 1;
			proizvedenie();
		}

	}

	// ********************************************************************************************
	// Окончание действия с умножением
	// ********************************************************************************************

	// ********************************************************************************************
	// Действия со второй стадией умножения
	// ********************************************************************************************

	public void proizvedenie_stad2() {

		// Column pos of the partial-row sum. Every black cell in that column, plus a black carry
		// in mass_vum2, is added up; grey cells are placeholders and are skipped by their text
		// colour. More than six terms open DopUmnActivity with them while close_dop_act is true. A
		// column with no black cell at all ends the sum.
		int x = 0; // сумма разрядов в столбце
		boolean param = false;
		ArrayList<Integer> rez_mass = new ArrayList<Integer>(); // слагаемые
																// столбца

		int c = 30;
		if (korotkaya_stroka)	c= 16;

		if (pos < c) {

			TextView tv;
			TextView dop_znak;
			boolean what=false;
			for (int i = 0; i < colvo_oper[1] - korr_mn2 - korr_st_mn2; i++) {// берем значения позиций
				tv = (TextView) item.findViewById(mass_rez[i][pos]);

				if (tv.getTextColors().getDefaultColor() == Color.BLACK) {
					x = x + Integer.valueOf(tv.getText().toString());
					rez_mass.add(Integer.valueOf(tv.getText().toString()));

					tv.setBackgroundColor(Color.GREEN);
					param = true;

					// A plus sign is darkened only once an earlier row in this column had a digit,
					// so it marks where two terms meet.
					if ((i>0) & what) {
						dop_znak = (TextView) item
								.findViewById(mass_dop_znak[colvo_oper[1]
										- korr_mn2 - korr_st_mn2 - 1 - i]);
						dop_znak.setTextColor(Color.BLACK);
					}
					
					what=true;
				}

			}

			tv = (TextView) item.findViewById(mass_vum2[pos]);
			if (tv.getTextColors().getDefaultColor() == Color.BLACK) {
				x = x + Integer.valueOf(tv.getText().toString());
				rez_mass.add(Integer.valueOf(tv.getText().toString()));
				tv.setBackgroundColor(Color.GREEN);
				param = true;
			}

		}

		if (param) { // в этой позиции есть что складывать
			TextView otv = (TextView) item.findViewById(mass_totvet[pos]);
			otv.setBackgroundColor(Color.GREEN);
			otv.startAnimation(animBlink);
			if ((rez_mass.size() > 6) & close_dop_act) {

				Intent intent = new Intent(this, DopUmnActivity.class);
				intent.putExtra("rez_mass", rez_mass);
				intent.putExtra("param", 0);
				startActivity(intent);

			}

			if (!korotkaya_stroka) {

				TableLayout ttrez = (TableLayout) item
						.findViewById(R.id.ttrez);

				int popr; // смещение по оси x для scrollTo() />
				float x_otv = otv.getRight(); // позиция элемента />
				
				if (x_otv <= ttrez.getRight() / 3) {
					popr = 0;
				} else if ((x_otv < ttrez.getRight() * 2 / 3)
						& (x_otv > ttrez.getRight() / 3))
					popr = width / 2;
				else
					popr = width;

				final HorizontalScrollView myScroll = (HorizontalScrollView) item
						.findViewById(R.id.llView);

				final int popr2 = popr;

				myScroll.post(new Runnable() { // прокручиваем к вычисленной
												// позиции />
					@Override
					public void run() {

						myScroll.scrollTo(popr2, 0);

					}
				});
			}

			// A column total of 23 expects 3 now and carries 2; the carry may have more than one
			// digit.
			if (x > 9) {
				iskomoe_vume = Integer.valueOf(Integer.toString(x).substring(0,
						Integer.toString(x).length() - 1));
				iskomoe = Integer.valueOf(Integer.toString(x).substring(
						Integer.toString(x).length() - 1));
			} else {
				iskomoe = x;
				iskomoe_vume = 0;
			}

		} else {

			if (haract_chisel == 2) {
				pos = 0;
				iskomoe = 0;
				iskomoe_vume = 0;
				vspom_pos = 0;

				stad_proizv = 3;
				proizvedenie_stad3();
			} else {

				ojidan = false;
				otvet_proizv(mass_totvet);
			}

		}

	}

	/**
	 * Key for the column sum. After the digit, the carry goes into mass_vum2 at pos +
	 * korr_pos_vum. If that cell already holds a carry from an earlier column, the two are added,
	 * and a two-digit total leaves its last digit there and pushes the rest one cell further left.
	 * Example: a carry of 2 meeting a 9 makes 11, so 1 is expected in this cell and 1 in the next.
	 */
	public void deistvie_proizv_stad2(String cc) {

		if (vspom_pos == 0) {
			TextView otv = (TextView) item.findViewById(mass_totvet[pos]);
			int tochk1 = pos_tchk[0] - 1 - korr_st_mn1; // запятая для первого
														// множителя
			if (pos_tchk[0] == -1)
				tochk1 = 0;
			int tochk2 = pos_tchk[1] - 1 - korr_st_mn2; // запятая для второго
														// множителя
			if (pos_tchk[1] == -1)
				tochk2 = 0;

			// Same point rule as in deistvie_proizvedenie, shifted by korr_pos_otv.
			if (((pos == tochk1 + tochk2 + korr_st_mn1 + korr_pos_otv)
					& ((pos_tchk[0] > -1) | (pos_tchk[1] > -1)))) {
				otv.setText(cc + ".");

			} else {
				otv.setText(cc);
			}
			otv.setTextColor(Color.BLACK);
			otv.setBackgroundColor(Color.TRANSPARENT);
			otv.startAnimation(animBlink2);

			TextView tv;
			TextView dop_znak;
			boolean what=false;
			for (int i = 0; i < colvo_oper[1] - korr_mn2 - korr_st_mn2; i++) {// берем значения позиций
				tv = (TextView) item.findViewById(mass_rez[i][pos]);
				
				
				if (tv.getTextColors().getDefaultColor() == Color.BLACK) {
					tv.setBackgroundColor(Color.TRANSPARENT);
					
					if ((i > 0) & what) {
						dop_znak = (TextView) item
								.findViewById(mass_dop_znak[colvo_oper[1]
										- korr_mn2 - korr_st_mn2 - 1 - i]);
						dop_znak.setTextColor(getResources().getColor(
								R.color.seri2));
					}
					
					what=true;
				}

			}

			tv = (TextView) item.findViewById(mass_vum2[pos]);
			tv.setBackgroundColor(Color.TRANSPARENT);

			if (iskomoe_vume != 0) { // вписываем вверх остаток

				tv = (TextView) item.findViewById(mass_vum2[pos + korr_pos_vum]);
				if (tv.getTextColors().getDefaultColor() == Color.BLACK) {
					iskomoe_vume = iskomoe_vume
							+ Integer
									.valueOf(tv.getText()
											.toString());
				}

				vspom_pos = 1;

				if (Integer.toString(iskomoe_vume).length() > 1) {

					iskomoe = Integer.valueOf(Integer
							.toString(iskomoe_vume)
							.substring(
									Integer.toString(iskomoe_vume)
											.length() - 1));
					iskomoe_vume =

					Integer.valueOf(Integer.toString(
							iskomoe_vume).substring(0,
							Integer.toString(iskomoe_vume)
									.length() - 1));

				} else {
					iskomoe = iskomoe_vume;
					iskomoe_vume = 0;

				}

				tv.setBackgroundColor(Color.GREEN);
				tv.startAnimation(animBlink);

			} else {

				// No carry: go straight to the next column.
				pos = pos + 1;
				proizvedenie_stad2();

			}
			
		} else {
			TextView tv = (TextView) item.findViewById(mass_vum2[pos
					+ korr_pos_vum]);
			tv.setText(cc);
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundColor(Color.TRANSPARENT);
			tv.startAnimation(animBlink2);

			if (iskomoe_vume != 0) { // вписываем вверх остаток
				tv = (TextView) item
						.findViewById(mass_vum2[pos + korr_pos_vum + 1]);
				if (tv.getTextColors().getDefaultColor() == Color.BLACK) {
					iskomoe_vume = iskomoe_vume
							+ Integer
									.valueOf(tv.getText()
											.toString());
				}

				vspom_pos = 1;

				if (Integer.toString(iskomoe_vume).length() > 1) {

					iskomoe = Integer.valueOf(Integer
							.toString(iskomoe_vume)
							.substring(
									Integer.toString(iskomoe_vume)
											.length() - 1));
					iskomoe_vume = Integer.valueOf(Integer
							.toString(iskomoe_vume)
							.substring(
									0,
									Integer.toString(iskomoe_vume)
											.length() - 1));

					korr_pos_vum++;
				} else {
					iskomoe = iskomoe_vume;
					iskomoe_vume = 0;
					korr_pos_vum++;

				}

				tv.setBackgroundColor(Color.GREEN);
				tv.startAnimation(animBlink);

			} else {
				// The carry has been fully written: move to the next column and set korr_pos_vum
				// back to 1.
				vspom_pos = 0;
				pos = pos + 1;
				korr_pos_vum = 1;
				proizvedenie_stad2();
			}

		}

	}

	/**
	 * Last stage for exponent factors. Over the few columns given by the suffix lengths, the two
	 * operand rows are added (deistv_stepeni 0) or subtracted (1) digit by digit into the total
	 * row, with carries or borrows in mass_vum2. The arithmetic repeats that of summa and raznost
	 * on these cells.
	 */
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
				// x is the larger of korr_st_mn1 and korr_st_mn2
				// minus 2, the number of digit columns; with 5 and 4, x is 3.
				x = korr_st_mn1-2;
			}
			else
			{
				x = korr_st_mn2-2;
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
				if(iskomoe>9)
				{
					// keep the last digit, carry one
					iskomoe = Integer.valueOf(Integer.toString(iskomoe).substring(Integer.toString(iskomoe).length()-1));
					iskomoe_vume=1;
				}
			}
			else
			{
				iskomoe = iskomoe_vume;
			}
		}
		else if(deistv_stepeni==1)
		{
			// column subtraction with borrow
			int x;
			if(korr_st_mn1>korr_st_mn2)
			{
				x = korr_st_mn1-2;
			}
			else
			{
				x = korr_st_mn2-2;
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
				vum1 = (TextView) item.findViewById(mass_vum2[pos+1]);
			}
			if(pos<x)
			{
				// A set vum1 means this column has already borrowed, which adds 10.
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
		// Keeps the right end of the grid, where these columns are, in view.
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
	 * Key handler for stage 3. It follows deistvie_summa for deistv_stepeni 0 and deistvie_raznost
	 * for 1; after the last of the x columns, otvet_proizv writes the product.
	 */
	public void deistvie_proizv_stad3(String cc)
	{
		if(deistv_stepeni==0)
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
					x = korr_st_mn1-2;
				}
				else
				{
					x = korr_st_mn2-2;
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
					x = korr_st_mn1-2;
				}
				else
				{
					x = korr_st_mn2-2;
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
					x = korr_st_mn1-2;
				}
				else
				{
					x = korr_st_mn2-2;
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
	
	/**
	 * Sets up one quotient digit. At step 0 the partial dividend takes as many leading digits as
	 * the divisor has, or all of a shorter dividend, plus one more while it is still smaller than
	 * the divisor. Later steps read razr_del digits of the previous remainder row, starting at
	 * otstup_del. iskomoe is the whole part of their quotient. Example: 156 ÷ 3 tries "1", takes
	 * "15" and expects 5.
	 */
	public void shastnoe()
	{
		TextView otv = (TextView) item.findViewById(mass_otv_del[pos]);
		otv.setBackgroundColor(Color.GREEN);
		otv.startAnimation(animBlink);
	    int x1 = colvo_oper[0];
	    int x2 = colvo_oper[1];
	    delimoe="";
	    delitel="";
	    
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
		    	// Equal lengths never take the extra digit, since there is none to take.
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
		    	    if((Math.abs(Float.valueOf(delimoe))/Math.abs(Float.valueOf(delitel))<1) & z)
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
			double d1 = Double.valueOf(delimoe);
			double d2 = Double.valueOf(delitel);
			double shastn = d1/d2;
		
			delen_s_ost = false;
			// The quotient digit is read from the Double text before the point: 15 / 3 gives "5.0"
			// and 5. When the partial dividend already ends at the last dividend digit, a
			// remainder sets delen_s_ost so a point follows this digit.
			if(shastn>=1)
			{
				iskomoe = Integer.valueOf(Double.toString(shastn).substring(0,Double.toString(shastn).indexOf(".")));
					
				boolean uslovie2 = (razr_del+otstup_del == colvo_oper[0]);
				if(uslovie2&(shastn-iskomoe>0)){ delen_s_ost = true;}
			}
			else
			{
				// A quotient digit of 0 still counts as leaving a remainder, unless the partial
				// dividend is 0 at the last dividend digit.
				iskomoe = 0;
				delen_s_ost = true;
				boolean uslovie2 = (razr_del+otstup_del == colvo_oper[0]);
				if((shastn==0)&uslovie2){ delen_s_ost = false;}
			}
				
		}
	}
	
	
	/**
	 * Checks a quotient digit, which onClick passes on unchecked. For a correct non-zero digit
	 * with a multi-digit divisor, DopDelActivity opens first with the divisor and the digit.
	 * Highlights are then cleared, and stage 1, the product, begins.
	 */
	public void deistvie_shastnoe(String cc)
	{
		int x2 = colvo_oper[1];
		TextView otv;
		nol=true;
		if(cc.equals("0")){nol=false;}
		
		// The helper screen opens for the right non-zero digit when the divisor has more than
		// one digit.
		if((x2>1)&nol&close_dop_act&Integer.toString(iskomoe).equals(cc))
		{
			Intent intent = new Intent(this, DopDelActivity.class);
			intent.putExtra("formula1", delitel);
			intent.putExtra("formula2", cc);
			startActivity(intent);
		}
		
		boolean uslovie2=Integer.toString(iskomoe).equals(cc);
		
	    if(uslovie2)
	    {
	    	otv = (TextView) item.findViewById(mass_otv_del[pos]);
	    	// The digit gets a point when the division has reached the end of the dividend with a
	    	// remainder. pos_tchk[0] stays -1 until then, so only one quotient digit receives it,
	    	// and it then keeps that digit's position.
	    	if(pos_tchk[0]==-1 & delen_s_ost & (razr_del+otstup_del)>=colvo_oper[0])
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
	    	// Stage 1 must be set before shastnoe_stad2, so the next keys reach
	    	// deistvie_shastnoe_stad2.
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
	
	/**
	 * Asks for divisor × quotient digit, left to right, under the partial dividend so the
	 * product's last digit lines up with the partial dividend's last column. Example: a partial
	 * dividend "15" starting at column 0 and the product "15" start pos_mn1 at 0, with korr_mn1 2
	 * as the end.
	 */
	public void shastnoe_stad2()
	{
		if(vspom_pos==0)
		{
			// The product is computed as a long; its first digit is expected first.
			long d2 =Long.valueOf(delitel);
			long prom_rez = d2*iskomoe;
			
			vspom_pos=1;
			iskomoe_rez=Long.toString(prom_rez);
			iskomoe = Integer.valueOf(iskomoe_rez.substring(0,1));
			korr_mn1=razr_del+otstup_del;
			pos_mn1=(razr_del+otstup_del)-(iskomoe_rez.length());
			TextView tv = (TextView) item.findViewById(mass_min[pos][pos_mn1]);
			tv.setBackgroundColor(Color.GREEN);
			tv.startAnimation(animBlink);
			
		}
		else
		{
			// x maps the cell to a digit of the product: the cell's offset within the partial
			// dividend, less the columns a shorter product leaves empty on the left.
			int x = pos_mn1-otstup_del-((razr_del)-iskomoe_rez.length());
			iskomoe = Integer.valueOf(iskomoe_rez.substring(x,x+1));
			TextView tv = (TextView) item.findViewById(mass_min[pos][pos_mn1]);
			tv.setBackgroundColor(Color.GREEN);
			tv.startAnimation(animBlink);
		}
	}
	
	/**
	 * Each correct product digit is written and pos_mn1 advances; at korr_mn1 the product is
	 * complete and stage 2 starts on the difference.
	 */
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
	
	/**
	 * Asks for the partial dividend minus the product, right to left, in this step's remainder
	 * row, starting at the partial dividend's last column. A difference above 9 after a non-zero
	 * quotient digit opens DopDelVishActivity with the two numbers. The last checks set otvet in
	 * three cases: the dividend is used up with nothing left over, the division has run four
	 * digits past the dividend, or the sixteenth quotient digit is reached.
	 */
	public void shastnoe_stad3()
	{
		long prodmn;
		TextView tv;
		
		if(vspom_pos==0)
		{
			vspom_pos=1;
			String prom_rez = iskomoe_rez;
			korr_mn1=(razr_del+otstup_del)-1;
			prodmn = Long.valueOf(delimoe)-Long.valueOf(iskomoe_rez);
			iskomoe_rez=Long.toString(prodmn);
			iskomoe = Integer.valueOf(iskomoe_rez.substring(iskomoe_rez.length()-1, iskomoe_rez.length()));
			pos_mn1=(razr_del+otstup_del)-1;
			
			tv = (TextView) item.findViewById(mass_rez_del[pos][pos_mn1]);

			tv.setBackgroundColor(Color.GREEN);
			tv.startAnimation(animBlink);
			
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
			// x counts digits from the right end of the difference, so the first cell left of the
			// last one reads the difference's second-to-last digit.
			int x = korr_mn1-pos_mn1+1;
			iskomoe = Integer.valueOf(iskomoe_rez.substring(iskomoe_rez.length()-x, iskomoe_rez.length()-x+1));
			tv = (TextView) item.findViewById(mass_rez_del[pos][pos_mn1]);
			tv.setBackgroundColor(Color.GREEN);
			tv.startAnimation(animBlink);
		}
		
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


    // Предметная часть
		
	    	
	
	// переменные для хранения промежуточной формулы при выполнении действий и её признаков.. для осуществления расчётов
	
	
	
	
	
/*	 * ДЕЛЕНИЕ
	 * Функция при совпадении введённой цифры с искомой..
	 */
	public void deistvie_shastnoe_stad3 (String cc){
		 
		 // Checks a digit of the difference. More digits are asked for while the difference has
		 // them. Afterwards the division either ends, or the next digit is brought down and the
		 // next quotient digit starts.
		 if (Integer.toString(iskomoe).equals(cc)){
			 TextView tv = (TextView) item.findViewById(mass_rez_del[pos][pos_mn1]);
			 tv.setBackgroundColor(Color.TRANSPARENT); 
			 tv.setText(cc);
			 tv.setTextColor(Color.BLACK);
			 tv.startAnimation(animBlink2);					
			 
			// условие продолжения расчёта в текущей позиции при делении
			 boolean yslov_deist=(pos_mn1>(korr_mn1-(iskomoe_rez.length()-1)))&(pos_mn1>0);
			 					 
			 // Example: korr_mn1 3 and a two-digit difference ask for digits at cells 3 and 2;
			 // after that the test 2 > 3 - 1 fails.
			 if (yslov_deist){
				 shastnoe_stad3(); // производим дальше расчёт
			 } else {
			 
				 if (otvet) { // если это ответ, то
	
					// With haract_chisel 2, the answer waits for DopUmnActivity: onActivityResult
					// calls otvet_shastnoe, so the call is skipped below.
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
						// From step 4 on, the divider view and the answer block are moved out of
						// the current insert group into the main one, so they end up under the
						// last step.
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
	
							if ((vspom2)&&(LL_vstavka.getChildAt(i).getId()==x)) {
					    		 vspom_ll_2=(LinearLayout) LL_vstavka.getChildAt(i);
									LL_vstavka.removeViewAt(i);
									LL_vstavka_1.addView(vspom_ll);
									LL_vstavka_1.addView(vspom_ll_2);
	
									vspom2=false;
							}

						}

					 }
				 
	
				 if (haract_chisel!=2){
					 otvet_shastnoe(mass_otv_del); // вывод ответа
				 }
					
				} else { // если это не последняя операция
					// перемещаем курсор в следующую позицию на месте остатка  и вставляем 0, останов анимации при необходимости
	
					TextView tv1 = (TextView) item.findViewById(mass_rez_del[pos][korr_mn1+1]);
					
					// The digit brought down is the next dividend digit or, past the end of the
					// dividend, 0, which carries the division into decimals. It is written into
					// the remainder row next to the difference.
					String c_prom;
					// определяем условие вставки вместо пустой позиции 0
					if (razr_del+otstup_del>=colvo_oper[0]) { // если больше или равно знаков в делимом, то вставляем ноль
						c_prom = "0";
					} else {
						c_prom = ((TextView) item.findViewById(mass_delimoe[korr_mn1+1])).getText().toString(); 
					}
					
					tv1.setText(c_prom);
					tv1.setTextColor(Color.BLACK);
	
					// A zero difference leaves only the digit brought down, starting after the
					// whole old partial dividend. Otherwise the remainder's digits plus that digit
					// form the next partial dividend. Example: partial dividend "17" with
					// remainder "2" gives razr_del 2 and moves otstup_del on by 1.
					if (iskomoe_rez.equals("0")) {
						razr_del=1;
						otstup_del=otstup_del+delimoe.length();
					} else {
							razr_del=iskomoe_rez.length()+1;	
							otstup_del=otstup_del+(delimoe.length()-iskomoe_rez.length());
					}
					
					vspom_pos=0;
					stad_proizv=0;
					pos++;
					
					// At steps 4, 8 and 12, the divider and answer blocks move on to the next
					// insert group. The page then scrolls by the division view's height divided by
					// 2, 3 or 4 for the 8-, 12- and 16-cell layouts.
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
						
						final int fkoeff=koeff;
						// анимация в виде прокрутки скроллвью.... три случая анимацию выполняем
						LinearLayout ll_view_delenie1 = (LinearLayout) item.findViewById(R.id.ll_view_delenie); 		 
						 final ScrollView Scroll = (ScrollView) PrimerActivity.this.findViewById(R.id.scrollView1);
						
						 final LinearLayout llv=ll_view_delenie1;
						 Scroll.post(new Runnable() {
								public void run() {								 
									Scroll.scrollBy(0, llv.getHeight()/fkoeff);
									}
								});
												
						podgotovka_deistv();
							
					}
					
					// shastnoe highlights the next partial dividend and works out the next
					// quotient digit.
					shastnoe(); // и запускаем на дальнейший расчёт
				}
			 }
				 } else {	
				 
					 oshibca();
				 
				 }
				
	 
	 }

	 /**
	  * Writes the quotient into the expression. Step blocks from pos on are emptied, and the
	  * quotient is built from every black cell of mass read from the left, so grey placeholders
	  * drop out. In the direct zero case, the result is 0 with sign, point and exponent cleared.
	  * The operation's tokens then collapse into one, which is trimmed and normalised before
	  * okonchanie_otv continues.
	  */
	 public void otvet_shastnoe(int[] mass){
		 String abc="";
		 int dlina_mass=dlina_otv_del; // это будет число позиций выводимое в результате
	
			if (reshenen_shablon){
			
				// если нужно, то освобождаем оставшиеся разреды для позиций
				for (int k=pos;k<(dlina_mass-1);k++){	
					LinearLayout pos_1  = (LinearLayout) item.findViewById(mass_deistv[k]);
					pos_1.removeAllViews();
				}
				
				for (int k=0;k<dlina_mass;k++){	
					TextView tv  = (TextView) item.findViewById(mass[k]);
		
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
	
	
			if ((haract_chisel==0)|(haract_chisel==1)|(haract_chisel==2)) {		
	
				// The operation's tokens collapse into one at nach_pos_deistv, and later tokens
				// move left by kon - nach. Example: last index 9 and a span from 3 to 5 give last
				// index 7, with token 4 taking the old token 6.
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
	
								// Fraction length with the point, measured from the quotient
								// position that received it: "12.5" with the point placed at
								// position 1 gives 4 - 2 = 2.
								prom_formula_indic[k]=(l-(pos_tchk[0]+1));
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
	
				// Trailing zeros of a fraction are removed first, then leading zeros of the
				// integer part.
				if (formula_indic[nach_pos_deistv]>0){ // к дробному
					proverka_drobn_chasti(nach_pos_deistv,formula_indic[nach_pos_deistv]);
				} 
	
				proverka_celoi_chasti(nach_pos_deistv); // проверка на целый тип чила.. удаление не информативных нулей, но может и отрицательный
	
				// A plain result may have grown long enough for E+ form; if so, trailing zeros of
				// its new fraction are trimmed.
				if (haract_chisel==0){
					if(privedenie_k_4_5(nach_pos_deistv)){ // проверяем не получилось ли в результате большое число и приводим к типу 4 или 5
						proverka_drobn_chasti(nach_pos_deistv,formula_indic[nach_pos_deistv]);
					}
				}
	
				if ((haract_chisel==1)|(haract_chisel==2)) { // если действие шло с дробными
					if ((formula_tipe[nach_pos_deistv]==0)|(formula_tipe[nach_pos_deistv]==3)) { // ещё следует учесть или число было целым
						// A result without an exponent gets the pending exponent appended as it
						// stands.
						formula[nach_pos_deistv]=formula[nach_pos_deistv]+"E"+znak_otv_stepen+(int) Math.abs(stepen);
					} else {	 
					
						int step=Integer.valueOf(formula[nach_pos_deistv].substring(formula[nach_pos_deistv].indexOf("E")+1)); // степень 
						
						// Merges the result's exponent into stepen, whose sign is kept in
						// znak_otv_stepen. Example: sign "-", stepen 5, step 3 gives stepen 2 and
						// keeps "-". With stepen 2 the sign flips to "+" and stepen becomes 1.
						if (step>0){					 
							if (znak_otv_stepen.equals("-")){
								if (stepen>=step) {
									stepen=stepen-step;
								} else {
									znak_otv_stepen="+";
									stepen=step-stepen;
								}				
							}else{
								stepen=stepen+step;
							}
						} else {
							if (znak_otv_stepen.equals("-")){
								stepen=stepen-step;
							} else {
								if (stepen>=-step) {
									stepen=stepen+step;
								} else {
									znak_otv_stepen="-";
									stepen=-step-stepen;
								}
							}
						}
						
						formula[nach_pos_deistv]=formula[nach_pos_deistv].substring(0, formula[nach_pos_deistv].indexOf("E"))+"E"+znak_otv_stepen+(int) Math.abs(stepen);
					}
	
					// The type follows both signs, and proverka_67 or proverka_45 then tidies the
					// form.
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
		 * Writes the sum or difference into the expression. With the layout, cells 0 to pos are
		 * read, each prepended so the units end up last. Without it, the token at index otv is
		 * copied with its type and fraction length. Exponent results become types 4/5
		 * (haract_chisel 1) or 6/7 (2) and are tidied by proverka_45 or proverka_67; plain results
		 * are trimmed and may move to E+ form.
		 */
		public void otvet_summa (int [] mass, int otv){
			 
			 String abc="";
			
			 if (reshenen_shablon){
	
				// A point cell contributes its digit followed by ".", which restores the point in
				// the text.
				for (int k=0;k<pos+1;k++){	
					TextView tv  = (TextView) item.findViewById(mass[k]);			
					abc=(tv.getText().toString()+abc); // собираем цифры в одно число
	
				}							
				
				if ((znak_otv.equals("-"))) {
					abc="-"+abc;
				}
			 } else {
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
										// The exponent suffix filled the rightmost cells, so its
										// length comes off pos_tchk[0] to give the fraction
										// length.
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
										// Here pos_tchk[0] equals the fraction length with the
										// point: for "12.34", zapolnit_slag set it to 3.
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
				
				// A plain result too long for the grid becomes E+ form and loses its trailing
				// zeros; otherwise only leading zeros are removed.
				if(privedenie_k_4_5(nach_pos_deistv)){ // проверяем не получилось ли в результате большое число и приводим к типу 4 или 5
					proverka_drobn_chasti(nach_pos_deistv,formula_indic[nach_pos_deistv]);
				} else {
					
					proverka_celoi_chasti(nach_pos_deistv); // проверка на целый тип чила.. удаление не информатиных нулей
				}
						
															
				}
				
				// An integer zero such as "000" or "-0" is normalised to "0" with type 0.
				// Double.valueOf also reads a sum rewritten as "1E+15".
				if ((formula_indic[nach_pos_deistv]==0)&&(Double.valueOf(formula[nach_pos_deistv])==0)){
					formula[nach_pos_deistv]="0";
					formula_indic[nach_pos_deistv]=0;
					formula_tipe[nach_pos_deistv]=0;
				}
			}
			
			okonchanie_otv();
			
		 
		}


	//Переменные - начало
	//Переменные - конец
	
	
	//Настройки элемента ответа черновика - начало
	//Вспомогательные переменные
	public void otvet_proizv(int [] mass)
	{
		// Writes the product into the expression, reading the black cells of the total row from
		// the right and prepending each. For haract_chisel 0 and 1, the fraction length comes from
		// both factors' points. Long fractions are rounded to four decimals or moved to E- form,
		// zeros are trimmed, and a long result may become E+; with 1, the pending exponent is
		// attached. With 2, the mantissa is rounded to four decimals by hand and then tidied.
		String abc = "";
    	String cc = "";
    	int x; //вспомогательная переменная
    	int tochk1,tochk2; //вспомогательная переменные
    	int tipe1, tipe2; //вспомогательные переменные, определяют тип элемента, в зависимости от похождения операции умножения
    	int otstup; //вспомогательная переменная для корректировки смещения начальных позиций при взятии строки из формулы
    	
    	int dlina_mass;
    	if (korotkaya_stroka)
    	{
    		dlina_mass = 16;
    	}
    	else
    	{
    		dlina_mass = mass_totvet.length;
    	}
//собираем ответ в строку
		for (int i=0; i < dlina_mass; i++)
  	    {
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
        				   // 1.5 × 2.25: tochk1 1 and tochk2 2 make indic 4, the length of ".375".
        				   prom_formula_indic[i] = tochk1+tochk2+1;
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
        	   
        	   if (formula_indic[nach_pos_deistv] > 5)  //Когда в полученном результате N разрядов после запятой
       		   {
       			   // This is reached only with at least five decimals, so the four-digit substring
       			   // after the point exists. When the integer part and the first four decimals are
       			   // all 0, rounding would lose the value, so the point is shifted instead; a zero
       			   // product is simply rounded.
       			   if (Float.valueOf(formula[nach_pos_deistv].substring(0,formula[nach_pos_deistv].indexOf("."))) == 0 & Integer.valueOf(formula[nach_pos_deistv].substring(formula[nach_pos_deistv].indexOf(".")+1,formula[nach_pos_deistv].indexOf(".")+5)) == 0 & Float.valueOf(formula[nach_pos_deistv]) != 0)
       			   {
       				   privedenie_k_6_7(nach_pos_deistv);  //смещаем запятую в числе
       			   }
       			   else
       			   {
       				   // Cutting indic - 5 characters keeps four decimals: indic 7, six decimals,
       				   // loses 2.
       				   okruglenie (nach_pos_deistv, formula_indic[nach_pos_deistv]-5); //Округляем до 4-го знака после запятой
       			   }
       		   }
        	   if (formula_indic[nach_pos_deistv] > 0) //Когда в полученном результате есть точка
       		    {
        		   proverka_drobn_chasti(nach_pos_deistv, formula_indic[nach_pos_deistv]); //Убираем из дробной части все нули с конца
       		    }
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
            	// A plain result gets the exponent appended. An E+ result made by privedenie_k_4_5
            	// has stepen added to its own exponent instead.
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
	    	// A negative answer makes the rounding below start reading the number after its minus.
	    	otstup = znak_otv.length();
	    	// A negative exponent selects types 6 and 7.
	    	if (znak_otv_stepen.equals("-"))
        	{
        		tipe1 = 6;
        		tipe2 = 7;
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
			   // x is the first decimal, and the fifth decimal decides the rounding. Rounding
			   // joins the integer part (after any minus) and four decimals into one number, adds
			   // 1, and puts the point back four places from the end. Example: "2.99995E+3" gives
			   // 29999 + 1 = 30000 and "3.0000E+3".
			   x = formula[nach_pos_deistv].indexOf(".")+1; //1-ый разряд после запятой
			   if (Integer.valueOf(formula[nach_pos_deistv].substring(x+4,x+5)) >= 5) //Проверка проводится на 5-ый разряд после запятой
			   {
					//Склеиваем целую и дробную части
					cc = znak_otv+Integer.toString(Integer.valueOf(formula[nach_pos_deistv].substring(otstup,x-1)+formula[nach_pos_deistv].substring(x,x+4))+1); //Плюс 1-ца к дробной части
					formula[nach_pos_deistv] = cc.substring(0,cc.length()-4)+"."+cc.substring(cc.length()-4)+formula[nach_pos_deistv].substring(formula[nach_pos_deistv].indexOf("E"));  //строку вновь поделили на целую и дробную части
			   }
			   else
				{
				   // Below 5, the extra decimals are simply cut.
				   formula[nach_pos_deistv] = formula[nach_pos_deistv].substring(0,x+4)+formula[nach_pos_deistv].substring(formula[nach_pos_deistv].indexOf("E"));
				}
		    	// Four decimals plus the point make indic 5.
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
               // A mantissa that is a whole zero turns the result into plain 0.
               if (formula_indic[nach_pos_deistv] == 0 & (formula_tipe[nach_pos_deistv] != 0 & formula_tipe[nach_pos_deistv] != 3)) //целое число
               {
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
	 * Puts brackets around a negative result that follows an operator, then either closes the
	 * example or prepares the next operation. Tokens are shifted through the prom_ arrays to make
	 * room for the brackets.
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
    					// Operator before the result and a bracket token after it give korr 1: "("
    					// goes in front of the number, and ")" is appended to the text of the
    					// following bracket token. An operator on both sides, or an operator
    					// before the result at the end of the expression, gives korr 2: a separate
    					// ")" token with indic 1 follows. Example: 7 × -6 + 1 becomes 7 × ( -6 ) +
    					// 1, and the last index rises from 4 to 6.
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
    		// The copy keeps the tokens before the result, writes "(", the number and the closing
    		// part, then the rest shifted by korr.
    		if (what)
    		{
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
          
  	    // Logs the result token's text, fraction length and type.
  	    Log.d(TAG, "formula[nach_pos_deistv] = " + formula[nach_pos_deistv]);
  	    Log.d(TAG, "formula_indic[nach_pos_deistv] = " + formula_indic[nach_pos_deistv]);
  	    Log.d(TAG, "formula_tipe[nach_pos_deistv] = " + formula_tipe[nach_pos_deistv]);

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

//////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////
	// Тип числа в формуле:
	// 0 - положительное в обычной записи
	// 3 - отрицательное в обычной записи
	// 4 - положительное с экспонентой "E+"
	// 5 - отрицательное с экспонентой "E+"
	// 6 - положительное с экспонентой "E-"
	// 7 - отрицательное с экспонентой "E-"
	// длина дробной части вместе с точкой (0 - точки нет)
	

	////////////////////////////////////////////////////////
	public boolean privedenie_k_4_5(int pos) // math. overflow (15 разрядов
															// целой части)
	{
		boolean proishlo=false;
		if (formula_tipe[pos] == 0) // положительное в обычной записи
		{
			while ((formula[pos].length() > 16) & (formula_indic[pos] > 0))
				okruglenie(pos, (formula_indic[pos]==2)?2:1);

			// A whole number of 16+ digits keeps 5 digits, rounded on the 6th. For example,
			// "1234567890123456" becomes "1.2346E+15", and indic 5 is the length of ".2346".
			// A round-up to 100000 moves the exponent up by one: "9999999800000001" is "1.0000E+16".
			if ((formula[pos].length() > 15) & (formula_indic[pos] == 0)) {
				String x;
				if (Integer.valueOf(formula[pos].substring(5, 6)) >= 5)
					x = Integer.toString(Integer.valueOf(formula[pos]
							.substring(0, 5)) + 1);
				else
					x = Integer.toString(Integer.valueOf(formula[pos]
							.substring(0, 5)));

				x = x.substring(0, 1) + "."
						+ x.substring(1, 5) + "E+"
						+ (formula[pos].length() - 6 + x.length());
				formula[pos] = x;
				formula_tipe[pos] = 4;
				formula_indic[pos] = 5;			
				proishlo=true;
			}
		} else if (formula_tipe[pos] == 3) // отрицательное в обычной записи
		{
			while ((formula[pos].length() > 17) & (formula_indic[pos] > 0))
				okruglenie(pos, (formula_indic[pos]==2)?2:1);

			if ((formula[pos].length() > 16) & (formula_indic[pos] == 0)) {
				String x;
				if (Integer.valueOf(formula[pos].substring(6, 7)) >= 5) // round
																		// down
																		// =
																		// меняет
																		// величину
					x = Integer.toString(Integer.valueOf(formula[pos]
							.substring(0, 6)) - 1);
				else
					x = Integer.toString(Integer.valueOf(formula[pos]
							.substring(0, 6)));

				x = x.substring(0, 2) + "."
						+ x.substring(2, 6) + "E+"
						+ (formula[pos].length() - 8 + x.length());
				formula[pos] = x;
				formula_tipe[pos] = 5;
				formula_indic[pos] = 5;
				proishlo=true;
			}
		}
	return proishlo;
	}

	////////////////////////////////////////////////////////
	public static void ot_03_k_45(int poz_zapy, int pos) // перевод из обычной
																// записи
	{ // в формат с экспонентой "E+"
		String nach = "0.0000";
		int otstup = 0;
		int razn_razr; // число разрядов целой части

		if (formula_tipe[pos] == 3)
			otstup = 1;

		if (formula_indic[pos] > 0) // расстояние до запятой слева
			razn_razr = formula[pos].substring(otstup).length()
					- formula_indic[pos];
		else
			razn_razr = formula[pos].substring(otstup).length();

		if (formula_tipe[pos] == 0) {
			formula[pos] = nach.substring(0, poz_zapy - razn_razr + 2)
					+ formula[pos].substring(0, 4
							- (poz_zapy - razn_razr)) + "E+" + poz_zapy;
			formula_tipe[pos] = 4;
			formula_indic[pos] = 5;
			proverka_drobn_chasti(pos, 5);
		} else {
			formula[pos] = "-"
					+ nach.substring(0, poz_zapy - razn_razr + 2)
					+ formula[pos].substring(1, 4
							- (poz_zapy - razn_razr) + 1)
					+ "E+" + poz_zapy;
			formula_tipe[pos] = 5;
			formula_indic[pos] = 5;
			proverka_drobn_chasti(pos, 5);
		}
	}

	////////////////////////////////////////////////////////
	public static void ot_45_k_03(int poz_zapy, int pos) // сдвиг десятичной
																// запятой вправо
	{ // при формате чисел "0.00E+0"
		String nach = "";
		String okonch = "";
		int otstup = 0;
		int tipe;

		for (int i = 0; i < poz_zapy; i++)
			okonch = okonch + "0";

		if (formula_tipe[pos] == 4)
			tipe = 0;
		else {
			tipe = 3;
			nach = "-";
			otstup = 1;
		}

		int l = formula[pos].substring(otstup, formula[pos]
				.indexOf("E")).length(); // длина мантиссы
		if (formula_indic[pos] == 0) {
			formula[pos] = nach
					+ formula[pos].substring(otstup, formula[pos]
							.indexOf("E"))
					+ okonch;
			formula_tipe[pos] = tipe;
			formula_indic[pos] = 0;
		} else if (formula_indic[pos] - 1 > poz_zapy) {
			formula[pos] = nach
					+ formula[pos].substring(otstup, l - formula_indic[pos]
							+ otstup)
					+ formula[pos].substring(l - formula_indic[pos]
							+ otstup + 1, l
							- (formula_indic[pos] - poz_zapy) + 1 + otstup)
					+ "."
					+ formula[pos].substring(l
							- (formula_indic[pos] - poz_zapy) + 1
							+ otstup, formula[pos].indexOf("E"));
			formula_tipe[pos] = tipe;
			formula_indic[pos] = formula_indic[pos] - poz_zapy;
			proverka_celoi_chasti(pos); // после сокращения разрядов
		} else if (formula_indic[pos] - 1 == poz_zapy) {
			formula[pos] = nach
					+ formula[pos].substring(otstup, l - formula_indic[pos]
							+ otstup)
					+ formula[pos].substring(l - formula_indic[pos]
							+ otstup + 1, formula[pos].indexOf("E"));
			formula_tipe[pos] = tipe;
			formula_indic[pos] = 0;
			proverka_celoi_chasti(pos); // после сокращения разрядов
		} else if (formula_indic[pos] - 1 < poz_zapy) {
			formula[pos] = nach
					+ formula[pos].substring(otstup, l - formula_indic[pos]
							+ otstup)
					+ formula[pos].substring(l - formula_indic[pos]
							+ otstup + 1, formula[pos].indexOf("E"))
					+ okonch.substring(formula_indic[pos] - 1);
			formula_tipe[pos] = tipe;
			formula_indic[pos] = 0;
			proverka_celoi_chasti(pos); // после сокращения разрядов
		}
	}

	////////////////////////////////////////////////////////
	public void proverka_45(int pos) // число формата х.ххЕ+хх после операции:
	// при небольшом порядке перевод в обычную запись,
	// иначе нормализация мантиссы
	{
		int otstup = 0;
		int tipe = 0;
		String zn = "";
		int razr = Integer.valueOf(formula[pos]
				.substring(formula[pos].indexOf("E") + 2));

		if (formula_tipe[pos] == 5) {
			otstup = 1;
			tipe = 3;
			zn = "-";
		}
		
		// A whole mantissa returns to plain form while its digits plus the exponent stay within
		// 15. A mantissa with a point uses its integer-part length, with the same limit.
		if (formula_indic[pos] == 0) {
			if ((formula[pos].substring(otstup, formula[pos].indexOf("E"))
					.length() + razr) <= 15) {
				ot_45_k_03(razr, pos);
			} 
			else if (formula[pos].substring(otstup, formula[pos]
					.indexOf("E")).length() > 1)  // исключ 0
			
			{
				if (formula[pos].substring(otstup,
						formula[pos].indexOf("E")).length() > 6) {
					int x = formula[pos].substring(otstup, formula[pos]
							.indexOf("E")).length();
					okruglenie(pos, x - 5);
					formula[pos] = zn
							+ formula[pos].substring(otstup, otstup + 1)
							+ "."
							+ formula[pos].substring(otstup + 1, formula[pos]
									.indexOf("E")) + "E+" + (x - 1 + razr);
					formula_indic[pos] = 5;
					proverka_drobn_chasti(pos, formula_indic[pos]);
				} else {
					int x = formula[pos]
							.substring(otstup, formula[pos].indexOf("E"))
							.length();
					formula[pos] = zn
							+ formula[pos].substring(otstup, otstup + 1)
							+ "."
							+ formula[pos].substring(otstup + 1, formula[pos]
									.indexOf("E")) + "E+" + (x - 1 + razr);
					formula_indic[pos] = x;
					proverka_drobn_chasti(pos, formula_indic[pos]);
				}
			}
		} else {
			if ((formula[pos].substring(otstup, formula[pos].indexOf("."))
					.length() + razr) <= 15) {
				ot_45_k_03(razr, pos);
			} else if (formula[pos].substring(otstup, formula[pos].indexOf("."))
							.length() > 1)  // исключ 0
			{
				if (formula[pos].substring(otstup,
						formula[pos].indexOf("E")).length() > 6) {
					int x = formula[pos].substring(otstup, formula[pos]
							.indexOf("E")).length();
					int l = formula[pos].substring(otstup, formula[pos]
							.indexOf(".")).length();
					formula[pos] = zn
							+ formula[pos].substring(otstup, otstup + 1)
							+ "."
							+ formula[pos].substring(otstup + 1, x
									- formula_indic[pos] + otstup)
							+ formula[pos].substring(x + 1 - formula_indic[pos]
									+ otstup, formula[pos].indexOf("E")) + "E+"
							+ (l - 1 + razr);
					formula_indic[pos] = formula_indic[pos] + (l - 1);
					okruglenie(pos, formula_indic[pos] - 5);
					proverka_drobn_chasti(pos, formula_indic[pos]);
				} else {
					int x = formula[pos].substring(otstup, formula[pos]
							.indexOf("E")).length();
					int l = formula[pos].substring(otstup, formula[pos]
							.indexOf(".")).length();
					formula[pos] = zn
							+ formula[pos].substring(otstup, otstup + 1)
							+ "."
							+ formula[pos].substring(otstup + 1, x
									- formula_indic[pos] + otstup)
							+ formula[pos].substring(x + 1 - formula_indic[pos]
									+ otstup, formula[pos].indexOf("E")) + "E+"
							+ (l - 1 + razr);
					formula_indic[pos] = x - 1;
					proverka_drobn_chasti(pos, formula_indic[pos]);
				}
			}
			else
			{
				if (Character.toString(
						formula[pos].charAt(otstup)).equals("0")
					)
				{
					int x = otstup + 2;
					char Char = formula[pos].charAt(x);
					// пропуск нулей после запятой
					while (Character.toString(Char).equals("0"))
					{
						x++;
						Char = formula[pos].charAt(x);
					}
					
					if (razr > (x-otstup-1))
					{
						if (razr - (x-otstup-1) >= 15)
						{
							if (x-otstup == formula_indic[pos]) {
								formula[pos] = zn
									+ formula[pos].substring(x, formula[pos]
											.indexOf("E"))
									+ "E+" + (razr - (x-otstup-1));
							formula_indic[pos] = 0;
							}
							else
							{
								formula[pos] = zn
										+ formula[pos].substring(x, x+1)
										+ "."
										+ formula[pos].substring(x + 1, formula[pos]
												.indexOf("E")) + "E+"
										+ (razr - (x-otstup-1));
								formula_indic[pos] = formula_indic[pos]-(x-otstup-1);
							}
							return;
						} else
								if (razr - (x - 1) < 15) {
										String okonch = "";
										for (int i = 0; i < razr; i++)
											okonch = okonch + "0";
									
										if (x-otstup == formula_indic[pos])
										{
								formula[pos] = zn
								+ formula[pos].substring(x, formula[pos].indexOf("E"))
								+ okonch.substring(x -otstup- 1 );
								formula_indic[pos] = 0;
								formula_tipe[pos] = tipe;
								return;
							} else
											{
							formula[pos] = zn
								+ formula[pos].substring(x, formula[pos].indexOf("E"))
								+ okonch.substring(formula_indic[pos]-1);
							formula_indic[pos] = 0;
							formula_tipe[pos] = tipe;
							return;
											}
										}
									else
							return;
					}
						else if (razr == (x-otstup-1))
							{
								if (x-otstup == formula_indic[pos]) {
								formula[pos] = zn
								+ formula[pos].substring(x, formula[pos].indexOf("E"));
								formula_tipe[pos] = tipe;
								return;
							} else
								{
								formula[pos] = zn
								+ formula[pos].substring(x, x+1)
								+ "."
								+ formula[pos].substring(x + 1, formula[pos]
										.indexOf("E"));
								formula_indic[pos] = formula_indic[pos]-(x-otstup-1);
								formula_tipe[pos] = tipe;
								return;
							}
							}
						else if (razr < (x-otstup-1))
								{
							formula[pos] = zn
									+ formula[pos].substring(otstup+1+razr, otstup+2+razr)
									+ "."
									+ formula[pos].substring(otstup+2+razr, formula[pos]
											.indexOf("E"));
							formula_indic[pos] = formula_indic[pos]-razr;
							formula_tipe[pos] = tipe;
							return;
						} else
									return;
				}
				}
		}
	}

	////////////////////////////////////////////////////////
	public static void stepen_45(int pos, int razn) // степень десятки
	{
		String nach = "0.0000";
		int otstup = 0;
		String zn = "";
		int razr = Integer.valueOf(formula[pos]
				.substring(formula[pos].indexOf("E") + 2));

		if (formula_tipe[pos] == 5) {
			otstup = 1;
			zn = "-";
		}

		if (formula_indic[pos] == 0) {
			formula[pos] = zn 
					+ nach.substring(0, razn + 1)
					+ formula[pos].substring(otstup, otstup + 1)
					+ "E+" + (razr + razn);
			formula_indic[pos] = (razn + 1);
		} else if ((5 - formula_indic[pos]) >= razn) {
			formula[pos] = zn
					+ nach.substring(0, razn + 1)
					+ formula[pos].substring(otstup, formula[pos].indexOf("."))
					+ formula[pos].substring(
									formula[pos].indexOf(".") + 1, formula[pos]
											.indexOf("E"))
					+ "E+" + (razr + razn);
			formula_indic[pos] = (formula_indic[pos] + razn);
		} else {
			formula[pos] = zn
					+ nach.substring(0, razn + 1)
					+ formula[pos].substring(otstup, formula[pos].indexOf("."))
					+ formula[pos].substring(
									formula[pos].indexOf(".") + 1, formula[pos]
											.indexOf("E"))
					+ "E+" + (razr + razn);
			formula_indic[pos] = (formula_indic[pos] + razn);
			okruglenie(pos, formula[pos].substring(otstup, formula[pos].indexOf("E")).length()- 6);
			proverka_drobn_chasti(pos, formula_indic[pos]);
		}
	}

	////////////////////////////////////////////////////////
	public void privedenie_k_6_7(int pos)
	{ // перевод малого числа в формат с отрицательной степенью "E-"
		String zn = "";
			int tipe;
			int korr_l = 1;
		if (formula_tipe[pos] == 0) 
			tipe = 6;
		else {
			tipe = 7;
			zn = "-";
			korr_l = 2;
			}
	
		int korr = formula[pos].indexOf(".");
		int otsch = 0;

		// позиция первой ненулевой цифры после запятой
		for (int i = korr + 1; i < formula[pos].length(); i++) {
			if (otsch == 0
					& Integer.valueOf(formula[pos]
							.substring(i, i + 1)) > 0)
				otsch = i;
		}

		int c;
		String x;

		if ((formula[pos].length() - otsch) <= 4)
		{
			c = (formula[pos].length() - otsch);
			x = formula[pos].substring(otsch);
	    }	else 
	    {
		 c = 5;
		 if (Integer.valueOf(
			formula[pos].substring(otsch + c, otsch + c + 1)) >= 5)
			x = Integer.toString(Integer.valueOf(
					formula[pos].substring(otsch, otsch + c)) + 1);
		 else
			x = Integer.toString(Integer.valueOf(
					formula[pos].substring(otsch, otsch + c)));
	     }
	
		if (x.length() > 1) {
			x = x.substring(0, 1) + "."
					+ x.substring(1) + "E-" + (otsch - korr_l);
			c = c + 1;
		} else
			x = x + "E-" + (otsch - korr_l);

		formula[pos] = zn + x;
		formula_tipe[pos] = tipe;
		formula_indic[pos] = c - 1;
		
	}
	
	////////////////////////////////////////////////////////
	public static void ot_67_k_03(int poz_zapy, int pos)
	{ // при формате чисел "0.00E-8"
		String nach = "0.0000";
		String zn = "";
		int otstup = 0;
		int tipe;

		if (formula_tipe[pos] == 6)
			tipe = 0;
		else {
			tipe = 3;
			zn = "-";
			otstup = 1;
		}

		int l = formula[pos].substring(otstup, formula[pos].indexOf("E"))
				.length(); // длина мантиссы
		if (formula_indic[pos] > 0)
			l = formula[pos].substring(otstup,
					formula[pos].indexOf(".")).length();

		if (poz_zapy >= l)
		{
			if (formula_indic[pos] == 0) {
				formula[pos] = zn
						+ nach.substring(0, poz_zapy - l + 2)
						+ formula[pos].substring(otstup, formula[pos]
								.indexOf("E"));
				formula_tipe[pos] = tipe;
				formula_indic[pos] = (poz_zapy - l + l + 1);
				if (formula_indic[pos] > 5) 
					// math. overflow
					okruglenie(pos, formula_indic[pos] - 5);
				proverka_drobn_chasti(pos, formula_indic[pos]);
			} else {
				formula[pos] = zn
						+ nach.substring(0, poz_zapy - l + 2)
						+ formula[pos].substring(otstup, l + otstup)
						+ formula[pos].substring(l + 1
								+ otstup, formula[pos].indexOf("E"));
				formula_tipe[pos] = tipe;
				formula_indic[pos] = formula_indic[pos] + ((poz_zapy - l) + l);
				if (formula_indic[pos] > 5) 
					// math. overflow
					okruglenie(pos, formula_indic[pos] - 5);
				proverka_drobn_chasti(pos, formula_indic[pos]);
			}
		} else
		{
			if (formula_indic[pos] == 0) {
				if (poz_zapy == 0)
				{
					formula[pos] = formula[pos].substring(0,
							formula[pos].indexOf("E"));
					formula_tipe[pos] = tipe;
				} else {
					formula[pos] = zn
							+ formula[pos].substring(otstup, l - poz_zapy + otstup)
							+ "."
							+ formula[pos].substring(l - poz_zapy + otstup,
									formula[pos].indexOf("E"));
					formula_tipe[pos] = tipe;
					formula_indic[pos] = poz_zapy + 1;
					if (formula_indic[pos] > 5) // math. overflow
					okruglenie(pos, formula_indic[pos] - 5);
					proverka_drobn_chasti(pos, formula_indic[pos]);
				}
			}
			else {
				formula[pos] = zn
						+ formula[pos].substring(otstup, l - poz_zapy + otstup)
						+ "."
						+ formula[pos].substring(l - poz_zapy + otstup,
								l + otstup)
						+ formula[pos].substring(l + 1
								+ otstup, formula[pos].indexOf("E"));
				formula_tipe[pos] = tipe;
				formula_indic[pos] = (formula_indic[pos] + poz_zapy);
				if (formula_indic[pos] > 5) // math. overflow
				okruglenie(pos, formula_indic[pos] - 5);
				proverka_drobn_chasti(pos, formula_indic[pos]);
			}
		}
	}

	
	
	public void proverka_67(int index) // приведение числа в записи с E- к виду Х.ХХХ...Е-N
	{
	int razr = Integer.valueOf(formula[index].substring(formula[index].indexOf("E") + 2)); // текущее значение размерности
	int otstup = 0;
	int x;
	String zn = "";
		if (formula_tipe[index] == 7) // если отрицательное число
		{
			otstup = 1;
			zn = "-";
		}		
	int l = formula[index].substring(otstup, formula[index].indexOf("E")).length();
		if (formula_indic[index] == 0) // если в исходном числе нет индикатора
		{
			if (l + 4 > razr) // если целая часть + 4 знака > размерности числа
			{
				ot_67_k_03(razr,index);
			}
			else // если все знаки исходного числа помещаются в размерности
			{
				formula[index] = formula[index].substring(0, otstup + 1) + "." 
					+ formula[index].substring(otstup + 1, formula[index].indexOf("E")) +  "E-" 
						+ Integer.toString(razr - (l - 1)); // дробная часть становится на место целой,
				// получаем Х.ХХХХХ...Е-(текущзнач - (кол-во знач до запятой - 1))				
				formula_indic[index] = l;
					if (formula_indic[index] > 5) // если дробная часть имеет больше 5 цифр
					{
						okruglenie(index,formula_indic[index] - 5);
					}
				proverka_drobn_chasti(index, formula_indic[index]);
			}				
		}
		else 
		{
			if (l - formula_indic[index] + 4 > razr)
			{
				ot_67_k_03(razr,index);
			} // если целая часть + 4 знака > размерности числа
						
			else // если целая часть
			{
				if( formula[index].substring(otstup,formula[index].indexOf(".")).length() > 1) // если в числе знаков целой части больше 1
				{
					if (formula[index].substring(otstup,formula[index].indexOf("E")).length() > 6)
					{
						x = formula[index].substring(otstup,formula[index].indexOf(".")).length();
						formula[index] = formula[index].substring(0, otstup + 1) + "." 
						+ formula[index].substring(otstup + 1, l - formula_indic[index] + otstup) + 
							formula[index].substring(l - formula_indic[index] + 1 + otstup, formula[index].indexOf("E")) + "E-" 
								+ Integer.toString(razr - (x - 1)); // дробная часть становится на место целой,
									// получаем Х.ХХХХХ...Е-(текущзнач - (кол-во знач до запятой - 1))				
						formula_indic[index] = formula_indic[index] + (x - 1);
					}
					else
					{
						x = formula[index].substring(otstup,formula[index].indexOf(".")).length();
						formula[index] = formula[index].substring(0, otstup + 1) + "." 
						+ formula[index].substring(otstup + 1, l - formula_indic[index] + otstup) + 
							formula[index].substring(l - formula_indic[index] + 1 + otstup, formula[index].indexOf("E")) + "E-" 
								+ Integer.toString(razr - (x - 1)); // дробная часть становится на место целой,
									// получаем Х.ХХХХХ...Е-(текущзнач - (кол-во знач до запятой - 1))				
						formula_indic[index] = formula_indic[index] + (x - 1);
					}		
					
						if (formula_indic[index] > 5) // если дробная часть имеет больше 5 цифр
						{
							okruglenie(index,formula_indic[index] - 5);
						}
					proverka_drobn_chasti(index, formula_indic[index]);
				}		
				else // если в числе знаков целой части = 1
				{
					if (Character.toString(formula[index].charAt(otstup)).equals("0"))
					{
						x = otstup + 2;
						char Char = formula[index].charAt(x);
						while (Character.toString(Char).equals("0"))
						{
							x++;
							Char = formula[index].charAt(x);
						}
						if (x - otstup == formula[index].substring(otstup,formula[index].indexOf("E")).length()-1)
						{
							formula[index] = zn + formula[index].substring(x, formula[index].indexOf("E")) + "E-" 
									+ Integer.toString(x - 1 - otstup + razr);
							formula_indic[index] = 0;
							return;	
						}

						formula[index] = zn + formula[index].substring(x, x + 1) + "." 
							+ formula[index].substring(x + 1, formula[index].indexOf("E")) + "E-" 
								+ Integer.toString(x - 1 - otstup + razr);
						formula_indic[index] = formula_indic[index] - (x - 1 - otstup);
					}	
				}
			}					
		}		
	}
	
	public static void stepen_67(int index, int razn) // stepen_67(формула, разность) // сдвигаем число на razn разрядов, дописывая нули в начало
	{                             
	String nach = "0.0000";
	int otstup = 0;
	String zn = "";
	int razr = Integer.valueOf(formula[index].substring(formula[index].indexOf("E") + 2)); // текущее значение размерности
		if (formula_tipe[index] == 7) // если отрицательное число
		{
			otstup = 1;
			zn = "-";
		}		
		if (formula_indic[index] == 0) // если в исходном числе нет индикатора
		{
			formula[index] = zn + nach.substring(0,razn + 1) + formula[index].substring(otstup, otstup + 1) + "E-" + Integer.toString(razr - razn); 
			formula_indic[index] = razn + 1;		
		}
		else
		{
			formula[index] = zn + nach.substring(0,razn + 1) + formula[index].substring(otstup,formula[index].indexOf(".")) + 
				formula[index].substring(formula[index].indexOf(".") + 1,formula[index].indexOf("E")) + "E-" + Integer.toString(razr - razn);			
			formula_indic[index] = formula_indic[index] + razn;
			okruglenie(index, formula[index].substring(otstup, formula[index].indexOf("E")).length() - 6);
			proverka_drobn_chasti(index, formula_indic[index]);
		}
	}	
	
	public void to_bottom(final int y) {  
		
		final ScrollView Scroll = (ScrollView) findViewById(R.id.scrollView1); // находим scrollview
	    Scroll.post(new Runnable() {  
	        @Override
	        public void run() {  
	            if (layout_vstavka != null) // the example may have ended, and been reset, before this runs
	            	Scroll.scrollTo(0, layout_vstavka.getBottom() - y); // прокручиваем scrollview вниз
	        }  
	    });
	}
	
	public void oshibca()
	{
	ScrollView ll_oshibca = (ScrollView) findViewById(R.id.scrollView1); // находим scrollview
	ll_oshibca.startAnimation(animBlink3); // если была ошибка, анимируем
	}
	
	 @Override
	 protected void onDestroy() {
		    super.onDestroy();
		    // сбрасываем состояние активити, разрываем связи с объектами
		    formula = new String[100]; // составляющие части примера
			formula_tipe = new int[100]; // тип составляющих
			formula_indic = new int[100]; // индикатор числа
			prom_formula = new String[100]; // временные составляющие части примера
			prom_formula_tipe = new int[100]; // временный тип составляющих
			prom_formula_indic = new int[100]; // временный индикатор числа
			prom_namber_formula = 0; // временная переменная для хранения номера последнего слагаемого	
			text_primera = null; // коллекция составляющих кнопок
			namber_formula = 0; // переменная для хранения номера последнего слагаемого
			schet_znak = 0; // переменная - счетчик знаков в примере
			reshenie = null;
			layout_vstavka = null;
			item = null;
			tekush_primer = ""; // внесенный пользователем пример
			nach_pos_deistv = -1; // начальная позиция действия
			kon_pos_deistv = -1; // конечная позиция действия
			index_max = -1; // индекс массива с самым приоритетным действием
			znak_prior = -1;
			arg1 = 0; // переменная - цифровое значение первого числа в записи
			arg2 = 0; // переменная - цифровое значение второго числа в записи
			deistv = 0; // текущее рабочее действие 
			haract_chisel = 0; // характеристика чисел в паре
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
			nomer_deistv = 0; // - номер текущего действия
			korr_pos = 0;
			pos_mn1 = 0;
			pos_mn2 = 0;
			korr_mn1 = 0;
			korr_mn2 = 0;
			korr_st_mn1 = 0;
			korr_st_mn2 = 0;
			korr_pos_otv = 0;
			stad_proizv = 0; // - стадия произведения
			reshenen_shablon = true; // переменная для шаблона
			korr_pos_vum = 1;
			korotkaya_stroka = false; // короткая строчка
			deistv_stepeni = 0;
			znak_otv_stepen = "";
			stepen = 0F;
			proizv_na_nol = false;
			close_dop_act  = true; // вспомогательная переменная для закрытия диалогового окна
			close_dop_act_del  = true; // вспомогательная переменная 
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
			dop_del_uslovie = true; // вспомогательная переменная для доп условия
		}
}
