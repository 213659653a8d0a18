package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards btn_back clicks to handleClick, which finishes the top activity.
 */
class ContactsActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  private final ContactsActivity activity;

  ContactsActivity$$ViewInjector$3(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.handleClick(view);
  }
}
