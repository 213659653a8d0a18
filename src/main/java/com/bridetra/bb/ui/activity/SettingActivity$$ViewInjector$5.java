package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends msi_number_manager clicks to handlerClick. The debouncing base class drops rapid repeat
 * taps.
 */
class SettingActivity$$ViewInjector$5 extends DebouncingOnClickListener {
  private final SettingActivity activity;

  SettingActivity$$ViewInjector$5(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  @Override public void doClick(View view) {
    activity.handlerClick(view);
  }
}
