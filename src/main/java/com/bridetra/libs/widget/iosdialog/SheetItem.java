/*
 * Plain holder for one action sheet entry: its owning dialog, label, colour and click listener,
 * kept as given in package-visible fields.
 */
package com.bridetra.libs.widget.iosdialog;

public class SheetItem {

    final ActionSheetDialog dialog;

    String name;

    ActionSheetDialog.SheetItemColor color;

    OnItemClickListener listener;

    public SheetItem(ActionSheetDialog dialog, String name, ActionSheetDialog.SheetItemColor color, OnItemClickListener listener) {
        this.dialog = dialog;
        this.name = name;
        this.color = color;
        this.listener = listener;
    }
}
