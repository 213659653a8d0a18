/*
 * Defines the ids of custom view attributes as int constants. Every value here appears in exactly
 * one StyleableIds array, and the order within that array matches the order below, apart from the
 * first pair. To add or change an attribute, keep this class, the matching StyleableIds array and
 * its index constants in step.
 */
package com.bridetra.libs;

/**
 * attrs的ids
 */
public final class AttrIds {
    /**
     * border_color has the higher value, so StyleableIds.CircleImageView lists border_width first,
     * at index 0, and border_color at index 1.
     */
    public static final int border_color = 0x7f010001;
    public static final int border_width = 0x7f010000;
    /**
     * The six values from 0x7f010002 to 0x7f010007, top_fragment_height through
     * enable_horizontal_alpha_effect, make up StyleableIds.draggable_panel in this order.
     */
    public static final int top_fragment_height = 0x7f010002;
    public static final int x_scale_factor = 0x7f010003;
    public static final int y_scale_factor = 0x7f010004;
    public static final int top_fragment_margin_right = 0x7f010005;
    public static final int top_fragment_margin_bottom = 0x7f010006;
    public static final int enable_horizontal_alpha_effect = 0x7f010007;
    /**
     * The nine values from 0x7f010008 to 0x7f010010, top_view_id through top_view_resize, make up
     * StyleableIds.draggable_view in this order.
     */
    public static final int top_view_id = 0x7f010008;
    public static final int bottom_view_id = 0x7f010009;
    public static final int top_view_height = 0x7f01000a;
    public static final int top_view_x_scale_factor = 0x7f01000b;
    public static final int top_view_y_scale_factor = 0x7f01000c;
    public static final int top_view_margin_right = 0x7f01000d;
    public static final int top_view_margin_bottom = 0x7f01000e;
    public static final int enable_minimized_horizontal_alpha_effect = 0x7f01000f;
    public static final int top_view_resize = 0x7f010010;
    /**
     * This is the only entry of StyleableIds.ViewPagerIndicator.
     */
    public static final int visible_tab_count = 0x7f010011;
    /**
     * effect through max_velocity fill StyleableIds.JazzyListView at indices 0 to 4.
     */
    public static final int effect = 0x7f010012;
    public static final int only_animate_new_items = 0x7f010013;
    public static final int only_animate_fling = 0x7f010014;
    public static final int simulate_grid_with_list = 0x7f010015;
    public static final int max_velocity = 0x7f010016;
}
