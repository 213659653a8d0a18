package com.bridetra.bb.ui.activity;

import android.widget.CompoundButton;

/**
 * Sends every checked-state change of cb_hinder_news to checkChanged, whether the user or the code
 * caused it.
 */
class GroupInfoActivity$$ViewInjector$5 implements CompoundButton.OnCheckedChangeListener {
  private final GroupInfoActivity activity;

  GroupInfoActivity$$ViewInjector$5(GroupInfoActivity activity) {
    this.activity = activity;
  }
  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.checkChanged(button, isChecked);
  }
}
