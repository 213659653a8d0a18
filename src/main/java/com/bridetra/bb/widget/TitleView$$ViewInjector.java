/*
 * Binds the title text and both buttons of a TitleView by id. It also attaches a debounced click
 * listener to each button that forwards to handleClick. reset nulls the fields but leaves the
 * listeners attached to the views.
 */
package com.bridetra.bb.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;

public class TitleView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bridetra.bb.widget.TitleView target, Object source) {
    View view;
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(
      new TitleViewInjectorBackListener(target));
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'handleClick'");
    target.btn_right = (TextView) view;
    view.setOnClickListener(
      new TitleViewInjectorRightListener(target));
  }

  public static void reset(com.bridetra.bb.widget.TitleView target) {
    target.title = null;
    target.btn_back = null;
    target.btn_right = null;
  }
}
