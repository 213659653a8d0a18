package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends touches on iv_back to onViewTouch. Returning true there consumes the touch before any
 * click.
 */
class GroupInfoActivity$$ViewInjector$2 implements View.OnTouchListener {
  private final GroupInfoActivity activity;

  GroupInfoActivity$$ViewInjector$2(GroupInfoActivity activity) {
    this.activity = activity;
  }
  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onViewTouch(view, event);
  }
}
