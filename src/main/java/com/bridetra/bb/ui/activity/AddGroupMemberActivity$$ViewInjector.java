/*
 * Binds the views of AddGroupMemberActivity to its fields by resource id and wires their listeners
 * back into its handler methods. inject looks up each required view through the given finder and
 * source, casts it to the field's type and stores it, and reset sets the same six fields back to
 * null. The three clickable views all route to one handleClick, which tells them apart by view id,
 * while the list gets both an item-click and a touch listener.
 */
package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;

public class AddGroupMemberActivity$$ViewInjector {
  public static void inject(Finder finder, final com.bridetra.bb.ui.activity.AddGroupMemberActivity target, Object source) {
    View view;
    // The description string names the field and method that need this view, and appears in the
    // error raised when the id cannot be found.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'handleClick'");
    target.btn_right = (TextView) view;
    // A debouncing listener drops clicks that come too soon after one already handled, so a quick
    // double tap does not run handleClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'title_view' and method 'handleClick'");
    target.title_view = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_friends, "field 'lv_friends', method 'handleItemClick', and method 'onViewTouch'");
    target.lv_friends = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.handleItemClick(p0, p1, p2, p3);
        }
      });
    // The boolean from onViewTouch goes back to the framework, so when it is true the ListView
    // does not get that touch itself.
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View p0,
          MotionEvent p1
        ) {
          return target.onViewTouch(p0, p1);
        }
      });
  }

  /**
   * Clears every field set by inject so the activity no longer holds references to the views.
   */
  public static void reset(com.bridetra.bb.ui.activity.AddGroupMemberActivity target) {
    target.btn_right = null;
    target.btn_back = null;
    target.title = null;
    target.empty = null;
    target.title_view = null;
    target.lv_friends = null;
  }
}
