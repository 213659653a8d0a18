/*
 * Binds FindFragment's four view fields from a source view and can undo the binding. inject looks
 * up each view by id through ButterKnife's Finder, which fails with the quoted field description
 * if a view is missing. reset sets the fields back to null.
 */
package com.bridetra.bb.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;
import com.bridetra.bb.widget.MySpecialItemView;

public class FindFragment$$ViewInjector {
  public static void inject(Finder finder, final FindFragment target, Object source) {
    target.btn_back = (TextView) finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    View view;
    view = finder.findRequiredView(source, R.id.msi_sweep, "field 'msi_sweep' and method 'handleClick'");
    target.msi_sweep = (MySpecialItemView) view;
    // The debouncing listener ignores a repeat click that arrives right after one it has handled,
    // then calls the fragment's handleClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.handleClick(view);
        }
      });
    target.btn_right = (TextView) finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
  }

  public static void reset(FindFragment target) {
    target.btn_back = null;
    target.msi_sweep = null;
    target.btn_right = null;
    target.title = null;
  }
}
