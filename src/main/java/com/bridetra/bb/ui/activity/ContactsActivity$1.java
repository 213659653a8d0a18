package com.bridetra.bb.ui.activity;

import android.view.View;

/**
 * Click on the header's group row. Opens the groups screen and closes the popup if it is showing.
 */
class ContactsActivity$1 implements View.OnClickListener {
  final ContactsActivity activity ;
  ContactsActivity$1(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivityClass(GroupsActivity.class);
    activity.dismissPopupWindow();
  }
}
