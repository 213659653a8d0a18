/*
 * Binds the views of ShareNewGroupActivity to its fields and clears them again. inject looks up
 * the close icon, the group icon and the share grid. It wires a debounced click on the close icon
 * to handlerClick. reset nulls the three fields.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;

// Generated code from Butterknife. Do not modify!
public class ShareNewGroupActivity$$ViewInjector {
  public static void inject(Finder finder, final com.bridetra.bb.ui.activity.ShareNewGroupActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every listed view must exist.
    view = finder.findRequiredView(source, R.id.iv_share_close, "field 'iv_share_close' and method 'handlerClick'");
    target.iv_share_close = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.handlerClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_group, "field 'iv_group'");
    target.iv_group = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gv_share_list, "field 'gvShareList'");
    target.gvShareList = (GridView) view;
  }

  /**
   * This only drops the field references; the click listener set in inject stays on the view.
   */
  public static void reset(com.bridetra.bb.ui.activity.ShareNewGroupActivity target) {
    target.iv_share_close = null;
    target.iv_group = null;
    target.gvShareList = null;
  }
}
