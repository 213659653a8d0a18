/*
 * Maps 111 names to int constants that share the upper half 0x7f07 and take each lower value from
 * 0x0000 to 0x006e exactly once. The class has no logic: callers read the static final fields.
 * Since each field is a constant expression, its number is inlined into the calling class at
 * compile time, so a changed value takes effect there only when that class is recompiled.
 */
package com.bridetra.res;

/**
 * Final with no methods, and every member is a static constant, so no setup or call order applies.
 */
public final class ColorResIds {
    /**
     * The actionsheet_ names are not numbered as a block: actionsheet_black is 0x09,
     * actionsheet_blue 0x06 and actionsheet_gray 0x05. Neighbouring names give no hint of
     * neighbouring values.
     */
    public static final int actionsheet_black=0x7f070009;
    public static final int actionsheet_blue=0x7f070006;
    public static final int actionsheet_gray=0x7f070005;
    public static final int actionsheet_red=0x7f070008;
    public static final int actionsheet_white=0x7f07000a;
    public static final int alertdialog_line=0x7f070007;
    public static final int black=0x7f070001;
    /**
     * For names made of color_ plus hex-like text, the text after the prefix is not the field's
     * value, which here is 0x7f07001a. No two such names share a value in this class.
     */
    public static final int color_00000000=0x7f07001a;
    public static final int color_00a38a=0x7f07006b;
    public static final int color_00a651=0x7f07005b;
    public static final int color_020202=0x7f07005c;
    public static final int color_059c7b=0x7f070060;
    public static final int color_078370=0x7f070054;
    public static final int color_098976=0x7f070049;
    public static final int color_098978=0x7f07004d;
    public static final int color_0abca1=0x7f070011;
    public static final int color_0abea3=0x7f070065;
    public static final int color_0dc5a6=0x7f07004c;
    public static final int color_18bd9f=0x7f070042;
    public static final int color_1d1d1d=0x7f07002e;
    public static final int color_1e1e1e=0x7f07006c;
    public static final int color_272727=0x7f07005d;
    public static final int color_2a2a2a=0x7f070036;
    public static final int color_2b2b2b=0x7f070037;
    public static final int color_2cb68f=0x7f07004f;
    public static final int color_2f2f2f=0x7f07002d;
    public static final int color_323232=0x7f070022;
    public static final int color_363636=0x7f070069;
    public static final int color_383838=0x7f070019;
    public static final int color_393939=0x7f07004b;
    public static final int color_3a3a3a=0x7f070044;
    public static final int color_3e3e3e=0x7f070038;
    public static final int color_40000000=0x7f070062;
    public static final int color_404040=0x7f070040;
    public static final int color_414141=0x7f07000f;
    public static final int color_444447=0x7f07003f;
    public static final int color_494949=0x7f070048;
    public static final int color_4a4a4d=0x7f070016;
    public static final int color_4d4d4d=0x7f07003e;
    public static final int color_4f4f4f=0x7f07004e;
    public static final int color_4fcfb8=0x7f070053;
    public static final int color_50000000=0x7f070064;
    public static final int color_535353=0x7f070032;
    public static final int color_5a5a5a=0x7f070055;
    public static final int color_5b5b5b=0x7f070033;
    public static final int color_5e5e5e=0x7f070034;
    public static final int color_606060=0x7f07003d;
    public static final int color_60898989=0x7f07005e;
    public static final int color_616161=0x7f07005a;
    public static final int color_656462=0x7f070030;
    public static final int color_6c6c6c=0x7f07003b;
    public static final int color_717173=0x7f07003c;
    public static final int color_7d7d7d=0x7f070039;
    public static final int color_880abea3=0x7f070066;
    public static final int color_8b8b8b=0x7f07002c;
    public static final int color_8f8f8f=0x7f070068;
    public static final int color_909090=0x7f07002f;
    public static final int color_939393=0x7f070041;
    public static final int color_959499=0x7f070024;
    public static final int color_999999=0x7f070057;
    public static final int color_9a9a9a=0x7f07001b;
    public static final int color_9e9e9e=0x7f070035;
    public static final int color_a1a1a1=0x7f07003a;
    public static final int color_a4a4a4=0x7f07000e;
    public static final int color_a7a7a7=0x7f07005f;
    public static final int color_aaffffff=0x7f070018;
    public static final int color_adadad=0x7f070010;
    public static final int color_aeaeae=0x7f070045;
    public static final int color_b0b0b1=0x7f070012;
    public static final int color_b1b1b1=0x7f07000b;
    /**
     * color_black (0x7f07006a) and black (0x7f070001) are separate constants, so a check against
     * one never matches the other. The same holds for any two similar names here.
     */
    public static final int color_black=0x7f07006a;
    public static final int color_d2d2d2=0x7f07001d;
    public static final int color_d4d4d5=0x7f070017;
    public static final int color_d54d4f=0x7f07006d;
    public static final int color_d7d7d7=0x7f070061;
    public static final int color_d9d9d9=0x7f070058;
    public static final int color_da9eb8=0x7f070063;
    public static final int color_dadada=0x7f070067;
    public static final int color_dcdcdc=0x7f07001e;
    public static final int color_dedede=0x7f070025;
    public static final int color_e0e0e0=0x7f07002b;
    public static final int color_e21956=0x7f070014;
    public static final int color_e5e5e5=0x7f070051;
    public static final int color_eaeaea=0x7f070056;
    public static final int color_ededed=0x7f070050;
    public static final int color_efeff4=0x7f07001c;
    public static final int color_f0eff4=0x7f070029;
    public static final int color_f0f0f3=0x7f070015;
    public static final int color_f2f1f6=0x7f070052;
    public static final int color_f30024=0x7f070059;
    public static final int color_f6871e=0x7f07006e;
    public static final int color_f6f5f6=0x7f070031;
    public static final int color_f70d0e=0x7f07000d;
    public static final int color_f7f7f7=0x7f07000c;
    public static final int color_f7f7f9=0x7f070023;
    public static final int color_f82631=0x7f07002a;
    public static final int color_f9f9f9=0x7f07004a;
    public static final int color_fafafa=0x7f070043;
    public static final int color_ffffff=0x7f070013;
    /**
     * The three color_text_ entries take adjacent values: default is 0x20, enable 0x21 and press
     * 0x1f. They are one of the few runs of consecutive numbers in this table.
     */
    public static final int color_text_default=0x7f070020;
    public static final int color_text_enable=0x7f070021;
    public static final int color_text_press=0x7f07001f;
    public static final int gray=0x7f070002;
    public static final int light_blue=0x7f070003;
    /**
     * possible_result_points (0x28), result_view (0x26) and viewfinder_mask (0x27) also sit next
     * to each other numerically, though the listing by name separates them.
     */
    public static final int possible_result_points=0x7f070028;
    public static final int red=0x7f070047;
    public static final int result_view=0x7f070026;
    public static final int trans=0x7f070046;
    public static final int txt=0x7f070004;
    public static final int viewfinder_mask=0x7f070027;
    /**
     * white has the lowest value, 0x7f070000, and color_f6871e the highest, 0x7f07006e. A new
     * entry at 0x7f07006f keeps the lower half dense, and its value must not match any field
     * above.
     */
    public static final int white=0x7f070000;

}
