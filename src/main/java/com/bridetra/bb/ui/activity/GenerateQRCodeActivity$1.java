package com.bridetra.bb.ui.activity;

import com.bridetra.bb.util.ViewAnimator;

/**
 * 结束闪烁背景动画
 */
class GenerateQRCodeActivity$1 implements Runnable {
  final GenerateQRCodeActivity activity;

  GenerateQRCodeActivity$1(GenerateQRCodeActivity activity) {
    this.activity = activity;
  }

  /**
   * Runs 300 ms after a 200 ms fade-in, so the 200 ms fade-out starts 100 ms after the glint is
   * fully shown.
   */
  @Override public void run() {
    ViewAnimator.fadeOut(activity.rl_glint, 200, 0);
  }
}
