/*
 * Shows a cancelable action sheet with one blue item per string, all sharing one listener. The
 * dialog is built, filled and then shown, in that order.
 */
package com.bridetra.libs.widget.iosdialog;

import android.content.Context;

public class ActionSheet {

    public static void show(Context context, String[] items, OnItemClickListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);

        addItems(dialog, items, listener);

        dialog.show();
    }

    private static void addItems(ActionSheetDialog dialog, String[] items, OnItemClickListener listener) {
        // An empty array still shows the sheet with no items; a null array throws here.
        for (int i = 0; i < items.length; i++) {
            dialog.addSheetItem(items[i], ActionSheetDialog.SheetItemColor.Blue, listener);
        }
    }

}
