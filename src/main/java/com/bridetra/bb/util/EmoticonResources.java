/*
 * Holds fixed emoticon and message animation resource tables as static arrays. emoticonIcons and
 * emoticonCodes are parallel, with 105 entries each, numbered 000 to 104. The icon at position i
 * is the image for the code at position i, and the number inside each code equals its index.
 * shapeAnimations is a separate list of seven animation resources.
 */
package com.bridetra.bb.util;

import com.bridetra.res.R;

public class EmoticonResources {

	/**
	 * Seven animation ids, indexed 0 to 6. final fixes only the array reference, so callers must
	 * not write entries, or every later lookup changes.
	 */
	public final static int[] shapeAnimations = {
		R.anim.shape_msg_special, R.anim.shape_msg_send, R.anim.shape_msg_first,
		R.anim.shape_msg_second, R.anim.shape_msg_third, R.anim.shape_msg_fourth,
		R.anim.shape_msg_fifth
	};
	
	/**
	 * Position i must stay aligned with emoticonCodes[i]. A new emoticon needs an append to both
	 * arrays at the same index.
	 */
	public final static int[] emoticonIcons = {
		R.drawable.emoticon_000, R.drawable.emoticon_001,
		R.drawable.emoticon_002, R.drawable.emoticon_003, R.drawable.emoticon_004,
		R.drawable.emoticon_005, R.drawable.emoticon_006, R.drawable.emoticon_007,
		R.drawable.emoticon_008, R.drawable.emoticon_009, R.drawable.emoticon_010,
		R.drawable.emoticon_011, R.drawable.emoticon_012, R.drawable.emoticon_013,
		R.drawable.emoticon_014, R.drawable.emoticon_015, R.drawable.emoticon_016,
		R.drawable.emoticon_017, R.drawable.emoticon_018, R.drawable.emoticon_019,
		R.drawable.emoticon_020, R.drawable.emoticon_021, R.drawable.emoticon_022,
		R.drawable.emoticon_023, R.drawable.emoticon_024, R.drawable.emoticon_025,
		R.drawable.emoticon_026, R.drawable.emoticon_027, R.drawable.emoticon_028,
		R.drawable.emoticon_029, R.drawable.emoticon_030, R.drawable.emoticon_031,
		R.drawable.emoticon_032, R.drawable.emoticon_033, R.drawable.emoticon_034,
		R.drawable.emoticon_035, R.drawable.emoticon_036, R.drawable.emoticon_037,
		R.drawable.emoticon_038, R.drawable.emoticon_039, R.drawable.emoticon_040,
		R.drawable.emoticon_041, R.drawable.emoticon_042, R.drawable.emoticon_043, 
		R.drawable.emoticon_044, R.drawable.emoticon_045, R.drawable.emoticon_046,
		R.drawable.emoticon_047, R.drawable.emoticon_048, R.drawable.emoticon_049,
		R.drawable.emoticon_050, R.drawable.emoticon_051, R.drawable.emoticon_052,
		R.drawable.emoticon_053, R.drawable.emoticon_054, R.drawable.emoticon_055,
		R.drawable.emoticon_056, R.drawable.emoticon_057, R.drawable.emoticon_058,
		R.drawable.emoticon_059, R.drawable.emoticon_060, R.drawable.emoticon_061,
		R.drawable.emoticon_062, R.drawable.emoticon_063, R.drawable.emoticon_064,
		R.drawable.emoticon_065, R.drawable.emoticon_066, R.drawable.emoticon_067,
		R.drawable.emoticon_068, R.drawable.emoticon_069, R.drawable.emoticon_070,
		R.drawable.emoticon_071, R.drawable.emoticon_072, R.drawable.emoticon_073,
		R.drawable.emoticon_074, R.drawable.emoticon_075, R.drawable.emoticon_076,
		R.drawable.emoticon_077, R.drawable.emoticon_078, R.drawable.emoticon_079,
		R.drawable.emoticon_080, R.drawable.emoticon_081, R.drawable.emoticon_082,
		R.drawable.emoticon_083, R.drawable.emoticon_084, R.drawable.emoticon_085,
		R.drawable.emoticon_086, R.drawable.emoticon_087, R.drawable.emoticon_088,
		R.drawable.emoticon_089, R.drawable.emoticon_090, R.drawable.emoticon_091,
		R.drawable.emoticon_092, R.drawable.emoticon_093, R.drawable.emoticon_094,
		R.drawable.emoticon_095, R.drawable.emoticon_096, R.drawable.emoticon_097,
		R.drawable.emoticon_098, R.drawable.emoticon_099, R.drawable.emoticon_100,
		R.drawable.emoticon_101, R.drawable.emoticon_102, R.drawable.emoticon_103,
		R.drawable.emoticon_104
	};
	
	/**
	 * Each code is "[/" plus a three-digit zero-padded number plus "]". For example, "[/042]" sits
	 * at index 42 and pairs with emoticon_042.
	 */
	public final static String[] emoticonCodes = {
		"[/000]", "[/001]", "[/002]", "[/003]", "[/004]", "[/005]", "[/006]",
		"[/007]", "[/008]", "[/009]", "[/010]", "[/011]", "[/012]", "[/013]",
		"[/014]", "[/015]", "[/016]", "[/017]", "[/018]", "[/019]", "[/020]",
		"[/021]", "[/022]", "[/023]", "[/024]", "[/025]", "[/026]", "[/027]",
		"[/028]", "[/029]", "[/030]", "[/031]", "[/032]", "[/033]", "[/034]",
		"[/035]", "[/036]", "[/037]", "[/038]", "[/039]", "[/040]", "[/041]",
		"[/042]", "[/043]", "[/044]", "[/045]", "[/046]", "[/047]", "[/048]",
		"[/049]", "[/050]", "[/051]", "[/052]", "[/053]", "[/054]", "[/055]",
		"[/056]", "[/057]", "[/058]", "[/059]", "[/060]", "[/061]", "[/062]",
		"[/063]", "[/064]", "[/065]", "[/066]", "[/067]", "[/068]", "[/069]",
		"[/070]", "[/071]", "[/072]", "[/073]", "[/074]", "[/075]", "[/076]",
		"[/077]", "[/078]", "[/079]", "[/080]", "[/081]", "[/082]", "[/083]",
		"[/084]", "[/085]", "[/086]", "[/087]", "[/088]", "[/089]", "[/090]",
		"[/091]", "[/092]", "[/093]", "[/094]", "[/095]", "[/096]", "[/097]",
		"[/098]", "[/099]", "[/100]", "[/101]", "[/102]", "[/103]", "[/104]"
	};
	
}
