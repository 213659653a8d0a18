package com.bridetra.bb.ui.activity;

import android.view.View;

/**
 * Cancel button of the delete dialog.
 */
class ContactsActivity$3 implements View.OnClickListener {
  final ContactsActivity activity ;
  ContactsActivity$3(ContactsActivity activity_) {
  this.activity =activity_;
  }

  @Override
  public void onClick(View v) {
    activity.deleteDialog.dismiss();
    // Cleared so a later successful code-40 reply removes no row.
    activity.selectedContact = null;
  }
}
