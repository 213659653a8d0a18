/*
 * Maps custom view attributes to positions for reading styled values. Each int array lists one
 * view's attribute resource ids in ascending order. Each ViewName_attr constant is the index of
 * that attribute's id within the array of the same prefix, the pattern used with
 * obtainStyledAttributes and a TypedArray. The constants are sorted by name, not by index. They
 * only mean something together with their own array, since many share small values such as 0.
 */
package com.bridetra.res;

public final class AttrIds {
    /**
     * Index 0 of CircleFlowIndicator reads 0x7f01004e; activeRadius at index 8 reads the last
     * entry, 0x7f010056.
     */
    public static final int CircleFlowIndicator_activeColor=0x00000000;
    public static final int CircleFlowIndicator_activeRadius=0x00000008;
    public static final int CircleFlowIndicator_activeType=0x00000006;
    public static final int CircleFlowIndicator_centered=0x00000003;
    public static final int CircleFlowIndicator_circleSeparation=0x00000007;
    public static final int CircleFlowIndicator_fadeOut=0x00000004;
    public static final int CircleFlowIndicator_inactiveColor=0x00000001;
    public static final int CircleFlowIndicator_inactiveType=0x00000005;
    public static final int CircleFlowIndicator_radius=0x00000002;
    /**
     * Border color is index 1, so it reads 0x7f010001 from CircleImageView, while border width at
     * 0 reads 0x7f010000.
     */
    public static final int CircleImageView_border_color=0x00000001;
    public static final int CircleImageView_border_width=0x00000000;
    public static final int JazzyListView_effect=0x00000000;
    /**
     * Index 4 is the last of the five JazzyListView entries, 0x7f010016.
     */
    public static final int JazzyListView_max_velocity=0x00000004;
    public static final int JazzyListView_only_animate_fling=0x00000002;
    public static final int JazzyListView_only_animate_new_items=0x00000001;
    public static final int JazzyListView_simulate_grid_with_list=0x00000003;
    public static final int MyRadioButton_bg_color_checked=0x00000006;
    public static final int MyRadioButton_bg_color_normal=0x00000005;
    /**
     * Index 7 selects 0x7f01001e, the eighth and last MyRadioButton entry.
     */
    public static final int MyRadioButton_have_notify=0x00000007;
    public static final int MyRadioButton_img_checked=0x00000001;
    public static final int MyRadioButton_img_normal=0x00000000;
    public static final int MyRadioButton_text=0x00000002;
    public static final int MyRadioButton_text_color_checked=0x00000004;
    public static final int MyRadioButton_text_color_normal=0x00000003;
    /**
     * Index 0 holds 0x0101011d, the only id in these arrays outside the 0x7f01 block, and
     * ascending order keeps it first.
     */
    public static final int RoundedImageView_android_scaleType=0x00000000;
    public static final int RoundedImageView_riv_border_color=0x00000007;
    public static final int RoundedImageView_riv_border_width=0x00000006;
    public static final int RoundedImageView_riv_corner_radius=0x00000001;
    public static final int RoundedImageView_riv_corner_radius_bottom_left=0x00000004;
    public static final int RoundedImageView_riv_corner_radius_bottom_right=0x00000005;
    public static final int RoundedImageView_riv_corner_radius_top_left=0x00000002;
    public static final int RoundedImageView_riv_corner_radius_top_right=0x00000003;
    public static final int RoundedImageView_riv_mutate_background=0x00000008;
    public static final int RoundedImageView_riv_oval=0x00000009;
    public static final int RoundedImageView_riv_tile_mode=0x0000000a;
    /**
     * Hex indices continue past 9: 0x0b is 11 and 0x0c below is 12, the last of the 13
     * RoundedImageView entries, 0x7f010047.
     */
    public static final int RoundedImageView_riv_tile_mode_x=0x0000000b;
    public static final int RoundedImageView_riv_tile_mode_y=0x0000000c;
    /**
     * behindOffset at index 3 reads 0x7f010031, while mode at index 0 reads 0x7f01002e.
     */
    public static final int SlidingMenu_behindOffset=0x00000003;
    public static final int SlidingMenu_behindScrollScale=0x00000005;
    public static final int SlidingMenu_behindWidth=0x00000004;
    public static final int SlidingMenu_fadeDegree=0x0000000b;
    public static final int SlidingMenu_fadeEnabled=0x0000000a;
    public static final int SlidingMenu_mode=0x00000000;
    /**
     * 0x0d is 13, the final slot of the 14-entry SlidingMenu array, holding 0x7f01003b.
     */
    public static final int SlidingMenu_selectorDrawable=0x0000000d;
    public static final int SlidingMenu_selectorEnabled=0x0000000c;
    public static final int SlidingMenu_shadowDrawable=0x00000008;
    public static final int SlidingMenu_shadowWidth=0x00000009;
    public static final int SlidingMenu_touchModeAbove=0x00000006;
    public static final int SlidingMenu_touchModeBehind=0x00000007;
    public static final int SlidingMenu_viewAbove=0x00000001;
    public static final int SlidingMenu_viewBehind=0x00000002;
    /**
     * Constants are listed alphabetically, so the Ripple_ names come before ripple_color even
     * though ripple_color is index 0, reading 0x7f010048.
     */
    public static final int SpeakRipple_Ripple_duration=0x00000002;
    public static final int SpeakRipple_Ripple_radius=0x00000001;
    public static final int SpeakRipple_Ripple_rippleNums=0x00000003;
    public static final int SpeakRipple_Ripple_scale=0x00000004;
    public static final int SpeakRipple_Ripple_strokeWidth=0x00000005;
    public static final int SpeakRipple_ripple_color=0x00000000;
    public static final int SwipeLayout_drag_edge=0x00000000;
    public static final int SwipeLayout_horizontalSwipeOffset=0x00000001;
    /**
     * Index 3, the last SwipeLayout slot, reads 0x7f010022.
     */
    public static final int SwipeLayout_show_mode=0x00000003;
    public static final int SwipeLayout_verticalSwipeOffset=0x00000002;
    /**
     * Single-attribute views use index 0 into a one-entry array, so ViewFlow_sidebuffer reads
     * 0x7f010057.
     */
    public static final int ViewFlow_sidebuffer=0x00000000;
    public static final int ViewPagerIndicator_visible_tab_count=0x00000000;
    public static final int channelTalkeritemsView_isRight=0x00000000;
    /**
     * Index 5 is the last of six draggable_panel entries, 0x7f010007.
     */
    public static final int draggable_panel_enable_horizontal_alpha_effect=0x00000005;
    public static final int draggable_panel_top_fragment_height=0x00000000;
    public static final int draggable_panel_top_fragment_margin_bottom=0x00000004;
    public static final int draggable_panel_top_fragment_margin_right=0x00000003;
    public static final int draggable_panel_x_scale_factor=0x00000001;
    public static final int draggable_panel_y_scale_factor=0x00000002;
    public static final int draggable_view_bottom_view_id=0x00000001;
    public static final int draggable_view_enable_minimized_horizontal_alpha_effect=0x00000007;
    public static final int draggable_view_top_view_height=0x00000002;
    public static final int draggable_view_top_view_id=0x00000000;
    public static final int draggable_view_top_view_margin_bottom=0x00000006;
    public static final int draggable_view_top_view_margin_right=0x00000005;
    /**
     * Index 8 reads 0x7f010010, the last of nine draggable_view entries.
     */
    public static final int draggable_view_top_view_resize=0x00000008;
    public static final int draggable_view_top_view_x_scale_factor=0x00000003;
    public static final int draggable_view_top_view_y_scale_factor=0x00000004;
    public static final int mySpecialItemAttrs_isCheckBoxView=0x00000007;
    public static final int mySpecialItemAttrs_leftImageViewDrawale=0x00000000;
    public static final int mySpecialItemAttrs_leftTextColor=0x00000005;
    public static final int mySpecialItemAttrs_leftTextSize=0x00000008;
    public static final int mySpecialItemAttrs_leftViewText=0x00000003;
    public static final int mySpecialItemAttrs_lineHide=0x00000004;
    public static final int mySpecialItemAttrs_rightImageViewDrawale=0x00000001;
    public static final int mySpecialItemAttrs_rightTextColor=0x00000006;
    /**
     * Index 9 is the tenth and last mySpecialItemAttrs entry, 0x7f01002c.
     */
    public static final int mySpecialItemAttrs_rightTextSize=0x00000009;
    public static final int mySpecialItemAttrs_rightViewText=0x00000002;
    
    /**
     * Adding an id inside any array shifts every later position, so each index constant after it
     * must move up by one to stay in step.
     */
    public static final int[] CircleFlowIndicator = {
            0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 
            0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 
            0x7f010056
    };
   
    public static final int[] CircleImageView = {
            0x7f010000, 0x7f010001
    };
   
    public static final int[] JazzyListView = {
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 
            0x7f010016
    };
   
    public static final int[] MyRadioButton = {
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e
    };
   
    /**
     * Thirteen entries, matching the highest RoundedImageView index 0x0c plus one.
     */
    public static final int[] RoundedImageView = {
            0x0101011d, 0x7f01003c, 0x7f01003d, 0x7f01003e, 
            0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 
            0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 
            0x7f010047
    };
   
    /**
     * Fourteen entries, one per SlidingMenu constant, from mode at 0 to selectorDrawable at 13.
     */
    public static final int[] SlidingMenu = {
            0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 
            0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 
            0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 
            0x7f01003a, 0x7f01003b
    };
   
    public static final int[] SpeakRipple = {
            0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 
            0x7f01004c, 0x7f01004d
    };
   
    public static final int[] SwipeLayout = {
            0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022
    };
   
    public static final int[] ViewFlow = {
            0x7f010057
    };
   
    public static final int[] ViewPagerIndicator = {
            0x7f010011
    };
   
    public static final int[] channelTalkeritemsView = {
            0x7f01002d
    };
   
    /**
     * Indices into draggable_panel and draggable_view each start at 0, even though the ids run on
     * from one array to the other, 0x7f010007 then 0x7f010008.
     */
    public static final int[] draggable_panel = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 
            0x7f010006, 0x7f010007
    };
   
    public static final int[] draggable_view = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 
            0x7f010010
    };
   
    /**
     * Ten entries for indices 0 through 9, from leftImageViewDrawale at 0x7f010023 to
     * rightTextSize at 0x7f01002c.
     */
    public static final int[] mySpecialItemAttrs = {
            0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 
            0x7f01002b, 0x7f01002c
    };
}
