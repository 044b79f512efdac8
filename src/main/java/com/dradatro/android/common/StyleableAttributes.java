/*
 * Holds arrays of attribute ids, each assigned once in its own static block, and exposes three of
 * them under the names the views use. Each array lists its values in ascending order. A TypedArray
 * obtained with one of these arrays is indexed by position in that array, so inserting, removing
 * or reordering a value shifts the indexes that reading code relies on.
 */
package com.dradatro.android.common;

/**
 * Styleable attribute id arrays used by the library.
 */
public final class StyleableAttributes {

	/**
	 * These are blank finals, so each must be assigned exactly once; the static blocks below do
	 * that, in the same order as the declarations.
	 */
	public static final int[] attrsGroupA;
	public static final int[] attrsGroupB;
	public static final int[] attrsGroupC;
	public static final int[] attrsGroupD;
	public static final int[] attrsGroupE;
	public static final int[] attrsGroupF;
	public static final int[] attrsGroupG;
	public static final int[] attrsGroupH;
	public static final int[] attrsGroupI;
	public static final int[] attrsGroupJ;
	public static final int[] attrsGroupK;
	public static final int[] attrsGroupL;
	public static final int[] attrsGroupM;
	public static final int[] attrsGroupN;
	public static final int[] attrsGroupO;
	public static final int[] attrsGroupP;
	public static final int[] attrsGroupQ;
	public static final int[] attrsGroupR;
	public static final int[] attrsGroupS;
	public static final int[] attrsGroupT;
	public static final int[] attrsGroupU;


	static {
		attrsGroupA = new int[]{0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};
	}

	static {
		// The first five values here are the whole of attrsGroupO, so both arrays give those five
		// attributes the same indexes 0 to 4.
		attrsGroupB = new int[]{0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054};
	}

	static {
		attrsGroupC = new int[]{0x0101011f, 0x01010220, 0x01010264, 0x7f01005f, 0x7f010060};
	}

	static {
		attrsGroupD = new int[]{0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080};
	}

	static {
		attrsGroupE = new int[]{0x0101013f};
	}

	static {
		attrsGroupF = new int[]{0x7f01006a};
	}

	static {
		attrsGroupG = new int[]{0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c};
	}

	static {
		attrsGroupH = new int[]{0x7f010066};
	}

	static {
		attrsGroupI = new int[]{0x010100da};
	}

	static {
		// Sixty-seven values: one leading value, then a run that rises by one at each step.
		attrsGroupJ = new int[]{0x01010057, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047};
	}

	static {
		attrsGroupK = new int[]{0x7f010077, 0x7f010078};
	}

	static {
		attrsGroupL = new int[]{0x010100d4, 0x7f01005d, 0x7f01005e};
	}

	static {
		attrsGroupM = new int[]{0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x010102d9, 0x010102fb, 0x010102fc, 0x01010389};
	}

	static {
		attrsGroupN = new int[]{0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076};
	}

	static {
		// Repeats the head of attrsGroupB as a separate array object.
		attrsGroupO = new int[]{0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004};
	}

	static {
		attrsGroupP = new int[]{0x7f010067, 0x7f010068, 0x7f010069};
	}

	static {
		attrsGroupQ = new int[]{0x7f010079, 0x7f01007a};
	}

	static {
		attrsGroupR = new int[]{0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065};
	}

	static {
		attrsGroupS = new int[]{0x7f010061};
	}

	static {
		attrsGroupT = new int[]{0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086};
	}

	static {
		attrsGroupU = new int[]{0x010100af, 0x01010175, 0x01010176, 0x0101017b, 0x01010262, 0x010102ac, 0x010102ad, 0x01010411};
	}


	/**
	 * The groups under the names that the views read them by (res/values/common_values.xml).
	 */
	public static final int[] robotoTextView = attrsGroupF;
	/**
	 * Like robotoTextView just above, this field is initialized after the static blocks because
	 * static initializers run in textual order; declared above them, it would copy null. It refers
	 * to the same array object as attrsGroupN, so a write through either name shows in both.
	 */
	public static final int[] unitTextViewAttrs = attrsGroupN;
	/**
	 * The same object as attrsGroupD, which holds six values.
	 */
	public static final int[] stackedBadgeLayout = attrsGroupD;
}
