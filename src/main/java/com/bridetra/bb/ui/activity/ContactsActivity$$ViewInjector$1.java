package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards view_title clicks to handleClick, which has no case for that id.
 */
class ContactsActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  private final ContactsActivity activity;

  ContactsActivity$$ViewInjector$1(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.handleClick(view);
  }
}
