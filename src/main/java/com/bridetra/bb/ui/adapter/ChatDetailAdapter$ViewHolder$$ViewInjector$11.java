package com.bridetra.bb.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for left_pic_name; onViewTouch's result decides whether the event is consumed.
 */
class ChatDetailAdapter$ViewHolder$$ViewInjector$11 implements View.OnTouchListener {
  private final ChatDetailAdapter.ViewHolder holder;

  ChatDetailAdapter$ViewHolder$$ViewInjector$11(ChatDetailAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return holder.onViewTouch(view, event);
  }
}
