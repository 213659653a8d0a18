package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches on view_title to onTouch, which closes the popup.
 */
class ContactsActivity$$ViewInjector$2 implements View.OnTouchListener {
  private final ContactsActivity activity;

  ContactsActivity$$ViewInjector$2(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onTouch(view, event);
  }
}
