package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for msi_nickname. Debounced so a rapid second tap is dropped.
 */
class PersonInfoEditActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  private final PersonInfoEditActivity activity;

  PersonInfoEditActivity$$ViewInjector$2(PersonInfoEditActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.handlerClick(view);
  }
}
