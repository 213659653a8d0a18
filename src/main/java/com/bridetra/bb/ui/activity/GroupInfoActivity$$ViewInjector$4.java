package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends touches on tv_exit to onViewTouch. Returning true there consumes the touch before any
 * click.
 */
class GroupInfoActivity$$ViewInjector$4 implements View.OnTouchListener {
  private final GroupInfoActivity activity;

  GroupInfoActivity$$ViewInjector$4(GroupInfoActivity activity) {
    this.activity = activity;
  }
  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onViewTouch(view, event);
  }
}
