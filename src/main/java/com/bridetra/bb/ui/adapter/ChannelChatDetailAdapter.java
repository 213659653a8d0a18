/*
 * Renders a channel's message log as rows whose layout holds three views: a text bubble, a
 * special-message line and a picture bubble. getView shows one of them, chosen by the message
 * type. For each row it looks up the sender in GroupMemberManager for avatar and sex, builds a
 * fallback Contact when the sender is not a member, and tints the visible view with a background
 * picked by the message's background index. Taps on any of the three views go to the single
 * itemClickListener, which is static and so shared by every instance of this adapter.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.GroupMemberManager;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.EmoticonResources;
import com.bridetra.bb.util.ExpressionUtils;
import com.bridetra.bb.widget.TouchToShowView;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.CircleImageView;

import java.util.List;

public class ChannelChatDetailAdapter extends ArrayAdapter<MsgLog>
{
    private static final String TAG = "ChannelChatDetailAdapter";
    private Context context;
    private List<MsgLog> messages;
    /**
     * Static, so setting it through any instance replaces it for all; handleClick calls it
     * directly, so it must be set before a row is tapped.
     */
    static MsgLogCallback itemClickListener;
    private void setTextWithEmoticons(TextView textView, String content)
    {
        try
        {
            // The pattern matches tokens written as "[/" followed by three digits and "]", which
            // ExpressionUtils turns into emoticons; if one of the caught exceptions is thrown, the
            // TextView keeps its previous text.
            textView.setText(ExpressionUtils.buildExpressionText(context, content, "\\[/\\d{3}\\]"));
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        } catch (SecurityException e)
        {
            e.printStackTrace();
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    public ChannelChatDetailAdapter(Context context, int resource, List<MsgLog> messageList)
    {
        super(context, resource, messageList);
        this.context = context;
        // getView reads rows from messages, and the same list is handed to ArrayAdapter, which
        // uses it for the row count.
        this.messages = messageList;
    }

    public List<MsgLog> getMessages()
    {
        return messages;
    }

    public void setItemClickListener(MsgLogCallback itemClickListener)
    {
        ChannelChatDetailAdapter.itemClickListener = itemClickListener;
    }

    public void setMessages(List<MsgLog> messageList)
    {
        this.messages = messageList;
    }

    public MsgLogCallback getItemClickListener()
    {
        return itemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.channel_chat_detail, null);
            holder = new ViewHolder(context, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row may still show any of the three variants, so all are hidden before the
        // current type shows one; types the switch does not handle show none.
        holder.msg_special.setVisibility(View.GONE);
        holder.left_msg.setVisibility(View.GONE);
        holder.left_pic.setVisibility(View.GONE);

        holder.setMsg(messages.get(position));
        int msgType = holder.msg.getMsgType();
        int color = holder.msg.getBackground();
        
        // The sender number must be a numeric string, or parseInt throws.
        Contact member = GroupMemberManager.getInstance().getMember(Integer.parseInt(holder.msg.getSendNumber()));
        if (member == null)
        {
            LogUtils.logInfo(TAG, "不是频道成员...");
            member = new Contact();
            // For a non-member, the current user's own messages still get their photo and sex from
            // AppPrefs; anyone else gets an empty photo, and sex 1 is passed to getDisplayOptions.
            if (holder.msg.getSendNumber().equals(AppPrefs.getUserId()))
            {
                member.setPhoto(AppPrefs.getPhoto());
                member.setSex(Integer.parseInt(AppPrefs.getSex()));
            }
            else
            {
                member.setPhoto("");
                member.setSex(1);
            }
        }
        switch (msgType)
        {
            /* 发来的文本消息 */
            case 1:
            case 2:
                holder.left_msg.setVisibility(View.VISIBLE);
                // color is used as an index into shapeAnimations, so it must lie within that
                // array.
                holder.left_msg.setBackgroundResource(EmoticonResources.shapeAnimations[color]);
                setTextWithEmoticons(holder.left_content, holder.msg.getMsgContent());
                
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(member.getPhoto()
                        , holder.left_icon, BBApplication.getDisplayOptions(member.getSex()));
                
                holder.left_text_name.setText(holder.msg.getSendNickName());
                break;
            case 5:
                holder.msg_special.setVisibility(View.VISIBLE);
                holder.msg_special.setBackgroundResource(EmoticonResources.shapeAnimations[color]);
                String content = holder.msg.getMsgContent();
                if(!TextUtils.isEmpty(content))
                {
                    SpannableStringBuilder style = new SpannableStringBuilder(holder.msg.getMsgContent());
                    // Only the text before the last four characters is coloured white: for "Hello,
                    // all!" (11 characters), indexes 0 to 6 are white. When content is empty the
                    // text is not set at all, so a recycled row keeps its earlier text.
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, content.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.msg_special.setText(style);
                }
                
                break;
            /* 接收图片消息 */
            case 6:
            case 7:
                holder.left_pic.setVisibility(View.VISIBLE);
                holder.left_pic.setBackgroundResource(EmoticonResources.shapeAnimations[color]);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(member.getPhoto()
                        , holder.left_pic_icon, BBApplication.getDisplayOptions(member.getSex()));
                // For picture messages, the message content is used as the image path.
                holder.left_pic_content.setImagePath(holder.msg.getMsgContent());
                holder.left_pic_name.setText(holder.msg.getSendNickName());
                
                LogUtils.logInfo(TAG, "收到图片" + holder.msg.getMsgContent() + "性别" + member.getSex());
                
                break;
        }
        return convertView;
    }
    
    static class ViewHolder
    {
        public MsgLog msg;
        //群聊 图片聊天
        @InjectView(R.id.left_icon) CircleImageView left_icon;
        @InjectView(R.id.left_pic_icon) CircleImageView left_pic_icon;
        
        @InjectView(R.id.left_text_name) TextView left_text_name;
        @InjectView(R.id.left_pic_name) TextView left_pic_name;
        
        @InjectView(R.id.left_content) TextView left_content;
        @InjectView(R.id.msg_special) TextView msg_special;
        @InjectView(R.id.left_pic_content) TouchToShowView left_pic_content;
        
        @InjectView(R.id.left_msg) RelativeLayout left_msg;
        @InjectView(R.id.left_pic) RelativeLayout left_pic;
        
        public ViewHolder(Context context, View container)
        {
            ButterKnife.inject(this, container);
        }
        
        public void setMsg(MsgLog msg)
        {
            this.msg = msg;
        }
        
        @OnClick({R.id.left_msg, R.id.left_pic, R.id.msg_special})
        public void handleClick(View view)
        {
            // Every tapped view reports the row's current message, with a fixed second argument of
            // 0.
            itemClickListener.onMsgLogSelected(this.msg, 0);
        }
    }
}
