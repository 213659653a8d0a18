/*
 * Forwards a debounced click on the title bar's back button to TitleView.handleClick; the base
 * class drops rapid repeat clicks.
 */
package com.bridetra.bb.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TitleViewInjectorBackListener extends DebouncingOnClickListener {
  private final com.bridetra.bb.widget.TitleView titleView;

  TitleViewInjectorBackListener(com.bridetra.bb.widget.TitleView titleView) {
    this.titleView = titleView;
  }

  @Override public void doClick(View view) {
    titleView.handleClick(view);
  }
}
