/*
 * Binds a ChatDetailAdapter.ViewHolder to one inflated chat row. inject looks up each view the
 * holder needs by resource id, casts it to the type of the matching holder field, stores it there,
 * and attaches listeners to the interactive views. Each listener is a small static class that
 * keeps the holder and forwards to it: touches go to onViewTouch and debounced clicks go to
 * handleClick, so the behaviour itself lives in the holder. reset nulls every field that inject
 * set. The ViewHolder constructor reaches inject through ButterKnife.inject, before it builds its
 * badge on left_voice_time.
 */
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
import android.view.MotionEvent;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Has only static methods and keeps no state of its own; the holder reference lives in each
 * listener object created during inject.
 */
public class ChatDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call throws when source has no view with that id, and the quoted
   * description goes into the error message. So a layout that lacks any of these 33 ids fails here
   * instead of later with a null field. A view of the wrong class fails at the cast with
   * ClassCastException. The lookups are independent, and the local variable view is only reused
   * between them, so their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final ChatDetailAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_voice_content, "field 'right_voice_content' and method 'onViewTouch'");
    target.right_voice_content = (TouchToPlayView) view;
    // onViewTouch has no case for right_voice_content, so touches on this view only reach the
    // activity's onTouchEvent, and its result decides whether the view consumes them.
    view.setOnTouchListener(new RightVoiceContentTouchListener(target));
    view = finder.findRequiredView(source, R.id.msg_special, "field 'msg_special'");
    target.msg_special = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_pic_icon, "field 'right_pic_icon' and method 'onViewTouch'");
    target.right_pic_icon = (CircleImageView) view;
    view.setOnTouchListener(new RightPicIconTouchListener(target));
    view = finder.findRequiredView(source, R.id.right_voice_time, "field 'right_voice_time'");
    target.right_voice_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_content, "field 'right_content' and method 'onViewTouch'");
    target.right_content = (TextView) view;
    view.setOnTouchListener(new RightContentTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_voice_content, "field 'left_voice_content' and method 'onViewTouch'");
    target.left_voice_content = (TouchToPlayView) view;
    // left_voice_content is the one id that onViewTouch acts on itself: when a listener is set, it
    // hides the holder's unread badge and reports action 5 before passing the event on to the
    // activity.
    view.setOnTouchListener(new LeftVoiceContentTouchListener(target));
    view = finder.findRequiredView(source, R.id.right_voice_icon, "field 'right_voice_icon' and method 'onViewTouch'");
    target.right_voice_icon = (CircleImageView) view;
    view.setOnTouchListener(new RightVoiceIconTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_voice, "field 'left_voice'");
    target.left_voice = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.right_pic_content, "field 'right_pic_content' and method 'onViewTouch'");
    target.right_pic_content = (TouchToShowView) view;
    view.setOnTouchListener(new RightPicContentTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_pic_content, "field 'left_pic_content' and method 'onViewTouch'");
    target.left_pic_content = (TouchToShowView) view;
    view.setOnTouchListener(new LeftPicContentTouchListener(target));
    view = finder.findRequiredView(source, R.id.right_msg, "field 'right_msg'");
    target.right_msg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.left_voice_icon, "field 'left_voice_icon', method 'handleClick', and method 'onViewTouch'");
    target.left_voice_icon = (CircleImageView) view;
    // On views that have both listeners, Android gives the touch to the OnTouchListener first.
    // When onViewTouch returns true, the view's own touch handling is skipped and this click
    // listener never fires, so these clicks depend on the activity's onTouchEvent returning false.
    view.setOnClickListener(new LeftVoiceIconClickListener(target));
    view.setOnTouchListener(new LeftVoiceIconTouchListener(target));
    view = finder.findRequiredView(source, R.id.msg_time, "field 'msg_time'");
    target.msg_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_pic, "field 'right_pic'");
    target.right_pic = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.invite, "field 'invite' and method 'onViewTouch'");
    target.invite = (RelativeLayout) view;
    view.setOnTouchListener(new InviteTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_pic_icon, "field 'left_pic_icon', method 'handleClick', and method 'onViewTouch'");
    target.left_pic_icon = (CircleImageView) view;
    // Clicks on left_pic_icon reach handleClick, which shares the avatar case with left_icon and
    // left_voice_icon and reports action 1 for the bound message.
    view.setOnClickListener(new LeftPicIconClickListener(target));
    view.setOnTouchListener(new LeftPicIconTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_voice_time, "field 'left_voice_time'");
    target.left_voice_time = (TextView) view;
    // send_txt_fail is shown by getView only for a text message with status 2. Clicking it reports
    // action 2, and touches follow the same activity-decided path as the other views.
    view = finder.findRequiredView(source, R.id.send_txt_fail, "field 'send_txt_fail', method 'handleClick', and method 'onViewTouch'");
    target.send_txt_fail = (ImageView) view;
    view.setOnClickListener(new SendTxtFailClickListener(target));
    view.setOnTouchListener(new SendTxtFailTouchListener(target));
    view = finder.findRequiredView(source, R.id.right_icon, "field 'right_icon' and method 'onViewTouch'");
    target.right_icon = (CircleImageView) view;
    view.setOnTouchListener(new RightIconTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_invite_txt, "field 'left_invite_txt' and method 'onViewTouch'");
    target.left_invite_txt = (TextView) view;
    view.setOnTouchListener(new LeftInviteTxtTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_invite_pic, "field 'left_invite_pic' and method 'onViewTouch'");
    target.left_invite_pic = (RoundedImageView) view;
    view.setOnTouchListener(new LeftInvitePicTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_msg, "field 'left_msg'");
    target.left_msg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.left_text_name, "field 'left_text_name' and method 'onViewTouch'");
    target.left_text_name = (TextView) view;
    view.setOnTouchListener(new LeftTextNameTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_pic_name, "field 'left_pic_name' and method 'onViewTouch'");
    target.left_pic_name = (TextView) view;
    view.setOnTouchListener(new LeftPicNameTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_content, "field 'left_content'");
    target.left_content = (TextView) view;
    // Like send_txt_fail, this icon is only visible for status 2; handleClick maps it to action 3.
    view = finder.findRequiredView(source, R.id.send_voice_fail, "field 'send_voice_fail', method 'handleClick', and method 'onViewTouch'");
    target.send_voice_fail = (ImageView) view;
    view.setOnClickListener(new SendVoiceFailClickListener(target));
    view.setOnTouchListener(new SendVoiceFailTouchListener(target));
    // handleClick maps send_pic_fail to action 4.
    view = finder.findRequiredView(source, R.id.send_pic_fail, "field 'send_pic_fail', method 'handleClick', and method 'onViewTouch'");
    target.send_pic_fail = (ImageView) view;
    view.setOnClickListener(new SendPicFailClickListener(target));
    view.setOnTouchListener(new SendPicFailTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_icon, "field 'left_icon', method 'handleClick', and method 'onViewTouch'");
    target.left_icon = (CircleImageView) view;
    view.setOnClickListener(new LeftIconClickListener(target));
    view.setOnTouchListener(new LeftIconTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_invite_icon, "field 'left_invite_icon' and method 'onViewTouch'");
    target.left_invite_icon = (CircleImageView) view;
    view.setOnTouchListener(new LeftInviteIconTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_voice_name, "field 'left_voice_name' and method 'onViewTouch'");
    target.left_voice_name = (TextView) view;
    view.setOnTouchListener(new LeftVoiceNameTouchListener(target));
    // handleClick maps left_invite_content to action 6. This container sits inside the invite
    // block that getView shows only in friend mode.
    view = finder.findRequiredView(source, R.id.left_invite_content, "field 'left_invite_content', method 'handleClick', and method 'onViewTouch'");
    target.left_invite_content = (RelativeLayout) view;
    view.setOnClickListener(new LeftInviteContentClickListener(target));
    view.setOnTouchListener(new LeftInviteContentTouchListener(target));
    view = finder.findRequiredView(source, R.id.left_pic, "field 'left_pic'");
    target.left_pic = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.right_voice, "field 'right_voice'");
    target.right_voice = (RelativeLayout) view;
  }

  /**
   * Nulls all 33 injected fields so the holder no longer points at the views. The listeners
   * attached in inject stay on the views and still hold the holder through their own fields.
   * unreadBadge, msg and context are left as they are.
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

  /**
   * Each touch listener class below has the same shape: a final holder set once in the
   * constructor, and onTouch returning holder.onViewTouch unchanged. The classes differ only in
   * which view they are attached to.
   */
  static class RightVoiceContentTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    RightVoiceContentTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      // The boolean returned here tells Android whether the event was consumed; it comes straight
      // from the activity's onTouchEvent through onViewTouch.
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * Attached to the invite container, which getView shows only for friend-mode rows of type 8.
   */
  static class InviteTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    InviteTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * ButterKnife's DebouncingOnClickListener keeps one static enabled flag shared by every instance
   * and re-enables it with a post to the view's queue. A second click from any bound view before
   * that post runs is dropped, and doClick is only called for the click that got through.
   */
  static class LeftPicIconClickListener extends DebouncingOnClickListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftPicIconClickListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void doClick(View view) {
      holder.handleClick(view);
    }
  }

  static class LeftPicIconTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftPicIconTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * Forwards clicks on send_txt_fail to handleClick, which calls the shared MsgLogActionListener
   * only when one is set.
   */
  static class SendTxtFailClickListener extends DebouncingOnClickListener {
    private final ChatDetailAdapter.ViewHolder holder;

    SendTxtFailClickListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void doClick(View view) {
      holder.handleClick(view);
    }
  }

  static class SendTxtFailTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    SendTxtFailTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * Touch on right_icon: onViewTouch has no case for this id, so the result is whatever the
   * activity's onTouchEvent returns.
   */
  static class RightIconTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    RightIconTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  static class LeftInviteTxtTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftInviteTxtTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * The invite picture is filled from the groupIcon key of the invite message's JSON. Its touches
   * take the plain path through onViewTouch to the activity.
   */
  static class LeftInvitePicTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftInvitePicTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * left_text_name is visible only in group mode, so in practice this listener sees touches only
   * on group rows.
   */
  static class LeftTextNameTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftTextNameTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  static class LeftPicNameTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftPicNameTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * The right-side avatar for picture rows is loaded from AppPrefs in getView; its touches take
   * the plain path to the activity.
   */
  static class RightPicIconTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    RightPicIconTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  static class SendVoiceFailClickListener extends DebouncingOnClickListener {
    private final ChatDetailAdapter.ViewHolder holder;

    SendVoiceFailClickListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void doClick(View view) {
      holder.handleClick(view);
    }
  }

  /**
   * Paired with SendVoiceFailClickListener on the same view, so the click half only runs if this
   * touch listener returns false.
   */
  static class SendVoiceFailTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    SendVoiceFailTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  static class SendPicFailClickListener extends DebouncingOnClickListener {
    private final ChatDetailAdapter.ViewHolder holder;

    SendPicFailClickListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void doClick(View view) {
      holder.handleClick(view);
    }
  }

  static class SendPicFailTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    SendPicFailTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * Clicks on left_icon report action 1 together with the message currently bound to the holder,
   * so they follow the row as it is recycled.
   */
  static class LeftIconClickListener extends DebouncingOnClickListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftIconClickListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void doClick(View view) {
      holder.handleClick(view);
    }
  }

  static class LeftIconTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftIconTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * Avatar of the invite block; touches only, no click binding.
   */
  static class LeftInviteIconTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftInviteIconTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  static class LeftVoiceNameTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftVoiceNameTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * Routes to handleClick's invite case, which reports action 6.
   */
  static class LeftInviteContentClickListener extends DebouncingOnClickListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftInviteContentClickListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void doClick(View view) {
      holder.handleClick(view);
    }
  }

  static class LeftInviteContentTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftInviteContentTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * right_content shows the user's own text messages; it has only a touch binding, so tapping it
   * triggers no action.
   */
  static class RightContentTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    RightContentTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * This is the listener whose holder.onViewTouch call hides the unread badge that getView shows
   * for a voice message with status 4.
   */
  static class LeftVoiceContentTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftVoiceContentTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * Avatar on the user's own voice rows; touch only.
   */
  static class RightVoiceIconTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    RightVoiceIconTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * right_pic_content holds the image path that getView sets for type-7 rows; its touches take the
   * plain path.
   */
  static class RightPicContentTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    RightPicContentTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  static class LeftPicContentTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftPicContentTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }

  /**
   * Together with LeftVoiceIconTouchListener, this completes the pair of listeners on
   * left_voice_icon; a click here reports action 1 like the other left avatars.
   */
  static class LeftVoiceIconClickListener extends DebouncingOnClickListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftVoiceIconClickListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void doClick(View view) {
      holder.handleClick(view);
    }
  }

  static class LeftVoiceIconTouchListener implements View.OnTouchListener {
    private final ChatDetailAdapter.ViewHolder holder;

    LeftVoiceIconTouchListener(ChatDetailAdapter.ViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      return holder.onViewTouch(view, event);
    }
  }
}
