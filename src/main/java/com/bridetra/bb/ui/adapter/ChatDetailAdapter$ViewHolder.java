package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.widget.BadgeView;
import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.ui.activity.BaseActivity;
import com.bridetra.bb.widget.TouchToPlayView;
import com.bridetra.bb.widget.TouchToShowView;
import com.bridetra.bb.widget.roundedimageview.RoundedImageView;

/**
 * Views of one chat row bound by ButterKnife, plus the MsgLog currently bound. One instance stays
 * as the row's tag for as long as the row is recycled.
 */
class ChatDetailAdapter$ViewHolder {

    @InjectView(R.id.msg_time) TextView msg_time;
    @InjectView(R.id.left_text_name) TextView left_text_name;
    @InjectView(R.id.left_pic_name) TextView left_pic_name;
    @InjectView(R.id.right_icon) CircleImageView right_icon;
    @InjectView(R.id.left_icon) CircleImageView left_icon;
    @InjectView(R.id.left_invite_icon) CircleImageView left_invite_icon;
    @InjectView(R.id.left_invite_pic) RoundedImageView left_invite_pic;
    @InjectView(R.id.invite) RelativeLayout invite;
    @InjectView(R.id.send_txt_fail) ImageView send_txt_fail;
    @InjectView(R.id.left_invite_txt) TextView left_invite_txt;
    @InjectView(R.id.left_invite_content) RelativeLayout left_invite_content;
    @InjectView(R.id.left_content) TextView left_content;
    @InjectView(R.id.right_content) TextView right_content;
    @InjectView(R.id.msg_special) TextView msg_special;
    @InjectView(R.id.left_msg) RelativeLayout left_msg;
    @InjectView(R.id.right_msg) RelativeLayout right_msg;
    @InjectView(R.id.left_voice_name) TextView left_voice_name;
    @InjectView(R.id.left_voice_time) TextView left_voice_time;
    @InjectView(R.id.left_voice) RelativeLayout left_voice;
    @InjectView(R.id.right_voice_icon) CircleImageView right_voice_icon;
    @InjectView(R.id.right_voice_time) TextView right_voice_time;
    @InjectView(R.id.right_voice) RelativeLayout right_voice;
    @InjectView(R.id.right_voice_content) TouchToPlayView right_voice_content;
    @InjectView(R.id.left_voice_icon) CircleImageView left_voice_icon;
    @InjectView(R.id.left_voice_content) TouchToPlayView left_voice_content;
    @InjectView(R.id.send_voice_fail) ImageView send_voice_fail;
    @InjectView(R.id.left_pic) RelativeLayout left_pic;
    @InjectView(R.id.right_pic) RelativeLayout right_pic;
    @InjectView(R.id.right_pic_icon) CircleImageView right_pic_icon;
    @InjectView(R.id.left_pic_icon) CircleImageView left_pic_icon;
    @InjectView(R.id.right_pic_content) TouchToShowView right_pic_content;
    @InjectView(R.id.left_pic_content) TouchToShowView left_pic_content;
    @InjectView(R.id.send_pic_fail) ImageView send_pic_fail;
    BadgeView unreadBadge;
    public MsgLog msg;
    private Context context;

    /**
     * Injection must run first, since the badge is attached to left_voice_time, which stays null
     * until then.
     */
    public ChatDetailAdapter$ViewHolder(Context context, View view) {
        ButterKnife.inject(this, view);
        this.context = context;
        unreadBadge = new BadgeView(this.context, left_voice_time);
        initBadge(this.context, unreadBadge);
    }

    /**
     * The badge is sized to 8 by 8 dp, converted to pixels for this context.
     */
    private void initBadge(Context context, BadgeView unreadBadge) {
        unreadBadge.e(Color.RED);
        unreadBadge.a(15, 5);
        unreadBadge.c(1);
        unreadBadge.setWidth(DensityUtil.dip2px(context, 8));
        unreadBadge.setHeight(DensityUtil.dip2px(context, 8));
    }

    public void setMsg(MsgLog msg) {
        this.msg = msg;
    }

    /**
     * Each view reports msg with a code: the left avatars 1, the invite 6, the text failure icon
     * 2, the voice failure icon 3 and the picture failure icon 4. Nothing is reported while no
     * listener is set.
     */
    @OnClick({
            R.id.left_icon,
            R.id.left_invite_content,
            R.id.left_pic_icon,
            R.id.left_voice_icon,
            R.id.send_txt_fail,
            R.id.send_voice_fail,
            R.id.send_pic_fail
    })
    public void handleClick(View view)
    {
        switch (view.getId())
        {
            case R.id.left_icon:
            case R.id.left_pic_icon:
            case R.id.left_voice_icon:
                if (ChatDetailAdapter.getClickListener() != null) {
                    ChatDetailAdapter.getClickListener().onMsgLogAction(msg, 1);
                }
                break;
            case R.id.left_invite_content:
                if (ChatDetailAdapter.getClickListener() != null) {
                    ChatDetailAdapter.getClickListener().onMsgLogAction(msg, 6);
                }
                break;
            case R.id.send_txt_fail:
                // 发送文本消息失败
                if (ChatDetailAdapter.getClickListener() != null) {
                    ChatDetailAdapter.getClickListener().onMsgLogAction(msg, 2);
                }
                break;
            case R.id.send_voice_fail:
                // 发送语音消息失败
                if (ChatDetailAdapter.getClickListener() != null) {
                    ChatDetailAdapter.getClickListener().onMsgLogAction(msg, 3);
                }
                break;
            case R.id.send_pic_fail:
                // 发送图片消息失败
                if (ChatDetailAdapter.getClickListener() != null) {
                    ChatDetailAdapter.getClickListener().onMsgLogAction(msg, 4);
                }
                break;
        }
    }

    /**
     * Every listed view passes its touches on to the hosting activity. The activity's return value
     * decides whether the view consumes the event.
     */
    @OnTouch({
            R.id.left_icon,
            R.id.left_invite_content,
            R.id.left_pic_icon,
            R.id.left_voice_icon,
            R.id.left_voice_content,
            R.id.left_invite_txt,
            R.id.left_invite_pic,
            R.id.left_text_name,
            R.id.left_pic_name,
            R.id.left_pic_content,
            R.id.send_txt_fail,
            R.id.send_voice_fail,
            R.id.send_pic_fail,
            R.id.right_icon,
            R.id.right_voice_icon,
            R.id.right_voice_content,
            R.id.right_pic_content,
            R.id.right_pic_icon,
            R.id.right_content,
            R.id.left_invite_icon,
            R.id.left_voice_name,
            R.id.invite
    })
    public boolean onViewTouch(View view, MotionEvent event)
    {
        switch (view.getId())
        {
            // This runs for every touch event of the gesture, not only the first, so b() and code
            // 5 can be sent several times per tap.
            case R.id.left_voice_content:
                // 隐藏未读标记并通知监听器
                if (ChatDetailAdapter.getClickListener() != null) {
                    unreadBadge.b();
                    ChatDetailAdapter.getClickListener().onMsgLogAction(msg, 5);
                }
                break;
        }
        // The context given to the adapter must be a BaseActivity, otherwise this cast throws
        // ClassCastException.
        return ((BaseActivity) context).onTouchEvent(event);
    }
}
