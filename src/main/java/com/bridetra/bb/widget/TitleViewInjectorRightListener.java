/*
 * Forwards a debounced click on the title bar's right button to TitleView.handleClick, which
 * starts the intent set on that view.
 */
package com.bridetra.bb.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TitleViewInjectorRightListener extends DebouncingOnClickListener {
  private final com.bridetra.bb.widget.TitleView titleView;

  TitleViewInjectorRightListener(com.bridetra.bb.widget.TitleView titleView) {
    this.titleView = titleView;
  }

  @Override public void doClick(View view) {
    titleView.handleClick(view);
  }
}
