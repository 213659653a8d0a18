package com.bridetra.bb.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for left_voice_content; every event passing through may report code 5.
 */
class ChatDetailAdapter$ViewHolder$$ViewInjector$24 implements View.OnTouchListener {
  private final ChatDetailAdapter.ViewHolder holder;

  ChatDetailAdapter$ViewHolder$$ViewInjector$24(ChatDetailAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return holder.onViewTouch(view, event);
  }
}
