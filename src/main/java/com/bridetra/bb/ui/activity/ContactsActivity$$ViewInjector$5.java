package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list item clicks. The position still counts the header row, so 0 is the header.
 */
class ContactsActivity$$ViewInjector$5 implements AdapterView.OnItemClickListener {
  private final ContactsActivity activity;

  ContactsActivity$$ViewInjector$5(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onFriendsItemClick(parent, view, position, id);
  }
}
