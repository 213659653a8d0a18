/*
 * Click handler that only dismisses the builder's dialog; it serves as the default button when no
 * button was configured.
 */
package com.bridetra.libs.widget.iosdialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AlertDialogBuilder builder;

    DismissClickListener(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dialog.dismiss();
    }

}
