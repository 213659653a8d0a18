/*
 * Defines drawable ids as int constants. The values rise strictly in declaration order, and that
 * order is also the alphabetical order of the names. For example, alert_ sorts before alertdialog_
 * because '_' comes before letters.
 */
package com.bridetra.libs;

/**
 * drawable的ids
 */
public final class DrawableIds {
    /**
     * Each actionsheet position (bottom, middle, single, top) takes three consecutive values in
     * the order normal, pressed, selector. For example, bottom runs from 0x7f020000 to 0x7f020002
     * and top from 0x7f020009 to 0x7f02000b.
     */
    public static final int actionsheet_bottom_normal = 0x7f020000;
    public static final int actionsheet_bottom_pressed = 0x7f020001;
    public static final int actionsheet_bottom_selector = 0x7f020002;
    public static final int actionsheet_middle_normal = 0x7f020003;
    public static final int actionsheet_middle_pressed = 0x7f020004;
    public static final int actionsheet_middle_selector = 0x7f020005;
    public static final int actionsheet_single_normal = 0x7f020006;
    public static final int actionsheet_single_pressed = 0x7f020007;
    public static final int actionsheet_single_selector = 0x7f020008;
    public static final int actionsheet_top_normal = 0x7f020009;
    public static final int actionsheet_top_pressed = 0x7f02000a;
    public static final int actionsheet_top_selector = 0x7f02000b;
    /**
     * The alert ids run from 0x7f02000e to 0x7f020014: first the background, then the three
     * pressed drawables, then the three selectors, in the same left, right, single order.
     */
    public static final int alert_bg = 0x7f02000e;
    public static final int alert_btn_left_pressed = 0x7f02000f;
    public static final int alert_btn_right_pressed = 0x7f020010;
    public static final int alert_btn_single_pressed = 0x7f020011;
    public static final int alertdialog_left_selector = 0x7f020012;
    public static final int alertdialog_right_selector = 0x7f020013;
    public static final int alertdialog_single_selector = 0x7f020014;
    public static final int clear_bar = 0x7f020042;
    public static final int clear_bar_press = 0x7f020043;
    public static final int custom_progressbar = 0x7f02004e;
    public static final int deleteedittext_clear_selector = 0x7f02004f;
    /**
     * load_succeed (0x7f0200f9) comes before loading (0x7f0200fa) because the names are sorted
     * with '_' before letters.
     */
    public static final int load_failed = 0x7f0200f6;
    public static final int load_succeed = 0x7f0200f9;
    public static final int loading = 0x7f0200fa;
    public static final int progress_dialog_bg = 0x7f020143;
    public static final int progress_loading = 0x7f020144;
    public static final int pull_icon_big = 0x7f020146;
    public static final int pullup_icon_big = 0x7f020147;
    /**
     * The four refresh-state ids take the consecutive values 0x7f020151 to 0x7f020154.
     */
    public static final int refresh_failed = 0x7f020151;
    public static final int refresh_succeed = 0x7f020152;
    public static final int refreshing = 0x7f020153;
    public static final int refreshing_gray = 0x7f020154;
    public static final int trans_bg = 0x7f020223;
}
