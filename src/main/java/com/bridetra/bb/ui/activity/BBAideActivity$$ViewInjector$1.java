package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards list touches to chatListTouch and returns its consumed result.
 */
class BBAideActivity$$ViewInjector$1 implements View.OnTouchListener {
  private final BBAideActivity activity;

  BBAideActivity$$ViewInjector$1(BBAideActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View p0, MotionEvent p1) {
    return activity.chatListTouch(p0, p1);
  }
}
