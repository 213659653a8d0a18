/*
 * Binds five NumberManagerActivity view fields to the views with matching ids, casting each one
 * and failing if a required view is absent. Clicks on btn_back and msi_update_pwd are routed to
 * the activity's handlerClick, so that method's switch on the view id decides what each click
 * does.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;
import com.bridetra.bb.widget.MySpecialItemView;

public class NumberManagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NumberManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msi_phone_number, "field 'msi_phone_number'");
    target.msi_phone_number = (MySpecialItemView) view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handlerClick'");
    target.btn_back = (TextView) view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap calls handlerClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.handlerClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.msi_update_pwd, "field 'msi_update_pwd' and method 'handlerClick'");
    target.msi_update_pwd = (MySpecialItemView) view;
    // Same routing as the back button; handlerClick tells the two apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.handlerClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = (TextView) view;
  }

  /**
   * Sets every bound field back to null so the activity no longer refers to its views.
   */
  public static void reset(NumberManagerActivity target) {
    target.msi_phone_number = null;
    target.btn_back = null;
    target.title = null;
    target.msi_update_pwd = null;
    target.btn_right = null;
  }
}
