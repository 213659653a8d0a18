package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends msi_clear_table_message touches to onViewTouch. A true result consumes the event before
 * the click.
 */
class SettingActivity$$ViewInjector$4 implements View.OnTouchListener {
  private final SettingActivity activity;

  SettingActivity$$ViewInjector$4(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onViewTouch(view, event);
  }
}
