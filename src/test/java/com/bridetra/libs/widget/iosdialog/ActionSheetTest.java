/*
 * Shows an ActionSheet with two item strings and picks up the dialog that Robolectric recorded
 * last. The rows are the children of the lLayout_content container in item order, so index 1 is
 * the second string. Clicking that row passes its index to the listener and closes the dialog.
 */
package com.bridetra.libs.widget.iosdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.libs.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A list dialog (BaseActivity.showListDialog) shows one row per item; a tap reports the row and closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionSheetTest {

    /**
     * Stays -1 until a row is tapped, so a value of 1 shows the listener ran for the second row.
     */
    private int picked = -1;

    @Test
    public void tappedRowIsReportedAndSheetCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionSheet.show(activity, new String[] { "拍照", "从相册选择" }, new OnItemClickListener() {
            public void onItemClick(int which) {
                picked = which;
            }
        });
        // ActionSheet.show returns nothing, so the shown dialog is taken from Robolectric's record
        // of the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LinearLayout rows = (LinearLayout) dialog.findViewById(ViewIds.lLayout_content);
        assertEquals(2, rows.getChildCount());
        assertEquals("从相册选择", ((TextView) rows.getChildAt(1)).getText().toString());

        rows.getChildAt(1).performClick();
        assertEquals(1, picked);
        // The tap that reports the row also dismisses the sheet.
        assertFalse(dialog.isShowing());
    }
}
