/*
 * Binds the edit screen's twelve views to the activity's fields and routes six of them to one
 * click handler. inject looks up each view by resource id in source through the Finder, casts it
 * to the field's declared type and stores it on target. Each of the six listeners forwards to
 * target.handlerClick, which tells the views apart by id. reset only sets the same twelve fields
 * back to null and leaves the listeners attached to the views.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.R;
import com.bridetra.bb.widget.MySpecialItemView;
import com.bridetra.bb.widget.roundedimageview.RoundedImageView;

public class GroupInfoEditActivity$$ViewInjector {
  public static void inject(Finder finder, final com.bridetra.bb.ui.activity.GroupInfoEditActivity target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field in that failure, so a layout missing any of these ids stops binding at that
    // step.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    // The cast throws ClassCastException if the layout declares a different widget type under this
    // id.
    target.btn_right = (TextView) view;

    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;

    view = finder.findRequiredView(source, R.id.ll_group_head, "field 'll_group_head' and method 'handlerClick'");
    target.ll_group_head = (LinearLayout) view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not open the photo picker twice; doClick passes on the clicked view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handlerClick(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.msi_group_desc, "field 'msi_group_desc' and method 'handlerClick'");
    target.msi_group_desc = (MySpecialItemView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handlerClick(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = (RoundedImageView) view;

    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) view;

    view = finder.findRequiredView(source, R.id.civ_icon, "field 'civ_icon'");
    target.civ_icon = (CircleImageView) view;

    view = finder.findRequiredView(source, R.id.ll_channel_cover, "field 'll_channel_cover' and method 'handlerClick'");
    target.ll_channel_cover = (LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handlerClick(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handlerClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handlerClick(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.msi_group_id, "field 'msi_group_id'");
    target.msi_group_id = (MySpecialItemView) view;

    view = finder.findRequiredView(source, R.id.tv_dismiss_channel, "field 'tv_dismiss_channel' and method 'handlerClick'");
    target.tv_dismiss_channel = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handlerClick(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.msi_group_name, "field 'msi_group_name' and method 'handlerClick'");
    target.msi_group_name = (MySpecialItemView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handlerClick(p0);
        }
      });
  }

  /**
   * Only the activity's references are dropped here; the views keep their click listeners.
   */
  public static void reset(com.bridetra.bb.ui.activity.GroupInfoEditActivity target) {
    target.btn_right = null;
    target.title = null;
    target.ll_group_head = null;
    target.msi_group_desc = null;
    target.iv_cover = null;
    target.tv = null;
    target.civ_icon = null;
    target.ll_channel_cover = null;
    target.btn_back = null;
    target.msi_group_id = null;
    target.tv_dismiss_channel = null;
    target.msi_group_name = null;
  }
}
