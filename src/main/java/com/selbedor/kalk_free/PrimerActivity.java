package com.selbedor.kalk_free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PrimerActivity extends Activity {

	private static final String TAG = "myLogs";
	
	/**
	 * Fixed at 100 entries, unlike formula, whose length comes from the extras.
	 */
	String[] prom_formula=new String[100];
	int[] prom_formula_tipe=new int[100];
	int[] prom_formula_indic=new int[100];
	int namber_formula, prom_namber_formula;
	
	static View item;
	static LinearLayout layout_vstavka;
	int nach_pos_deistv=-1;
	int kon_pos_deistv=-1;
	int schet_znak=0;
	int index_max=-1;
	int znak_prior=-1;
	int arg1=0;
	int arg2=0;
	static String tekush_primer="";
	static int nomer_deistv=0;
	int width;
	int height;
	
	TextView reshenie;
	
	//анимация
	Animation animBlink;
	Animation animBlink2;
	Animation animBlink3;//выделение решения
	

    /**
     * Static, so they are shared by every instance of this activity and are overwritten on each
     * launch in onCreate.
     */
    static String[] formula=new String[100];			//формула
    static int[] formula_tipe=new int[100];				//тип формулы
	static int[] formula_indic=new int[100];			//индекс формулы
		
	ArrayList<Text> text_primera=new ArrayList<Text>();
	
	/**
	 * Fifteen ids each; any index into mass_sl1 or mass_sl2 must stay in 0..14.
	 */
	static int[] mass_sl1 = new int[]{R.id.sl1_1, R.id.sl1_2, R.id.sl1_3, R.id.sl1_4, R.id.sl1_5, R.id.sl1_6, R.id.sl1_7, R.id.sl1_8, R.id.sl1_9, R.id.sl1_10, R.id.sl1_11, R.id.sl1_12, R.id.sl1_13, R.id.sl1_14, R.id.sl1_15};
	static int[] mass_sl2 = new int[]{R.id.sl2_1, R.id.sl2_2, R.id.sl2_3, R.id.sl2_4, R.id.sl2_5, R.id.sl2_6, R.id.sl2_7, R.id.sl2_8, R.id.sl2_9, R.id.sl2_10, R.id.sl2_11, R.id.sl2_12, R.id.sl2_13, R.id.sl2_14, R.id.sl2_15};	
	
	/**
	 * Thirty ids, matching mass_vum2 and mass_totvet entry for entry.
	 */
	int mass_vum[]=new int[]{R.id.vum_1, R.id.vum_2, R.id.vum_3, R.id.vum_4, R.id.vum_5, R.id.vum_6, R.id.vum_7, R.id.vum_8, R.id.vum_9, R.id.vum_10, R.id.vum_11, R.id.vum_12, R.id.vum_13, R.id.vum_14, R.id.vum_15, 
			R.id.vum_16, R.id.vum_17, R.id.vum_18, R.id.vum_19, R.id.vum_20, R.id.vum_21, R.id.vum_22, R.id.vum_23, R.id.vum_24, R.id.vum_25, R.id.vum_26, R.id.vum_27, R.id.vum_28, R.id.vum_29, R.id.vum_30};
	int mass_vum2[]=new int[]{R.id.vum2_1, R.id.vum2_2, R.id.vum2_3, R.id.vum2_4, R.id.vum2_5, R.id.vum2_6, R.id.vum2_7, R.id.vum2_8, R.id.vum2_9, R.id.vum2_10, R.id.vum2_11, R.id.vum2_12, R.id.vum2_13, R.id.vum2_14, R.id.vum2_15, 
			R.id.vum2_16, R.id.vum2_17, R.id.vum2_18, R.id.vum2_19, R.id.vum2_20, R.id.vum2_21, R.id.vum2_22, R.id.vum2_23, R.id.vum2_24, R.id.vum2_25, R.id.vum2_26, R.id.vum2_27, R.id.vum2_28, R.id.vum2_29, R.id.vum2_30};		
	
	int mass_dop_znak[]=new int[]{R.id.dop_znak1, R.id.dop_znak2, R.id.dop_znak3, R.id.dop_znak4, R.id.dop_znak5, R.id.dop_znak6, R.id.dop_znak7, R.id.dop_znak8, R.id.dop_znak9, R.id.dop_znak10, R.id.dop_znak11, R.id.dop_znak12, R.id.dop_znak13, R.id.dop_znak14};
	int mass_otv[]=new int[]{R.id.otv_1, R.id.otv_2, R.id.otv_3, R.id.otv_4, R.id.otv_5, R.id.otv_6, R.id.otv_7, R.id.otv_8, R.id.otv_9, R.id.otv_10, R.id.otv_11, R.id.otv_12, R.id.otv_13, R.id.otv_14, R.id.otv_15, R.id.otv_16};
	int mass_otv_del[]=new int[]{R.id.shastn_1, R.id.shastn_2, R.id.shastn_3, R.id.shastn_4, R.id.shastn_5, R.id.shastn_6, R.id.shastn_7, R.id.shastn_8, R.id.shastn_9, R.id.shastn_10,
			R.id.shastn_11, R.id.shastn_12, R.id.shastn_13, R.id.shastn_14, R.id.shastn_15, R.id.shastn_16};
	int mass_delimoe[]=new int[]{R.id.delim_1, R.id.delim_2, R.id.delim_3, R.id.delim_4, R.id.delim_5, R.id.delim_6, R.id.delim_7, R.id.delim_8, R.id.delim_9, R.id.delim_10, R.id.delim_11, R.id.delim_12,
			R.id.delim_13, R.id.delim_14, R.id.delim_15};
	int mass_delit[]=new int[]{R.id.delit_1, R.id.delit_2, R.id.delit_3, R.id.delit_4, R.id.delit_5, R.id.delit_6, R.id.delit_7, R.id.delit_8, R.id.delit_9, R.id.delit_10, R.id.delit_11, R.id.delit_12,
			R.id.delit_13, R.id.delit_14, R.id.delit_15};
	int mass_deistv[]=new int[]{R.id.deistv2, R.id.deistv3, R.id.deistv4, R.id.deistv5, R.id.deistv6, R.id.deistv7, R.id.deistv8, R.id.deistv9, R.id.deistv10, R.id.deistv11, R.id.deistv12,
			R.id.deistv13, R.id.deistv14, R.id.deistv15, R.id.deistv16};
	int mass_totvet[]=new int[]{R.id.totvet_1, R.id.totvet_2, R.id.totvet_3, R.id.totvet_4, R.id.totvet_5, R.id.totvet_6, R.id.totvet_7, R.id.totvet_8, R.id.totvet_9, R.id.totvet_10, R.id.totvet_11, R.id.totvet_12, R.id.totvet_13, R.id.totvet_14, R.id.totvet_15,
			R.id.totvet_16, R.id.totvet_17, R.id.totvet_18, R.id.totvet_19, R.id.totvet_20, R.id.totvet_21, R.id.totvet_22, R.id.totvet_23, R.id.totvet_24, R.id.totvet_25, R.id.totvet_26, R.id.totvet_27, R.id.totvet_28, R.id.totvet_29, R.id.totvet_30};
	
	int mass_rez[][]=new int[][]{Mass.mass_rez1, Mass.mass_rez2, Mass.mass_rez3, Mass.mass_rez4, Mass.mass_rez5, Mass.mass_rez6, Mass.mass_rez7, Mass.mass_rez8, Mass.mass_rez9, Mass.mass_rez10, Mass.mass_rez11, Mass.mass_rez12, Mass.mass_rez13, Mass.mass_rez14, Mass.mass_rez15};
	/**
	 * Sixteen rows, one per entry of mass_min_zn below, so both are read with the same index.
	 */
	int mass_min[][]=new int[][]{Mass.mass_min1, Mass.mass_min2, Mass.mass_min3, Mass.mass_min4, Mass.mass_min5, Mass.mass_min6, Mass.mass_min7, Mass.mass_min8, Mass.mass_min9, Mass.mass_min10, Mass.mass_min11, Mass.mass_min12, Mass.mass_min13, Mass.mass_min14, Mass.mass_min15, Mass.mass_min16};
	int mass_min_zn[]=new int[]{R.id.min1_zn, R.id.min2_zn, R.id.min3_zn, R.id.min4_zn, R.id.min5_zn, R.id.min6_zn, R.id.min7_zn, R.id.min8_zn, R.id.min9_zn, R.id.min10_zn, R.id.min11_zn, R.id.min12_zn, R.id.min13_zn, R.id.min14_zn, R.id.min15_zn, R.id.min16_zn};
	/**
	 * Same first fifteen rows as mass_rez, plus a sixteenth, so it can be indexed one step
	 * further.
	 */
	int mass_rez_del[][]=new int[][]{Mass.mass_rez1, Mass.mass_rez2, Mass.mass_rez3, Mass.mass_rez4, Mass.mass_rez5, Mass.mass_rez6, Mass.mass_rez7, Mass.mass_rez8, Mass.mass_rez9, Mass.mass_rez10, Mass.mass_rez11, Mass.mass_rez12, Mass.mass_rez13, Mass.mass_rez14, Mass.mass_rez15, Mass.mass_rez16};

	static int deistv=0;
	static int haract_chisel=0;
	/**
	 * Two slots each; pos_tchk starts at -1 in both.
	 */
	static int[] colvo_oper={0, 0};
	static int[] pos_tchk={-1, -1};
	
	static String znak_otv="";
	static int stad_proizv=0;
	static boolean reshenen_shablon=true;
	static boolean korotkaya_stroka=false;
	static int deistv_stepeni=0;		//номер степени
	static String znak_otv_stepen="";	//знак перед числом, стоящим в степени
	static Float stepen=0f;
	static boolean close_dop_act=true;
	static boolean close_dop_act_del=true;
	static boolean dop_del_uslovie=true;
	static int stepen1=0;
	static int stepen2=0;
	
	int pos=0;
	int vspom_pos=0;
	int iskomoe=0;
	int iskomoe_vume=0;
	boolean ojidan=false;
	int korr_pos=0;
	int pos_mn1=0;
	int pos_mn2=0;
	int korr_mn1=0;
	int korr_mn2=0;
	int korr_st_mn1=0;
	int korr_st_mn2=0;
	int korr_pos_otv=0;
	int korr_pos_vum=1;
	boolean proizv_na_nol=false;
	
	String delimoe="";
	String delitel="";
	String iskomoe_rez="";
	boolean nol=true;
	boolean delen_s_ost=false;
	boolean otvet=false;
	int dlina_otv_del=0;
	int razr_del=0;
	int otstup_del=0;
	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_primer);
		
		Log.d(TAG, "Начало");
				
		// The launching intent must carry these extras, because getExtras() returns null when it
		// has none and the next lines read from it without a check.
		Bundle getBundle = this.getIntent().getExtras();
		// извлекаем массив из extras
		formula = getBundle.getStringArray("formula");
		// These assignments replace the 100-element arrays set on the static fields, so after this
		// their length is whatever the sender passed, and a missing key leaves null.
		formula_tipe = getBundle.getIntArray("formula_tipe");
		formula_indic = getBundle.getIntArray("formula_indic");	
		namber_formula = getBundle.getInt("namber_formula");
		schet_znak = getBundle.getInt("schet_znak");
				
		//анимации
	    animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

	    animBlink2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink2);
	    
	    //анимация выделения решения
	    animBlink3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink3);
			
	    // loadAd returns at once; the banner fills in later without holding up the rest of
	    // onCreate.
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
		
		
		// Static, so this keeps the view of the most recently created instance.
		layout_vstavka=(LinearLayout)findViewById(R.id.layout_vstavka);
		reshenie=(TextView)findViewById(R.id.reshenie);
		
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// Sizes are in physical pixels, not density-independent units.
		width = outMetrics.widthPixels;
		height = outMetrics.heightPixels;
		
		
		// Called last, so the formula extras, views, animations and screen size above are all set
		// before it runs.
		poisk_deistv();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Data is null when the started activity finishes without setting a result intent; nothing
		// happens then. Neither requestCode nor resultCode is checked, so any returned intent
		// reaches otvet_shastnoe.
		if (data != null) {
			data.getStringExtra("iskomoe");
			otvet_shastnoe(mass_otv_del);
		}
	}
	
}
