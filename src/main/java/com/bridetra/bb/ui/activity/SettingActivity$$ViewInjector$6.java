package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends msi_number_manager touches to onViewTouch. A true result consumes the event before the
 * click.
 */
class SettingActivity$$ViewInjector$6 implements View.OnTouchListener {
  private final SettingActivity activity;

  SettingActivity$$ViewInjector$6(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onViewTouch(view, event);
  }
}
