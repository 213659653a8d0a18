/*
 * Binds GroupsActivity's views from a source and routes their events to its methods. inject looks
 * up each required view by id, casts it and stores it in the matching field, then attaches
 * listeners that forward clicks to handleClick, list item clicks to onGroupsItemClick and touches
 * to onTouch. reset clears the same six fields, so the activity no longer holds the views. inject
 * must run after the layout is set, because each lookup requires the view to exist in source.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.bridetra.res.R;

public class GroupsActivity$$ViewInjector {
  public static void inject(Finder finder, final com.bridetra.bb.ui.activity.GroupsActivity target, Object source) {
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
    target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleClick'");
    target.btn_back = (android.widget.TextView) view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a double tap does not run handleClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.handleClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title', method 'handleClick', and method 'onTouch'");
    target.view_title = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.handleClick(clicked);
        }
      });
    // The title bar gets both a click and a touch listener. If onTouch returns true, the view's
    // own handling stops and the click listener does not fire for that touch.
    view.setOnTouchListener(new android.view.View.OnTouchListener() {
      @Override public boolean onTouch(
        android.view.View touched,
        android.view.MotionEvent event
      ) {
        return target.onTouch(touched, event);
      }
    });
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    // The list is found under the id lv_friends but stored in lv_groups.
    view = finder.findRequiredView(source, R.id.lv_friends, "field 'lv_groups', method 'onGroupsItemClick', and method 'onTouch'");
    target.lv_groups = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> parent,
          android.view.View itemView,
          int position,
          long id
        ) {
          target.onGroupsItemClick(parent, itemView, position, id);
        }
      }
    );
    view.setOnTouchListener(new android.view.View.OnTouchListener() {
      @Override public boolean onTouch(
        android.view.View touched,
        android.view.MotionEvent event
      ) {
        return target.onTouch(touched, event);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'handleClick'");
    target.btn_right = (android.widget.TextView) view;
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
   * Only the activity's references are dropped; the listeners stay attached to the views.
   */
  public static void reset(com.bridetra.bb.ui.activity.GroupsActivity target) {
    target.empty = null;
    target.btn_back = null;
    target.view_title = null;
    target.title = null;
    target.lv_groups = null;
    target.btn_right = null;
  }
}
