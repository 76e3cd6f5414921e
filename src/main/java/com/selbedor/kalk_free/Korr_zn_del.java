/*
 * Turns one division of two operands, picked out of the shared formula and formula_tipe arrays by
 * index, into a multi-line worked explanation in preambula, and leaves the answer's bookkeeping in
 * PrimerActivity's static fields. The constructor matches the pair of type codes (0, 3, 4, 5, 6 or
 * 7) of dividend and divisor, calls a sign helper first when either code is 3, 5 or 7, and then
 * calls one metod_* builder chosen by var. Every builder writes preambula, sets deistv to 4 and
 * sets haract_chisel; the haract_chisel 1 builders store the exponent in stepen, and the
 * haract_chisel 2 builders store stepen1, stepen2 and deistv_stepeni. The builders for var 2 and 3
 * also rewrite formula[slag1] and formula_tipe[slag1] after padding the dividend's digits with
 * popr_razr zeros. All the work happens in the constructor, and preambula holds the text
 * afterwards.
 */
package com.selbedor.kalk_free;

import android.graphics.Color;
import android.widget.TextView;

import static com.selbedor.kalk_free.PrimerActivity.*;

// Builds the explanation text (preambula) for a division step and adjusts signs and exponents
// according to the operand types in formula_tipe.
public class Korr_zn_del {
    private static final String TAG = "myLogs";
    int var_preamb;
    /**
     * Count of zeros the var 2/3 builders append to the dividend's digits. The text always uses
     * Math.abs of it, and that magnitude must not exceed 14, the length of nuli, or substring
     * throws StringIndexOutOfBoundsException.
     */
    int popr_razr;
    int otvet;
    /**
     * Indices into formula and formula_tipe for the dividend (slag1) and the divisor (slag2). Only
     * the dividend's entries are ever rewritten by this class.
     */
    int slag1, slag2;
    /**
     * Begins with nomer_deistv and ')' on its own line, then tekush_primer and one or more
     * rewritten forms. It stays null when no constructor branch matches the type pair or var.
     */
    String preambula;
    /**
     * nuli.substring(0, n) yields exactly n zeros, which gives the padding in the var 2/3
     * builders.
     */
    String nuli = "00000000000000";
    /**
     * These lookups run during instance creation, before the constructor body. The static item
     * must therefore already be a view that contains the dividend, divisor and quotient sign ids.
     */
    TextView sl1_zn = (TextView) item.findViewById(R.id.delim_zn);
    TextView sl2_zn = (TextView) item.findViewById(R.id.delit_zn);
    TextView otv_zn = (TextView) item.findViewById(R.id.shastn_zn);

    public Korr_zn_del (int sl1, int sl2, int var, int p_r){
        // The builders read popr_razr and the operand indices from fields, so these must be copied
        // before the dispatch below runs.
        var_preamb = var; popr_razr = p_r;
        slag1 = sl1; slag2 = sl2;

        // In each branch below, the divisor is bracketed (sk_o "(" and sk_z ")") exactly when its
        // code is 3, 5 or 7. The sign helper is chosen by which of the two codes is among 3, 5 and
        // 7. The non-short-circuit & evaluates both comparisons, which here has no side effects.
        if (formula_tipe[sl1] == 0 & formula_tipe[sl2] == 0){
            // +:+
            switch (var){
                // Plain over plain with var 0 has nothing to regroup, so only the example line is
                // produced. Var 1 and 2 are not handled for this pair and fall to default.
                case 0: metod_00(); break;

                case 3:
                        // The padded dividend is stored as type 6; every branch whose dividend
                        // code is 0 passes 6 here and to metod_20_4 and metod_20_6.
                        metod_30(6,"","");
                        break;
                default:
                        break;
            }
        }

        else if (formula_tipe[sl1] == 0 & formula_tipe[sl2] == 3) {
            // +:-
            znaki_pl_min();
            // Same builders as for 0 over 0. The helper has already drawn the minus signs, so the
            // only change is the bracket around the divisor.
            switch (var){
                case 0: metod_00();
                        break;
                case 3:
                    metod_30(6,"(",")");
                    break;
                default: break;

            }
         }

        else if (formula_tipe[sl1] == 3 & formula_tipe[sl2] == 0) {
            // -:+
            znaki_min_pl();
            // Type 7 instead of 6 marks the padded dividend, as in every branch whose dividend
            // code is 3.
            switch (var){
                case 0: metod_00();
                        break;
                case 3: metod_30(7,"","");
                        break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 3 & formula_tipe[sl2] == 3) {
            // -:-
            znaki_min_min();
            switch (var){
                case 0: metod_00();
                        break;
                case 3: metod_30(7,"(",")");
                        break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 4 & formula_tipe[sl2] == 0) {
            // +..хЕ..:+...
            switch (var){
                // Var 0 and 1 differ only in whether the operands are first shown as written. The
                // "+" argument becomes znak_otv_stepen unchanged.
                case 0: metod_04("+","",""); break;
                case 1: metod_14("+","",""); break;
                // With tipe1 4 and tipe2 6, the dividend keeps type 4 while the shifted exponent
                // stays at or above zero and becomes type 6 once it drops below.
                case 2: metod_24(4,6,"","",0); break;
                case 3: metod_24(4,6,"","",1); break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 0 & formula_tipe[sl2] == 4) {
            // +...:+..хЕ..
            switch (var){
                // The last argument selects the layout: 1 adds the line showing the operands as
                // written, and 0 leaves it out.
                case 0: metod_00_4("+","","",0);
                    break;
                case 1: metod_00_4("+","","",1);
                    break;
                // metod_20_4 serves divisors of code 4 or 5, and metod_20_6 serves codes 6 or 7.
                case 2: metod_20_4(6,"","",0);
                    break;
                case 3: metod_20_4(6,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 4 & formula_tipe[sl2] == 3) {
            // +..хЕ..:-...
            znaki_pl_min();
            switch (var){
                case 0: metod_04("+","(",")");
                    break;
                case 1: metod_14("+","(",")");
                    break;
                case 2: metod_24(4,6,"(",")",0);
                    break;
                case 3: metod_24(4,6,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 3 & formula_tipe[sl2] == 4) {
            // -...:+..хЕ..
            znaki_min_pl();
            switch (var){
                case 0: metod_00_4("+","","",0);
                    break;
                case 1: metod_00_4("+","","",1);
                    break;
                case 2: metod_20_4(7,"","",0);
                    break;
                case 3: metod_20_4(7,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 4 & formula_tipe[sl2] == 4) {
            // +..хЕ..:+..хЕ..
            switch (var){
                // Both exponents are subtracted inside one bracket. Var 0 and 1 leave both operand
                // strings unchanged.
                case 0: metod_04_4("","",0);

                    break;
                case 1: metod_04_4("","",1);
                    break;
                case 2: metod_24_4(4,6,"","",0);
                    break;
                case 3: metod_24_4(4,6,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 5 & formula_tipe[sl2] == 0) {
            // -..хЕ..:+...
            znaki_min_pl();
            // Same builders as for 4 over 0; only the sign views and the type pair (5,7) passed to
            // metod_24 differ.
            switch (var){
                case 0: metod_04("+","","");
                    break;
                case 1: metod_14("+","","");
                    break;
                case 2: metod_24(5,7,"","",0);
                    break;
                case 3: metod_24(5,7,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 0 & formula_tipe[sl2] == 5) {
            // +...:-..хЕ..
            znaki_pl_min();
            switch (var){
                case 0: metod_00_4("+","(",")",0);
                    break;
                case 1: metod_00_4("+","(",")",1);
                    break;
                case 2: metod_20_4(6,"(",")",0);
                    break;
                case 3: metod_20_4(6,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 5 & formula_tipe[sl2] == 3) {
            // -..хЕ..:-...
            znaki_min_min();
            switch (var){
                case 0: metod_04("+","(",")");
                    break;
                case 1: metod_14("+","(",")");
                    break;
                case 2: metod_24(5,7,"(",")",0);
                    break;
                case 3: metod_24(5,7,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 3 & formula_tipe[sl2] == 5) {
            // -...:-..хЕ..
            znaki_min_min();
            switch (var){
                case 0: metod_00_4("+","(",")",0);
                    break;
                case 1: metod_00_4("+","(",")",1);
                    break;
                case 2: metod_20_4(7,"(",")",0);
                    break;
                case 3: metod_20_4(7,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 5 & formula_tipe[sl2] == 5) {
            // -..хЕ..:-..хЕ..
            znaki_min_min();
            switch (var){
                case 0: metod_04_4("(",")",0);
                    break;
                case 1: metod_04_4("(",")",1);
                    break;
                case 2: metod_24_4(5,7,"(",")",0);
                    break;
                case 3: metod_24_4(5,7,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 4 & formula_tipe[sl2] == 5) {
            // +..хЕ..:-..хЕ..
            znaki_pl_min();
            switch (var){
                case 0: metod_04_4("(",")",0);
                    break;
                case 1: metod_04_4("(",")",1);
                    break;
                case 2: metod_24_4(4,6,"(",")",0);
                    break;
                case 3: metod_24_4(4,6,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 5 & formula_tipe[sl2] == 4) {
            // -..хЕ..:+..хЕ..
            znaki_min_pl();
            switch (var){
                case 0: metod_04_4("","",0);
                    break;
                case 1: metod_04_4("","",1);
                    break;
                case 2: metod_24_4(5,7,"","",0);
                    break;
                case 3: metod_24_4(5,7,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 6 & formula_tipe[sl2] == 0) {
            // +..хЕ.. - :+...
            switch (var){
                // "-" goes straight into znak_otv_stepen, matching a dividend exponent of code 6
                // or 7.
                case 0: metod_04("-","","");
                    break;
                case 1: metod_14("-","","");
                    break;
                case 2: metod_24(4,6,"","",0);
                    break;
                case 3: metod_24(4,6,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 0 & formula_tipe[sl2] == 6) {
            // +... : +..хЕ.. -
            switch (var){
                case 0: metod_00_4("-","","",0);
                    break;
                case 1: metod_00_4("-","","",1);
                    break;
                // metod_20_6 is used because the divisor's code 6 needs its exponent subtracted
                // with nested brackets.
                case 2: metod_20_6(6,"","",0);
                    break;
                case 3: metod_20_6(6,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 6 & formula_tipe[sl2] == 3) {
            // +..хЕ.. - :-...
            znaki_pl_min();
            switch (var){
                case 0: metod_04("-","(",")");
                    break;
                case 1: metod_14("-","(",")");
                    break;
                case 2: metod_24(4,6,"(",")",0);
                    break;
                case 3: metod_24(4,6,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 3 & formula_tipe[sl2] == 6) {
            // -... : +..хЕ.. -
            znaki_min_pl();
            switch (var){
                case 0: metod_00_4("-","","",0);
                    break;
                case 1: metod_00_4("-","","",1);
                    break;
                case 2: metod_20_6(7,"","",0);
                    break;
                case 3: metod_20_6(7,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 6 & formula_tipe[sl2] == 4) {
            // +..хЕ.. - : +..хЕ..
            switch (var){
                // Dividend code 6 with divisor code 4 routes to metod_06_4 and metod_26_4, which
                // copy the dividend's exponent together with its sign.
                case 0: metod_06_4("","",0);
                    break;
                case 1: metod_06_4("","",1);
                    break;
                case 2: metod_26_4(4,6,"","",0);
                    break;
                case 3: metod_26_4(4,6,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 4 & formula_tipe[sl2] == 6) {
            // +..хЕ.. : +..хЕ.. -
            switch (var){
                // metod_04_6 and metod_24_6 bracket the divisor's signed exponent as "-(...)".
                case 0: metod_04_6("","",0);
                    break;
                case 1: metod_04_6("","",1);
                    break;
                case 2: metod_24_6(4,6,"","",0);
                    break;
                case 3: metod_24_6(4,6,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 6 & formula_tipe[sl2] == 5) {
            // +..хЕ.. - : -..хЕ..
            znaki_pl_min();
            switch (var){
                case 0: metod_06_4("(",")",0);
                    break;
                case 1: metod_06_4("(",")",1);
                    break;
                case 2: metod_26_4(4,6,"(",")",0);
                    break;
                case 3: metod_26_4(4,6,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 5 & formula_tipe[sl2] == 6) {
            // -..хЕ.. : +..хЕ.. -
            znaki_min_pl();
            switch (var){
                case 0: metod_04_6("","",0);
                    break;
                case 1: metod_04_6("","",1);
                    break;
                case 2: metod_24_6(5,7,"","",0);
                    break;
                case 3: metod_24_6(5,7,"","",1);
                    break;
                default: break;
        }
        }

        else if (formula_tipe[sl1] == 6 & formula_tipe[sl2] == 6) {
            // +..хЕ.. - : +..хЕ.. -
            switch (var){
                // With both codes at 6, metod_06_6 and metod_26_6 decide the answer's exponent
                // sign by comparing magnitudes.
                case 0: metod_06_6("","",0);
                    break;
                case 1: metod_06_6("","",1);
                    break;
                case 2: metod_26_6(4,6,"","",0);
                    break;
                case 3: metod_26_6(4,6,"","",1);
                    break;
                default: break;
            }

        }

        else if (formula_tipe[sl1] == 7 & formula_tipe[sl2] == 0) {
            // -..хЕ.. - : +...
            znaki_min_pl();
            // Same calls as for 6 over 0, with the negative-dividend pair (5,7) in the var 2/3
            // calls.
            switch (var){
                case 0: metod_04("-","","");
                    break;
                case 1: metod_14("-","","");
                    break;
                case 2: metod_24(5,7,"","",0);
                    break;
                case 3: metod_24(5,7,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 0 & formula_tipe[sl2] == 7) {
            // +... : -..хЕ.. -
            znaki_pl_min();
            // Divisor code 7 gets brackets in the text and the type 6 for the padded positive
            // dividend.
            switch (var){
                case 0: metod_00_4("-","(",")",0);
                    break;
                case 1: metod_00_4("-","(",")",1);
                    break;
                case 2: metod_20_6(6,"(",")",0);
                    break;
                case 3: metod_20_6(6,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 7 & formula_tipe[sl2] == 3) {
            // -..хЕ.. - : -...
            znaki_min_min();
            // Both signs are negative, so the helper marks only the operand views and the divisor
            // is bracketed.
            switch (var){
                case 0: metod_04("-","(",")");
                    break;
                case 1: metod_14("-","(",")");
                    break;
                case 2: metod_24(5,7,"(",")",0);
                    break;
                case 3: metod_24(5,7,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 3 & formula_tipe[sl2] == 7) {
            // -... : -..хЕ.. -
            znaki_min_min();
            // Dividend code 3 means the padded dividend is stored as type 7.
            switch (var){
                case 0: metod_00_4("-","(",")",0);
                    break;
                case 1: metod_00_4("-","(",")",1);
                    break;
                case 2: metod_20_6(7,"(",")",0);
                    break;
                case 3: metod_20_6(7,"(",")",1);
                    break;
                default: break;
            }
        }
        else if (formula_tipe[sl1] == 7 & formula_tipe[sl2] == 4) {
            // -..хЕ.. - : +..хЕ..
            znaki_min_pl();
            // Same builders as for 6 over 4, with the (5,7) type pair.
            switch (var){
                case 0: metod_06_4("","",0);
                    break;
                case 1: metod_06_4("","",1);
                    break;
                case 2: metod_26_4(5,7,"","",0);
                    break;
                case 3: metod_26_4(5,7,"","",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 4 & formula_tipe[sl2] == 7) {
            // +..хЕ.. : -..хЕ.. -
            znaki_pl_min();
            // Only the divisor is negative here, so the bracket goes around it and the answer view
            // gets "-".
            switch (var){
                case 0: metod_04_6("(",")",0);
                    break;
                case 1: metod_04_6("(",")",1);
                    break;
                case 2: metod_24_6(4,6,"(",")",0);
                    break;
                case 3: metod_24_6(4,6,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 7 & formula_tipe[sl2] == 5) {
            // -..хЕ.. - : -..хЕ..
            znaki_min_min();
            // Same builders as for 6 over 5, with the (5,7) type pair.
            switch (var){
                case 0: metod_06_4("(",")",0);
                    break;
                case 1: metod_06_4("(",")",1);
                    break;
                case 2: metod_26_4(5,7,"(",")",0);
                    break;
                case 3: metod_26_4(5,7,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 5 & formula_tipe[sl2] == 7) {
            // -..хЕ.. : -..хЕ.. -
            znaki_min_min();
            // Same builders as for 4 over 7, with the (5,7) type pair.
            switch (var){
                case 0: metod_04_6("(",")",0);
                    break;
                case 1: metod_04_6("(",")",1);
                    break;
                case 2: metod_24_6(5,7,"(",")",0);
                    break;
                case 3: metod_24_6(5,7,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 7 & formula_tipe[sl2] == 7) {
            // -..хЕ.. - : -..хЕ.. -
            znaki_min_min();
            // Both operands negative with negative exponents; the divisor is bracketed.
            switch (var){
                case 0: metod_06_6("(",")",0);
                    break;
                case 1: metod_06_6("(",")",1);
                    break;
                case 2: metod_26_6(5,7,"(",")",0);
                    break;
                case 3: metod_26_6(5,7,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 6 & formula_tipe[sl2] == 7) {
            // +..хЕ.. - : -..хЕ.. -
            znaki_pl_min();
            // Dividend type pair (4,6) because the dividend is positive.
            switch (var){
                case 0: metod_06_6("(",")",0);
                    break;
                case 1: metod_06_6("(",")",1);
                    break;
                case 2: metod_26_6(4,6,"(",")",0);
                    break;
                case 3: metod_26_6(4,6,"(",")",1);
                    break;
                default: break;
            }
        }

        else if (formula_tipe[sl1] == 7 & formula_tipe[sl2] == 6) {
            // -..хЕ.. - : +..хЕ.. -
            znaki_min_pl();
            // The divisor is positive, so it is not bracketed.
            switch (var){
                case 0: metod_06_6("","",0);
                    break;
                case 1: metod_06_6("","",1);
                    break;
                case 2: metod_26_6(5,7,"","",0);
                    break;
                case 3: metod_26_6(5,7,"","",1);
                    break;
                default: break;
            }

        }
    }


    /**
     * Negative dividend over positive divisor: draws "-" in black on the dividend and answer views
     * and records "-" in znak_otv. The divisor view is left unchanged.
     */
    public void znaki_min_pl (){
        sl1_zn.setTextColor(Color.BLACK);
        sl1_zn.setText("-");
        otv_zn.setTextColor(Color.BLACK);
        otv_zn.setText("-");
        znak_otv = "-";
    }
    /**
     * Positive dividend over negative divisor: draws "-" on the divisor and answer views and
     * records "-" in znak_otv.
     */
    public void znaki_pl_min (){
        sl2_zn.setTextColor(Color.BLACK);
        sl2_zn.setText("-");
        otv_zn.setTextColor(Color.BLACK);
        otv_zn.setText("-");
        znak_otv = "-";
    }
    /**
     * Both operands are negative, so only the operand views get "-". otv_zn and znak_otv are not
     * touched and keep whatever they held before, as they also do in the branches that call no
     * helper.
     */
    public void znaki_min_min (){
        sl1_zn.setTextColor(Color.BLACK);
        sl1_zn.setText("-");
        sl2_zn.setTextColor(Color.BLACK);
        sl2_zn.setText("-");
    }


    /**
     * The text is just the step number and the example followed by "=". formula, stepen and the
     * exponent fields are left as they were.
     */
    public  void metod_00(){
        preambula = nomer_deistv + ")\n" + tekush_primer + "=" ;
        deistv=4; haract_chisel = 0;

    }

    /**
     * Pads the dividend with |popr_razr| zeros and a matching E-|popr_razr|, so the exponent
     * undoes the padding. For formula[slag1] "3", divisor "5" and popr_razr 2, the lines are
     * "300E-2÷5=" and then "(300÷5)E-2=".
     */
    public void metod_30(int tipe_resh,String sk_o, String sk_z) {
         preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" +
                formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "E-" + Math.abs(popr_razr) +
                "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "÷" + sk_o
                + formula[slag2] + sk_z + ")" + "E-" + Math.abs(popr_razr) + "=";
        formula[slag1] = formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "E-" + Math.abs(popr_razr);
        // stepen takes popr_razr as passed, sign included, while the text above uses its absolute
        // value.
        stepen = (float) popr_razr;
        // tipe_resh becomes the padded dividend's code: callers pass 6 when the dividend code is 0
        // and 7 when it is 3.
        formula_tipe[slag1] = tipe_resh; znak_otv_stepen = "-";
        deistv = 4; haract_chisel = 1;
    }

    /**
     * Keeps the dividend's exponent outside the bracket: "12E+3" over "4" ends with "(12÷4)E+3=".
     * Requires an "E" in formula[slag1]; otherwise indexOf gives -1 and substring throws.
     */
    public void metod_04(String zn, String sk_o, String sk_z) {
        preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" +
                "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) + "÷" + sk_o + formula[slag2] + sk_z +
                ")" + formula[slag1].substring(formula[slag1].indexOf("E")) + "=";
        // Float.valueOf accepts a leading sign, so "+3" gives 3.0 and "-3" gives -3.0.
        // znak_otv_stepen comes from the zn argument, not from the string.
        znak_otv_stepen = zn; stepen = Float.valueOf(formula[slag1].substring(formula[slag1].indexOf("E")+1));
        deistv=4; haract_chisel = 1;
    }
    /**
     * Same regrouping as metod_04, preceded by a line with the operands as written.
     */
    public void metod_14(String zn, String sk_o, String sk_z) {
        preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) + "÷" + sk_o + formula[slag2] + sk_z + ")" +
                formula[slag1].substring(formula[slag1].indexOf("E")) + "=";
        znak_otv_stepen = zn; int pos = formula[slag1].indexOf("E");
        // Looks at the character after "E" and skips an explicit "+" before parsing. A "-" is
        // kept, so stepen comes out negative.
        if (formula[slag1].substring(pos + 1, pos + 2).equals("+"))
        stepen = Float.valueOf(formula[slag1].substring(pos + 2));
        else
        stepen = Float.valueOf(formula[slag1].substring(pos + 1));
        deistv=4; haract_chisel = 1;
    }

    /**
     * Moves |popr_razr| powers of ten from the dividend's exponent into its digits. For "15E+3"
     * and popr_razr 2, step is 1 and the dividend becomes "1500E+1"; for "15E+1" and popr_razr 3,
     * step is -2 and it becomes "15000E-2".
     */
    public void metod_24(int tipe1, int tipe2, String sk_o, String sk_z,int x) {
        int pos = formula[slag1].indexOf("E");
        Float step;  // exponent of the dividend shifted by popr_razr
        // Both branches parse the exponent with any "-" kept; only a leading "+" is skipped.
        if (formula[slag1].substring(pos + 1, pos + 2).equals("+"))
            step =  Float.valueOf(formula[slag1].substring(pos + 2)) - Math.abs(popr_razr);
        else step =  Float.valueOf(formula[slag1].substring(pos + 1)) - Math.abs(popr_razr);
        // Zero counts as non-negative, so a step of 0 is written "E+0".
        String zn = "+";  if (step < 0) zn = "-";
        // x 0 (var 2) shows the operands as written first, and x 1 (var 3) starts from the padded
        // form.
        if(x==0) preambula = nomer_deistv + ")\n" +
                tekush_primer + "=\n" +  formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                formula[slag1].substring(0, formula[slag1].indexOf("E")) + nuli.substring(0, Math.abs(popr_razr)) + "E"  + zn  + (int) Math.abs(step)  + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) + nuli.substring(0, Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2] + sk_z + ")" + "E"  + zn  + (int) Math.abs(step) + "=";
            else preambula = nomer_deistv + ")\n" +
                tekush_primer + "=\n" + formula[slag1].substring(0, formula[slag1].indexOf("E")) + nuli.substring(0, Math.abs(popr_razr)) + "E"
                + zn + (int) Math.abs(step) + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "("+ formula[slag1].substring(0, formula[slag1].indexOf("E")) + nuli.substring(0, Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2] + sk_z + ")" + "E" + zn + (int) Math.abs(step) + "=";
        // Only the digits before "E" survive from the old string, so the old exponent is fully
        // replaced by the shifted one.
        formula[slag1] = formula[slag1].substring(0, formula[slag1].indexOf("E")) + nuli.substring(0, Math.abs(popr_razr)) + "E"  + zn  + (int) Math.abs(step);
        // The type and the exponent sign follow step: tipe1 and "+" while step is at least 0,
        // tipe2 and "-" below zero.
        formula_tipe[slag1] = tipe1; znak_otv_stepen = "+";
        if (zn.equals("-")){formula_tipe[slag1] = tipe2; znak_otv_stepen = "-";}
        // stepen keeps the signed step, e.g. -2.0 in the second example above.
        stepen = step;
        deistv=4; haract_chisel = 1;
    }

    /**
     * Plain dividend over a divisor with an exponent: the divisor's exponent moves out of the
     * bracket, shown as 0 minus it. For "6" over "2E+3" with zn "+" and x 0, the lines are
     * "(6÷2)E+(0-3)=" and "(6÷2)E-3="; with zn "-" and divisor "2E-3" they are "(6÷2)E+(0-(-3))="
     * and "(6÷2)E+3=".
     */
    public void metod_00_4(String zn, String sk_o, String sk_z, int x) {
        String zn_step = ""; String okonch_zn_step = "-";
        String sk_o_st = ""; String sk_z_st = "";
        // For zn "-", the divisor's exponent digits are wrapped as "(-n)" and the final sign flips
        // to "+".
        if (zn.equals("-")){zn_step = "-"; okonch_zn_step = "+"; sk_o_st = "("; sk_z_st = ")"; }

        if(x==0) preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + "(" + formula[slag1] + "÷"
                + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+(0-"
                + sk_o_st + zn_step + formula[slag2].substring(formula[slag2].indexOf("E") + 2) + sk_z_st + ")=\n";
           else  preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + formula[slag1] + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+(0-"
                + sk_o_st + zn_step + formula[slag2].substring(formula[slag2].indexOf("E") + 2) + sk_z_st + ")=\n";

        // Appended after either header, so both layouts end with the negated exponent. The digits
        // are taken after "E" and one sign character, so the divisor's exponent must carry an
        // explicit sign.
        preambula += "(" + formula[slag1] + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E"
                + okonch_zn_step + formula[slag2].substring(formula[slag2].indexOf("E") + 2) + "=";

        // znak_otv_stepen gets the negated sign while stepen is parsed with the divisor's own
        // sign, so for "E+3" they are "-" and 3.0.
        znak_otv_stepen = okonch_zn_step; int pos = formula[slag2].indexOf("E");
        if (formula[slag2].substring(pos + 1, pos + 2).equals("+")) stepen = Float.valueOf(formula[slag2].substring(pos + 2));
        else stepen = Float.valueOf(formula[slag2].substring(pos + 1));
        deistv=4; haract_chisel = 1;
    }


    /**
     * Pads the plain dividend with |popr_razr| zeros and E-|popr_razr|, then subtracts the
     * divisor's exponent. For "3" over "5E+2" with popr_razr 2 and x 0, the lines are "3÷5E+2=",
     * "300E-2÷5E+2=" and "(300÷5)E+(-2-2)=".
     */
    public void metod_20_4(int tipe, String sk_o, String sk_z, int x) {
        int pos = formula[slag2].indexOf("E");
        int a2; /*stepeni*/
        // Integer.valueOf gets the exponent with any "-" kept and a leading "+" dropped.
        if (formula[slag2].substring(pos + 1, pos + 2).equals("+")) a2 = Integer.valueOf(formula[slag2].substring(pos + 2));
        else a2 = Integer.valueOf(formula[slag2].substring(pos + 1));

        if(x==0) preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" +
                formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "E-" + Math.abs(popr_razr)  + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "÷" + sk_o +
                formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "(-" + Math.abs(popr_razr) + "-" + Math.abs(a2) + ")=";
        else preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "E-" + Math.abs(popr_razr) + "÷" + sk_o + formula[slag2] + sk_z + "=\n"
                + "(" + formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "(-" + Math.abs(popr_razr) + "-" + Math.abs(a2) + ")=";

        formula[slag1] = formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "E-" + Math.abs(popr_razr);
        formula_tipe[slag1] = tipe;
        // Both exponents enter the text as subtracted magnitudes, and -|popr_razr|-|a2| is never
        // positive, so the answer sign is fixed at "-". stepen1 takes popr_razr as passed.
        stepen1 = popr_razr; stepen2 = a2; znak_otv_stepen = "-"; deistv_stepeni = 1;
        deistv = 4; haract_chisel = 2;
    }

    /**
     * Same padding as metod_20_4, but the divisor's negative exponent is subtracted inside nested
     * brackets. "3" over "5E-4" with popr_razr 2 ends with "(300÷5)E+(-2-(-4))=".
     */
    public void metod_20_6(int tipe_resh,String sk_o, String sk_z, int x) {
        int pos = formula[slag2].indexOf("E");
        int a2; /*stepeni*/
        if (formula[slag2].substring(pos + 1, pos + 2).equals("+")) a2 = Integer.valueOf(formula[slag2].substring(pos + 2));
        else a2 = Integer.valueOf(formula[slag2].substring(pos + 1));


        if(x==0) preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n"
                + formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "E-" + Math.abs(popr_razr)  + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")"
                + "E" + "+" + "(-" + Math.abs(popr_razr) + "-(-" + Math.abs(a2) + "))" + "=";
        else preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "E-" + Math.abs(popr_razr) + "÷" + sk_o + formula[slag2] + sk_z + "=\n"
                + "(" + formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "(-" + Math.abs(popr_razr) + "-(-" + Math.abs(a2) + "))" + "=";
        formula[slag1] = formula[slag1] + nuli.substring(0, Math.abs(popr_razr)) + "E-" + Math.abs(popr_razr);
        formula_tipe[slag1] = tipe_resh;
        // -|popr_razr|+|a2| is negative only when |popr_razr| exceeds |a2|, and equal magnitudes
        // give 0 and keep "+". For example, 2 and 4 give "+", while 5 and 2 give "-".
        znak_otv_stepen = "+"; if (Math.abs(popr_razr) > Math.abs(a2)) znak_otv_stepen = "-";
        stepen1 = popr_razr; stepen2 = a2; deistv_stepeni = 1;
        deistv=4; haract_chisel = 2;
    }

    /**
     * Both exponents are written positive: the mantissas are divided and the exponent digits
     * subtracted. "8E+5" over "2E+3" gives "(8÷2)E+(5-3)=", and neither operand string changes.
     */
    public void metod_04_4(String sk_o, String sk_z, int x) {
        int pos1 = formula[slag1].indexOf("E");
        int a1;
        if (formula[slag1].substring(pos1 + 1, pos1 + 2).equals("+")) a1 = Integer.valueOf(formula[slag1].substring(pos1 + 2));
        else a1 = Integer.valueOf(formula[slag1].substring(pos1 + 1));

        int pos2 = formula[slag2].indexOf("E");
        int a2;
        if (formula[slag2].substring(pos2 + 1, pos2 + 2).equals("+")) a2 = Integer.valueOf(formula[slag2].substring(pos2 + 2));
        else a2 = Integer.valueOf(formula[slag2].substring(pos2 + 1));

        // substring(indexOf("E")+2) skips "E" and one sign character, so both exponents are
        // expected with an explicit sign.
        if(x==0) preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) +
                "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "(" +
                formula[slag1].substring(formula[slag1].indexOf("E")+2) + "-" + formula[slag2].substring(formula[slag2].indexOf("E")+2) + ")" + "=";
        else preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) + "÷" + sk_o +
                formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "("
                + formula[slag1].substring(formula[slag1].indexOf("E")+2) + "-" +
                formula[slag2].substring(formula[slag2].indexOf("E")+2) + ")" + "=";
        // 5 and 3 stay "+", while "8E+2" over "2E+3" gives 2-3 and "-". Equal exponents give 0 and
        // "+".
        znak_otv_stepen = "+"; if (Math.abs(a2) > Math.abs(a1)) znak_otv_stepen = "-";
        stepen1 = a1; stepen2 = a2; deistv_stepeni = 1;
        deistv=4; haract_chisel = 2;
    }

    /**
     * Pads the dividend as metod_24 does, then subtracts the divisor's exponent. "15E+3" over
     * "5E+4" with popr_razr 2 gives step 1, the dividend "1500E+1" and "(1500÷5)E+(1-4)=".
     */
    public void metod_24_4(int tipe1, int tipe2, String sk_o, String sk_z, int x) {
        int pos1 = formula[slag1].indexOf("E");
        int a1; /*stepeni*/
        if (formula[slag1].substring(pos1 + 1, pos1 + 2).equals("+")) a1 = Integer.valueOf(formula[slag1].substring(pos1 + 2));
        else a1 = Integer.valueOf(formula[slag1].substring(pos1 + 1));

        int pos2 = formula[slag2].indexOf("E");
        int a2; /*stepeni*/
        if (formula[slag2].substring(pos2 + 1, pos2 + 2).equals("+")) a2 = Integer.valueOf(formula[slag2].substring(pos2 + 2));
        else a2 = Integer.valueOf(formula[slag2].substring(pos2 + 1));

        // zn is the sign written before |step| inside the bracket and zn_d is the one after "E".
        // They differ only when step is at least 0, where they are "" and "+".
        int step = a1 - Math.abs(popr_razr);
        String zn = ""; String zn_d = "+";
        if (step < 0) {zn = "-"; zn_d = "-";}

        if (x==0)preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n"
                + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step) + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")"
                + "E" + "+" + "(" + zn + Math.abs(step) + "-" + Math.abs(a2) + ")=";
        else preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + (formula[slag1]).substring(0, formula[slag1].indexOf("E")) +
                nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step) + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")"
                + "E" + "+" + "(" + zn + Math.abs(step) + "-" + Math.abs(a2) + ")=";

        formula[slag1] = (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step);
        formula_tipe[slag1] = tipe1; znak_otv_stepen = "+"; if (a2 > step) znak_otv_stepen = "-";
        // The answer's exponent step-a2 is negative whenever a2 > step, a negative step included.
        if (zn.equals("-")){formula_tipe[slag1] = tipe2;  znak_otv_stepen = "-";}
        // stepen1 is the shifted step, matching the rewritten formula[slag1], not the original a1.
        stepen1 = step; stepen2 = a2; deistv_stepeni = 1;
        deistv=4; haract_chisel = 2;
    }

    /**
     * Dividend exponent written negative, divisor's positive: the dividend's exponent is copied
     * with its "-" and the divisor's digits are subtracted. "8E-5" over "2E+3" gives
     * "(8÷2)E+(-5-3)=".
     */
    public void metod_06_4(String sk_o, String sk_z,  int x) {
        int pos1 = formula[slag1].indexOf("E");
        int a1;
        if (formula[slag1].substring(pos1 + 1, pos1 + 2).equals("+")) a1 = Integer.valueOf(formula[slag1].substring(pos1 + 2));
        else a1 = Integer.valueOf(formula[slag1].substring(pos1 + 1));

        int pos2 = formula[slag2].indexOf("E");
        int a2;
        if (formula[slag2].substring(pos2 + 1, pos2 + 2).equals("+")) a2 = Integer.valueOf(formula[slag2].substring(pos2 + 2));
        else a2 = Integer.valueOf(formula[slag2].substring(pos2 + 1));

        if(x==0) preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) +
                "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "(" +
                formula[slag1].substring(formula[slag1].indexOf("E")+1) + "-" + formula[slag2].substring(formula[slag2].indexOf("E")+2) + ")" + "=";
        else preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) + "÷" + sk_o +
                formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "("
                + formula[slag1].substring(formula[slag1].indexOf("E")+1) + "-" +
                formula[slag2].substring(formula[slag2].indexOf("E")+2) + ")" + "=";
        // A negative exponent minus a non-negative one is never positive, hence the fixed "-".
        // deistv_stepeni is 0 here, whereas metod_04_4 sets 1.
        stepen1 = a1; stepen2 = a2; znak_otv_stepen = "-"; deistv_stepeni = 0;
        deistv=4; haract_chisel = 2;

    }

    /**
     * Same shift and text as metod_24_4, but deistv_stepeni is 0 here (1 there), and the answer's
     * exponent sign follows only the sign of step, with no comparison against a2.
     */
    public void metod_26_4(int tipe1, int tipe2, String sk_o, String sk_z, int x) {
        // a1 keeps its "-", so for "15E-1" and popr_razr 2, step is -3 and the dividend becomes
        // "1500E-3".
        int pos1 = formula[slag1].indexOf("E");
        int a1; /*stepeni*/
        if (formula[slag1].substring(pos1 + 1, pos1 + 2).equals("+")) a1 = Integer.valueOf(formula[slag1].substring(pos1 + 2));
        else a1 = Integer.valueOf(formula[slag1].substring(pos1 + 1));

        int pos2 = formula[slag2].indexOf("E");
        int a2; /*stepeni*/
        if (formula[slag2].substring(pos2 + 1, pos2 + 2).equals("+")) a2 = Integer.valueOf(formula[slag2].substring(pos2 + 2));
        else a2 = Integer.valueOf(formula[slag2].substring(pos2 + 1));

        int step = a1 - Math.abs(popr_razr);
        String zn = ""; String zn_d = "+";
        if (step < 0) {zn = "-"; zn_d = "-";}

        // With a negative a1 the bracket reads "(-3-|a2|)", e.g. "(-3-2)=" for a divisor "5E+2".
        if (x==0)preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n"
                + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step) + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")"
                + "E" + "+" + "(" + zn + Math.abs(step) + "-" + Math.abs(a2) + ")=";
        else preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + (formula[slag1]).substring(0, formula[slag1].indexOf("E")) +
                nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step) + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")"
                + "E" + "+" + "(" + zn + Math.abs(step) + "-" + Math.abs(a2) + ")=";

        formula[slag1] = (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step);
        formula_tipe[slag1] = tipe1; znak_otv_stepen = "+";
        // A negative step sends the type to tipe2 and the sign to "-". With a1 already negative,
        // step is always below zero.
        if (zn.equals("-")){formula_tipe[slag1] = tipe2; znak_otv_stepen = "-";}
        stepen1 = step; stepen2 = a2; deistv_stepeni = 0;
        deistv=4; haract_chisel = 2;
    }

    /**
     * Dividend exponent positive, divisor's negative: the divisor's exponent keeps its "-" inside
     * nested brackets. "8E+5" over "2E-3" gives "(8÷2)E+(5-(-3))=".
     */
    public void metod_04_6(String sk_o, String sk_z, int x) {
        int pos1 = formula[slag1].indexOf("E");
        int a1;
        if (formula[slag1].substring(pos1 + 1, pos1 + 2).equals("+")) a1 = Integer.valueOf(formula[slag1].substring(pos1 + 2));
        else a1 = Integer.valueOf(formula[slag1].substring(pos1 + 1));

        int pos2 = formula[slag2].indexOf("E");
        int a2;
        if (formula[slag2].substring(pos2 + 1, pos2 + 2).equals("+")) a2 = Integer.valueOf(formula[slag2].substring(pos2 + 2));
        else a2 = Integer.valueOf(formula[slag2].substring(pos2 + 1));

        if(x==0) preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) +
                "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "(" +
                formula[slag1].substring(formula[slag1].indexOf("E")+2) + "-(" + formula[slag2].substring(formula[slag2].indexOf("E")+1) + "))" + "=";
        else preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) + "÷" + sk_o +
                formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "("
                + formula[slag1].substring(formula[slag1].indexOf("E")+2) + "-(" +  formula[slag2].substring(formula[slag2].indexOf("E")+1) + "))" + "=";
        // A non-negative value minus a negative one is positive, so the sign is fixed at "+" and
        // deistv_stepeni at 0.
        znak_otv_stepen = "+"; deistv_stepeni = 0;
        deistv=4; stepen1 = a1; stepen2 = a2; haract_chisel = 2;
    }

    /**
     * Pads the dividend as metod_24_4 does and subtracts a negative divisor exponent. "15E+1" over
     * "5E-4" with popr_razr 3 gives step -2, the dividend "15000E-2" and the bracket "(-2-(-4))=".
     */
    public void metod_24_6(int tipe1, int tipe2, String sk_o, String sk_z, int x) {
        int pos1 = formula[slag1].indexOf("E");
        int a1; /*stepeni*/
        if (formula[slag1].substring(pos1 + 1, pos1 + 2).equals("+")) a1 = Integer.valueOf(formula[slag1].substring(pos1 + 2));
        else a1 = Integer.valueOf(formula[slag1].substring(pos1 + 1));

        int pos2 = formula[slag2].indexOf("E");
        int a2; /*stepeni*/
        if (formula[slag2].substring(pos2 + 1, pos2 + 2).equals("+")) a2 = Integer.valueOf(formula[slag2].substring(pos2 + 2));
        else a2 = Integer.valueOf(formula[slag2].substring(pos2 + 1));

        int step = a1 - Math.abs(popr_razr);
        String zn = ""; String zn_d = "+";
        if (step < 0) {zn = "-"; zn_d = "-";}

        if (x==0)preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n"
                + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step) + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")"
                + "E" + "+" + "(" + zn + Math.abs(step) + "-(-" + Math.abs(a2) + "))" + "=";
        else preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + (formula[slag1]).substring(0, formula[slag1].indexOf("E")) +
                nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step) + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")"
                + "E" + "+" + "(" + zn + Math.abs(step) + "-(-" + Math.abs(a2) + "))" + "=";

        formula[slag1] = (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step);
        // A step of 0 or more plus |a2| stays positive, so the result is "+" with deistv_stepeni
        // 0. A negative step switches to tipe2 and deistv_stepeni 1, and gives "-" only when
        // |step| exceeds |a2|, so the example above stays "+" (-2+4 = 2).
        formula_tipe[slag1] = tipe1; znak_otv_stepen = "+"; deistv_stepeni = 0;
        if (zn.equals("-")){formula_tipe[slag1] = tipe2; deistv_stepeni = 1;
            if (Math.abs(step) > Math.abs(a2)) znak_otv_stepen = "-"; }
        stepen1 = step; stepen2 = a2;
        deistv=4; haract_chisel = 2;
    }

    /**
     * Both exponents written negative: "8E-5" over "2E-3" gives "(8÷2)E+(-5-(-3))=", which
     * evaluates to -2.
     */
    public void metod_06_6(String sk_o, String sk_z, int x) {
        int pos1 = formula[slag1].indexOf("E");
        int a1;
        if (formula[slag1].substring(pos1 + 1, pos1 + 2).equals("+")) a1 = Integer.valueOf(formula[slag1].substring(pos1 + 2));
        else a1 = Integer.valueOf(formula[slag1].substring(pos1 + 1));

        int pos2 = formula[slag2].indexOf("E");
        int a2;
        if (formula[slag2].substring(pos2 + 1, pos2 + 2).equals("+")) a2 = Integer.valueOf(formula[slag2].substring(pos2 + 2));
        else a2 = Integer.valueOf(formula[slag2].substring(pos2 + 1));

        if(x==0) preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) +
                "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "(" +
                formula[slag1].substring(formula[slag1].indexOf("E")+1) + "-(" + formula[slag2].substring(formula[slag2].indexOf("E")+1) + "))" + "=";
        else preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + formula[slag1].substring(0, formula[slag1].indexOf("E")) + "÷" + sk_o +
                formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")" + "E" + "+" + "("
                + formula[slag1].substring(formula[slag1].indexOf("E")+1) + "-(" + formula[slag2].substring(formula[slag2].indexOf("E")+1) + "))" + "=";
        // -|a1|+|a2| is positive only when |a2| exceeds |a1|. Here 3 is less than 5, so "-" stays,
        // and equal magnitudes give 0 with "-".
        znak_otv_stepen = "-"; deistv_stepeni = 1;  if (Math.abs(a2) > Math.abs(a1)) znak_otv_stepen = "+";
        stepen1 = a1; stepen2 = a2;
        deistv=4; haract_chisel = 2;
    }

    /**
     * Shifted dividend exponent minus a negative divisor exponent. The text and the answer sign
     * below both use step.
     */
    public void metod_26_6(int tipe1, int tipe2, String sk_o, String sk_z, int x) {
        // For "15E-1" over "5E-4" with popr_razr 2, a1 is -1, step is -3, the dividend becomes
        // "1500E-3" and the bracket reads "(-3-(-4))=".
        int pos1 = formula[slag1].indexOf("E");
        int a1; /*stepeni*/
        if (formula[slag1].substring(pos1 + 1, pos1 + 2).equals("+")) a1 = Integer.valueOf(formula[slag1].substring(pos1 + 2));
        else a1 = Integer.valueOf(formula[slag1].substring(pos1 + 1));

        int pos2 = formula[slag2].indexOf("E");
        int a2; /*stepeni*/
        if (formula[slag2].substring(pos2 + 1, pos2 + 2).equals("+")) a2 = Integer.valueOf(formula[slag2].substring(pos2 + 2));
        else a2 = Integer.valueOf(formula[slag2].substring(pos2 + 1));

        int step = a1 - Math.abs(popr_razr);
        String zn = ""; String zn_d = "+";
        if (step < 0) {zn = "-"; zn_d = "-";}

        if (x==0)preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + formula[slag1] + "÷" + sk_o + formula[slag2] + sk_z + "=\n"
                + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step) + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")"
                + "E" + "+" + "(" + zn + Math.abs(step) + "-(-" + Math.abs(a2) + "))" + "=";
        else preambula = nomer_deistv + ")\n" + tekush_primer + "=\n" + (formula[slag1]).substring(0, formula[slag1].indexOf("E")) +
                nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs (step) + "÷" + sk_o + formula[slag2] + sk_z + "=\n" +
                "(" + (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "÷" + sk_o + formula[slag2].substring(0, formula[slag2].indexOf("E")) + sk_z + ")"
                + "E" + "+" + "(" + zn + Math.abs(step) + "-(-" + Math.abs(a2) + "))" + "=";

        formula[slag1] = (formula[slag1]).substring(0, formula[slag1].indexOf("E"))
                + nuli.substring(0,Math.abs(popr_razr)) + "E" + zn_d + Math.abs(step);
        formula_tipe[slag1] = tipe1; if (zn.equals("-")){formula_tipe[slag1] = tipe2;}
        // The sign follows -|step|+|a2|, comparing the shifted step rather than a1: 4 exceeds 3 in
        // the example above, giving "+".
        znak_otv_stepen = "-"; deistv_stepeni = 1;  if (Math.abs(a2) > Math.abs(step)) {znak_otv_stepen = "+";}
        stepen1 = step; stepen2 = a2;
        deistv=4; haract_chisel = 2;
    }





}
