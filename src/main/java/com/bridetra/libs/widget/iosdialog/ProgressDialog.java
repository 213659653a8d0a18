/*
 * Wraps a fixed-size progress dialog. build() inflates the layout into a styled Dialog that is 120
 * dp square and ignores outside touches. Until build() runs, show and dismiss do nothing and
 * isShowing returns false.
 */
package com.bridetra.libs.widget.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bridetra.libs.LayoutIds;
import com.bridetra.libs.StyleIds;
import com.bridetra.libs.util.DensityUtil;

public class ProgressDialog {

    private Context context;

    private Dialog dialog;

    public ProgressDialog(Context context) {
        this.context = context;
    }

    public ProgressDialog build() {
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.iosdialog_progressdialog, null);
        dialog = new Dialog(context, StyleIds.AlertDialogStyle);
        dialog.setContentView(contentView);
        // Only outside touches are blocked; the dialog's cancelable setting is left as it was.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sides use dip2px on the same 120 dp value, so the window stays square at any screen
        // density.
        params.width = DensityUtil.dip2px(context, 120.0F);
        params.height = DensityUtil.dip2px(context, 120.0F);
        window.setAttributes(params);
        return this;
    }

    public boolean isShowing() {
        // Returns false before build(), because the dialog does not exist yet.
        return dialog != null ? dialog.isShowing() : false;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
