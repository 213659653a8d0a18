package com.bridetra.bb.ui.activity;

import com.bridetra.bb.data.model.MsgLog;

import java.util.ArrayList;

/**
 * Each item goes to index 0, so [a, b, c] ends up as c, b, a above the list. A page shorter than
 * pageSize turns pulling off.
 */
class BBAideActivity$4 implements Runnable {
  final BBAideActivity activity;
  private final ArrayList messages;

  BBAideActivity$4(BBAideActivity activity, ArrayList messages) {
    this.activity = activity;
    this.messages = messages;
  }

  @Override
  public void run() {
    for (MsgLog msgLog : (ArrayList<MsgLog>) messages) {
      activity.adapter.getMsgList().add(0, msgLog);
    }
    activity.adapter.notifyDataSetChanged();
    activity.refresh_view.refreshFinish(0);
    if (messages.size() < activity.pageSize) {
      activity.refresh_view.setPullEnabled(false);
    }
  }
}
