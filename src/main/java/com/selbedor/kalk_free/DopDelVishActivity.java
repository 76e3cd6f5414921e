/*
 * Guides the user through column subtraction of the second number from the first, one digit at a
 * time, with borrow marks written into a row of small cells. The operands arrive as intent extras
 * and are laid out least significant digit first. raznost decides the digit expected at column
 * pos, and onClick checks each key against it. deistvie_raznost writes an accepted digit and then
 * moves on, asks for a borrow mark or ends. The fields pos, korr_pos, vspom_pos and iskomoe,
 * together with the text of the borrow cells, form the shared state, and the activity closes about
 * a second after the last column is answered.
 */
package com.selbedor.kalk_free;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

@SuppressWarnings({"deprecation", "unused"})
public class DopDelVishActivity extends Activity {

    // Operand cells, 16 per number; index 0 is the rightmost digit.
    int[] mass_sl1 = new int[]{R.id.sl1_1, R.id.sl1_2, R.id.sl1_3, R.id.sl1_4, R.id.sl1_5, R.id.sl1_6,
            R.id.sl1_7, R.id.sl1_8, R.id.sl1_9, R.id.sl1_10, R.id.sl1_11, R.id.sl1_12, R.id.sl1_13, R.id.sl1_14,
            R.id.sl1_15, R.id.sl1_16};

    int[] mass_sl2 = new int[]{R.id.sl2_1, R.id.sl2_2, R.id.sl2_3, R.id.sl2_4, R.id.sl2_5, R.id.sl2_6,
            R.id.sl2_7, R.id.sl2_8, R.id.sl2_9, R.id.sl2_10, R.id.sl2_11, R.id.sl2_12, R.id.sl2_13, R.id.sl2_14,
            R.id.sl2_15, R.id.sl2_16};

    int[] mass_otv = new int[]{R.id.otv_1, R.id.otv_2, R.id.otv_3, R.id.otv_4, R.id.otv_5, R.id.otv_6,
            R.id.otv_7, R.id.otv_8, R.id.otv_9, R.id.otv_10, R.id.otv_11, R.id.otv_12, R.id.otv_13, R.id.otv_14,
            R.id.otv_15, R.id.otv_16, R.id.otv_17};

    // Borrow cells: the value in cell i is subtracted at column i, and a nonzero cell i+1 means
    // column i has already borrowed 10 from the left.
    int[] mass_vum = new int[]{R.id.vum_1, R.id.vum_2, R.id.vum_3, R.id.vum_4, R.id.vum_5, R.id.vum_6,
            R.id.vum_7, R.id.vum_8, R.id.vum_9, R.id.vum_10, R.id.vum_11, R.id.vum_12, R.id.vum_13, R.id.vum_14,
            R.id.vum_15, R.id.vum_16, R.id.vum_17};

    // 0 while an answer digit is expected, 1 while a borrow mark is expected.
    int vspom_pos = 0;
    boolean ojidan = false;
    // Current column, counted from the right.
    int pos = 0;

    String[] formula = new String[2];
    int colvo_oper[] = new int[2];

    Animation animBlink;
    Animation animBlink2;
    Animation animBlink3;

    // Expected key. iskomoe_vume is 1 while a borrow is pending, else 0, and it becomes the
    // expected digit past the last column.
    int iskomoe = 0;
    int iskomoe_vume = 0;
    // While borrow marks are entered, the offset from pos to the column that takes the next mark;
    // it is reset to 0 when the chain ends.
    int korr_pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dop_del_vish);

        Bundle extras = getIntent().getExtras();

        formula[0] = extras.getString("formula1");
        formula[1] = extras.getString("formula2");


        zapolnit_slag(mass_sl1, 0, 0);
        zapolnit_slag(mass_sl2, 1, 1);

        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        animBlink2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink2);
        animBlink3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink3);

        // Both sign cells are set to minus for this operation.
        TextView dop_znak = (TextView) findViewById(R.id.dop_znak);
        dop_znak.setText("-");
        TextView otv = (TextView) findViewById(R.id.znak);
        otv.setText("-");
        otv.setTextColor(Color.BLACK);

        animBlink3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                LinearLayout ll_oshibca = (LinearLayout) DopDelVishActivity.this.findViewById(R.id.ll_oshibca);
                ll_oshibca.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                LinearLayout ll_oshibca = (LinearLayout) DopDelVishActivity.this.findViewById(R.id.ll_oshibca);
                ll_oshibca.setBackgroundColor(Color.RED);
            }
        });

        // Starts at column 0 in the answer phase and enables input.
        vspom_pos = 0;
        ojidan = true;
        raznost();
    }

    public void oshibca() {
        LinearLayout ll_oshibca = (LinearLayout) findViewById(R.id.ll_oshibca);
        ll_oshibca.startAnimation(animBlink3);
    }

    // Writes the string's characters into the cells in reverse, so "305" puts 5, 0 and 3 into
    // cells 0, 1 and 2. colvo_oper[i_slag] keeps the length.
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

    // Decides the expected digit for column pos. Cells are read with Integer.valueOf on their
    // text, so every cell up to the longer operand's length must hold one digit, including cells
    // the shorter operand leaves unfilled, or a NumberFormatException is thrown.
    public void raznost() {

        int x;

        TextView tv1 = null, tv2 = null, vum, otv;

        // Columns are walked up to the longer operand's length.
        if (colvo_oper[0] > colvo_oper[1]) {
            x = colvo_oper[0];
        } else {
            x = colvo_oper[1];
        }

        if (pos < mass_sl1.length & pos < x) {

            tv1 = (TextView) findViewById(mass_sl1[pos]);
            tv2 = (TextView) findViewById(mass_sl2[pos]);
            vum = (TextView) findViewById(mass_vum[pos]);
            otv = (TextView) findViewById(mass_otv[pos]);
        } else {

            vum = null;
            otv = null;
        }

        TextView vum1 = null;

        // The borrow cell one column to the left tells whether this column has already borrowed.
        if (pos < 17) {
            vum1 = (TextView) findViewById(mass_vum[pos + 1]);
        }

        if (pos < mass_sl1.length & pos < x) {

            // No borrow yet: if the top digit covers the bottom digit plus any mark taken from
            // this column, the difference is the answer, for example 7-3-1=3.
            if (Integer.valueOf(vum1.getText().toString()) == 0) {

                if (Integer.valueOf(tv1.getText().toString()) >=
                        Integer.valueOf(tv2.getText().toString()) + Integer.valueOf(vum.getText().toString())) {

                    iskomoe = Integer.valueOf(tv1.getText().toString()) - Integer.valueOf(tv2.getText().toString()) -
                            Integer.valueOf(vum.getText().toString());

                    iskomoe_vume = 0;

                    if (Integer.valueOf(vum.getText().toString()) > 0) {
                        vum.setBackgroundColor(Color.GREEN);
                        TextView dop_znak = (TextView) findViewById(R.id.dop_znak);
                        dop_znak.setTextColor(Color.BLACK);
                    }

                    tv1.setBackgroundColor(Color.GREEN);
                    tv2.setBackgroundColor(Color.GREEN);
                    otv.setBackgroundColor(Color.GREEN);
                    otv.startAnimation(animBlink);

                } else {
                    // Otherwise a borrow comes first: the expected key becomes 1 and the cell
                    // above the next column blinks so the user marks it.
                    iskomoe = 1;
                    iskomoe_vume = 1;

                    vspom_pos = 1;
                    vum1.setBackgroundColor(Color.GREEN);
                    vum1.startAnimation(animBlink);
                }

            } else {

                // Borrow already marked, so 10 is added to the top digit before subtracting: top
                // 2, bottom 5 and mark 0 give 2+10-5-0=7.
                iskomoe = Integer.valueOf(tv1.getText().toString().substring(0, 1)) + 10 -
                        Integer.valueOf(tv2.getText().toString()) - Integer.valueOf(vum.getText().toString());

                iskomoe_vume = 0;

                if (Integer.valueOf(vum.getText().toString()) > 0) {
                    vum.setBackgroundColor(Color.GREEN);
                    TextView dop_znak = (TextView) findViewById(R.id.dop_znak);
                    dop_znak.setTextColor(Color.BLACK);
                }

                tv1.setBackgroundColor(Color.GREEN);
                tv2.setBackgroundColor(Color.GREEN);
                otv.setBackgroundColor(Color.GREEN);
                otv.startAnimation(animBlink);
            }
        } else {
            // Past the longer operand, the expected digit comes from iskomoe_vume.
            iskomoe = iskomoe_vume;
        }
    }

    // Handles a correct key cc; vspom_pos chooses between writing an answer digit and writing a
    // borrow mark.
    public void deistvie_raznost(String cc) {

        TextView vum, dop_znak;

        // Answer phase: writes cc into the answer cell and clears the highlights of this column.
        if (vspom_pos == 0) {

            TextView otv = (TextView) findViewById(mass_otv[pos]);
            otv.setText(cc);
            otv.setTextColor(Color.BLACK);
            otv.setBackgroundColor(Color.TRANSPARENT);
            otv.startAnimation(animBlink2);

            vum = (TextView) findViewById(mass_vum[pos]);
            vum.setBackgroundColor(Color.TRANSPARENT);
            dop_znak = (TextView) findViewById(R.id.dop_znak);
            dop_znak.setTextColor(getResources().getColor(R.color.seri2));

            int x;

            if (colvo_oper[0] > colvo_oper[1]) {
                x = colvo_oper[0];
            } else {
                x = colvo_oper[1];
            }

            if (pos < mass_sl1.length & pos < x) {
                TextView tv1 = (TextView) findViewById(mass_sl1[pos]);
                tv1.setBackgroundColor(Color.TRANSPARENT);
                TextView tv2 = (TextView) findViewById(mass_sl2[pos]);
                tv2.setBackgroundColor(Color.TRANSPARENT);

                // The last column is done, so input is disabled.
                if (pos == x - 1) {
                    ojidan = false;

                    // The thread loops while the answer cell still shows the expected digit and
                    // the activity isn't finishing, sleeping one second and then calling finish(),
                    // so the last answer stays visible about a second.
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

                    // More columns remain, so the drill moves one column left and computes the
                    // next expected digit.
                    pos++;
                    raznost();
                }

            } else {

                // Outside the columns the drill ends the same way.
                ojidan = false;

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
        } else {

            // Borrow phase: each mark lands one column further left, so a run of zeros in the top
            // number gets a mark in every column until a nonzero digit lends.
            korr_pos = korr_pos + 1;

            int x;

            if (colvo_oper[0] > colvo_oper[1]) {
                x = colvo_oper[0];
            } else {
                x = colvo_oper[1];
            }

            vum = (TextView) findViewById(mass_vum[pos + korr_pos]);

            if (pos + korr_pos < mass_sl1.length & pos + korr_pos < x) {
                TextView tv1 = (TextView) findViewById(mass_sl1[pos + korr_pos]);
                // A top digit of 0 can't lend, so the mark is written and the next cell to the
                // left blinks. iskomoe stays 1, so the user presses 1 again.
                if (Integer.valueOf(tv1.getText().toString()) == 0) {

                    vspom_pos = 1;

                    vum.setText(cc);
                    vum.setTextColor(Color.BLACK);
                    vum.setBackgroundColor(Color.TRANSPARENT);
                    vum.startAnimation(animBlink2);
                    TextView vum1 = (TextView) findViewById(mass_vum[pos + korr_pos + 1]);
                    vum1.setBackgroundColor(Color.GREEN);
                    vum1.startAnimation(animBlink);

                } else {

                    // A nonzero top digit ends the chain: the mark is written, korr_pos returns to
                    // 0 and raznost re-evaluates the same column, which now takes the +10 branch.
                    // For 100-1 with unfilled bottom cells holding 0, marks go into cells 1 and 2.
                    // Column 0 then expects 0+10-1-0=9, column 1 expects 0+10-0-1=9 and column 2
                    // expects 1-0-1=0.
                    vspom_pos = 0;

                    vum.setText(cc);
                    vum.setTextColor(Color.BLACK);
                    vum.setBackgroundColor(Color.TRANSPARENT);
                    vum.startAnimation(animBlink2);

                    korr_pos = 0;
                    raznost();
                }
            } else {

                // Past the columns, only the phase is reset.
                vspom_pos = 0;
            }
        }
    }

    // A digit key is accepted only when it equals iskomoe, and a wrong one flashes the error
    // strip. dop_svern just closes the screen, while dop_close first clears
    // PrimerActivity.close_dop_act_del.
    public void onClick(View v) {

        if (ojidan) {

            switch (v.getId()) {

                case R.id.dop_1:
                    if (iskomoe == 1) {

                        deistvie_raznost("1");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_2:
                    if (iskomoe == 2) {

                        deistvie_raznost("2");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_3:
                    if (iskomoe == 3) {

                        deistvie_raznost("3");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_4:
                    if (iskomoe == 4) {

                        deistvie_raznost("4");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_5:
                    if (iskomoe == 5) {

                        deistvie_raznost("5");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_6:
                    if (iskomoe == 6) {

                        deistvie_raznost("6");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_7:
                    if (iskomoe == 7) {

                        deistvie_raznost("7");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_8:
                    if (iskomoe == 8) {

                        deistvie_raznost("8");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_9:
                    if (iskomoe == 9) {

                        deistvie_raznost("9");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_svern:

                    finish();

                    break;
                case R.id.dop_0:
                    if (iskomoe == 0) {

                        deistvie_raznost("0");
                    } else {
                        oshibca();
                    }
                    break;
                case R.id.dop_close:

                    PrimerActivity.close_dop_act_del = false;
                    finish();

                    break;
            }
        }
    }
}
