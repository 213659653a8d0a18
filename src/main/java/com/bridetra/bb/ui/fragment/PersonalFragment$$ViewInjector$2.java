package com.bridetra.bb.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on civ_head to the fragment's handlerClick.
 */
class PersonalFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  private final PersonalFragment fragment;

  PersonalFragment$$ViewInjector$2(PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.handlerClick(view);
  }
}
