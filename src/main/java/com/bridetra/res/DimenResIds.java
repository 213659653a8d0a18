/*
 * Gives 46 names fixed int values with the upper half 0x7f0a and lower values 0x0000 through
 * 0x002d, each used once. As static final ints set by literals, they are constant expressions.
 * They can serve as switch case labels and are copied into calling classes when those classes
 * compile.
 */
package com.bridetra.res;

public final class DimenResIds {
    /**
     * activity_horizontal_margin and activity_vertical_margin take the first two values, 0x00 and
     * 0x01. The eleven channel_ entries below fill exactly 0x0c, for channel_head_radus, through
     * 0x16, for channel_edit_item_textsize.
     */
    public static final int activity_horizontal_margin=0x7f0a0000;
    public static final int activity_vertical_margin=0x7f0a0001;
    public static final int channel_edit_item_textsize=0x7f0a0016;
    public static final int channel_head_margintop=0x7f0a000d;
    public static final int channel_head_radus=0x7f0a000c;
    public static final int channel_id_margintop=0x7f0a000e;
    public static final int channel_id_textsize=0x7f0a0011;
    public static final int channel_infor_head_height=0x7f0a0014;
    public static final int channel_intro_marginleft=0x7f0a0013;
    public static final int channel_intro_textsize=0x7f0a0012;
    public static final int channel_introlabel_textsize=0x7f0a000f;
    public static final int channel_member_head_list=0x7f0a0015;
    public static final int channel_name_textsize=0x7f0a0010;
    public static final int dismiss_channel_height=0x7f0a0019;
    public static final int dismiss_channel_size=0x7f0a001a;
    public static final int emoji_height=0x7f0a0009;
    public static final int favorlayout_height=0x7f0a0018;
    public static final int favorlayout_width=0x7f0a0017;
    public static final int includ_back=0x7f0a0004;
    public static final int includ_item_height=0x7f0a0003;
    public static final int includ_item_textview_marginleft=0x7f0a0005;
    public static final int includ_title=0x7f0a0002;
    public static final int my_special_view_marginright=0x7f0a0008;
    /**
     * pciture_view_pager_margin, spelled as it stands, sorts ahead of the picture_ group and takes
     * 0x1b. The eighteen picture_ entries that follow span 0x1c through 0x2d.
     */
    public static final int pciture_view_pager_margin=0x7f0a001b;
    public static final int picture_action_bar_button_margin=0x7f0a001c;
    public static final int picture_action_bar_height=0x7f0a001d;
    public static final int picture_action_bar_page_index_text_size=0x7f0a0027;
    public static final int picture_album_column_margin=0x7f0a0024;
    public static final int picture_album_item_title_height=0x7f0a0026;
    public static final int picture_album_text_margin=0x7f0a0023;
    public static final int picture_album_title_text_size=0x7f0a001f;
    public static final int picture_album_top_margin=0x7f0a0025;
    public static final int picture_album_view_margin=0x7f0a0021;
    public static final int picture_album_view_margin_bottom=0x7f0a0022;
    public static final int picture_count_text_size=0x7f0a0020;
    public static final int picture_loading_text_top_margin=0x7f0a0029;
    public static final int picture_pull_to_refresh_footer_height=0x7f0a002d;
    public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f0a002b;
    public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f0a002c;
    public static final int picture_pull_to_refresh_loading_text_size=0x7f0a002a;
    public static final int picture_reload_text_size=0x7f0a001e;
    public static final int picture_user_guide_margin=0x7f0a0028;
    public static final int right_imageview_marginright=0x7f0a0007;
    public static final int right_textview_marginright=0x7f0a0006;
    public static final int rl_height=0x7f0a000b;
    /**
     * slidingmenu_offset ends the list by name but not by value: it is 0x7f0a000a. The highest
     * value in the class is picture_pull_to_refresh_footer_height at 0x7f0a002d.
     */
    public static final int slidingmenu_offset=0x7f0a000a;

}
