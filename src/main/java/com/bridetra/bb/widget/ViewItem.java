/*
 * Displays one chat message as a bubble inside a channel view. bind reads a MsgLog, resolves the
 * sender to a Contact, and makes one of three parts visible according to the message type. When
 * the sender is not a channel member, the Contact falls back to the user's own stored photo and
 * sex if the sender is this user, and to default values otherwise. Clicking any of the three parts
 * opens the sender's info screen. startTimer hands the view to a FadeOutTimer, and removeSelf
 * hides the view and detaches it from its parent.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.GroupMemberManager;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.ui.activity.OppositeInfoActivity;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.EmoticonResources;
import com.bridetra.bb.util.ExpressionUtils;
import com.bridetra.libs.widget.CircleImageView;

/**
 * 对话框通用View
 *
 */
public class ViewItem extends LinearLayout {

    private static final String TAG = "ViewItem";

    @InjectView(R.id.left_text_name)
    TextView left_text_name;

    @InjectView(R.id.left_pic_content)
    TouchToShowView left_pic_content;

    @InjectView(R.id.left_pic)
    RelativeLayout left_pic;

    @InjectView(R.id.left_pic_name)
    TextView left_pic_name;

    @InjectView(R.id.left_pic_icon)
    CircleImageView left_pic_icon;

    @InjectView(R.id.left_icon)
    CircleImageView left_icon;

    @InjectView(R.id.left_content)
    TextView left_content;

    @InjectView(R.id.msg_special)
    TextView msg_special;

    @InjectView(R.id.left_msg)
    RelativeLayout left_msg;

    private Context context;

    /**
     * Message last passed to bind; handleClick reads its sender, so bind must run before any
     * click.
     */
    private MsgLog msg;

    FadeOutTimer timer;

    boolean autoHide = true;

    /**
     * How long startTimer's countdown runs, 8000 ms, ticking every 500 ms.
     */
    private long displayDuration = 8 * 1000;

    long hideDelay = 1500;

    public ViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ViewItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void setTextWithEmoji(TextView tv, String msg) {
        try {
            // Bracketed three-digit codes such as [/012] become emoticons; if building fails with
            // one of these exceptions, the text view keeps its old text.
            tv.setText(ExpressionUtils.buildExpressionText(context, msg, "\\[/\\d{3}\\]"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        // Inflates into this view first so injection can find every id.
        inflate(context, R.layout.channel_chat_detail, this);
        ButterKnife.inject(this, this);
    }

    /**
     * Hides first, then removes the view from its parent if attached; a detached view is only
     * hidden.
     */
    final void removeSelf() {
        setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public MsgLog getMsg() {
        return msg;
    }

    public void bind(MsgLog msg) {
        this.msg = msg;
        int msgType = msg.getMsgType();
        int background = msg.getBackground();
        // The sender number is parsed as an int for the member lookup, so a non-numeric number
        // throws NumberFormatException.
        Contact contact = GroupMemberManager.getInstance().getMember(Integer.parseInt(msg.getSendNumber()));
        if (contact == null) {
            LogUtils.logInfo(TAG, "不是频道成员...");
            contact = new Contact();
            // A non-member who is this user gets the photo and sex stored in preferences; anyone
            // else gets an empty photo and sex 1.
            if (msg.getSendNumber().equals(AppPrefs.getUserId())) {
                contact.setPhoto(AppPrefs.getPhoto());
                contact.setSex(Integer.parseInt(AppPrefs.getSex()));
            } else {
                contact.setPhoto("");
                contact.setSex(1);
            }
        }
        // Types 1 and 2 fill the text bubble, 5 the special line and 6 and 7 the picture part;
        // other types bind nothing.
        switch (msgType) {
            case 1:
            case 2:
                left_msg.setVisibility(View.VISIBLE);
                // background indexes the shapeAnimations array, so it must lie within that array's
                // bounds.
                left_msg.setBackgroundResource(EmoticonResources.shapeAnimations[background]);// 文本消息的背景
                setTextWithEmoji(left_content, msg.getMsgContent());// 表情解析
                ImageLoader.getInstance().displayImage(contact.getPhoto(), left_icon, BBApplication.getDisplayOptions(contact.getSex()));
                left_text_name.setText(msg.getSendNickName());
                break;
            case 5:
                msg_special.setVisibility(View.VISIBLE);
                msg_special.setBackgroundResource(EmoticonResources.shapeAnimations[background]);
                String content = msg.getMsgContent();
                if (!TextUtils.isEmpty(content)) {
                    SpannableStringBuilder ss = new SpannableStringBuilder(msg.getMsgContent());
                    // Colours all but the last four characters white, e.g. a 10-character text has
                    // characters 0 to 5 coloured.
                    ss.setSpan(new ForegroundColorSpan(
                                    context.getResources().getColor(R.color.white)), 0,
                            content.length() - 4,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msg_special.setText(ss);
                }
                break;
            case 6:
            case 7:
                //图片消息
                left_pic.setVisibility(View.VISIBLE);
                left_pic.setBackgroundResource(EmoticonResources.shapeAnimations[background]);
                ImageLoader.getInstance().displayImage(contact.getPhoto(), left_pic_icon, BBApplication.getDisplayOptions(contact.getSex()));
                // Hands the content to the thumbnail as a local file path; the thumbnail loads it
                // and handles the full-screen preview.
                left_pic_content.setImagePath(msg.getMsgContent());
                left_pic_name.setText(msg.getSendNickName());
                LogUtils.logInfo(TAG, "收到图片" + msg.getMsgContent() + "性别" + contact.getSex());
                break;
            default:
                break;
        }
    }

    public void startTimer() {
        // Counts down displayDuration in 500 ms steps, with this view as its target.
        timer = new FadeOutTimer(this, displayDuration, 500);
        timer.start();
    }

    /**
     * Opens OppositeInfoActivity for the sender, passing the sender number as OBJ_ID and the entry
     * point in enter_channel.
     */
    @OnClick({R.id.left_pic, R.id.msg_special, R.id.left_msg})
    public void handleClick(View v) {
        String userId = msg.getSendNumber();
        Intent intent = new Intent(context, OppositeInfoActivity.class);
        intent.putExtra("OBJ_ID", userId);
        intent.putExtra("enter_channel", "ChannelInfoActivity");
        context.startActivity(intent);
    }
}
