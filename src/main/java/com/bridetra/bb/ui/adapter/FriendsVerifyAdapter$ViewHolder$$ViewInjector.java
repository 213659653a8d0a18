/*
 * Binds the views of a friend-request row to the fields of FriendsVerifyAdapter.ViewHolder and
 * routes their events back to it. inject looks up each view by id inside source, casts it and
 * stores it in the matching field. For rl_item, tv_refuse and tv_agree it also attaches a click
 * listener that forwards to handleClick and a touch listener that forwards to onViewTouch. reset
 * clears the same nine fields, so the holder's fields can be read only between inject and reset.
 */
package com.bridetra.bb.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class FriendsVerifyAdapter$ViewHolder$$ViewInjector
{
  /**
   * findRequiredView throws if an id is missing from source, and the quoted text names the field
   * and methods in that error; every lookup here is required, so the row layout must contain all
   * nine ids.
   */
  public static void inject(final ButterKnife.Finder finder, final FriendsVerifyAdapter.ViewHolder target, Object source)
  {
    target.tv_time =
        (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.icon =
        (CircleImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.tv_desc =
        (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    View view1;
    // This view serves three roles, held in the field and driving two handlers, which is why the
    // lookup description lists the field plus both methods.
    view1 = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item', method 'handleClick', and method 'onViewTouch'");
    target.rl_item =
        (RelativeLayout) view1;
    // The debouncing listener drops clicks that arrive in quick succession before calling
    // handleClick, so a double tap is not reported twice.
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(
        android.view.View p0
      )
      {
        target.handleClick(p0);
      }
    });
    // Whatever onViewTouch returns is returned to Android; true marks the event as consumed, which
    // skips the view's own touch handling, including the click detection that feeds the listener
    // above.
    view1.setOnTouchListener(new android.view.View.OnTouchListener()
    {
      @Override public boolean onTouch(
        android.view.View p0,
        android.view.MotionEvent p1
      )
      {
        return target.onViewTouch(p0, p1);
      }
    });
    View view2;
    view2 = finder.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse', method 'handleClick', and method 'onViewTouch'");
    target.tv_refuse =
        (TextView) view2;
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(
        android.view.View p0
      )
      {
        target.handleClick(p0);
      }
    });
    view2.setOnTouchListener(new android.view.View.OnTouchListener()
    {
      @Override public boolean onTouch(
        android.view.View p0,
        android.view.MotionEvent p1
      )
      {
        return target.onViewTouch(p0, p1);
      }
    });
    target.ll_request =
        (LinearLayout) finder.findRequiredView(source, R.id.ll_request, "field 'll_request'");
    target.tv_handle =
        (TextView) finder.findRequiredView(source, R.id.tv_handle, "field 'tv_handle'");
    View view3;
    view3 = finder.findRequiredView(source, R.id.tv_agree, "field 'tv_agree', method 'handleClick', and method 'onViewTouch'");
    target.tv_agree =
        (TextView) view3;
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(
        android.view.View p0
      )
      {
        target.handleClick(p0);
      }
    });
    view3.setOnTouchListener(new android.view.View.OnTouchListener()
    {
      @Override public boolean onTouch(
        android.view.View p0,
        android.view.MotionEvent p1
      )
      {
        return target.onViewTouch(p0, p1);
      }
    });
    target.tv_name =
        (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views themselves.
   */
  public static void reset(FriendsVerifyAdapter.ViewHolder target)
  {
    target.tv_time = null;
    target.icon = null;
    target.tv_desc = null;
    target.rl_item = null;
    target.tv_refuse = null;
    target.ll_request = null;
    target.tv_handle = null;
    target.tv_agree = null;
    target.tv_name = null;
  }
}
