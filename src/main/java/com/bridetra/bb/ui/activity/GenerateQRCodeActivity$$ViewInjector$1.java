package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a debounced click on btn_right to handleClick.
 */
class GenerateQRCodeActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  private final GenerateQRCodeActivity activity;

  GenerateQRCodeActivity$$ViewInjector$1(GenerateQRCodeActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.handleClick(view);
  }
}
