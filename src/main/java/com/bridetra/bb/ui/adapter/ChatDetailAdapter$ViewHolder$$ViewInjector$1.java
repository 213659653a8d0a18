package com.bridetra.bb.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for right_voice_content; onViewTouch's result decides whether the event is
 * consumed.
 */
class ChatDetailAdapter$ViewHolder$$ViewInjector$1 implements View.OnTouchListener {
  private final ChatDetailAdapter.ViewHolder holder;

  ChatDetailAdapter$ViewHolder$$ViewInjector$1(ChatDetailAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return holder.onViewTouch(view, event);
  }
}
