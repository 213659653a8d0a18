package com.bridetra.bb.ui.activity;

import android.view.View;

/**
 * Long-click handler for msi_id. It is not debounced, and the result is passed back unchanged.
 */
class PersonInfoEditActivity$$ViewInjector$6 implements View.OnLongClickListener {
  private final PersonInfoEditActivity activity;

  PersonInfoEditActivity$$ViewInjector$6(PersonInfoEditActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onLongClick(View view) {
    return activity.handlerLongClick(view);
  }
}
