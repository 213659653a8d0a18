/*
 * Int constants for attribute resources: 88 fields that together take every value from 2130771968
 * to 2130772055 exactly once. The five Ripple_ names come first and the rest follow in
 * alphabetical order. Declaration order and value order therefore differ, and constants with
 * neighbouring values often sit far apart in this list.
 */
package com.bridetra.res;

/**
 * 所需的属性，自动生成
 */
public final class AttrRes {
    /**
     * The Ripple_ constants run from 2130772041 to 2130772045 in their listed order, directly
     * after ripple_color at 2130772040.
     */
    public static final int Ripple_radius = 2130772041;
    public static final int Ripple_duration = 2130772042;
    public static final int Ripple_rippleNums = 2130772043;
    public static final int Ripple_scale = 2130772044;
    public static final int Ripple_strokeWidth = 2130772045;
    /**
     * Together with inactiveColor, radius, centered, fadeOut, inactiveType, activeType,
     * circleSeparation, activeRadius and sidebuffer, this constant fills 2130772046 to 2130772055.
     */
    public static final int activeColor = 2130772046;
    public static final int activeRadius = 2130772054;
    public static final int activeType = 2130772052;
    /**
     * mode, viewAbove, viewBehind, the behind constants and the touchMode constants fill
     * 2130772014 to 2130772021. The shadow, fade and selector constants follow at 2130772022 to
     * 2130772027.
     */
    public static final int behindOffset = 2130772017;
    public static final int behindScrollScale = 2130772019;
    public static final int behindWidth = 2130772018;
    /**
     * By value these sit together: img_normal 2130771991, img_checked 2130771992, text 2130771993,
     * text_color_normal and text_color_checked 2130771994 to 2130771995, and bg_color_normal and
     * bg_color_checked 2130771996 to 2130771997.
     */
    public static final int bg_color_checked = 2130771997;
    public static final int bg_color_normal = 2130771996;
    public static final int border_color = 2130771969;
    public static final int border_width = 2130771968;
    public static final int bottom_view_id = 2130771977;
    public static final int centered = 2130772049;
    public static final int circleSeparation = 2130772053;
    public static final int drag_edge = 2130771999;
    public static final int effect = 2130771986;
    public static final int enable_horizontal_alpha_effect = 2130771975;
    public static final int enable_minimized_horizontal_alpha_effect = 2130771983;
    public static final int fadeDegree = 2130772025;
    public static final int fadeEnabled = 2130772024;
    public static final int fadeOut = 2130772050;
    public static final int have_notify = 2130771998;
    public static final int horizontalSwipeOffset = 2130772000;
    public static final int img_checked = 2130771992;
    public static final int img_normal = 2130771991;
    public static final int inactiveColor = 2130772047;
    public static final int inactiveType = 2130772051;
    public static final int isCheckBoxView = 2130772010;
    public static final int isRight = 2130772013;
    /**
     * The left and right image, text, colour and size constants, together with lineHide,
     * isCheckBoxView and isRight, occupy 2130772003 to 2130772013.
     */
    public static final int leftImageViewDrawale = 2130772003;
    public static final int leftTextColor = 2130772008;
    public static final int leftTextSize = 2130772011;
    public static final int leftViewText = 2130772006;
    public static final int lineHide = 2130772007;
    public static final int max_velocity = 2130771990;
    public static final int mode = 2130772014;
    public static final int only_animate_fling = 2130771988;
    public static final int only_animate_new_items = 2130771987;
    public static final int radius = 2130772048;
    public static final int rightImageViewDrawale = 2130772004;
    public static final int rightTextColor = 2130772009;
    public static final int rightTextSize = 2130772012;
    public static final int rightViewText = 2130772005;
    public static final int ripple_color = 2130772040;
    /**
     * The twelve riv_ constants fill 2130772028 to 2130772039 with no gap. By value,
     * riv_corner_radius comes first at 2130772028 and riv_tile_mode_y last at 2130772039.
     */
    public static final int riv_border_color = 2130772034;
    public static final int riv_border_width = 2130772033;
    public static final int riv_corner_radius = 2130772028;
    public static final int riv_corner_radius_bottom_left = 2130772031;
    public static final int riv_corner_radius_bottom_right = 2130772032;
    public static final int riv_corner_radius_top_left = 2130772029;
    public static final int riv_corner_radius_top_right = 2130772030;
    public static final int riv_mutate_background = 2130772035;
    public static final int riv_oval = 2130772036;
    public static final int riv_tile_mode = 2130772037;
    public static final int riv_tile_mode_x = 2130772038;
    public static final int riv_tile_mode_y = 2130772039;
    public static final int selectorDrawable = 2130772027;
    public static final int selectorEnabled = 2130772026;
    public static final int shadowDrawable = 2130772022;
    public static final int shadowWidth = 2130772023;
    public static final int show_mode = 2130772002;
    public static final int sidebuffer = 2130772055;
    public static final int simulate_grid_with_list = 2130771989;
    public static final int text = 2130771993;
    public static final int text_color_checked = 2130771995;
    public static final int text_color_normal = 2130771994;
    /**
     * top_fragment_height is 2130771970, but its two margins are 2130771973 and 2130771974.
     * x_scale_factor and y_scale_factor sit between them at 2130771971 and 2130771972.
     */
    public static final int top_fragment_height = 2130771970;
    public static final int top_fragment_margin_bottom = 2130771974;
    public static final int top_fragment_margin_right = 2130771973;
    public static final int top_view_height = 2130771978;
    /**
     * top_view_id at 2130771976, bottom_view_id at 2130771977 and the top_view_ height, scale and
     * margin constants run up to 2130771982. top_view_resize stands apart at 2130771984.
     */
    public static final int top_view_id = 2130771976;
    public static final int top_view_margin_bottom = 2130771982;
    public static final int top_view_margin_right = 2130771981;
    public static final int top_view_resize = 2130771984;
    public static final int top_view_x_scale_factor = 2130771979;
    public static final int top_view_y_scale_factor = 2130771980;
    public static final int touchModeAbove = 2130772020;
    public static final int touchModeBehind = 2130772021;
    public static final int verticalSwipeOffset = 2130772001;
    public static final int viewAbove = 2130772015;
    public static final int viewBehind = 2130772016;
    public static final int visible_tab_count = 2130771985;
    public static final int x_scale_factor = 2130771971;
    public static final int y_scale_factor = 2130771972;
}
