/*
 * Binds the nine ViewItem fields to their views by id. Three of them, left_pic, msg_special and
 * left_msg, are wired to ViewItem.handleClick through debounced click listeners. Every lookup is
 * required, so the layout must contain all nine ids or inject throws before the later fields are
 * set. reset sets the same nine fields back to null.
 */
package com.bridetra.bb.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;

public class ViewItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ViewItem target, Object source) {
    // Reused for each view that also needs a click listener.
    View view;
    target.left_text_name = (TextView) finder.findRequiredView(source, R.id.left_text_name, "field 'left_text_name'");
    target.left_pic_content = (TouchToShowView) finder.findRequiredView(source, R.id.left_pic_content, "field 'left_pic_content'");
    view = finder.findRequiredView(source, R.id.left_pic, "field 'left_pic' and method 'handleClick'");
    target.left_pic = (RelativeLayout) view;
    // The debouncing listener drops rapid repeat clicks before calling handleClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.handleClick(view);
        }
      });
    target.left_pic_name = (TextView) finder.findRequiredView(source, R.id.left_pic_name, "field 'left_pic_name'");
    target.left_pic_icon = (CircleImageView) finder.findRequiredView(source, R.id.left_pic_icon, "field 'left_pic_icon'");
    target.left_icon = (CircleImageView) finder.findRequiredView(source, R.id.left_icon, "field 'left_icon'");
    target.left_content = (TextView) finder.findRequiredView(source, R.id.left_content, "field 'left_content'");
    // msg_special shares handleClick, so all three clickable areas open the same sender screen.
    view = finder.findRequiredView(source, R.id.msg_special, "field 'msg_special' and method 'handleClick'");
    target.msg_special = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.handleClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.left_msg, "field 'left_msg' and method 'handleClick'");
    target.left_msg = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.handleClick(view);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners stay on the views.
   */
  public static void reset(ViewItem target) {
    target.left_text_name = null;
    target.left_pic_content = null;
    target.left_pic = null;
    target.left_pic_name = null;
    target.left_pic_icon = null;
    target.left_icon = null;
    target.left_content = null;
    target.msg_special = null;
    target.left_msg = null;
  }
}
