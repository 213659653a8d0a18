/*
 * Binds LaunchAcitvity's register and login buttons. inject finds each button by id, stores it
 * cast to Button and attaches a debouncing click listener that forwards to handleClick; reset
 * drops both field references.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;

public class LaunchAcitvity$$ViewInjector {
  public static void inject(Finder finder, final com.bridetra.bb.ui.activity.LaunchAcitvity target, Object source) {
    View view;
    // Both buttons are required, and a missing id fails with the quoted description.
    view = finder.findRequiredView(source, R.id.bt_regist, "field 'bt_regist' and method 'handleClick'");
    target.bt_regist = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.handleClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'handleClick'");
    target.bt_login = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.handleClick(clicked);
        }
      });
  }

  /**
   * The click listeners stay attached to the buttons after reset.
   */
  public static void reset(com.bridetra.bb.ui.activity.LaunchAcitvity target) {
    target.bt_regist = null;
    target.bt_login = null;
  }
}
