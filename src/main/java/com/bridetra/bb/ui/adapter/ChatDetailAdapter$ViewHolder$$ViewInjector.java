package com.bridetra.bb.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.R;
import com.bridetra.bb.widget.TouchToPlayView;
import com.bridetra.bb.widget.TouchToShowView;
import com.bridetra.bb.widget.roundedimageview.RoundedImageView;

/**
 * Binds the holder fields to views in the row and attaches their listeners. findRequiredView
 * throws if an id is missing from the layout, and the string names the field and methods for that
 * error. Views bound only as fields, such as msg_special and the time labels, get no listener.
 */
public class ChatDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view given to ButterKnife.inject. Each lookup is independent, so the order
   * of the statements carries no meaning.
   */
  public static void inject(ButterKnife.Finder finder, final ChatDetailAdapter.ViewHolder target, Object source) {
    View view;
    // right_voice_content gets a touch listener only. Its taps reach onViewTouch but never
    // handleClick.
    view = finder.findRequiredView(source, R.id.right_voice_content, "field 'right_voice_content' and method 'onViewTouch'");
    target.right_voice_content = (TouchToPlayView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.msg_special, "field 'msg_special'");
    target.msg_special = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_pic_icon, "field 'right_pic_icon' and method 'onViewTouch'");
    target.right_pic_icon = (CircleImageView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$12(target));
    view = finder.findRequiredView(source, R.id.right_voice_time, "field 'right_voice_time'");
    target.right_voice_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_content, "field 'right_content' and method 'onViewTouch'");
    target.right_content = (TextView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$23(target));
    view = finder.findRequiredView(source, R.id.left_voice_content, "field 'left_voice_content' and method 'onViewTouch'");
    target.left_voice_content = (TouchToPlayView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$24(target));
    view = finder.findRequiredView(source, R.id.right_voice_icon, "field 'right_voice_icon' and method 'onViewTouch'");
    target.right_voice_icon = (CircleImageView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$25(target));
    view = finder.findRequiredView(source, R.id.left_voice, "field 'left_voice'");
    target.left_voice = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.right_pic_content, "field 'right_pic_content' and method 'onViewTouch'");
    target.right_pic_content = (TouchToShowView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$26(target));
    view = finder.findRequiredView(source, R.id.left_pic_content, "field 'left_pic_content' and method 'onViewTouch'");
    target.left_pic_content = (TouchToShowView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$27(target));
    view = finder.findRequiredView(source, R.id.right_msg, "field 'right_msg'");
    target.right_msg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.left_voice_icon, "field 'left_voice_icon', method 'handleClick', and method 'onViewTouch'");
    target.left_voice_icon = (CircleImageView) view;
    // Views with both listeners get two separate objects. If onViewTouch returns true, Android
    // skips the view's own onTouchEvent, so this click listener does not fire for that gesture.
    view.setOnClickListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$28(target));
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$29(target));
    view = finder.findRequiredView(source, R.id.msg_time, "field 'msg_time'");
    target.msg_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_pic, "field 'right_pic'");
    target.right_pic = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.invite, "field 'invite' and method 'onViewTouch'");
    target.invite = (RelativeLayout) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.left_pic_icon, "field 'left_pic_icon', method 'handleClick', and method 'onViewTouch'");
    target.left_pic_icon = (CircleImageView) view;
    view.setOnClickListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$3(target));
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$4(target));
    view = finder.findRequiredView(source, R.id.left_voice_time, "field 'left_voice_time'");
    target.left_voice_time = (TextView) view;
    // The three failure icons are wired like the avatars: a debounced click to handleClick and a
    // touch to onViewTouch.
    view = finder.findRequiredView(source, R.id.send_txt_fail, "field 'send_txt_fail', method 'handleClick', and method 'onViewTouch'");
    target.send_txt_fail = (ImageView) view;
    view.setOnClickListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$5(target));
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$6(target));
    view = finder.findRequiredView(source, R.id.right_icon, "field 'right_icon' and method 'onViewTouch'");
    target.right_icon = (CircleImageView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$7(target));
    view = finder.findRequiredView(source, R.id.left_invite_txt, "field 'left_invite_txt' and method 'onViewTouch'");
    target.left_invite_txt = (TextView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$8(target));
    view = finder.findRequiredView(source, R.id.left_invite_pic, "field 'left_invite_pic' and method 'onViewTouch'");
    target.left_invite_pic = (RoundedImageView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$9(target));
    view = finder.findRequiredView(source, R.id.left_msg, "field 'left_msg'");
    target.left_msg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.left_text_name, "field 'left_text_name' and method 'onViewTouch'");
    target.left_text_name = (TextView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$10(target));
    view = finder.findRequiredView(source, R.id.left_pic_name, "field 'left_pic_name' and method 'onViewTouch'");
    target.left_pic_name = (TextView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$11(target));
    view = finder.findRequiredView(source, R.id.left_content, "field 'left_content'");
    target.left_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_voice_fail, "field 'send_voice_fail', method 'handleClick', and method 'onViewTouch'");
    target.send_voice_fail = (ImageView) view;
    view.setOnClickListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$13(target));
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$14(target));
    view = finder.findRequiredView(source, R.id.send_pic_fail, "field 'send_pic_fail', method 'handleClick', and method 'onViewTouch'");
    target.send_pic_fail = (ImageView) view;
    view.setOnClickListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$15(target));
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$16(target));
    view = finder.findRequiredView(source, R.id.left_icon, "field 'left_icon', method 'handleClick', and method 'onViewTouch'");
    target.left_icon = (CircleImageView) view;
    view.setOnClickListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$17(target));
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$18(target));
    view = finder.findRequiredView(source, R.id.left_invite_icon, "field 'left_invite_icon' and method 'onViewTouch'");
    target.left_invite_icon = (CircleImageView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$19(target));
    view = finder.findRequiredView(source, R.id.left_voice_name, "field 'left_voice_name' and method 'onViewTouch'");
    target.left_voice_name = (TextView) view;
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$20(target));
    // The invite's outer layout takes clicks, while its icon, text and picture inside only take
    // touches.
    view = finder.findRequiredView(source, R.id.left_invite_content, "field 'left_invite_content', method 'handleClick', and method 'onViewTouch'");
    target.left_invite_content = (RelativeLayout) view;
    view.setOnClickListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$21(target));
    view.setOnTouchListener(new ChatDetailAdapter$ViewHolder$$ViewInjector$22(target));
    view = finder.findRequiredView(source, R.id.left_pic, "field 'left_pic'");
    target.left_pic = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.right_voice, "field 'right_voice'");
    target.right_voice = (RelativeLayout) view;
  }

  /**
   * Clears every view field to drop the references to the row. msg, context and unreadBadge are
   * left untouched, and a reset holder cannot be rebound without a new inject.
   */
  public static void reset(ChatDetailAdapter.ViewHolder target) {
    target.right_voice_content = null;
    target.msg_special = null;
    target.right_pic_icon = null;
    target.right_voice_time = null;
    target.right_content = null;
    target.left_voice_content = null;
    target.right_voice_icon = null;
    target.left_voice = null;
    target.right_pic_content = null;
    target.left_pic_content = null;
    target.right_msg = null;
    target.left_voice_icon = null;
    target.msg_time = null;
    target.right_pic = null;
    target.invite = null;
    target.left_pic_icon = null;
    target.left_voice_time = null;
    target.send_txt_fail = null;
    target.right_icon = null;
    target.left_invite_txt = null;
    target.left_invite_pic = null;
    target.left_msg = null;
    target.left_text_name = null;
    target.left_pic_name = null;
    target.left_content = null;
    target.send_voice_fail = null;
    target.send_pic_fail = null;
    target.left_icon = null;
    target.left_invite_icon = null;
    target.left_voice_name = null;
    target.left_invite_content = null;
    target.left_pic = null;
    target.right_voice = null;
  }
}
