package com.bridetra.bb.ui.activity;

import android.view.View;

import com.bridetra.bb.core.BBCoreController;
import com.bridetra.libs.util.LogUtils;

/**
 * Confirm button of the delete dialog. Sends the delete request as code 40 with deleteUserId, and
 * the result returns through onMessageEvent under the same code.
 */
class ContactsActivity$2 implements View.OnClickListener {
  final ContactsActivity activity ;
  ContactsActivity$2(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    LogUtils.logInfo("ContactsActivity", "delNumber=" + activity.deleteUserId);

    BBCoreController
            .getInstance()
            .dispatchToModules(
                    40,
                    activity.deleteUserId);
    // selectedContact is kept so a successful reply can remove that row.
    activity.deleteDialog.cancel();
}
}
