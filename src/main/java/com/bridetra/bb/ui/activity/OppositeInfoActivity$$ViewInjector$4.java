package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the add button. It forwards to onViewTouch, which closes the popup.
 */
class OppositeInfoActivity$$ViewInjector$4 implements View.OnTouchListener {
  private final OppositeInfoActivity activity;

  OppositeInfoActivity$$ViewInjector$4(OppositeInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return activity.onViewTouch(view, event);
  }
}
