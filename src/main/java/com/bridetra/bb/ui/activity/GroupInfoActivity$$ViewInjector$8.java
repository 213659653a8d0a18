package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends touches on rl_head to onViewTouch. Returning true there consumes the touch before any
 * click.
 */
class GroupInfoActivity$$ViewInjector$8 implements View.OnTouchListener {
  private final GroupInfoActivity activity;

  GroupInfoActivity$$ViewInjector$8(GroupInfoActivity activity) {
    this.activity = activity;
  }
  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onViewTouch(view, event);
  }
}
