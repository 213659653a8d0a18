package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends touches on cb_hinder_news to onViewTouch. Returning true there consumes the touch before
 * the checkbox toggles.
 */
class GroupInfoActivity$$ViewInjector$6 implements View.OnTouchListener {
  private final GroupInfoActivity activity;

  GroupInfoActivity$$ViewInjector$6(GroupInfoActivity activity) {
    this.activity = activity;
  }
  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onViewTouch(view, event);
  }
}
