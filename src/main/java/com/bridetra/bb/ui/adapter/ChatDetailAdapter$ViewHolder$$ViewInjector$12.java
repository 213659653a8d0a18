package com.bridetra.bb.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for right_pic_icon; onViewTouch's result decides whether the event is consumed.
 */
class ChatDetailAdapter$ViewHolder$$ViewInjector$12 implements View.OnTouchListener {
  private final ChatDetailAdapter.ViewHolder holder;

  ChatDetailAdapter$ViewHolder$$ViewInjector$12(ChatDetailAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return holder.onViewTouch(view, event);
  }
}
