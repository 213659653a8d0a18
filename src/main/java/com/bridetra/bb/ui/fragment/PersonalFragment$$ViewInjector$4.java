package com.bridetra.bb.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on msi_setting to the fragment's handlerClick.
 */
class PersonalFragment$$ViewInjector$4 extends DebouncingOnClickListener {
  private final PersonalFragment fragment;

  PersonalFragment$$ViewInjector$4(PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.handlerClick(view);
  }
}
