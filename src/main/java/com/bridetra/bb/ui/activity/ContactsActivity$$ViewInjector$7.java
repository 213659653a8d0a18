package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches on lv_friends to onTouch, which closes the popup before the list handles the
 * touch.
 */
class ContactsActivity$$ViewInjector$7 implements View.OnTouchListener {
  private final ContactsActivity activity;

  ContactsActivity$$ViewInjector$7(ContactsActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onTouch(view, event);
  }
}
