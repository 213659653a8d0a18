/*
 * Defines color ids as int constants, one for each named color.
 */
package com.bridetra.libs;

/**
 * color的ids
 */
public final class ColorIds {
    /**
     * The values do not follow declaration order: white is 0x7f070000 and black is 0x7f070001, so
     * refer to colors by name.
     */
    public static final int black = 0x7f070001;
    public static final int white = 0x7f070000;
    public static final int gray = 0x7f070002;
    public static final int light_blue = 0x7f070003;
    public static final int txt = 0x7f070004;

    /**
     * actionsheet_gray (0x7f070005) is lower than actionsheet_blue, and alertdialog_line
     * (0x7f070007) falls between blue and red.
     */
    public static final int actionsheet_blue = 0x7f070006;
    public static final int actionsheet_gray = 0x7f070005;
    public static final int actionsheet_red = 0x7f070008;
    public static final int actionsheet_black = 0x7f070009;
    public static final int actionsheet_white = 0x7f07000a;
    public static final int alertdialog_line = 0x7f070007;
}
