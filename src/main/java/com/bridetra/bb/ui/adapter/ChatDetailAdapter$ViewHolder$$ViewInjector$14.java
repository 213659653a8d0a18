package com.bridetra.bb.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for send_voice_fail; returning true here stops its click listener from firing.
 */
class ChatDetailAdapter$ViewHolder$$ViewInjector$14 implements View.OnTouchListener {
  private final ChatDetailAdapter.ViewHolder holder;

  ChatDetailAdapter$ViewHolder$$ViewInjector$14(ChatDetailAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return holder.onViewTouch(view, event);
  }
}
