package com.bridetra.bb.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for left_invite_content; rapid repeat clicks are filtered before doClick runs.
 */
class ChatDetailAdapter$ViewHolder$$ViewInjector$21 extends DebouncingOnClickListener {
  private final ChatDetailAdapter.ViewHolder holder;

  ChatDetailAdapter$ViewHolder$$ViewInjector$21(ChatDetailAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.handleClick(view);
  }
}
