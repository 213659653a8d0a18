package com.bridetra.bb.ui.activity;

/**
 * Ends the refresh and turns pulling off.
 */
class BBAideActivity$5 implements Runnable {
  final BBAideActivity activity;

  BBAideActivity$5(BBAideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refresh_view.refreshFinish(0);
    activity.refresh_view.setPullEnabled(false);
  }
}
