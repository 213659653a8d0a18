package com.bridetra.bb.ui.activity;

/**
 * Carries the arguments of one postEvent call to the UI thread and passes them unchanged to
 * onMessageEvent.
 */
class BaseActivity$1 implements Runnable {
  final BaseActivity activity;
  private final Object eventTarget;
  private final int message;
  private final Object event;

  BaseActivity$1(BaseActivity activity, Object eventTarget, int message, Object event) {
    this.activity = activity;
    this.eventTarget = eventTarget;
    this.message = message;
    this.event = event;
  }

  @Override
  public void run() {
    activity.onMessageEvent(eventTarget, message, event);
  }
}
