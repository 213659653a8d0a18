/*
 * Defines three style ids with consecutive values from 0x7f090000 to 0x7f090002, in declaration
 * order.
 */
package com.bridetra.libs;

/**
 * style的ids
 */
public final class StyleIds {
    public static final int AlertDialogStyle = 0x7f090000;
    public static final int ActionSheetDialogStyle = 0x7f090001;
    public static final int ActionSheetDialogAnimation = 0x7f090002;
}
