/*
 * Binds the fields of GroupChatActivity to the views found in a layout source, and routes those
 * views' click, item-click and touch events to the activity's handleClick, handleTouch and
 * onChatItemClick methods. inject looks up each id through the Finder and casts the result to the
 * field's type. Where a handler is named, it also installs an anonymous listener that passes the
 * raw callback arguments straight to the activity. reset sets to null every field that inject
 * assigned, 27 in all, and detaches no listeners. inject can only succeed once the views are in
 * the source, because findRequiredView fails on any id it cannot find.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;
import com.bridetra.bb.widget.ChannelTalkerView;
import com.bridetra.bb.widget.praise.FavorLayout;
import com.bridetra.libs.widget.ptr.PullToRefreshLayout;
import com.bridetra.libs.widget.ptr.pullableview.PullableListView;

/**
 * Holds no state of its own; both methods are static and act only on the target they are given.
 */
public class GroupChatActivity$$ViewInjector {
  /**
   * source is the object the Finder searches. The quoted text in each lookup names the field and
   * the handler, and it appears in the failure message when the id is missing. The cast runs after
   * the lookup, so a view of a different class fails with a ClassCastException.
   */
  public static void inject(Finder finder, final GroupChatActivity target, Object source) {
    // Reused for each binding that also gets a listener, so the found view can be cast into the
    // field and given its listener without a second lookup.
    View view;
    target.tv_sliding_title = (TextView) finder.findRequiredView(source, R.id.tv_sliding_title, "field 'tv_sliding_title'");
    // lv_sliding needs both a field and an item-click handler, so it is looked up once and used
    // twice.
    view = finder.findRequiredView(source, R.id.lv_sliding, "field 'lv_sliding' and method 'onChatItemClick'");
    target.lv_sliding = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Passes parent, clicked view, position and row id through unchanged; the activity reads
          // the Contact from the adapter at that position.
          target.onChatItemClick(p0, p1, p2, p3);
        }
      });
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.ivParise = (ImageView) finder.findRequiredView(source, R.id.iv_praise, "field 'ivParise'");
    target.animatorLayout = (FavorLayout) finder.findRequiredView(source, R.id.animator_layout, "field 'animatorLayout'");
    target.iv_group_bg = (ImageView) finder.findRequiredView(source, R.id.iv_group_bg, "field 'iv_group_bg'");
    target.ctv_right = (ChannelTalkerView) finder.findRequiredView(source, R.id.ctv_right, "field 'ctv_right'");
    view = finder.findRequiredView(source, R.id.tv_wheat, "field 'tv_wheat' and method 'handleClick'");
    target.tv_wheat = (TextView) view;
    // The ButterKnife debouncing listener drops a second click that arrives in the same frame as
    // one already handled, so a double tap does not run handleClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every clickable view here goes to the same handleClick, which picks its action by
          // switching on the view id.
          target.handleClick(p0);
        }
      });
    target.rl_slidingLoading = (RelativeLayout) finder.findRequiredView(source, R.id.rl_slidingLoading, "field 'rl_slidingLoading'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.handleClick(p0);
        }
      });
    target.rl_laoding = (RelativeLayout) finder.findRequiredView(source, R.id.rl_laoding, "field 'rl_laoding'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'handleClick'");
    target.tvShare = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.handleClick(p0);
        }
      });
    target.ll_chat = (LinearLayout) finder.findRequiredView(source, R.id.ll_chat, "field 'll_chat'");
    view = finder.findRequiredView(source, R.id.lv_chat, "field 'lv_chat' and method 'handleTouch'");
    target.lv_chat = (PullableListView) view;
    // The touch listener returns handleTouch's result, and that result decides whether the touch
    // counts as consumed by this listener.
    view.setOnTouchListener(
      new android.view.View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.handleTouch(p0, p1);
        }
      });
    target.parent_layout = (RelativeLayout) finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.ll_bottom_bar = (LinearLayout) finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'll_bottom_bar'");
    target.refresh_view = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.rl_inputview = (RelativeLayout) finder.findRequiredView(source, R.id.rl_inputview, "field 'rl_inputview'");
    target.ll_whole = (LinearLayout) finder.findRequiredView(source, R.id.ll_whole, "field 'll_whole'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'handleClick'");
    target.btn_right = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.handleClick(p0);
        }
      });
    target.ctv_left = (ChannelTalkerView) finder.findRequiredView(source, R.id.ctv_left, "field 'ctv_left'");
    view = finder.findRequiredView(source, R.id.tv_changechatmode, "field 'tv_changechatmode' and method 'handleClick'");
    target.tv_changechatmode = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.handleClick(p0);
        }
      });
    target.tv_parisenum = (TextView) finder.findRequiredView(source, R.id.tv_parisenum, "field 'tv_parisenum'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view' and method 'handleTouch'");
    target.scroll_view = (ScrollView) view;
    // scroll_view shares handleTouch with lv_chat and btnPraise; handleTouch tells them apart by
    // view id.
    view.setOnTouchListener(
      new android.view.View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.handleTouch(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'handleClick'");
    target.tvVoice = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.handleClick(p0);
        }
      });
    // btnPraise is bound for touch, not click, so the activity receives the press (DOWN) and the
    // release (UP or CANCEL) separately and can swap the praise image between them.
    view = finder.findRequiredView(source, R.id.btn_praise, "field 'btnPraise' and method 'handleTouch'");
    target.btnPraise = (LinearLayout) view;
    view.setOnTouchListener(
      new android.view.View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.handleTouch(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_collect, "field 'cb_collect' and method 'handleClick'");
    target.cb_collect = (CheckBox) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.handleClick(p0);
        }
      });
  }

  /**
   * Drops the activity's references to the views so they can be released. Listeners set by inject
   * stay on the views.
   */
  public static void reset(GroupChatActivity target) {
    target.tv_sliding_title = null;
    target.lv_sliding = null;
    target.title = null;
    target.ivParise = null;
    target.animatorLayout = null;
    target.iv_group_bg = null;
    target.ctv_right = null;
    target.tv_wheat = null;
    target.rl_slidingLoading = null;
    target.btn_back = null;
    target.rl_laoding = null;
    target.tvShare = null;
    target.ll_chat = null;
    target.lv_chat = null;
    target.parent_layout = null;
    target.ll_bottom_bar = null;
    target.refresh_view = null;
    target.rl_inputview = null;
    target.ll_whole = null;
    target.btn_right = null;
    target.ctv_left = null;
    target.tv_changechatmode = null;
    target.tv_parisenum = null;
    target.scroll_view = null;
    target.tvVoice = null;
    target.btnPraise = null;
    target.cb_collect = null;
  }
}
