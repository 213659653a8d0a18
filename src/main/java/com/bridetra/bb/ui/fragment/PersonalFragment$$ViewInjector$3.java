package com.bridetra.bb.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on msi_my_code to the fragment's handlerClick.
 */
class PersonalFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  private final PersonalFragment fragment;

  PersonalFragment$$ViewInjector$3(PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.handlerClick(view);
  }
}
