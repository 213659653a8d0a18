/*
 * Defines view ids as int constants in three groups: one for dialog and draggable-panel views, one
 * for the views of the load-more and refresh headers, and one with a name per list effect. No
 * value repeats within the class. In each group the declaration order differs from the value
 * order, so look ids up by name.
 */
package com.bridetra.libs;

/**
 * view ids
 */
public final class ViewIds {
    /**
     * img_line (0x7f0b0104) lies between btn_neg (0x7f0b0103) and btn_pos (0x7f0b0105) by value,
     * although it is declared before both.
     */
    public static final int txt_title = 0x7f0b0144;
    public static final int sLayout_content = 0x7f0b0145;
    public static final int img_line = 0x7f0b0104;
    public static final int btn_neg = 0x7f0b0103;
    public static final int btn_pos = 0x7f0b0105;
    public static final int txt_cancel = 0x7f0b0147;
    public static final int lLayout_content = 0x7f0b0146;
    public static final int lLayout_bg = 0x7f0b0148;
    public static final int txt_msg = 0x7f0b0149;
    /**
     * draggable_view, second_view and drag_view take the consecutive values 0x7f0b0109 to
     * 0x7f0b010b.
     */
    public static final int draggable_view = 0x7f0b0109;
    public static final int second_view = 0x7f0b010a;
    public static final int drag_view = 0x7f0b010b;

    /**
     * These ten ids cover every value from 0x7f0b018a to 0x7f0b0193. The lowest, loadmore_view, is
     * declared last.
     */
    public static final int loading_icon = 0x7f0b018c;
    public static final int loadstate_tv = 0x7f0b018d;
    public static final int loadstate_iv = 0x7f0b018e;
    public static final int pullup_icon = 0x7f0b018b;
    public static final int refreshing_icon = 0x7f0b0191;
    public static final int head_view = 0x7f0b018f;
    public static final int state_iv = 0x7f0b0193;
    public static final int state_tv = 0x7f0b0192;
    public static final int pull_icon = 0x7f0b0190;
    public static final int loadmore_view = 0x7f0b018a;

    /**
     * These fifteen ids cover every value from 0x7f0b0011 to 0x7f0b001f. standard is listed first,
     * but its value, 0x7f0b001b, falls between slide_in and tilt, and fly (0x7f0b0016) is declared
     * before flip (0x7f0b0015).
     */
    public static final int standard = 0x7f0b001b;
    public static final int cards = 0x7f0b0011;
    public static final int curl = 0x7f0b0012;
    public static final int fade = 0x7f0b0013;
    public static final int fan = 0x7f0b0014;
    public static final int fly = 0x7f0b0016;
    public static final int flip = 0x7f0b0015;
    public static final int grow = 0x7f0b0017;
    public static final int helix = 0x7f0b0018;
    public static final int reverse_fly = 0x7f0b0019;
    public static final int slide_in = 0x7f0b001a;
    public static final int tilt = 0x7f0b001c;
    public static final int twirl = 0x7f0b001d;
    public static final int wave = 0x7f0b001e;
    public static final int zipper = 0x7f0b001f;
}
