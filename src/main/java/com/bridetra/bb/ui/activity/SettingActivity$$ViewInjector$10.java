package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends tv_exit clicks to handlerClick. The debouncing base class drops rapid repeat taps.
 */
class SettingActivity$$ViewInjector$10 extends DebouncingOnClickListener {
  private final SettingActivity activity;

  SettingActivity$$ViewInjector$10(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  @Override public void doClick(View view) {
    activity.handlerClick(view);
  }
}
