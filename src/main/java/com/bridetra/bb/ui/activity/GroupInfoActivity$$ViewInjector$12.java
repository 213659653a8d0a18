package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends touches on msi_group_nickname to onViewTouch. Returning true there consumes the touch
 * before any click.
 */
class GroupInfoActivity$$ViewInjector$12 implements View.OnTouchListener {
  private final GroupInfoActivity activity;

  GroupInfoActivity$$ViewInjector$12(GroupInfoActivity activity) {
    this.activity = activity;
  }
  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onViewTouch(view, event);
  }
}
