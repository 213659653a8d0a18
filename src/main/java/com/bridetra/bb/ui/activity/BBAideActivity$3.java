package com.bridetra.bb.ui.activity;

import com.bridetra.bb.util.NetworkUtils;

/**
 * Runnable whose only action is NetworkUtils.showToast.
 */
class BBAideActivity$3 implements Runnable {
  final BBAideActivity activity;

  BBAideActivity$3(BBAideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    NetworkUtils.showToast();
  }
}
