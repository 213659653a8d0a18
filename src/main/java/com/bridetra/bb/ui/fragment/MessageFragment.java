/*
 * Shows the conversation list from MessageListAdapter. initData creates the adapter and registers
 * for core messages, and onCreateView then needs that adapter. A reply to 62 replaces the list,
 * and every 62 or 49 recounts unread messages, saves the count and broadcasts it. Tapping a row
 * opens the screen for that row's kind, and a long press confirms before asking for deletion with
 * 46. The network bar is shown while either the device network or the IM session is down.
 */
package com.bridetra.bb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.pg.PG;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.MsgLogManager;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.ui.activity.BBAideActivity;
import com.bridetra.bb.ui.activity.ChannelInfoActivity;
import com.bridetra.bb.ui.activity.ContactsActivity;
import com.bridetra.bb.ui.activity.FriendsVerifyActivity;
import com.bridetra.bb.ui.activity.GroupChatActivity;
import com.bridetra.bb.ui.activity.PersonalChatActivity;
import com.bridetra.bb.ui.adapter.MessageListAdapter;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.im.communication.client.ClientSession;

import java.util.ArrayList;

/**
 * 消息列表 (the message tab). Registering with the core controller makes it post 62, the
 * conversation list; 49 and 62 refresh the unread total, which is broadcast as 207 for the tab
 * badge. 87 and 206 update the network bar.
 */
public class MessageFragment extends BaseFragment {

	private ListView chat_objects;
	private TextView empty;
	private View network_error_layout;
	/**
	 * Created in initData; onCreateView, showEmpty and handleMessage all read it without a null
	 * check.
	 */
	private MessageListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_message, null);
		v.findViewById(R.id.btn_back).setVisibility(View.GONE);
		((TextView) v.findViewById(R.id.title)).setText(R.string.txt_base_message);
		TextView btn_right = (TextView) v.findViewById(R.id.btn_right);
		btn_right.setText("好友");
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				launchActivity(ContactsActivity.class);
			}
		});
		network_error_layout = v.findViewById(R.id.network_error_layout);
		network_error_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NetworkUtils.openNetworkSettings(getActivity());
			}
		});
		empty = (TextView) v.findViewById(R.id.empty);
		chat_objects = (ListView) v.findViewById(R.id.chat_objects);
		// initData must already have run, otherwise the list gets a null adapter and showEmpty
		// fails.
		chat_objects.setAdapter(adapter);
		chat_objects.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openChat((MsgLog) adapter.getItem(position));
			}
		});
		chat_objects.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				final MsgLog msg = (MsgLog) adapter.getItem(position);
				showDialog("确定删除该会话吗？", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Key 2 holds the conversation's number and key 1 its chat mode; together
						// they name the conversation that 46 deletes.
						SparseArray<Object> map = new SparseArray<Object>();
						map.put(2, msg.getMsgNumber());
						map.put(1, msg.getChatMode());
						BBCoreController.getInstance().dispatchToModules(46, map);
					}
				}, null);
				return true;
			}
		});
		// Reflects the adapter's contents at inflation time; later 62 replies update it again.
		showEmpty();
		return v;
	}

	/**
	 * 按会话类型打开聊天：0 私聊，1 频道，2 BB小助手，3 好友验证；频道邀请打开频道资料
	 */
	private void openChat(MsgLog msg) {
		Intent intent = null;
		// Type 8 is handled before the chat mode: its content is JSON, and the row opens the
		// channel named by "groupId".
		if (msg.getMsgType() == 8) {
			JSONObject obj = JSONObject.parseObject(msg.getMsgContent());
			intent = new Intent(getActivity(), ChannelInfoActivity.class);
			intent.putExtra("group_id", obj.getString("groupId"));
		} else {
			switch (msg.getChatMode()) {
			case 0:
				intent = new Intent(getActivity(), PersonalChatActivity.class);
				intent.putExtra(PersonalChatActivity.EXTRA_OBJ_ID, msg.getMsgNumber());
				break;
			case 1:
				// A channel row whose group is not loaded opens nothing.
				if (msg.getGroup() == null) {
					return;
				}
				intent = new Intent(getActivity(), GroupChatActivity.class);
				intent.putExtra("group_info", PG.convertParcelable(msg.getGroup()));
				break;
			case 2:
				intent = new Intent(getActivity(), BBAideActivity.class);
				break;
			case 3:
				intent = new Intent(getActivity(), FriendsVerifyActivity.class);
				break;
			// Unknown modes open nothing, so launchIntent is never called with null.
			default:
				return;
			}
		}
		launchIntent(intent);
	}

	private void showEmpty() {
		empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 网络或消息服务断开时显示提示条
	 */
	public void updateNetworkErrorView() {
		// Null until onCreateView has run, because 87 and 206 can arrive before the view exists.
		if (network_error_layout == null) {
			return;
		}
		// The bar hides only when both hold: a device network and an IM session that reports
		// connected.
		boolean online = NetworkUtils.isNetworkAvailable()
				&& ClientSession.getInstance().getStatus();
		network_error_layout.setVisibility(online ? View.GONE : View.VISIBLE);
	}

	private void updateUnreadCount() {
		int count = MsgLogManager.getInstance().getUnreadCount();
		// The count is stored as well as broadcast as 207.
		AppPrefs.saveMsgCount(count);
		BBCoreController.getInstance().broadcast(207, count);
	}

	@Override
	public void initData() {
		adapter = new MessageListAdapter(getActivity());
		BBCoreController.getInstance().register(this);
	}

	@Override
	public void releaseData() {
		BBCoreController.getInstance().unregister(this);
	}

	/**
	 * msgObj for 62 is cast unchecked to a list of MsgLog.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Object obj, int action, Object msgObj) {
		switch (action) {
		case 62:
			// A null list leaves the current rows alone, but the unread count is still recomputed.
			if (msgObj != null) {
				adapter.setMessages((ArrayList<MsgLog>) msgObj);
				// The list can arrive before onCreateView has set empty.
				if (empty != null) {
					showEmpty();
				}
			}
			updateUnreadCount();
			break;
		case 49:
			updateUnreadCount();
			break;
		case 87:
		case 206:
			updateNetworkErrorView();
			break;
		default:
			break;
		}
	}
}
