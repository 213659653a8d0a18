package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends tv_exit touches to onViewTouch. A true result consumes the event before the click.
 */
class SettingActivity$$ViewInjector$11 implements View.OnTouchListener {
  private final SettingActivity activity;

  SettingActivity$$ViewInjector$11(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onViewTouch(view, event);
  }
}
