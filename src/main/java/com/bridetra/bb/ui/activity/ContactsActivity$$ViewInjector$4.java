package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards btn_right clicks to handleClick, which opens or closes the popup.
 */
class ContactsActivity$$ViewInjector$4 extends DebouncingOnClickListener {
  private final ContactsActivity activity;

  ContactsActivity$$ViewInjector$4(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.handleClick(view);
  }
}
