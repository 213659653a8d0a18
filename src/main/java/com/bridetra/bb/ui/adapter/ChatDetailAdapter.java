/*
 * Turns a list of MsgLog entries into chat rows for a ListView. getView inflates or reuses a
 * single row layout that contains every bubble kind, hides all of them, and then uses the adapter
 * mode (friend, group or plain) and the message type to show one bubble. It fills that bubble from
 * the sender's cached contact, the user's own prefs, or the message content. A ViewHolder per row
 * keeps the injected views, the bound message and an unread badge, and its click and touch
 * handlers report numbered actions to one MsgLogActionListener held in a static field. Voice
 * bubble width grows with duration through calcVoiceWidth, and text is shown through
 * setTextWithEmoji.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.ContactManager;
import com.bridetra.bb.data.GroupMemberManager;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.DateUtils;
import com.bridetra.bb.util.ExpressionUtils;

import java.util.List;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.bridetra.libs.widget.BadgeView;
import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.bb.ui.activity.BaseActivity;
import com.bridetra.bb.widget.TouchToPlayView;
import com.bridetra.bb.widget.TouchToShowView;
import com.bridetra.bb.widget.roundedimageview.RoundedImageView;

public class ChatDetailAdapter extends ArrayAdapter<MsgLog> {

    private static final String LOG_TAG = "ChatDetailAdapter";

    /**
     * These are compared with MsgLog.getMsgType() in getView; the types 7 and 8 are also handled
     * there, as bare literals.
     */
    public static final int MSG_TYPE_LEFT_TEXT = 1;
    public static final int MSG_TYPE_RIGHT_TEXT = 2;
    public static final int MSG_TYPE_LEFT_VOICE = 3;
    public static final int MSG_TYPE_RIGHT_VOICE = 4;
    public static final int MSG_TYPE_SPECIAL = 5;
    public static final int MSG_TYPE_LEFT_PIC = 6;

    /**
     * Fixed in the constructor. The mode picks the outer branch of getView and with it where the
     * sender is looked up: ContactManager in friend mode, GroupMemberManager in group mode, and no
     * lookup in plain mode.
     */
    public static final int MODE_FRIEND = 1;
    public static final int MODE_GROUP = 2;
    public static final int MODE_PLAIN = 3;

    private Context mContext;
    /**
     * getView indexes this list, while getCount comes from the list handed to ArrayAdapter in the
     * constructor; the two start as the same object.
     */
    private List<MsgLog> mMsgList;
    private int mMode;

    /**
     * Static, so a single listener is shared by every adapter instance and every ViewHolder.
     * Calling setClickListener on any adapter replaces it for all of them. The holders read it at
     * event time through getClickListener, which is why each use is null-checked.
     */
    static MsgLogActionListener clickListener;

    /**
     * textViewResourceId is passed only to ArrayAdapter; the rows themselves are inflated from
     * R.layout.chat_detail_list in getView.
     */
    public ChatDetailAdapter(Context context,
                             int textViewResourceId,
                             List<MsgLog> objects, int mode) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mMsgList = objects;
        mMode = mode;
    }

    public List<MsgLog> getMsgList() {
        return mMsgList;
    }

    /**
     * Swaps the list getView reads, but not the one ArrayAdapter counts. The new list must
     * therefore have at least as many entries as the constructor's list, or mMsgList.get fails for
     * the higher positions.
     */
    public void setMsgList(List<MsgLog> list) {
        this.mMsgList = list;
    }

    public void setClickListener(MsgLogActionListener listener) {
        clickListener = listener;
    }

    public static MsgLogActionListener getClickListener() {
        return clickListener;
    }


    /**
     * Binds one row in three stages: get a holder, reset all blocks to hidden, then show and fill
     * only what this message's mode and type call for.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View view = convertView;
        // On first use the row is inflated and a holder is built for it, which injects the views
        // and creates the badge; the holder is stored as the view's tag. On reuse the tag returns
        // that same holder, so views and badge belong to the row, not to any message.
        if (view == null) {
            view = View.inflate(mContext, R.layout.chat_detail_list, null);
            mHolder = new ViewHolder(mContext, view);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        // A recycled row still shows whatever blocks its previous message used, so every block and
        // fail icon is hidden before the branches below turn on the ones this message needs.
        mHolder.msg_time.setVisibility(View.GONE);
        mHolder.msg_special.setVisibility(View.GONE);
        mHolder.invite.setVisibility(View.GONE);
        mHolder.left_msg.setVisibility(View.GONE);
        mHolder.left_voice.setVisibility(View.GONE);
        mHolder.left_pic.setVisibility(View.GONE);
        mHolder.right_msg.setVisibility(View.GONE);
        mHolder.right_voice.setVisibility(View.GONE);
        mHolder.right_pic.setVisibility(View.GONE);
        mHolder.send_txt_fail.setVisibility(View.GONE);
        mHolder.send_voice_fail.setVisibility(View.GONE);
        mHolder.send_pic_fail.setVisibility(View.GONE);
        // handleClick and onViewTouch report holder.msg, so it must be updated on every bind to
        // follow the row's current message.
        mHolder.setMsg(mMsgList.get(position));

        // 消息类型
        int type = mHolder.msg.getMsgType();

        // 如果不是提示消息，设定消息显示时间
        if (type != MSG_TYPE_SPECIAL) {
            // getMsgTime is a string parsed with Long.valueOf. Any exception in this block is
            // swallowed, so a message whose time does not parse simply gets no header.
            try {
                if (position == 0) {
                    // 如果是第一条消息，显示时间
                    mHolder.msg_time.setVisibility(View.VISIBLE);
                    mHolder.msg_time.setText(DateUtils.formatShortDate(Long
                            .valueOf(mHolder.msg.getMsgTime())));
                } else {
                    // 如果消息时间在上一条消息时间的5分钟以后，显示时间
                    if (Long.valueOf(mHolder.msg.getMsgTime())
                            - Long.valueOf(mMsgList.get(position - 1).getMsgTime()) > 5 * 60
                            * 1000) {
                        // The gap is strictly greater than 300000. For example, a previous time of
                        // 1000000 and a current time of 1300001 give 300001 and show the header,
                        // while exactly 1300000 does not. The previous row's type is not checked,
                        // so a special message's time also counts as the previous time.
                        mHolder.msg_time.setVisibility(View.VISIBLE);
                        mHolder.msg_time.setText(DateUtils
                                .formatShortDate(Long.valueOf(mHolder.msg
                                        .getMsgTime())));
                    }
                }
            } catch (Exception ex) {
            }
        }

        // Read once here and shared by all branches: duration sizes voice bubbles, and status
        // chooses the fail icons and the unread badge.
        int duration = mHolder.msg.getMsgDuration();
        int status = mHolder.msg.getMsgStatus();
        switch (mMode) {
            case MODE_FRIEND:
                mHolder.left_text_name.setVisibility(View.GONE);
                mHolder.left_voice_name.setVisibility(View.GONE);
                Contact friend = ContactManager.getInstance().getContact(mHolder.msg.getSendNumber());
                // A received message whose sender has no cached contact breaks out before the type
                // switch, so its row shows at most the time header. A sent message goes on with
                // friend possibly null.
                if (friend == null && mHolder.msg.isRecv()) {
                    LogUtils.logInfo(LOG_TAG, "没有找到此好友的缓存...");
                    break;
                }
                switch (type) {
                    case MSG_TYPE_LEFT_TEXT:
                        mHolder.left_msg.setVisibility(View.VISIBLE);
                        setTextWithEmoji(mHolder.left_content, mHolder.msg.getMsgContent());
                        ImageLoader.getInstance().displayImage(friend.getPhoto(), mHolder.left_icon, BBApplication.getDisplayOptions(friend.getSex()));
                        mHolder.left_text_name.setText(friend.getNickName());
                        break;
                    case MSG_TYPE_LEFT_VOICE:
                        mHolder.left_voice.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(friend.getPhoto(), mHolder.left_voice_icon, BBApplication.getDisplayOptions(friend.getSex()));
                        // setImage sets the sound animation drawable. If the reused view's playing
                        // flag is set, its animation is started again so a row that is
                        // mid-playback keeps animating after rebinding.
                        mHolder.left_voice_content.setImage(R.animator.left_animation_sound);
                        if (mHolder.left_voice_content.playing)
                            mHolder.left_voice_content.animation.start();
                        mHolder.left_voice_content.setPath(mHolder.msg.getMsgContent());
                        mHolder.left_voice_name.setText(friend.getNickName());

                        // Duration is clamped for both label and width. 0 or 1 shows 1" at the
                        // minimum width, 59 or more shows 60" at the maximum width, and, for
                        // example, 30 shows 30" at the width calcVoiceWidth gives for 30.
                        if (duration <= 1) {
                            mHolder.left_voice_time.setText("1\"");
                            mHolder.left_voice_content.setImageLayout(calcVoiceWidth(mContext, 0), 1);
                        } else if (duration >= 59) {
                            mHolder.left_voice_time.setText("60\"");
                            mHolder.left_voice_content.setImageLayout(calcVoiceWidth(mContext, 60), 1);
                        } else {
                            mHolder.left_voice_time.setText(duration + "\"");
                            mHolder.left_voice_content.setImageLayout(calcVoiceWidth(mContext, duration), 1);
                        }

                        // Status 4 calls show() and every other status hide(). One of them runs on
                        // each bind, so the badge never keeps a recycled row's state.
                        if (status == 4) {
                            mHolder.unreadBadge.show();
                        } else {
                            mHolder.unreadBadge.hide();
                        }
                        break;
                    case MSG_TYPE_RIGHT_TEXT:
                        mHolder.right_msg.setVisibility(View.VISIBLE);
                        // The user's own avatar and sex come from AppPrefs. Integer.valueOf throws
                        // if the stored sex is not numeric, and nothing here catches it.
                        ImageLoader.getInstance().displayImage(AppPrefs.getPhoto(), mHolder.right_icon, BBApplication.getDisplayOptions(Integer.valueOf(AppPrefs.getSex())));
                        setTextWithEmoji(mHolder.right_content, mHolder.msg.getMsgContent());
                        // Status 2 turns on send_txt_fail, whose click handleClick reports as
                        // action 2. Any other status leaves the icon hidden by the reset above.
                        if (status == 2) {
                            mHolder.send_txt_fail.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MSG_TYPE_RIGHT_VOICE:
                        mHolder.right_voice.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(AppPrefs.getPhoto(), mHolder.right_voice_icon, BBApplication.getDisplayOptions(Integer.valueOf(AppPrefs.getSex())));
                        mHolder.right_voice_content.setImage(R.animator.right_animation_sound);
                        if (mHolder.right_voice_content.playing)
                            mHolder.right_voice_content.animation.start();
                        mHolder.right_voice_content.setPath(mHolder.msg.getMsgContent());
                        if (duration <= 1) {
                            mHolder.right_voice_time.setText("1\"");
                            mHolder.right_voice_content.setImageLayout(calcVoiceWidth(mContext, 0), 2);
                        } else if (duration >= 59) {
                            mHolder.right_voice_time.setText("60\"");
                            mHolder.right_voice_content.setImageLayout(calcVoiceWidth(mContext, 60), 2);
                        } else {
                            mHolder.right_voice_time.setText(duration + "\"");
                            mHolder.right_voice_content.setImageLayout(calcVoiceWidth(mContext, duration), 2);
                        }

                        if (status == 2) {
                            mHolder.send_voice_fail.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MSG_TYPE_SPECIAL:
                        mHolder.msg_special.setVisibility(View.VISIBLE);
                        mHolder.msg_special.setText(mHolder.msg.getMsgContent());
                        break;
                    case MSG_TYPE_LEFT_PIC:
                        mHolder.left_pic.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(friend.getPhoto(), mHolder.left_pic_icon, BBApplication.getDisplayOptions(friend.getSex()));
                        // The content of a picture message is handed to the view as an image path.
                        mHolder.left_pic_content.setImagePath(mHolder.msg.getMsgContent());
                        LogUtils.logInfo(LOG_TAG, "收到图片" + mHolder.msg.getMsgContent());
                        break;
                    case 7:
                        mHolder.right_pic.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(AppPrefs.getPhoto(), mHolder.right_pic_icon, BBApplication.getDisplayOptions(Integer.valueOf(AppPrefs.getSex())));
                        mHolder.right_pic_content.setImagePath(mHolder.msg.getMsgContent());
                        if (status == 2) {
                            mHolder.send_pic_fail.setVisibility(View.VISIBLE);
                        }
                        LogUtils.logInfo(LOG_TAG, "发送图片" + mHolder.msg.getMsgContent());
                        break;
                    case 8:
                        mHolder.invite.setVisibility(View.VISIBLE);
                        String json = mHolder.msg.getMsgContent();
                        LogUtils.logInfo(LOG_TAG, json + "=========");
                        // The invite content is parsed as a JSON object: groupIcon supplies the
                        // picture URL, and groupName is placed inside 【】 on a second line after
                        // the fixed prompt text.
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        ImageLoader.getInstance().displayImage(friend.getPhoto(), mHolder.left_invite_icon, BBApplication.getDisplayOptions(2));
                        ImageLoader.getInstance().displayImage(jsonObject.getString("groupIcon"), mHolder.left_invite_pic, BBApplication.getDisplayOptions(12));
                        mHolder.left_invite_txt.setText("邀请你进入\n【" + jsonObject.getString("groupName") + "】");
                        break;
                }
                break;
            case MODE_GROUP:
                mHolder.left_text_name.setVisibility(View.VISIBLE);
                mHolder.left_voice_name.setVisibility(View.VISIBLE);
                mHolder.left_pic_name.setVisibility(View.VISIBLE);
                // Group senders are looked up by integer id. A non-numeric send number makes
                // Integer.parseInt throw NumberFormatException outside any try, and it propagates
                // out of getView.
                Contact member = GroupMemberManager.getInstance().getMember(Integer.parseInt(mHolder.msg.getSendNumber()));
                // Same rule as friend mode: a received message from an uncached member leaves the
                // row blank apart from the time header.
                if (member == null && mHolder.msg.isRecv()) {
                    LogUtils.logInfo(LOG_TAG, "没有找到此群组成员的缓存...");
                    break;
                }
                switch (type) {
                    case MSG_TYPE_LEFT_TEXT:
                        mHolder.left_msg.setVisibility(View.VISIBLE);
                        setTextWithEmoji(mHolder.left_content, mHolder.msg.getMsgContent());
                        ImageLoader.getInstance().displayImage(member.getPhoto(), mHolder.left_icon, BBApplication.getDisplayOptions(member.getSex()));
                        mHolder.left_text_name.setText(member.getNickName());
                        break;
                    case MSG_TYPE_LEFT_VOICE:
                        mHolder.left_voice.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(member.getPhoto(), mHolder.left_voice_icon, BBApplication.getDisplayOptions(member.getSex()));
                        mHolder.left_voice_content.setImage(R.animator.left_animation_sound);
                        mHolder.left_voice_content.setPath(mHolder.msg.getMsgContent());
                        mHolder.left_voice_name.setText(member.getNickName());
                        if (mHolder.left_voice_content.playing)
                            mHolder.left_voice_content.animation.start();
                        if (duration <= 1) {
                            mHolder.left_voice_time.setText("1\"");
                            mHolder.left_voice_content.setImageLayout(calcVoiceWidth(mContext, 0), 1);
                        } else if (duration >= 59) {
                            mHolder.left_voice_time.setText("60\"");
                            mHolder.left_voice_content.setImageLayout(calcVoiceWidth(mContext, 60), 1);
                        } else {
                            mHolder.left_voice_time.setText(duration + "\"");
                            mHolder.left_voice_content.setImageLayout(calcVoiceWidth(mContext, duration), 1);
                        }
                        // Same badge rule as the friend branch: the show or hide call runs on
                        // every bind of a voice row.
                        if (status == 4) {
                            mHolder.unreadBadge.show();
                        } else {
                            mHolder.unreadBadge.hide();
                        }
                        break;
                    case MSG_TYPE_RIGHT_TEXT:
                        mHolder.right_msg.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(AppPrefs.getPhoto(), mHolder.right_icon, BBApplication.getDisplayOptions(Integer.valueOf(AppPrefs.getSex())));
                        setTextWithEmoji(mHolder.right_content, mHolder.msg.getMsgContent());
                        if (status == 2) {
                            mHolder.send_txt_fail.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MSG_TYPE_RIGHT_VOICE:
                        mHolder.right_voice.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(AppPrefs.getPhoto(), mHolder.right_voice_icon, BBApplication.getDisplayOptions(Integer.valueOf(AppPrefs.getSex())));
                        mHolder.right_voice_content.setImage(R.animator.right_animation_sound);
                        mHolder.right_voice_content.setPath(mHolder.msg.getMsgContent());
                        if (mHolder.right_voice_content.playing)
                            mHolder.right_voice_content.animation.start();
                        if (duration <= 1) {
                            mHolder.right_voice_time.setText("1\"");
                            mHolder.right_voice_content.setImageLayout(calcVoiceWidth(mContext, 0), 2);
                        } else if (duration >= 59) {
                            mHolder.right_voice_time.setText("60\"");
                            mHolder.right_voice_content.setImageLayout(calcVoiceWidth(mContext, 60), 2);
                        } else {
                            mHolder.right_voice_time.setText(duration + "\"");
                            mHolder.right_voice_content.setImageLayout(calcVoiceWidth(mContext, duration), 2);
                        }
                        if (status == 2) {
                            mHolder.send_voice_fail.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MSG_TYPE_SPECIAL:
                        mHolder.msg_special.setVisibility(View.VISIBLE);
                        String content = mHolder.msg.getMsgContent();
                        // Empty content skips the styling, and then no text is set on msg_special
                        // in this bind.
                        if (!TextUtils.isEmpty(content))
                        {
                            SpannableStringBuilder builder = new SpannableStringBuilder(mHolder.msg.getMsgContent());
                            ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_059c7b));
                            // Colors characters 0 up to length-4 (end exclusive) and leaves the
                            // last four in the default color. For example, content of length 10
                            // colors indexes 0 to 5. Content shorter than four characters gives a
                            // negative end, which setSpan rejects with an exception.
                            builder.setSpan(blueSpan, 0, content.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mHolder.msg_special.setText(builder);
                        }
                        break;
                    case MSG_TYPE_LEFT_PIC:
                        mHolder.left_pic.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(member.getPhoto(), mHolder.left_pic_icon, BBApplication.getDisplayOptions(member.getSex()));
                        mHolder.left_pic_content.setImagePath(mHolder.msg.getMsgContent());
                        mHolder.left_pic_name.setText(member.getNickName());
                        LogUtils.logInfo(LOG_TAG, "收到图片" + mHolder.msg.getMsgContent() + "性别"+member.getSex());
                        break;
                    case 7:
                        mHolder.right_pic.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(AppPrefs.getPhoto(), mHolder.right_pic_icon, BBApplication.getDisplayOptions(Integer.valueOf(AppPrefs.getSex())));
                        mHolder.right_pic_content.setImagePath(mHolder.msg.getMsgContent());
                        if (status == 2) {
                            mHolder.send_pic_fail.setVisibility(View.VISIBLE);
                        }
                        LogUtils.logInfo(LOG_TAG, "发送图片" + mHolder.msg.getMsgContent());
                        break;
                }
                break;
            // Plain mode handles only left and right text. The left avatar is the launcher icon
            // rather than a loaded photo, and any other type leaves the row with at most the time
            // header.
            case MODE_PLAIN:
                mHolder.left_text_name.setVisibility(View.GONE);
                mHolder.left_voice_name.setVisibility(View.GONE);
                switch (type) {
                    case MSG_TYPE_LEFT_TEXT:
                        mHolder.left_msg.setVisibility(View.VISIBLE);
                        setTextWithEmoji(mHolder.left_content, mHolder.msg.getMsgContent());
                        mHolder.left_icon.setImageResource(R.drawable.ic_launcher);
                        break;
                    case MSG_TYPE_RIGHT_TEXT:
                        mHolder.right_msg.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(AppPrefs.getPhoto(), mHolder.right_icon, BBApplication.getDisplayOptions(Integer.valueOf(AppPrefs.getSex())));
                        setTextWithEmoji(mHolder.right_content, mHolder.msg.getMsgContent());
                        if (status == 2) {
                            mHolder.send_txt_fail.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
        }

        return view;
    }

    /**
     * Maps a duration linearly onto [min, max] px, from 50 dp at 0 to 205 dp at 60. Multiplying
     * before dividing keeps the integer result from truncating early: if min and max come out as
     * 100 and 410 px, a duration of 30 gives 310*30/60+100 = 255, and 60 gives 410. Callers clamp
     * the duration to 0–60 first.
     */
    private int calcVoiceWidth(Context mContext, int duration) {
        int min = DensityUtil.dip2px(mContext, 50);
        int max = DensityUtil.dip2px(mContext, 205);
        return (max - min) * duration / 60 + min;
    }

    /**
     * The pattern matches tokens made of "[/", exactly three digits and "]", such as "[/012]", and
     * ExpressionUtils builds the displayed text around them. If one of the three caught exceptions
     * is thrown, it is printed and the TextView keeps whatever text it had before.
     */
    private void setTextWithEmoji(TextView tv, String text) {
        try {
            // text with emoticons
            tv.setText(ExpressionUtils.buildExpressionText(mContext,
                    text, "\\[/\\d{3}\\]"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static nested class with no reference to the adapter, which is why its handlers reach the
     * listener through the static getClickListener.
     */
    static class ViewHolder {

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
        /**
         * One badge per holder, anchored to left_voice_time. getView shows it for voice messages
         * with status 4 and hides it otherwise, and a touch on left_voice_content hides it.
         */
        BadgeView unreadBadge;
        public MsgLog msg;
        private Context context;

        /**
         * ButterKnife.inject must run first because the badge is anchored to left_voice_time,
         * which is null until injection fills it.
         */
        public ViewHolder(Context context, View view) {
            ButterKnife.inject(this, view);
            this.context = context;
            unreadBadge = new BadgeView(this.context, left_voice_time);
            initBadge(this.context, unreadBadge);
        }

        /**
         * Styles the badge as an 8 dp red square placed at the top left of its anchor, with
         * margins 15 and 5.
         */
        private void initBadge(Context context, BadgeView unreadBadge) {
            unreadBadge.setBadgeBackgroundColor(Color.RED);
            unreadBadge.setBadgeMargin(15, 5);
            unreadBadge.setBadgePosition(BadgeView.POSITION_TOP_LEFT);
            unreadBadge.setWidth(DensityUtil.dip2px(context, 8));
            unreadBadge.setHeight(DensityUtil.dip2px(context, 8));
        }

        public void setMsg(MsgLog msg) {
            this.msg = msg;
        }

        /**
         * Maps the clicked id to an action code sent with the bound message: 1 for the three left
         * avatars, 6 for invite content, and 2, 3 and 4 for the text, voice and picture fail
         * icons. When no listener is set, nothing happens.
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
         * Every id listed here ends by passing the event to the activity's onTouchEvent, and its
         * return value decides whether the view consumes the touch. Returning true also suppresses
         * the view's click handling, including handleClick. The context given to the constructor
         * must be a BaseActivity, or the cast throws ClassCastException.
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
                // This runs for every touch event of the gesture, not only the first, so hide() and
                // code 5 can be sent several times per tap.
                case R.id.left_voice_content:
                    // 隐藏未读标记并通知监听器
                    if (ChatDetailAdapter.getClickListener() != null) {
                        // The badge is hidden only when a listener is set, so with no listener a
                        // touch leaves it visible.
                        unreadBadge.hide();
                        ChatDetailAdapter.getClickListener().onMsgLogAction(msg, 5);
                    }
                    break;
            }
            // All listed ids, including left_voice_content after its extra work, end here; any id
            // without a case in the switch above goes straight to this line.
            return ((BaseActivity) context).onTouchEvent(event);
        }
    }
}
