package com.bridetra.bb.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 makes the activity call showMessages; other codes are ignored.
 */
class BBAideActivity$1 extends Handler {
  final BBAideActivity activity;

  BBAideActivity$1(BBAideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        activity.showMessages();
        break;
    }
  }
}
