/*
 * Groups attribute ids from AttrIds into one int array per view type and pairs each array with
 * index constants that give an attribute's position in it. As a result, array[index] yields the
 * attribute. For example, draggable_view[draggable_view_top_view_height] is draggable_view[2],
 * which is 0x7f01000a, the same value as AttrIds.top_view_height. Reordering an array without
 * renumbering its index constants makes each index point at a different attribute.
 */
package com.bridetra.libs;

/**
 * styleable ids
 */
public final class StyleableIds {
    /**
     * 0x7f010000 (AttrIds.border_width) comes first, which is why CircleImageView_border_width is
     * 0 and CircleImageView_border_color is 1.
     */
    public static final int[] CircleImageView = {
            0x7f010000, 0x7f010001
    };
    public static final int CircleImageView_border_width = 0;
    public static final int CircleImageView_border_color = 1;

    /**
     * The elements are AttrIds.effect through AttrIds.max_velocity in rising order, so they match
     * indices 0 to 4.
     */
    public static final int[] JazzyListView = {
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016
    };
    public static final int JazzyListView_effect = 0;
    public static final int JazzyListView_only_animate_new_items = 1;
    public static final int JazzyListView_only_animate_fling = 2;
    public static final int JazzyListView_simulate_grid_with_list = 3;
    public static final int JazzyListView_max_velocity = 4;

    /**
     * This array has one element, so its only valid index is 0.
     */
    public static final int[] ViewPagerIndicator = {
            0x7f010011
    };
    public static final int ViewPagerIndicator_visible_tab_count = 0;

    /**
     * The elements 0x7f010002 to 0x7f010007 match AttrIds.top_fragment_height through
     * enable_horizontal_alpha_effect, which are indices 0 to 5 below.
     */
    public static final int[] draggable_panel = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007
    };
    public static final int draggable_panel_top_fragment_height = 0;
    public static final int draggable_panel_x_scale_factor = 1;
    public static final int draggable_panel_y_scale_factor = 2;
    public static final int draggable_panel_top_fragment_margin_right = 3;
    public static final int draggable_panel_top_fragment_margin_bottom = 4;
    public static final int draggable_panel_enable_horizontal_alpha_effect = 5;

    /**
     * The nine elements, 0x7f010008 to 0x7f010010, match AttrIds.top_view_id through
     * top_view_resize, so the valid indices are 0 to 8.
     */
    public static final int[] draggable_view = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010
    };
    public static final int draggable_view_top_view_id = 0;
    public static final int draggable_view_bottom_view_id = 1;
    public static final int draggable_view_top_view_height = 2;
    public static final int draggable_view_top_view_x_scale_factor = 3;
    public static final int draggable_view_top_view_y_scale_factor = 4;
    public static final int draggable_view_top_view_margin_right = 5;
    public static final int draggable_view_top_view_margin_bottom = 6;
    public static final int draggable_view_enable_minimized_horizontal_alpha_effect = 7;
    public static final int draggable_view_top_view_resize = 8;
}
