/*
 * Int constants for animation resources, 31 in all. The names are in alphabetical order, and the
 * values rise by one in declaration order from 2130968576 to 2130968606.
 */
package com.bridetra.res;

/**
 * 所需的anim，自动生成
 */
public final class AnimRes {
    public static final int actionsheet_dialog_in = 2130968576;
    public static final int actionsheet_dialog_out = 2130968577;
    public static final int create_group_anim = 2130968578;
    public static final int head_in = 2130968579;
    public static final int head_out = 2130968580;
    public static final int popup_enter = 2130968581;
    public static final int popup_exit = 2130968582;
    public static final int reverse_anim = 2130968583;
    public static final int rotating = 2130968584;
    /**
     * Because the list is alphabetical, the shape_msg_ values do not follow the ordinal words:
     * first is 2130968586, second 2130968588, third 2130968591, fourth 2130968587 and fifth
     * 2130968585.
     */
    public static final int shape_msg_fifth = 2130968585;
    public static final int shape_msg_first = 2130968586;
    public static final int shape_msg_fourth = 2130968587;
    public static final int shape_msg_second = 2130968588;
    public static final int shape_msg_send = 2130968589;
    public static final int shape_msg_special = 2130968590;
    public static final int shape_msg_third = 2130968591;
    public static final int shape_rectangle = 2130968592;
    public static final int shape_rectangle_press = 2130968593;
    public static final int shape_rounded_rectangle = 2130968594;
    public static final int shape_rounded_rectangle_down = 2130968595;
    public static final int shape_rounded_rectangle_down_press = 2130968596;
    public static final int shape_rounded_rectangle_letfbottom = 2130968597;
    public static final int shape_rounded_rectangle_letfbottom_press = 2130968598;
    public static final int shape_rounded_rectangle_rightbottom = 2130968599;
    public static final int shape_rounded_rectangle_rightbottom_press = 2130968600;
    public static final int shape_rounded_rectangle_up = 2130968601;
    /**
     * The four tran_ constants take the consecutive values 2130968602 to 2130968605.
     */
    public static final int tran_in = 2130968602;
    public static final int tran_no = 2130968603;
    public static final int tran_out = 2130968604;
    public static final int tran_out_right = 2130968605;
    public static final int update_loading_progressbar_anim = 2130968606;
}
