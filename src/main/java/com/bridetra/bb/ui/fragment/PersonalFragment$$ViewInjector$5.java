package com.bridetra.bb.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on tv_edit to the fragment's handlerClick.
 */
class PersonalFragment$$ViewInjector$5 extends DebouncingOnClickListener {
  private final PersonalFragment fragment;

  PersonalFragment$$ViewInjector$5(PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.handlerClick(view);
  }
}
