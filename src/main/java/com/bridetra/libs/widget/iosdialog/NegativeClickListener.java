/*
 * Wraps the caller's listener for the negative button. It runs that listener if there is one, then
 * dismisses the dialog, including when the listener is null.
 */
package com.bridetra.libs.widget.iosdialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    final AlertDialogBuilder builder;

    private final View.OnClickListener listener;

    NegativeClickListener(AlertDialogBuilder builder, View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // Runs after the callback, so an exception thrown by the callback skips the dismiss.
        builder.dialog.dismiss();
    }
}
