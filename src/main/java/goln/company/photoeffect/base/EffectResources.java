/*
 * Holds the app's fixed catalogues of decoration choices as static arrays. The arrays hold
 * drawable resource IDs for backgrounds, stickers, emoticons and effect images, plus a list of
 * font file names. Nothing is computed, and callers pick an item by its position, so an index into
 * one array means nothing in another. The array references are final, but any caller can still
 * overwrite their elements.
 */
package goln.company.photoeffect.base;

import goln.company.photoeffect.R;

public final class EffectResources {

	/**
	 * Six background drawables with indices 0 to 5. Inserting an entry shifts every later index.
	 */
	public static final int[] backgroundsHalloween = { 

		R.drawable.bg_halloween_01,
		R.drawable.bg_halloween_02,
		R.drawable.bg_halloween_03,
		R.drawable.bg_halloween_04,
		R.drawable.bg_halloween_05,
		R.drawable.bg_halloween_06

	};

	/**
	 * Fifty-two sticker drawables in numeric order, so halloween_1 sits at index 0 and
	 * halloween_52 at index 51.
	 */
	public static final int[] halloweenStickers = { 

		R.drawable.halloween_1,
		R.drawable.halloween_2,
		R.drawable.halloween_3,
		R.drawable.halloween_4,
		R.drawable.halloween_5,
		R.drawable.halloween_6,
		R.drawable.halloween_7,
		R.drawable.halloween_8,
		R.drawable.halloween_9,
		R.drawable.halloween_10,
		R.drawable.halloween_11,
		R.drawable.halloween_12,
		R.drawable.halloween_13,
		R.drawable.halloween_14,
		R.drawable.halloween_15,
		R.drawable.halloween_16,
		R.drawable.halloween_17,
		R.drawable.halloween_18,
		R.drawable.halloween_19,
		R.drawable.halloween_20,
		R.drawable.halloween_21,
		R.drawable.halloween_22,
		R.drawable.halloween_23,
		R.drawable.halloween_24,
		R.drawable.halloween_25,
		R.drawable.halloween_26,
		R.drawable.halloween_27,
		R.drawable.halloween_28,
		R.drawable.halloween_29,
		R.drawable.halloween_30,
		R.drawable.halloween_31,
		R.drawable.halloween_32,
		R.drawable.halloween_33,
		R.drawable.halloween_34,
		R.drawable.halloween_35,
		R.drawable.halloween_36,
		R.drawable.halloween_37,
		R.drawable.halloween_38,
		R.drawable.halloween_39,
		R.drawable.halloween_40,
		R.drawable.halloween_41,
		R.drawable.halloween_42,
		R.drawable.halloween_43,
		R.drawable.halloween_44,
		R.drawable.halloween_45,
		R.drawable.halloween_46,
		R.drawable.halloween_47,
		R.drawable.halloween_48,
		R.drawable.halloween_49,
		R.drawable.halloween_50,
		R.drawable.halloween_51,
		R.drawable.halloween_52

	};


	/**
	 * Three background drawables, indices 0 to 2.
	 */
	public static final int[] backgroundsNoel = { 

		R.drawable.bg_noel_001,
		R.drawable.bg_noel_002,
		R.drawable.bg_noel_003

	};

	/**
	 * Twenty-five sticker drawables, with sticker_noel_001 at index 0 and sticker_noel_025 at
	 * index 24.
	 */
	public static final int[] noelStickers = { 

		R.drawable.sticker_noel_001,
		R.drawable.sticker_noel_002,
		R.drawable.sticker_noel_003,
		R.drawable.sticker_noel_004,
		R.drawable.sticker_noel_005,
		R.drawable.sticker_noel_006,
		R.drawable.sticker_noel_007,
		R.drawable.sticker_noel_008,
		R.drawable.sticker_noel_009,
		R.drawable.sticker_noel_010,
		R.drawable.sticker_noel_011,
		R.drawable.sticker_noel_012,
		R.drawable.sticker_noel_013,
		R.drawable.sticker_noel_014,
		R.drawable.sticker_noel_015,
		R.drawable.sticker_noel_016,
		R.drawable.sticker_noel_017,
		R.drawable.sticker_noel_018,
		R.drawable.sticker_noel_019,
		R.drawable.sticker_noel_020,
		R.drawable.sticker_noel_021,
		R.drawable.sticker_noel_022,
		R.drawable.sticker_noel_023,
		R.drawable.sticker_noel_024,
		R.drawable.sticker_noel_025

	};

	/**
	 * Nineteen emoticon drawables, indices 0 to 18.
	 */
	public static final int[] emoticons = { 

		R.drawable.emoticon_001,
		R.drawable.emoticon_002,
		R.drawable.emoticon_003,
		R.drawable.emoticon_004,
		R.drawable.emoticon_005,
		R.drawable.emoticon_006,
		R.drawable.emoticon_007,
		R.drawable.emoticon_008,
		R.drawable.emoticon_009,
		R.drawable.emoticon_010,
		R.drawable.emoticon_011,
		R.drawable.emoticon_012,
		R.drawable.emoticon_013,
		R.drawable.emoticon_014,
		R.drawable.emoticon_015,
		R.drawable.emoticon_016,
		R.drawable.emoticon_017,
		R.drawable.emoticon_018,
		R.drawable.emoticon_019

	};

	/**
	 * Five effect drawables, indices 0 to 4.
	 */
	public static final int[] effects = { 

		R.drawable.efftect_01,
		R.drawable.efftect_02,
		R.drawable.efftect_03,
		R.drawable.efftect_04,
		R.drawable.efftect_05

	};
	
	/**
	 * Ten font file names kept as plain strings, not resource IDs, so the build does not check
	 * them. A missing file only shows up when something tries to open that name.
	 */
	public static final String[] fontFiles = {
		
			"font1.ttf",
			"font2.ttf",
			"font3.ttf",
			"font4.ttf",
			"font5.ttf",
			"font6.ttf",
			"font7.ttf",
			"font8.ttf",
			"font9.ttf",
			"font10.ttf"
		
	};

}
