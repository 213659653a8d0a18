/*
 * Defines layout ids as int constants. Related layouts have adjacent values: the two ptr_ layouts
 * are consecutive, and so are the three iosdialog_ layouts.
 */
package com.bridetra.libs;

/**
 * layout的ids
 */
public final class LayoutIds {
    public static final int draggable_panel = 0x7f030026;

    /**
     * ptr_load_more and ptr_refresh_head are consecutive, 0x7f03005b and 0x7f03005c.
     */
    public static final int ptr_load_more = 0x7f03005b;
    public static final int ptr_refresh_head = 0x7f03005c;

    public static final int iosdialog_actionsheet = 0x7f03003c;
    public static final int iosdialog_alertdialog = 0x7f03003d;
    public static final int iosdialog_progressdialog = 0x7f03003e;
}
