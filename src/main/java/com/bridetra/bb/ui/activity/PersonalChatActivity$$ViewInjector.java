/*
 * Binds the five views that PersonalChatActivity marks with @InjectView to its fields through
 * ButterKnife's Finder. Each is looked up as a required view, so an absent id fails during inject.
 * Touches on the message list are routed to chatListTouch, whose boolean becomes the listener's
 * consumed flag. reset nulls the same five fields so the activity stops holding the views.
 */
package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;
import com.bridetra.libs.widget.ptr.PullToRefreshLayout;
import com.bridetra.libs.widget.ptr.pullableview.PullableListView;

public class PersonalChatActivity$$ViewInjector {
  public static void inject(Finder finder, final PersonalChatActivity target, Object source) {
    target.parent_layout = (LinearLayout) finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'content_view' and method 'chatListTouch'");
    target.content_view = (PullableListView) view;
    // The anonymous listener captures target, so the list view keeps a reference to the activity
    // for as long as the listener stays set.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return target.chatListTouch(v, event);
      }
    });
    target.ll_whole = (LinearLayout) finder.findRequiredView(source, R.id.ll_whole, "field 'll_whole'");
    target.refresh_view = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.rl_chat = (RelativeLayout) finder.findRequiredView(source, R.id.rl_chat, "field 'rl_chat'");
  }

  public static void reset(PersonalChatActivity target) {
    target.parent_layout = null;
    target.content_view = null;
    target.ll_whole = null;
    target.refresh_view = null;
    target.rl_chat = null;
  }
}
