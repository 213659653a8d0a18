/*
 * Binds AddFriendActivity's views and listeners from a layout source. inject looks up each view id
 * through the Finder, casts it to the field's widget type and stores it on the target, then
 * attaches listeners that call back into the activity's handlers. reset sets the same six view
 * fields back to null, so inject must run before any field is read, and reset only once the views
 * are no longer used.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;
import com.bridetra.libs.widget.DeleteEditText;
import com.bridetra.libs.widget.ptr.PullToRefreshLayout;
import com.bridetra.libs.widget.ptr.pullableview.PullableListView;

public class AddFriendActivity$$ViewInjector {
  public static void inject(Finder finder, final AddFriendActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description text when the id is missing from the
    // source, so each lookup names the field and handler it serves.
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = (DeleteEditText) view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleClick'");
    target.btn_back = (TextView) view;
    // The back button and the search label share handleClick, which tells them apart by view id;
    // the debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_result, "field 'lv_result', method 'onFriendsItemClick', and method 'onViewTouch'");
    target.lv_result = (PullableListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onFriendsItemClick(p0, p1, p2, p3);
        }
      });
    // The list also forwards raw touches, and the handler's boolean result decides whether the
    // touch counts as consumed.
    view.setOnTouchListener(
      new android.view.View.OnTouchListener() {
        @Override public boolean onTouch(
          View p0,
          android.view.MotionEvent p1
        ) {
          return target.onViewTouch(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'handleClick'");
    target.tv_search = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (PullToRefreshLayout) view;
  }

  public static void reset(AddFriendActivity target) {
    target.et_input = null;
    target.btn_back = null;
    target.title = null;
    target.lv_result = null;
    target.tv_search = null;
    target.refresh_view = null;
  }
}
