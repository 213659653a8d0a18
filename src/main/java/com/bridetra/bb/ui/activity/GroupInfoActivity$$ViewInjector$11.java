package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on msi_group_qr_code to handlerClick. The debouncing base drops a click that
 * arrives before the previous one is handled.
 */
class GroupInfoActivity$$ViewInjector$11 extends DebouncingOnClickListener {
  private final GroupInfoActivity activity;

  GroupInfoActivity$$ViewInjector$11(GroupInfoActivity activity) {
    this.activity = activity;
  }
  @Override public void doClick(View view) {
    activity.handlerClick(view);
  }
}
