package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.util.DateUtils;
import com.bridetra.bb.util.ExpressionUtils;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import android.widget.ImageView;
import butterknife.ButterKnife;
import butterknife.InjectView;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.widget.BadgeView;
import com.bridetra.libs.widget.CircleImageView;

/**
 * Message list adapter. Each row shows one conversation: avatar, name, last message, time and
 * unread badges.
 */
public class MessageListAdapter extends BaseAdapter {
	private Context context;
	private List<MsgLog> messages;
	private RelativeLayout container;
	private String logTag = MessageListAdapter.class.getSimpleName();

	public MessageListAdapter(Context context) {
		this.context = context;
		this.messages = new ArrayList<MsgLog>();
	}

	/**
	 * The caller's list is kept, not copied. Later changes to it show up only after
	 * notifyDataSetChanged.
	 */
	public MessageListAdapter(Context context, List<MsgLog> messages) {
		this(context);
		this.messages = messages;
	}

	/**
	 * 显示文本消息，处理表情
	 */
	private void showMessageText(TextView tempTv, String message) {

		try {
			// Tokens matching the pattern, such as "[/012]", become expressions. On a caught
			// exception the view keeps its previous text.
			tempTv.setText(ExpressionUtils.buildExpressionText(context, message, "\\[/\\d{3}\\]"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public List<MsgLog> getMessages() {
		return messages;
	}

	/**
	 * Replaces the list and redraws the rows at once.
	 */
	public void setMessages(List<MsgLog> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a root attaches the item to that root and returns the root. So the
			// row view is the RelativeLayout from fragment_contacts, and container is replaced on
			// every new row.
			container = (RelativeLayout) View.inflate(context, R.layout.fragment_contacts, null);
			convertView = View.inflate(context, R.layout.fragment_message_list_item, container);
			holder = new ViewHolder(context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both dividers are hidden first, so a recycled row never shows both. The last row gets
		// view_whole; every other row gets view_part.
		holder.view_part.setVisibility(View.GONE);
		holder.view_whole.setVisibility(View.GONE);
		if (position == (messages.size() - 1)) {
			holder.view_whole.setVisibility(View.VISIBLE);
		} else {
			holder.view_part.setVisibility(View.VISIBLE);
		}
		MsgLog msg = messages.get(position);

		if (msg.getMsgCount() > 0) {

			// Counts above 99 are capped: 150 shows "99+", 42 shows "42".
			if (msg.getMsgCount() > 99) {
				holder.countBadge.setText("99+");
			} else {
				holder.countBadge.setText(msg.getMsgCount() + "");
			}
			holder.countBadge.show();
		} else {
			holder.countBadge.hide();
		}
		holder.dotBadge.hide();
		holder.time.setText(DateUtils.formatShortDate(Long.valueOf(msg.getMsgTime())));
		// Type 8 content must be JSON. If "groupName" is missing, fastjson returns null and the
		// text reads "null". Types not handled here leave last_msg unchanged.
		if (msg.getMsgType() == 8) {
			// 邀请你加入频道
			JSONObject obj = JSONObject.parseObject(msg.getMsgContent());
			String groupName = obj.getString("groupName");
			holder.last_msg.setText("邀请你加入频道 【" + groupName + "】");
		} else if (msg.isText()) {
			showMessageText(holder.last_msg, msg.getMsgContent());
		} else if (msg.isVoice()) {
			holder.last_msg.setText("[语音]");
		} else if (msg.isPic()) {
			holder.last_msg.setText("[图片]");
		}

		LogUtils.logDebug(logTag, msg.getChatMode() + "");
		// Chat modes: 0 is a contact, 1 a group, 2 and 3 have fixed icons and labels. Other modes
		// leave icon and name as they were.
		switch (msg.getChatMode()) {
		case 0:
			// With no contact, the row falls back to the message number and the default head.
			if (msg.getContact() == null) {
				holder.chat_object.setText(msg.getMsgNumber());
				holder.icon.setImageResource(R.drawable.head_nan);
			} else {
				if (msg.getContact() != null) {
					ImageLoader.getInstance().displayImage(msg.getContact().getPhoto(), holder.icon,
							BBApplication.getDisplayOptions(msg.getContact().getSex()));
					holder.chat_object.setText(msg.getContact().getNickName());
					LogUtils.logDebug(logTag, msg.getChatMode() + "11111" + msg.getContact().getNickName());
				}
			}
			break;
		case 1:
			if (msg.getGroup() != null) {
				ImageLoader.getInstance().displayImage(msg.getGroup().getGIcon(), holder.icon,
						BBApplication.getDisplayOptions(2));
				LogUtils.logDebug(logTag, msg.getGroup().getGIcon() + "图片地址" + position);
				holder.chat_object.setText(msg.getGroup().getGName());
				// 频道设置状态，什么都不做的时候才显示小红点
				switch (msg.getGroup().getSetting()) {
				case 0:
					if (msg.getMsgCount() > 0) {
						holder.dotBadge.show();
					}
					holder.countBadge.hide();
					break;
				}

			} else {
				holder.chat_object.setText(msg.getMsgNumber());
				holder.icon.setImageResource(R.drawable.group_icon);
			}
			break;
		case 2:
			holder.icon.setImageResource(R.drawable.ic_launcher);
			holder.chat_object.setText("BB小助手");
			break;
		case 3:
			holder.icon.setImageResource(R.drawable.msg_add_friend);
			holder.chat_object.setText("好友验证");
			break;
		default:
			break;
		}
		return convertView;

	}

	/**
	 * Holds one message row's views plus two badges: one for the unread count and one for the dot.
	 */
	static class ViewHolder {

		@InjectView(R.id.count)
		TextView count;

		BadgeView countBadge;
		BadgeView dotBadge;

		@InjectView(R.id.icon)
		CircleImageView icon;

		@InjectView(R.id.view_whole)
		View view_whole;

		@InjectView(R.id.last_msg)
		TextView last_msg;

		@InjectView(R.id.tv_blank)
		TextView tv_blank;

		@InjectView(R.id.iv_live)
		ImageView iv_live;

		@InjectView(R.id.view_part)
		View view_part;

		@InjectView(R.id.time)
		TextView time;

		@InjectView(R.id.chat_object)
		TextView chat_object;

		/**
		 * Type 1 styles the count badge and type 2 the dot. Any other type leaves the badge unstyled.
		 */
		private void styleBadge(Context context, BadgeView badge, int type) {
			if (type == 1) { // 显示数字未读数
				badge.setBadgePosition(BadgeView.POSITION_CENTER);
				badge.setMinHeight(DensityUtil.dpToPx(context, 15));
				badge.setTextSize(10.0F);
				// -1 is opaque white as an ARGB int.
				badge.setTextColor(-1);
			} else if (type == 2) { // 显示小红点
				badge.setBadgeBackgroundColor(Color.RED);
				badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
				// Fixed 10dp square, e.g. 20px at density 2.
				badge.setWidth(DensityUtil.dpToPx(context, 10));
				badge.setHeight(DensityUtil.dpToPx(context, 10));
			}

		}

		public ViewHolder(Context context, View view) {
			// Injection must come first: the badges are built on count and tv_blank, which are null
			// until then.
			ButterKnife.inject(this, view);
			countBadge = new BadgeView(context, count);
			dotBadge = new BadgeView(context, tv_blank);
			styleBadge(context, countBadge, 1);
			styleBadge(context, dotBadge, 2);
		}
	}
}
