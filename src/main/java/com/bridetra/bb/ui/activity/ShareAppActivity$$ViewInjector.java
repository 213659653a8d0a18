/*
 * Wires ShareAppActivity's views from a source through the ButterKnife Finder. It stores the share
 * grid and the group image, and sends clicks on the group image and the close button to
 * handlerClick through debouncing listeners; reset clears the two stored fields.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;

public class ShareAppActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ShareAppActivity target, Object source) {
    View view;
    target.gvShareList = (GridView) finder.findRequiredView(source, R.id.gv_share_list, "field 'gvShareList'");
    view = finder.findRequiredView(source, R.id.iv_group, "field 'iv_group' and method 'handlerClick'");
    target.iv_group = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.handlerClick(v);
        }
      });
    // The close button gets only a listener and no field holds it, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_share_close, "method 'handlerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.handlerClick(v);
        }
      });
  }

  public static void reset(ShareAppActivity target) {
    target.gvShareList = null;
    target.iv_group = null;
  }
}
