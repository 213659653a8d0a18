package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on tv_exit to handlerClick. The debouncing base drops a click that arrives before
 * the previous one is handled.
 */
class GroupInfoActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  private final GroupInfoActivity activity;

  GroupInfoActivity$$ViewInjector$3(GroupInfoActivity activity) {
    this.activity = activity;
  }
  @Override public void doClick(View view) {
    activity.handlerClick(view);
  }
}
