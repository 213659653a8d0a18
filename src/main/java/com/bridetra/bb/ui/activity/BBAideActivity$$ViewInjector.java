/*
 * Binds BBAideActivity's view fields from a layout source through ButterKnife's Finder, with every
 * id looked up as required. It also hooks the chat list's touches to the activity's chatListTouch.
 * inject must run after the layout exists. reset nulls the same five fields so the views are no
 * longer held.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.libs.widget.ptr.PullToRefreshLayout;
import com.bridetra.libs.widget.ptr.pullableview.PullableListView;
import android.view.MotionEvent;

public class BBAideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bridetra.bb.ui.activity.BBAideActivity target, Object source) {
    target.refresh_view = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.ll_whole = (LinearLayout) finder.findRequiredView(source, R.id.ll_whole, "field 'll_whole'");
    target.rl_chat = (RelativeLayout) finder.findRequiredView(source, R.id.rl_chat, "field 'rl_chat'");
    View view;
    // One lookup serves both uses of the list: it is stored as a field and given the touch
    // listener.
    view = finder.findRequiredView(source, R.id.content_view, "field 'content_view' and method 'chatListTouch'");
    target.content_view = (PullableListView) view;
    view.setOnTouchListener(new ContentViewTouchListener(target));
    target.parent_layout = (LinearLayout) finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
  }

  public static void reset(com.bridetra.bb.ui.activity.BBAideActivity target) {
    target.refresh_view = null;
    target.ll_whole = null;
    target.rl_chat = null;
    target.content_view = null;
    target.parent_layout = null;
  }

  /**
   * Forwards each touch on the list to chatListTouch. Its return value tells Android whether the
   * event was consumed.
   */
  static class ContentViewTouchListener implements View.OnTouchListener {
    private final BBAideActivity activity;

    ContentViewTouchListener(BBAideActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean onTouch(View p0, MotionEvent p1) {
      return activity.chatListTouch(p0, p1);
    }
  }
}
