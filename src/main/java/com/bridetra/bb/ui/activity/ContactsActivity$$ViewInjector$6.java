package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list long presses. Returning true consumes the press so no normal click follows it.
 */
class ContactsActivity$$ViewInjector$6 implements AdapterView.OnItemLongClickListener {
  private final ContactsActivity activity;

  ContactsActivity$$ViewInjector$6(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    return activity.onFriendsItemLongClick(parent, view, position, id);
  }
}
