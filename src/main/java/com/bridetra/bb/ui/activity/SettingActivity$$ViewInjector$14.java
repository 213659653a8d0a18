package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends msi_clear_all_message clicks to handlerClick. The debouncing base class drops rapid repeat
 * taps.
 */
class SettingActivity$$ViewInjector$14 extends DebouncingOnClickListener {
  private final SettingActivity activity;

  SettingActivity$$ViewInjector$14(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  @Override public void doClick(View view) {
    activity.handlerClick(view);
  }
}
