/*
 * Defines four animation ids as constants, in two pairs of consecutive values.
 */
package com.bridetra.libs;

/**
 * anim的ids
 */
public final class AnimIds {
    public static final int actionsheet_dialog_in = 0x7f040000;
    public static final int actionsheet_dialog_out = 0x7f040001;

    public static final int reverse_anim = 0x7f040007;
    public static final int rotating = 0x7f040008;
}
