/*
 * Binds the activity's title, title bar, right button, request list and back button from the
 * source through the Finder, and routes their clicks to handleClick and their touches to onTouch
 * on the same activity. reset clears the same five fields. Each findRequiredView call is given a
 * description naming the field and methods, which it uses in its error when the view is absent.
 */
package com.bridetra.bb.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;

public class FriendsVerifyActivity$$ViewInjector {
  public static void inject(Finder finder, final FriendsVerifyActivity target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    View view;
    // The title bar is the only view that gets both a click and a touch listener, and both
    // delegate to the activity.
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title', method 'handleClick', and method 'onTouch'");
    target.view_title = view;
    // The debouncing listener drops rapid repeat clicks before they reach handleClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.handleClick(view);
        }
      });
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View touchedView,
          MotionEvent event
        ) {
          // The activity's return value decides whether the touch is consumed.
          return target.onTouch(touchedView, event);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'handleClick'");
    target.btn_right = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.handleClick(view);
        }
      });
    // The list gets only a touch listener, so touching it can close the popup, while row clicks
    // are left to the adapter.
    view = finder.findRequiredView(source, R.id.lv_request, "field 'lv_request' and method 'onTouch'");
    target.lv_request = (ListView) view;
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View touchedView,
          MotionEvent event
        ) {
          return target.onTouch(touchedView, event);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleClick'");
    target.btn_back = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.handleClick(view);
        }
      });
  }

  /**
   * Only the fields are nulled, and the listeners set in inject stay attached to their views.
   */
  public static void reset(FriendsVerifyActivity target) {
    target.title = null;
    target.view_title = null;
    target.btn_right = null;
    target.lv_request = null;
    target.btn_back = null;
  }
}
