/*
 * Maps each cell of the work rows to its R.id, so that code can reach a cell by row and column
 * number instead of by name. There are sixteen arrays for the rez rows and sixteen for the min
 * rows. In every array, index i holds the id ending in _(i+1), so rez3_1 is mass_rez3[0] and
 * min7_19 is mass_min7[18]. Rows rez1 to rez15 have 30 cells each; rez16 and every min row have
 * 19. The fields are static, package-private and not final, so every caller shares the same
 * arrays. No index is checked, and a column past a row's length throws
 * ArrayIndexOutOfBoundsException.
 */
package com.selbedor.kalk_free;

/**
 * Cell ids of the work rows: rezK partial products (×) or remainders (÷), minK products (÷).
 */
public class Mass {
	//СТРОКИ ПРОМЕЖУТОЧНЫХ РЕЗУЛЬТАТОВ (умножение) И ОСТАТКОВ (деление)
	static int[] mass_rez1 = {R.id.rez1_1, R.id.rez1_2, R.id.rez1_3, R.id.rez1_4, R.id.rez1_5, R.id.rez1_6, R.id.rez1_7, R.id.rez1_8, R.id.rez1_9, R.id.rez1_10, R.id.rez1_11, R.id.rez1_12, R.id.rez1_13, R.id.rez1_14, R.id.rez1_15, 
			R.id.rez1_16, R.id.rez1_17, R.id.rez1_18, R.id.rez1_19, R.id.rez1_20, R.id.rez1_21, R.id.rez1_22, R.id.rez1_23, R.id.rez1_24, R.id.rez1_25, R.id.rez1_26, R.id.rez1_27, R.id.rez1_28, R.id.rez1_29, R.id.rez1_30};
	/**
	 * Second rez row: ids rez2_1 to rez2_30 sit at indices 0 to 29, the same 30-cell width as
	 * mass_rez1.
	 */
	static int[] mass_rez2 = {R.id.rez2_1, R.id.rez2_2, R.id.rez2_3, R.id.rez2_4, R.id.rez2_5, R.id.rez2_6, R.id.rez2_7, R.id.rez2_8, R.id.rez2_9, R.id.rez2_10, R.id.rez2_11, R.id.rez2_12, R.id.rez2_13, R.id.rez2_14, R.id.rez2_15, 
			R.id.rez2_16, R.id.rez2_17, R.id.rez2_18, R.id.rez2_19, R.id.rez2_20, R.id.rez2_21, R.id.rez2_22, R.id.rez2_23, R.id.rez2_24, R.id.rez2_25, R.id.rez2_26, R.id.rez2_27, R.id.rez2_28, R.id.rez2_29, R.id.rez2_30};
	/**
	 * Third rez row, 30 cells. Index 9 holds rez3_10, not rez3_9, because ids count from 1 and
	 * indices from 0.
	 */
	static int[] mass_rez3 = {R.id.rez3_1, R.id.rez3_2, R.id.rez3_3, R.id.rez3_4, R.id.rez3_5, R.id.rez3_6, R.id.rez3_7, R.id.rez3_8, R.id.rez3_9, R.id.rez3_10, R.id.rez3_11, R.id.rez3_12, R.id.rez3_13, R.id.rez3_14, R.id.rez3_15, 
			R.id.rez3_16, R.id.rez3_17, R.id.rez3_18, R.id.rez3_19, R.id.rez3_20, R.id.rez3_21, R.id.rez3_22, R.id.rez3_23, R.id.rez3_24, R.id.rez3_25, R.id.rez3_26, R.id.rez3_27, R.id.rez3_28, R.id.rez3_29, R.id.rez3_30};
	/**
	 * Fourth rez row, 30 cells; its last valid index is 29, which holds rez4_30.
	 */
	static int[] mass_rez4 = {R.id.rez4_1, R.id.rez4_2, R.id.rez4_3, R.id.rez4_4, R.id.rez4_5, R.id.rez4_6, R.id.rez4_7, R.id.rez4_8, R.id.rez4_9, R.id.rez4_10, R.id.rez4_11, R.id.rez4_12, R.id.rez4_13, R.id.rez4_14, R.id.rez4_15, 
			R.id.rez4_16, R.id.rez4_17, R.id.rez4_18, R.id.rez4_19, R.id.rez4_20, R.id.rez4_21, R.id.rez4_22, R.id.rez4_23, R.id.rez4_24, R.id.rez4_25, R.id.rez4_26, R.id.rez4_27, R.id.rez4_28, R.id.rez4_29, R.id.rez4_30};
	/**
	 * Fifth rez row. Its ids run in the same order as in every other row, so one index k-1 picks
	 * cell rez5_k here and the cell with the same number in any other row.
	 */
	static int[] mass_rez5 = {R.id.rez5_1, R.id.rez5_2, R.id.rez5_3, R.id.rez5_4, R.id.rez5_5, R.id.rez5_6, R.id.rez5_7, R.id.rez5_8, R.id.rez5_9, R.id.rez5_10, R.id.rez5_11, R.id.rez5_12, R.id.rez5_13, R.id.rez5_14, R.id.rez5_15, 
			R.id.rez5_16, R.id.rez5_17, R.id.rez5_18, R.id.rez5_19, R.id.rez5_20, R.id.rez5_21, R.id.rez5_22, R.id.rez5_23, R.id.rez5_24, R.id.rez5_25, R.id.rez5_26, R.id.rez5_27, R.id.rez5_28, R.id.rez5_29, R.id.rez5_30};
	/**
	 * Sixth rez row, 30 cells. Only its first 19 indices also exist in mass_rez16 and in the min
	 * rows.
	 */
	static int[] mass_rez6 = {R.id.rez6_1, R.id.rez6_2, R.id.rez6_3, R.id.rez6_4, R.id.rez6_5, R.id.rez6_6, R.id.rez6_7, R.id.rez6_8, R.id.rez6_9, R.id.rez6_10, R.id.rez6_11, R.id.rez6_12, R.id.rez6_13, R.id.rez6_14, R.id.rez6_15, 
			R.id.rez6_16, R.id.rez6_17, R.id.rez6_18, R.id.rez6_19, R.id.rez6_20, R.id.rez6_21, R.id.rez6_22, R.id.rez6_23, R.id.rez6_24, R.id.rez6_25, R.id.rez6_26, R.id.rez6_27, R.id.rez6_28, R.id.rez6_29, R.id.rez6_30};
	/**
	 * Seventh rez row, 30 cells, from rez7_1 at index 0 to rez7_30 at index 29.
	 */
	static int[] mass_rez7 = {R.id.rez7_1, R.id.rez7_2, R.id.rez7_3, R.id.rez7_4, R.id.rez7_5, R.id.rez7_6, R.id.rez7_7, R.id.rez7_8, R.id.rez7_9, R.id.rez7_10, R.id.rez7_11, R.id.rez7_12, R.id.rez7_13, R.id.rez7_14, R.id.rez7_15, 
			R.id.rez7_16, R.id.rez7_17, R.id.rez7_18, R.id.rez7_19, R.id.rez7_20, R.id.rez7_21, R.id.rez7_22, R.id.rez7_23, R.id.rez7_24, R.id.rez7_25, R.id.rez7_26, R.id.rez7_27, R.id.rez7_28, R.id.rez7_29, R.id.rez7_30};
	/**
	 * Eighth rez row: mass_rez8[0] is rez8_1 and mass_rez8[29] is rez8_30.
	 */
	static int[] mass_rez8 = {R.id.rez8_1, R.id.rez8_2, R.id.rez8_3, R.id.rez8_4, R.id.rez8_5, R.id.rez8_6, R.id.rez8_7, R.id.rez8_8, R.id.rez8_9, R.id.rez8_10, R.id.rez8_11, R.id.rez8_12, R.id.rez8_13, R.id.rez8_14, R.id.rez8_15, 
			R.id.rez8_16, R.id.rez8_17, R.id.rez8_18, R.id.rez8_19, R.id.rez8_20, R.id.rez8_21, R.id.rez8_22, R.id.rez8_23, R.id.rez8_24, R.id.rez8_25, R.id.rez8_26, R.id.rez8_27, R.id.rez8_28, R.id.rez8_29, R.id.rez8_30};
	/**
	 * Ninth rez row, 30 cells. A loop over indices 0 to 29 fits it; a loop over 1 to 30 would run
	 * past its end.
	 */
	static int[] mass_rez9 = {R.id.rez9_1, R.id.rez9_2, R.id.rez9_3, R.id.rez9_4, R.id.rez9_5, R.id.rez9_6, R.id.rez9_7, R.id.rez9_8, R.id.rez9_9, R.id.rez9_10, R.id.rez9_11, R.id.rez9_12, R.id.rez9_13, R.id.rez9_14, R.id.rez9_15, 
			R.id.rez9_16, R.id.rez9_17, R.id.rez9_18, R.id.rez9_19, R.id.rez9_20, R.id.rez9_21, R.id.rez9_22, R.id.rez9_23, R.id.rez9_24, R.id.rez9_25, R.id.rez9_26, R.id.rez9_27, R.id.rez9_28, R.id.rez9_29, R.id.rez9_30};
	/**
	 * Tenth rez row. The row number appears both in the field name and before the underscore of
	 * each id, with rez10_k at index k-1.
	 */
	static int[] mass_rez10 = {R.id.rez10_1, R.id.rez10_2, R.id.rez10_3, R.id.rez10_4, R.id.rez10_5, R.id.rez10_6, R.id.rez10_7, R.id.rez10_8, R.id.rez10_9, R.id.rez10_10, R.id.rez10_11, R.id.rez10_12, R.id.rez10_13, R.id.rez10_14, R.id.rez10_15, 
			R.id.rez10_16, R.id.rez10_17, R.id.rez10_18, R.id.rez10_19, R.id.rez10_20, R.id.rez10_21, R.id.rez10_22, R.id.rez10_23, R.id.rez10_24, R.id.rez10_25, R.id.rez10_26, R.id.rez10_27, R.id.rez10_28, R.id.rez10_29, R.id.rez10_30};
	/**
	 * Eleventh rez row, 30 cells at indices 0 to 29.
	 */
	static int[] mass_rez11 = {R.id.rez11_1, R.id.rez11_2, R.id.rez11_3, R.id.rez11_4, R.id.rez11_5, R.id.rez11_6, R.id.rez11_7, R.id.rez11_8, R.id.rez11_9, R.id.rez11_10, R.id.rez11_11, R.id.rez11_12, R.id.rez11_13, R.id.rez11_14, R.id.rez11_15, 
			R.id.rez11_16, R.id.rez11_17, R.id.rez11_18, R.id.rez11_19, R.id.rez11_20, R.id.rez11_21, R.id.rez11_22, R.id.rez11_23, R.id.rez11_24, R.id.rez11_25, R.id.rez11_26, R.id.rez11_27, R.id.rez11_28, R.id.rez11_29, R.id.rez11_30};
	/**
	 * Twelfth rez row; mass_rez12.length is 30, the same as rows 1 to 15.
	 */
	static int[] mass_rez12 = {R.id.rez12_1, R.id.rez12_2, R.id.rez12_3, R.id.rez12_4, R.id.rez12_5, R.id.rez12_6, R.id.rez12_7, R.id.rez12_8, R.id.rez12_9, R.id.rez12_10, R.id.rez12_11, R.id.rez12_12, R.id.rez12_13, R.id.rez12_14, R.id.rez12_15, 
			R.id.rez12_16, R.id.rez12_17, R.id.rez12_18, R.id.rez12_19, R.id.rez12_20, R.id.rez12_21, R.id.rez12_22, R.id.rez12_23, R.id.rez12_24, R.id.rez12_25, R.id.rez12_26, R.id.rez12_27, R.id.rez12_28, R.id.rez12_29, R.id.rez12_30};
	/**
	 * Thirteenth rez row, 30 cells from rez13_1 to rez13_30.
	 */
	static int[] mass_rez13 = {R.id.rez13_1, R.id.rez13_2, R.id.rez13_3, R.id.rez13_4, R.id.rez13_5, R.id.rez13_6, R.id.rez13_7, R.id.rez13_8, R.id.rez13_9, R.id.rez13_10, R.id.rez13_11, R.id.rez13_12, R.id.rez13_13, R.id.rez13_14, R.id.rez13_15, 
			R.id.rez13_16, R.id.rez13_17, R.id.rez13_18, R.id.rez13_19, R.id.rez13_20, R.id.rez13_21, R.id.rez13_22, R.id.rez13_23, R.id.rez13_24, R.id.rez13_25, R.id.rez13_26, R.id.rez13_27, R.id.rez13_28, R.id.rez13_29, R.id.rez13_30};
	/**
	 * Fourteenth rez row, 30 cells. Index 14 holds rez14_15, the last id on the first source line,
	 * and index 15 holds rez14_16.
	 */
	static int[] mass_rez14 = {R.id.rez14_1, R.id.rez14_2, R.id.rez14_3, R.id.rez14_4, R.id.rez14_5, R.id.rez14_6, R.id.rez14_7, R.id.rez14_8, R.id.rez14_9, R.id.rez14_10, R.id.rez14_11, R.id.rez14_12, R.id.rez14_13, R.id.rez14_14, R.id.rez14_15, 
			R.id.rez14_16, R.id.rez14_17, R.id.rez14_18, R.id.rez14_19, R.id.rez14_20, R.id.rez14_21, R.id.rez14_22, R.id.rez14_23, R.id.rez14_24, R.id.rez14_25, R.id.rez14_26, R.id.rez14_27, R.id.rez14_28, R.id.rez14_29, R.id.rez14_30};
	/**
	 * Fifteenth rez row, the last of the rows that are 30 cells wide.
	 */
	static int[] mass_rez15 = {R.id.rez15_1, R.id.rez15_2, R.id.rez15_3, R.id.rez15_4, R.id.rez15_5, R.id.rez15_6, R.id.rez15_7, R.id.rez15_8, R.id.rez15_9, R.id.rez15_10, R.id.rez15_11, R.id.rez15_12, R.id.rez15_13, R.id.rez15_14, R.id.rez15_15, 
			R.id.rez15_16, R.id.rez15_17, R.id.rez15_18, R.id.rez15_19, R.id.rez15_20, R.id.rez15_21, R.id.rez15_22, R.id.rez15_23, R.id.rez15_24, R.id.rez15_25, R.id.rez15_26, R.id.rez15_27, R.id.rez15_28, R.id.rez15_29, R.id.rez15_30};
	/**
	 * The sixteenth rez row has only 19 cells, rez16_1 to rez16_19. An index from 19 to 29, valid
	 * in rows 1 to 15, throws here. Code that walks every rez row with one column range must keep
	 * that range below 19 or check each array's length.
	 */
	static int[] mass_rez16 = {R.id.rez16_1, R.id.rez16_2, R.id.rez16_3, R.id.rez16_4, R.id.rez16_5, R.id.rez16_6, R.id.rez16_7, R.id.rez16_8, R.id.rez16_9, R.id.rez16_10, R.id.rez16_11, R.id.rez16_12, R.id.rez16_13, R.id.rez16_14, R.id.rez16_15, 
			R.id.rez16_16, R.id.rez16_17, R.id.rez16_18, R.id.rez16_19};

	//СТРОКИ ВЫЧИТАЕМЫХ ПРИ ДЕЛЕНИИ
	static int[] mass_min1 = {R.id.min1_1, R.id.min1_2, R.id.min1_3, R.id.min1_4, R.id.min1_5, R.id.min1_6, R.id.min1_7, R.id.min1_8, R.id.min1_9, R.id.min1_10, R.id.min1_11, R.id.min1_12, R.id.min1_13, R.id.min1_14, R.id.min1_15, 
			R.id.min1_16, R.id.min1_17, R.id.min1_18, R.id.min1_19};
	/**
	 * Second min row, 19 cells from min2_1 to min2_19 at indices 0 to 18, as wide as mass_rez16.
	 */
	static int[] mass_min2 = {R.id.min2_1, R.id.min2_2, R.id.min2_3, R.id.min2_4, R.id.min2_5, R.id.min2_6, R.id.min2_7, R.id.min2_8, R.id.min2_9, R.id.min2_10, R.id.min2_11, R.id.min2_12, R.id.min2_13, R.id.min2_14, R.id.min2_15, 
			R.id.min2_16, R.id.min2_17, R.id.min2_18, R.id.min2_19};
	/**
	 * Third min row, 19 cells; index 18 holds min3_19 and is the last valid index.
	 */
	static int[] mass_min3 = {R.id.min3_1, R.id.min3_2, R.id.min3_3, R.id.min3_4, R.id.min3_5, R.id.min3_6, R.id.min3_7, R.id.min3_8, R.id.min3_9, R.id.min3_10, R.id.min3_11, R.id.min3_12, R.id.min3_13, R.id.min3_14, R.id.min3_15, 
			R.id.min3_16, R.id.min3_17, R.id.min3_18, R.id.min3_19};
	/**
	 * Fourth min row, 19 cells. It is shorter than rez rows 1 to 15, so a column index valid there
	 * may not be valid here.
	 */
	static int[] mass_min4 = {R.id.min4_1, R.id.min4_2, R.id.min4_3, R.id.min4_4, R.id.min4_5, R.id.min4_6, R.id.min4_7, R.id.min4_8, R.id.min4_9, R.id.min4_10, R.id.min4_11, R.id.min4_12, R.id.min4_13, R.id.min4_14, R.id.min4_15, 
			R.id.min4_16, R.id.min4_17, R.id.min4_18, R.id.min4_19};
	/**
	 * Fifth min row; min5_k sits at index k-1 for k from 1 to 19.
	 */
	static int[] mass_min5 = {R.id.min5_1, R.id.min5_2, R.id.min5_3, R.id.min5_4, R.id.min5_5, R.id.min5_6, R.id.min5_7, R.id.min5_8, R.id.min5_9, R.id.min5_10, R.id.min5_11, R.id.min5_12, R.id.min5_13, R.id.min5_14, R.id.min5_15, 
			R.id.min5_16, R.id.min5_17, R.id.min5_18, R.id.min5_19};
	/**
	 * Sixth min row, 19 cells, with ids in ascending cell order.
	 */
	static int[] mass_min6 = {R.id.min6_1, R.id.min6_2, R.id.min6_3, R.id.min6_4, R.id.min6_5, R.id.min6_6, R.id.min6_7, R.id.min6_8, R.id.min6_9, R.id.min6_10, R.id.min6_11, R.id.min6_12, R.id.min6_13, R.id.min6_14, R.id.min6_15, 
			R.id.min6_16, R.id.min6_17, R.id.min6_18, R.id.min6_19};
	/**
	 * Seventh min row, 19 cells; mass_min7[0] is min7_1.
	 */
	static int[] mass_min7 = {R.id.min7_1, R.id.min7_2, R.id.min7_3, R.id.min7_4, R.id.min7_5, R.id.min7_6, R.id.min7_7, R.id.min7_8, R.id.min7_9, R.id.min7_10, R.id.min7_11, R.id.min7_12, R.id.min7_13, R.id.min7_14, R.id.min7_15, 
			R.id.min7_16, R.id.min7_17, R.id.min7_18, R.id.min7_19};
	/**
	 * Eighth min row, 19 cells at indices 0 to 18.
	 */
	static int[] mass_min8 = {R.id.min8_1, R.id.min8_2, R.id.min8_3, R.id.min8_4, R.id.min8_5, R.id.min8_6, R.id.min8_7, R.id.min8_8, R.id.min8_9, R.id.min8_10, R.id.min8_11, R.id.min8_12, R.id.min8_13, R.id.min8_14, R.id.min8_15, 
			R.id.min8_16, R.id.min8_17, R.id.min8_18, R.id.min8_19};
	/**
	 * Ninth min row, 19 cells; the same column index picks min9_k here and rez9_k in mass_rez9.
	 */
	static int[] mass_min9 = {R.id.min9_1, R.id.min9_2, R.id.min9_3, R.id.min9_4, R.id.min9_5, R.id.min9_6, R.id.min9_7, R.id.min9_8, R.id.min9_9, R.id.min9_10, R.id.min9_11, R.id.min9_12, R.id.min9_13, R.id.min9_14, R.id.min9_15, 
			R.id.min9_16, R.id.min9_17, R.id.min9_18, R.id.min9_19};
	/**
	 * Tenth min row, 19 cells, from min10_1 to min10_19.
	 */
	static int[] mass_min10 = {R.id.min10_1, R.id.min10_2, R.id.min10_3, R.id.min10_4, R.id.min10_5, R.id.min10_6, R.id.min10_7, R.id.min10_8, R.id.min10_9, R.id.min10_10, R.id.min10_11, R.id.min10_12, R.id.min10_13, R.id.min10_14, R.id.min10_15, 
			R.id.min10_16, R.id.min10_17, R.id.min10_18, R.id.min10_19};
	/**
	 * Eleventh min row, 19 cells; index 15 holds min11_16, the first id on the second source line.
	 */
	static int[] mass_min11 = {R.id.min11_1, R.id.min11_2, R.id.min11_3, R.id.min11_4, R.id.min11_5, R.id.min11_6, R.id.min11_7, R.id.min11_8, R.id.min11_9, R.id.min11_10, R.id.min11_11, R.id.min11_12, R.id.min11_13, R.id.min11_14, R.id.min11_15, 
			R.id.min11_16, R.id.min11_17, R.id.min11_18, R.id.min11_19};
	/**
	 * Twelfth min row; mass_min12.length is 19.
	 */
	static int[] mass_min12 = {R.id.min12_1, R.id.min12_2, R.id.min12_3, R.id.min12_4, R.id.min12_5, R.id.min12_6, R.id.min12_7, R.id.min12_8, R.id.min12_9, R.id.min12_10, R.id.min12_11, R.id.min12_12, R.id.min12_13, R.id.min12_14, R.id.min12_15, 
			R.id.min12_16, R.id.min12_17, R.id.min12_18, R.id.min12_19};
	/**
	 * Thirteenth min row, 19 cells at indices 0 to 18.
	 */
	static int[] mass_min13 = {R.id.min13_1, R.id.min13_2, R.id.min13_3, R.id.min13_4, R.id.min13_5, R.id.min13_6, R.id.min13_7, R.id.min13_8, R.id.min13_9, R.id.min13_10, R.id.min13_11, R.id.min13_12, R.id.min13_13, R.id.min13_14, R.id.min13_15, 
			R.id.min13_16, R.id.min13_17, R.id.min13_18, R.id.min13_19};
	/**
	 * Fourteenth min row, 19 cells, with min14_19 at the last index, 18.
	 */
	static int[] mass_min14 = {R.id.min14_1, R.id.min14_2, R.id.min14_3, R.id.min14_4, R.id.min14_5, R.id.min14_6, R.id.min14_7, R.id.min14_8, R.id.min14_9, R.id.min14_10, R.id.min14_11, R.id.min14_12, R.id.min14_13, R.id.min14_14, R.id.min14_15, 
			R.id.min14_16, R.id.min14_17, R.id.min14_18, R.id.min14_19};
	/**
	 * Fifteenth min row, 19 cells from min15_1 to min15_19.
	 */
	static int[] mass_min15 = {R.id.min15_1, R.id.min15_2, R.id.min15_3, R.id.min15_4, R.id.min15_5, R.id.min15_6, R.id.min15_7, R.id.min15_8, R.id.min15_9, R.id.min15_10, R.id.min15_11, R.id.min15_12, R.id.min15_13, R.id.min15_14, R.id.min15_15, 
			R.id.min15_16, R.id.min15_17, R.id.min15_18, R.id.min15_19};
	/**
	 * Sixteenth and last min row, 19 cells, so there are as many min rows as rez rows.
	 */
	static int[] mass_min16 = {R.id.min16_1, R.id.min16_2, R.id.min16_3, R.id.min16_4, R.id.min16_5, R.id.min16_6, R.id.min16_7, R.id.min16_8, R.id.min16_9, R.id.min16_10, R.id.min16_11, R.id.min16_12, R.id.min16_13, R.id.min16_14, R.id.min16_15, 
			R.id.min16_16, R.id.min16_17, R.id.min16_18, R.id.min16_19};
}
