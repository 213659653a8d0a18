/*
 * Binds a ChannelChatDetailAdapter row holder to its views: text and picture variants of the
 * left-side message, each with an icon and a name. findRequiredView throws on any missing id.
 * msg_special, left_msg and left_pic share one click listener that forwards to handleClick, so
 * handleClick must tell them apart by the view it receives.
 */
package com.bridetra.bb.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.bb.widget.TouchToShowView;
import com.bridetra.libs.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class ChannelChatDetailAdapter$ViewHolder$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final ChannelChatDetailAdapter.ViewHolder target, Object source)
  {
    View view;
    // A single debounced listener is shared by all three clickable views, so a quick second tap on
    // any of them is dropped.
    View.OnClickListener click = new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.handleClick(v);
      }
    };
    target.left_icon =
        (CircleImageView) finder.findRequiredView(source, R.id.left_icon, "field 'left_icon'");
    target.left_pic_icon =
        (CircleImageView) finder.findRequiredView(source, R.id.left_pic_icon, "field 'left_pic_icon'");
    target.left_text_name =
        (TextView) finder.findRequiredView(source, R.id.left_text_name, "field 'left_text_name'");
    target.left_pic_name =
        (TextView) finder.findRequiredView(source, R.id.left_pic_name, "field 'left_pic_name'");
    target.left_content =
        (TextView) finder.findRequiredView(source, R.id.left_content, "field 'left_content'");
    // The view is both stored as msg_special and given the shared click listener.
    view = finder.findRequiredView(source, R.id.msg_special, "field 'msg_special' and method 'handleClick'");
    target.msg_special = (TextView) view;
    view.setOnClickListener(click);
    target.left_pic_content =
        (TouchToShowView) finder.findRequiredView(source, R.id.left_pic_content, "field 'left_pic_content'");
    view = finder.findRequiredView(source, R.id.left_msg, "field 'left_msg' and method 'handleClick'");
    target.left_msg = (RelativeLayout) view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.left_pic, "field 'left_pic' and method 'handleClick'");
    target.left_pic = (RelativeLayout) view;
    view.setOnClickListener(click);
  }

  /**
   * reset nulls all nine fields but leaves the click listeners on the views.
   */
  public static void reset(ChannelChatDetailAdapter.ViewHolder target)
  {
    target.left_icon = null;
    target.left_pic_icon = null;
    target.left_text_name = null;
    target.left_pic_name = null;
    target.left_content = null;
    target.msg_special = null;
    target.left_pic_content = null;
    target.left_msg = null;
    target.left_pic = null;
  }
}
