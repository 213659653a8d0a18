package com.bridetra.bb.ui.activity;

import android.os.Message;

import com.bridetra.bb.data.dao.DaoFactory;

/**
 * Loads page pageIndex for "999999" in mode 2, stores the dao and list on the activity, then sends
 * message 1.
 */
class BBAideActivity$2 implements Runnable {
  final BBAideActivity activity;

  BBAideActivity$2(BBAideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.msgDao = DaoFactory.getMsgLogDao();
    activity.messages = activity.msgDao.getMessages("999999",
            2, activity.pageIndex, activity.pageSize);
    Message message = Message.obtain();
    message.what = 1;
    activity.uiHandler.sendMessage(message);
  }
}
