/*
 * Walks the user through multiplying a number by a single digit, one column at a time. The two
 * operands arrive as intent extras and are laid out digit by digit, least significant first.
 * proizvedenie works out the digit expected next and highlights the cells involved. onClick checks
 * each pressed key against that value and either passes it to deistvie_proizvedenie, which writes
 * it and advances, or flashes an error. The fields pos_mn1, vspom_pos, iskomoe and iskomoe_vume
 * carry the column, the phase, the expected digit and the carry between these calls, and the
 * activity closes itself once the last digit is in.
 */
package com.selbedor.kalk_free;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

@SuppressWarnings({"deprecation", "unused"})
public class DopDelActivity extends Activity {

    // View ids of the first factor's cells; index 0 is the rightmost digit, so at most 15 digits
    // fit.
    int[] mass_sl1 = new int[]{R.id.sl1_1, R.id.sl1_2, R.id.sl1_3, R.id.sl1_4, R.id.sl1_5, R.id.sl1_6,
            R.id.sl1_7, R.id.sl1_8, R.id.sl1_9, R.id.sl1_10, R.id.sl1_11, R.id.sl1_12, R.id.sl1_13, R.id.sl1_14,
            R.id.sl1_15};

    int[] mass_sl2 = new int[]{R.id.sl2_1, R.id.sl2_2, R.id.sl2_3, R.id.sl2_4, R.id.sl2_5, R.id.sl2_6,
            R.id.sl2_7, R.id.sl2_8, R.id.sl2_9, R.id.sl2_10, R.id.sl2_11, R.id.sl2_12, R.id.sl2_13, R.id.sl2_14,
            R.id.sl2_15};

    // Answer cells, one more than the factor cells so that a final carry gets its own column.
    int[] mass_otv = new int[]{R.id.otv_1, R.id.otv_2, R.id.otv_3, R.id.otv_4, R.id.otv_5, R.id.otv_6,
            R.id.otv_7, R.id.otv_8, R.id.otv_9, R.id.otv_10, R.id.otv_11, R.id.otv_12, R.id.otv_13, R.id.otv_14,
            R.id.otv_15, R.id.otv_16};

    // Cells that show the carry over each column; the carry produced at column i is written into
    // index i+1.
    int[] mass_vum = new int[]{R.id.vum_1, R.id.vum_2, R.id.vum_3, R.id.vum_4, R.id.vum_5, R.id.vum_6,
            R.id.vum_7, R.id.vum_8, R.id.vum_9, R.id.vum_10, R.id.vum_11, R.id.vum_12, R.id.vum_13, R.id.vum_14,
            R.id.vum_15, R.id.vum_16};

    // 0 while an answer digit is expected, 1 while the carry that column produced is expected.
    int vspom_pos = 0;
    // Gates onClick: key presses are ignored until onCreate sets it, and again after the last
    // digit so the delayed close is not disturbed.
    boolean ojidan = false;
    // Current column of the first factor, counted from the right.
    int pos_mn1 = 0;

    String[] formula = new String[2];
    // Digit count of each operand, filled by zapolnit_slag and used as the end of the column walk.
    int colvo_oper[] = new int[2];
    int pos_tchk[] = new int[]{-1, -1};

    Animation animBlink;
    Animation animBlink2;
    Animation animBlink3;

    // Digit the user must press next; iskomoe_vume holds the carry from the last product, so
    // 7×8+3=59 leaves iskomoe 9 and iskomoe_vume 5.
    int iskomoe = 0;
    int iskomoe_vume = 0;

    private static final String TAG = "myLogs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dop_del);

        Bundle extras = getIntent().getExtras();

        // The extras are used without a check, so the starting Intent must carry both strings or a
        // NullPointerException is thrown.
        formula[0] = extras.getString("formula1");
        formula[1] = extras.getString("formula2");

        // Both operands must be filled before proizvedenie runs, because it reads colvo_oper[0] to
        // know how many columns exist.
        zapolnit_slag(mass_sl1, 0, 0);
        zapolnit_slag(mass_sl2, 1, 1);

        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        animBlink2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink2);
        animBlink3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink3);
        TextView otv = (TextView) findViewById(R.id.znak);
        otv.setTextColor(Color.BLACK);


        // The error animation paints the error strip red while it runs and transparent when it
        // ends, so each wrong key gives one red flash.
        animBlink3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                LinearLayout ll_oshibca = (LinearLayout) DopDelActivity.this.findViewById(R.id.ll_oshibca);
                ll_oshibca.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                LinearLayout ll_oshibca = (LinearLayout) DopDelActivity.this.findViewById(R.id.ll_oshibca);
                ll_oshibca.setBackgroundColor(Color.RED);
            }
        });

        // Starts at column 0 in the answer phase, enables input and shows the first expected
        // digit.
        vspom_pos = 0;
        ojidan = true;

        proizvedenie();
    }


    // Only flashes the error strip; no state changes, so the same digit is still expected.
    public void oshibca() {
        LinearLayout ll_oshibca = (LinearLayout) findViewById(R.id.ll_oshibca);
        ll_oshibca.startAnimation(animBlink3);
    }


    // Writes the string's characters into the cells in reverse, so "347" puts 7, 4 and 3 into
    // cells 0, 1 and 2. The string may not be longer than mass. colvo_oper[i_slag] keeps the
    // largest length seen.
    public void zapolnit_slag(int[] mass, int index, int i_slag) {
        TextView tv;

        char myChar;

        for (int i = 0; i < formula[index].length(); i++) {
            tv = (TextView) findViewById(mass[i]);
            myChar = formula[index].charAt(formula[index].length() - i - 1);
            tv.setTextColor(Color.BLACK);
            tv.setText(Character.toString(myChar));
        }

        if (formula[index].length() > colvo_oper[i_slag]) {
            colvo_oper[i_slag] = formula[index].length();
        }
    }


    // Works out the expected digit for column pos_mn1 and highlights the cells that take part in
    // it.
    public void proizvedenie() {

        TextView tv1 = null, tv2 = null, vum, prom_otv;

        // Inside the factor, the digit at pos_mn1 is multiplied by the single digit in
        // mass_sl2[0]; past the last column only the pending carry remains.
        if (pos_mn1 < mass_sl1.length & pos_mn1 < colvo_oper[0]) {
            tv1 = (TextView) findViewById(mass_sl1[pos_mn1]);
            tv1.setBackgroundColor(Color.GREEN);
            tv2 = (TextView) findViewById(mass_sl2[0]);
            tv2.setBackgroundColor(Color.GREEN);
        }

        prom_otv = (TextView) findViewById(mass_otv[pos_mn1]);
        prom_otv.setBackgroundColor(Color.GREEN);
        prom_otv.startAnimation(animBlink);

        // A nonzero carry from the previous column is highlighted in its cell above the current
        // column, which shows that it is added in.
        if (iskomoe_vume != 0) {
            vum = (TextView) findViewById(mass_vum[pos_mn1]);
            vum.setBackgroundColor(Color.GREEN);
            TextView dop_znak = (TextView) findViewById(R.id.dop_znak);
            dop_znak.setTextColor(Color.BLACK);
        }

        if (pos_mn1 < mass_sl1.length & pos_mn1 < colvo_oper[0]) {

            // Only the first character of each cell is used, and the previous column's carry is
            // added to the digit product.
            iskomoe = Integer.valueOf(tv1.getText().toString().substring(0, 1)) *
                    Integer.valueOf(tv2.getText().toString().substring(0, 1)) + iskomoe_vume;

            // The carry is cleared before it is recomputed, so a value of 9 or less leaves no
            // carry.
            iskomoe_vume = 0;

            // Splits a two-digit value by its text: 59 becomes carry 5 (all but the last
            // character) and digit 9 (the last one). The largest case, 9×9+8=89, still has two
            // digits.
            if (iskomoe > 9) {
                iskomoe_vume = Integer.valueOf(Integer.toString(iskomoe).substring(0,
                        Integer.toString(iskomoe).length() - 1));

                iskomoe = Integer.valueOf(Integer.toString(iskomoe).substring(
                        Integer.toString(iskomoe).length() - 1));
            }


        } else {
            // Past the last column, the expected digit is the carry left over from the last
            // product.
            iskomoe = iskomoe_vume;
        }

        Log.d(TAG, "iskomoe = " + iskomoe);
    }


    // A digit key is accepted only when it equals iskomoe, and a wrong one flashes the error
    // strip. dop_svern just closes the screen, while dop_close first clears
    // PrimerActivity.close_dop_act.
    public void onClick(View v) {

        if (ojidan) {

            switch (v.getId()) {

                case R.id.dop_1:
                    if (iskomoe == 1) {

                        deistvie_proizvedenie("1");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_2:
                    if (iskomoe == 2) {

                        deistvie_proizvedenie("2");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_3:
                    if (iskomoe == 3) {

                        deistvie_proizvedenie("3");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_4:
                    if (iskomoe == 4) {

                        deistvie_proizvedenie("4");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_5:
                    if (iskomoe == 5) {

                        deistvie_proizvedenie("5");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_6:
                    if (iskomoe == 6) {

                        deistvie_proizvedenie("6");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_7:
                    if (iskomoe == 7) {

                        deistvie_proizvedenie("7");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_8:
                    if (iskomoe == 8) {

                        deistvie_proizvedenie("8");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_9:
                    if (iskomoe == 9) {

                        deistvie_proizvedenie("9");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_svern:

                    finish();

                    break;
                case R.id.dop_0:
                    if (iskomoe == 0) {

                        deistvie_proizvedenie("0");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_close:

                    PrimerActivity.close_dop_act = false;
                    finish();

                    break;
            }
        }
    }


    // Records a correct digit cc and advances the drill according to vspom_pos.
    public void deistvie_proizvedenie(String cc) {

        TextView tv1, tv2, vum, otv, dop_znak;

        Log.d(TAG, "cc = " + cc);

        // Answer phase: writes cc into the current column's answer cell and removes the
        // highlights.
        if (vspom_pos == 0) {

            otv = (TextView) findViewById(mass_otv[pos_mn1]);

            vum = (TextView) findViewById(mass_vum[pos_mn1]);
            vum.setBackgroundColor(Color.TRANSPARENT);
            dop_znak = (TextView) findViewById(R.id.dop_znak);
            dop_znak.setTextColor(getResources().getColor(R.color.seri2));
            otv.setText(cc);
            otv.setTextColor(Color.BLACK);
            otv.setBackgroundColor(Color.TRANSPARENT);
            otv.startAnimation(animBlink2);

            if (pos_mn1 < mass_sl1.length & pos_mn1 < colvo_oper[0]) {

                tv1 = (TextView) findViewById(mass_sl1[pos_mn1]);
                tv1.setBackgroundColor(Color.TRANSPARENT);
                tv2 = (TextView) findViewById(mass_sl2[0]);
                tv2.setBackgroundColor(Color.TRANSPARENT);

                // This column left a carry, so the carry phase starts: the expected digit becomes
                // the carry and the cell above the next column blinks.
                if (iskomoe_vume != 0) {

                    vspom_pos = 1;

                    iskomoe = iskomoe_vume;

                    TextView vum1 = (TextView) findViewById(mass_vum[pos_mn1 + 1]);
                    vum1.setBackgroundColor(Color.GREEN);
                    vum1.startAnimation(animBlink);
                } else {
                    // No carry and this was the last column, so input is disabled and the screen
                    // closes.
                    if (pos_mn1 == colvo_oper[0] - 1) {

                        ojidan = false;
                        vspom_pos = 0;

                        // The thread loops while the answer cell still shows the expected digit
                        // and the activity isn't finishing. Each pass sleeps one second and then
                        // calls finish(), so the last digit stays visible for about a second.
                        new Thread(new Runnable() {
                            public void run() {

                                while (otv.getText().toString().equals(Integer.toString(iskomoe)) & !isFinishing()) {

                                    try {
                                        TimeUnit.SECONDS.sleep(1);
                                    } catch (InterruptedException e) {

                                        e.printStackTrace();
                                    }

                                    finish();
                                }
                            }
                        }).start();

                    } else {

                        // No carry and more columns remain, so the drill moves one column left and
                        // computes the next expected digit.
                        pos_mn1++;
                        proizvedenie();
                    }
                }

            } else {

                // Once the final carry has been written into the extra answer column, pos_mn1
                // equals the factor length and the drill ends the same way.
                if (pos_mn1 == colvo_oper[0]) {

                    ojidan = false;
                    vspom_pos = 0;

                    new Thread(new Runnable() {
                        public void run() {

                            while (otv.getText().toString().equals(Integer.toString(iskomoe)) & !isFinishing()) {

                                try {
                                    TimeUnit.SECONDS.sleep(1);
                                } catch (InterruptedException e) {

                                    e.printStackTrace();
                                }

                                finish();
                            }
                        }
                    }).start();
                }
            }
        } else {

            // Carry phase: the carry is written above the next column, then the drill moves there.
            // For 27×4, column 0 expects 8 and then carry 2. Column 1 expects 2×4+2=10, which
            // gives 0 and then carry 1. The extra column then expects 1, giving 108.
            vspom_pos = 0;

            vum = (TextView) findViewById(mass_vum[pos_mn1 + 1]);
            vum.setText(cc);
            vum.setTextColor(Color.BLACK);
            vum.setBackgroundColor(Color.TRANSPARENT);
            vum.startAnimation(animBlink2);

            pos_mn1++;
            proizvedenie();
        }
    }
}
