/*
 * Binds OppositeInfoActivity to its inflated layout: inject looks up each required view by id in
 * source, casts it and stores it in the activity's package-visible fields. For iv_back, bt_add and
 * iv_more it also attaches a debounced click listener that forwards to handleClick and a touch
 * listener that forwards to onViewTouch. reset clears the same ten fields. inject needs the layout
 * already set on source, or the lookups fail.
 */
package com.bridetra.bb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;
import butterknife.internal.DebouncingOnClickListener;
import android.view.MotionEvent;

/**
 * Binds the views and the click and touch listeners of {@link OppositeInfoActivity}.
 */
public class OppositeInfoActivity$$ViewInjector {
  /**
   * The description string given to each findRequiredView names the field and bound methods, and
   * ButterKnife uses it in the exception it throws when that id is missing from the hierarchy.
   */
  public static void inject(final ButterKnife.Finder finder, final OppositeInfoActivity target, Object source) {
    View view;
    // The view variable is reused for the three views that need listeners, so the cast to the
    // field type and the listener setup act on the same lookup.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back', method 'handleClick', and method 'onViewTouch'");
    target.iv_back = (ImageView) view;
    view.setOnClickListener(new IvBackClickListener(target));
    view.setOnTouchListener(new IvBackTouchListener(target));
    target.iv_sexicon = (ImageView) finder.findRequiredView(source, R.id.iv_sexicon, "field 'iv_sexicon'");
    target.tv_name = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_id = (TextView) finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'bt_add', method 'handleClick', and method 'onViewTouch'");
    target.bt_add = (Button) view;
    view.setOnClickListener(new BtAddClickListener(target));
    view.setOnTouchListener(new BtAddTouchListener(target));
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more', method 'handleClick', and method 'onViewTouch'");
    target.iv_more = (ImageView) view;
    view.setOnClickListener(new IvMoreClickListener(target));
    view.setOnTouchListener(new IvMoreTouchListener(target));
    target.view_title = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.tv_sign = (TextView) finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.iv_bg = (ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_icon = (CircleImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
  }

  /**
   * Nulls each injected field, so the activity holds no view references after unbinding; listeners
   * already set on the views are not removed here.
   */
  public static void reset(OppositeInfoActivity target) {
    target.iv_back = null;
    target.iv_sexicon = null;
    target.tv_name = null;
    target.tv_id = null;
    target.bt_add = null;
    target.iv_more = null;
    target.view_title = null;
    target.tv_sign = null;
    target.iv_bg = null;
    target.iv_icon = null;
  }

  /**
   * DebouncingOnClickListener calls doClick only when its debounce lets the click through, so
   * quick repeated taps on back do not each run handleClick.
   */
  static class IvBackClickListener extends DebouncingOnClickListener {
    private final OppositeInfoActivity activity;

    IvBackClickListener(OppositeInfoActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.handleClick(view);
    }
  }

  /**
   * Whatever onViewTouch returns decides whether the touch is consumed; a true result would keep
   * the view's own click handling, and with it IvBackClickListener, from seeing the event.
   */
  static class IvBackTouchListener implements View.OnTouchListener {
    private final OppositeInfoActivity activity;

    IvBackTouchListener(OppositeInfoActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Same forwarding as the back button; handleClick tells the buttons apart by view id.
   */
  static class BtAddClickListener extends DebouncingOnClickListener {
    private final OppositeInfoActivity activity;

    BtAddClickListener(OppositeInfoActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.handleClick(view);
    }
  }

  /**
   * Lets a touch on the add button reach the activity's touch handling, which also dismisses the
   * popup.
   */
  static class BtAddTouchListener implements View.OnTouchListener {
    private final OppositeInfoActivity activity;

    BtAddTouchListener(OppositeInfoActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }

  /**
   * Forwards debounced taps on the more button to handleClick, which toggles the popup.
   */
  static class IvMoreClickListener extends DebouncingOnClickListener {
    private final OppositeInfoActivity activity;

    IvMoreClickListener(OppositeInfoActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.handleClick(view);
    }
  }

  /**
   * Forwards touches on the more button to onViewTouch in the same way as the other two buttons.
   */
  static class IvMoreTouchListener implements View.OnTouchListener {
    private final OppositeInfoActivity activity;

    IvMoreTouchListener(OppositeInfoActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return activity.onViewTouch(view, event);
    }
  }
}
