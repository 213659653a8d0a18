/*
 * Binds HallFragment's layout views to its fields and wires their listeners. inject looks up each
 * view by id in source through the ButterKnife finder, casts it to the field's type and stores it
 * on target. The title button and title bar send debounced clicks to target.handleClick, and the
 * list and title bar send raw touches to target.onTouch. reset clears the same eight fields so the
 * fragment keeps no views once its layout is gone, but it leaves the listeners attached to the
 * views.
 */
package com.bridetra.bb.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;
import com.bridetra.bb.widget.pullrefreshview.PullToRefreshListView;

/**
 * A class calls into by HallFragment to do field injection.
 */
public class HallFragment$$ViewInjector {
  public static void inject(Finder finder, final com.bridetra.bb.ui.fragment.HallFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the description string only names
    // the field and methods for that error message.
    view = finder.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.title_line = view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'handleClick'");
    target.btn_right = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'back'");
    target.back = (TextView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'pul' and method 'onTouch'");
    target.pul = (PullToRefreshListView) view;
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View p0,
          MotionEvent p1
        ) {
          return target.onTouch(
            p0,
            p1
          );
        }
      });
    // view_title gets both a click and a touch listener. The touch listener returns whatever
    // target.onTouch returns, so a false result leaves the event free to reach the click listener.
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title', method 'handleClick', and method 'onTouch'");
    target.view_title = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleClick(
            p0
          );
        }
      });
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View p0,
          MotionEvent p1
        ) {
          return target.onTouch(
            p0,
            p1
          );
        }
      });
    view = finder.findRequiredView(source, R.id.view_contact_loading, "field 'viewContactLoading'");
    target.viewContactLoading = view;
    view = finder.findRequiredView(source, R.id.empty, "field 'tv_empty'");
    target.tv_empty = (TextView) view;
  }

  public static void reset(com.bridetra.bb.ui.fragment.HallFragment target) {
    target.title_line = null;
    target.btn_right = null;
    target.title = null;
    target.back = null;
    target.pul = null;
    target.view_title = null;
    target.viewContactLoading = null;
    target.tv_empty = null;
  }
}
