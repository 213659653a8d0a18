package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the add button. The debouncing base ignores rapid repeat clicks.
 */
class OppositeInfoActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  private final OppositeInfoActivity activity;

  OppositeInfoActivity$$ViewInjector$3(OppositeInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.handleClick(view);
  }
}
