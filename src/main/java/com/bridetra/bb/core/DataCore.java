/*
 * Keeps the contact, group, group-member and message-log managers in step with events that arrive
 * through handleCoreEvent, and after each change broadcasts fresh data through the
 * BBCoreController it was built with. Each event id selects a branch. The branch changes one or
 * more managers, sometimes persists through them or through DaoFactory, then calls a notify helper
 * that reads the current state and broadcasts it under a fixed id. Incoming chat logs and
 * friend-verify requests also build a PushMessage and, while the app reports itself in the
 * foreground, pass it to NotificationHelper. The last PushMessage built is kept in a field that
 * both handlers share.
 */
package com.bridetra.bb.core;

import android.content.Context;
import android.util.SparseArray;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.ContactManager;
import com.bridetra.bb.data.GroupManager;
import com.bridetra.bb.data.GroupMemberManager;
import com.bridetra.bb.data.MsgLogManager;
import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.FriendVerify;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.data.model.PushMessage;
import com.bridetra.bb.ui.activity.BBAideActivity;
import com.bridetra.bb.ui.activity.FriendsVerifyActivity;
import com.bridetra.bb.ui.activity.GroupChatActivity;
import com.bridetra.bb.ui.activity.PersonalChatActivity;
import com.bridetra.bb.util.NotificationHelper;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataCore extends CoreEventHandler {
	private static final String TAG2 = "DataCore";

	/**
	 * Receives every broadcast; it is set once in the constructor, so with getInstance the
	 * controller passed on the first call is the one used for good.
	 */
	private BBCoreController dispatcher;

	private static DataCore instance;
	private ContactManager friendManager;
	private MsgLogManager msgLogStore;
	private GroupManager groupManager;
	private GroupMemberManager contactStore;

	private Context context;

	public DataCore(BBCoreController dispatcher) {
		this.dispatcher = dispatcher;
		this.context = BBApplication.getInstance();

		friendManager = ContactManager.getInstance();
		msgLogStore = MsgLogManager.getInstance();
		groupManager = GroupManager.getInstance();
		contactStore = GroupMemberManager.getInstance();
	}

	/**
	 * Lazily creates the shared instance under the class lock; the dispatcher argument matters
	 * only on the first call, and later calls return the existing instance without using it.
	 */
	public static synchronized DataCore getInstance(BBCoreController dispatcher) {
		if (null == instance) {
			instance = new DataCore(dispatcher);
		}
		return instance;
	}

	private void notifyLog(int eventID, MsgLog log) {
		dispatcher.broadcast(eventID, log);
	}

	/**
	 * Broadcasts the friend list under 63 only once the contact manager reports it is loaded;
	 * before that nothing is sent, not even the null failure value.
	 */
	private void notifyFriends(boolean success) {
		if (friendManager.isLoaded()) {
			if (success) {
				ArrayList<Contact> contacts = friendManager
						.getFriendContacts(true);
				dispatcher.broadcast(63, contacts);
			} else {
				dispatcher.broadcast(63, null);
			}
		}
	}

	/**
	 * Recounts unread logs and rebroadcasts the message list; contact, remark and group branches
	 * call it so listeners get a message list rebuilt after the change.
	 */
	private void refreshAll() {
		msgLogStore.recalculateUnreadCount(false);
		notifyMessages(true);
	}

	private void notifyGroups(boolean success) {
		if (success) {
			ArrayList<GroupInfo> gropus = groupManager.getGroups();
			LogUtils.logInfo(TAG2, "groups=" + gropus.size());
			dispatcher.broadcast(68, gropus);
		} else {
			dispatcher.broadcast(68, null);
		}
	}

	/**
	 * Sends id 49 with no payload, the same id handleMessage and handleFriendVerify send when a
	 * log is added.
	 */
	private void notifyMessagesChanged() {
		dispatcher.broadcast(49, null);
	}

	private void notifyMessages(boolean success) {
		if (success) {
			ArrayList<MsgLog> messages = msgLogStore.getLogList();
			dispatcher.broadcast(62, messages);
		} else {
			dispatcher.broadcast(62, null);
		}
	}

	private void notifyContacts(boolean success) {
		if (success) {
			ArrayList<Contact> users = contactStore
					.copyMembers();
			dispatcher.broadcast(45, users);
		} else {
			dispatcher.broadcast(45, null);
		}
	}

	/**
	 * The boolean itself is the payload under 82, so listeners get true or false rather than null
	 * on failure.
	 */
	private void notifyStatus(boolean success) {
		dispatcher.broadcast(82, success);
	}

	@Override
	public void stopThread() {
		super.stopThread();
		LogUtils.logInfo(TAG2, "DataCore onExit...");
	}

	/**
	 * Shared by handleMessage and handleFriendVerify; each assignment replaces the previous
	 * notification, and handleMessage shows whatever it holds unless the group is muted or the
	 * field is still null.
	 */
	private PushMessage pushMessage;

	/**
	 * Adds a verify log (49 only when addFriendVerifyLog returns true), notifies while in the
	 * foreground, rebroadcasts the message list, then inserts the request through the
	 * friend-verify DAO and broadcasts it under 76. A null argument does nothing.
	 */
	public void handleFriendVerify(FriendVerify verify) {
		if (verify != null) {
			if (msgLogStore.addFriendVerifyLog(verify))
				dispatcher.broadcast(49, null);
			if (BBApplication.getInstance().isAppInForeground()) {
				pushMessage = new PushMessage(FriendsVerifyActivity.class,
						R.drawable.msg_add_friend, "好友验证",
						verify.getContact_nick_name() + "请求加你为好友",
						verify.getContact_nick_name() + "请求加你为好友", 3, "999999");
				NotificationHelper.getInstance().showNotification(pushMessage);
			}
			notifyMessages(true);
			DaoFactory.getFriendVerifyDao().insert(verify);
			dispatcher.broadcast(76, verify);
		}
	}

	/**
	 * Same order as for verify requests: 49 only when addLog reports a change, the message list
	 * every time, then id 64 with the log itself for received logs. A null log does nothing.
	 */
	public void handleMessage(MsgLog log) {
		if (log != null) {
			if (msgLogStore.addLog(log)) {
				this.dispatcher.broadcast(49, null);
			}
			notifyMessages(true);
			if (log.isRecv())
				notifyLog(64, log);
			if (log.isRecv()) {
				// A group whose setting is 0 counts as muted; parseGroupList and parseGroupJoin
				// create groups with setting 1, so groups start unmuted.
				boolean group_mute = false;
				if (log.getGroup() != null
						&& log.getGroup().getSetting() == 0) {
					group_mute = true;
				} else {
					group_mute = false;
				}
				if (BBApplication.getInstance().isAppInForeground()) {
					// Chat mode 0 opens the personal chat for the sender's user id, 1 the group
					// chat for the group id, 2 the helper screen under the same fixed id that
					// MessageParser maps to mode 2.
					switch (log.getChatMode()) {
					case 0:
						pushMessage = new PushMessage(
								PersonalChatActivity.class,
								R.drawable.ic_launcher, "BB", log.getContact()
										.getNickName() + "给您发送了新消息哦",
								log.getContact().getNickName() + "给您发送了新消息哦",
								3, log.getContact().getUserId());
						break;
					case 1:
						// Muted groups skip building a notification, and the check below also
						// skips showing one.
						if (!group_mute)
							pushMessage = new PushMessage(
									GroupChatActivity.class,
									R.drawable.ic_launcher,
									"BB",
									"房间" + log.getGroup().getGName()
											+ "中有新的消息哦",
									"房间" + log.getGroup().getGName()
											+ "中有新的消息哦", 3, log.getGroup()
											.getGId());
						break;
					case 2:
						pushMessage = new PushMessage(BBAideActivity.class,
								R.drawable.ic_launcher, "BB小助手", "您有新的系统反馈消息",
								"您有新的系统反馈消息", 3, "999999");
						break;

					default:
						break;
					}
					if (!group_mute && pushMessage!=null) {
						NotificationHelper.getInstance().showNotification(
								pushMessage);
					}
				}
			}
		}
	}

	/**
	 * Dispatches on event id; each branch that casts data assumes the payload type shown in it,
	 * and most skip a null payload. After changing a manager, a branch rebroadcasts the affected
	 * lists so listeners receive the updated data.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void handleCoreEvent(int id, Object data) {
		switch (id) {

		case 94:
			stopThread();
			break;
		// ****** MESSAGES
		case 64:
			if (data != null)
				handleMessage((MsgLog) data);
			break;
		case 62:
			notifyMessages(true);
			break;
		// Reloads from storage before recounting with true, so the broadcast list reflects the
		// stored logs.
		case 65:// 重新加载消息
			msgLogStore.loadLogs();
			msgLogStore.recalculateUnreadCount(true);
			notifyMessages(true);
			break;
		case 49:// 标记消息已读
			if (data != null) {
				// Payload convention shared with case 46: key 2 holds the log id string, key 1 an
				// Integer type; a missing key 1 fails when unboxed to int.
				SparseArray<Object> map = (SparseArray<Object>) data;
				final String id2 = (String) map.get(2);
				final int type = (Integer) map.get(1);
				msgLogStore.markLogRead(id2, type);
				notifyMessagesChanged();
			}
			break;
		case 47:// 清空消息
			msgLogStore.clearMessages();
			notifyMessages(true);
			notifyMessagesChanged();
			break;
		case 46:// 删除消息
			if (data != null) {
				SparseArray<Object> map = (SparseArray<Object>) data;
				final String id1 = (String) map.get(2);
				final int type = (Integer) map.get(1);
				msgLogStore.deleteLog(id1, type);
				notifyMessages(true);
				notifyMessagesChanged();
			}
			break;
		case 48:// 清空所有数据
			msgLogStore.clearAllData();
			notifyMessages(true);
			notifyMessagesChanged();
			break;
		// ****** GROUPS
		case 67:
			if (data != null) {
				ArrayList<GroupInfo> groups = (ArrayList<GroupInfo>) data;
				groupManager.mergeGroups(groups);
				groupManager.saveGroups();
				refreshAll();
				notifyGroups(true);
			}
			break;
		// Loads groups from storage, then broadcasts as case 67 does, without saving.
		case 66:
			groupManager.loadGroups();
			notifyGroups(true);
			refreshAll();
			break;
		case 68:
			notifyGroups(true);
			break;
		case 69:
			if (data != null) {
				GroupInfo group = (GroupInfo) data;
				groupManager.addGroup(group);
				notifyGroups(true);
				refreshAll();
			}
			break;
		// No null check here: data goes to deleteGroup as it is.
		case 70: {
			String gid = (String) data;
			groupManager.deleteGroup(gid);
			notifyGroups(true);
			refreshAll();
			break;
		}
		case 78:
			if (data != null) {
				GroupInfo group = (GroupInfo) data;
				groupManager.updateGroup(group);
				notifyGroups(true);
				refreshAll();
			}
			break;
		case 84:
			if (data != null) {
				GroupInfo group = (GroupInfo) data;
				groupManager.updateSetting(group);
				notifyGroups(true);
				refreshAll();
			}
			break;
		// ****** GROUP USERS
		case 44:
			if (data != null) {
				HashMap<String, Object> map = (HashMap<String, Object>) data;
				final String groupId = (String) map.get("group_id");
				final ArrayList<Contact> users = (ArrayList<Contact>) map
						.get("group_members");
				contactStore.setMembers(users);
				contactStore.refreshMembers(groupId);
				notifyContacts(true);
			}
			break;
		case 45:
			notifyContacts(true);
			break;
		case 50:
			if (data != null) {
				String groupid2 = (String) data;
				contactStore.loadMembers(groupid2);
				notifyContacts(true);
			}
			break;
		case 79:
			if (data != null) {
				ArrayList<Contact> users = (ArrayList<Contact>) data;
				contactStore.addMembers(users);
				notifyContacts(true);
			}
			break;
		case 80:
			if (data != null) {
				ArrayList<Contact> users = (ArrayList<Contact>) data;
				contactStore.removeMembers(users);
				notifyContacts(true);
			}
			break;
		// ****** Contacts
		case 60:
			if (data != null) {
				ArrayList<Contact> contacts = (ArrayList<Contact>) data;
				friendManager.mergeContacts(contacts);
				notifyFriends(true);
				refreshAll();
				friendManager.saveContacts();
			}
			break;
		case 61:
			// Loads contacts from storage and broadcasts as case 60 does, without saving.
			friendManager.loadContacts();
			notifyFriends(true);
			refreshAll();
			break;
		case 63:
			notifyFriends(true);
			break;
		// Posted by parseFriendAccepted with the new friend; only the friend list is rebroadcast,
		// not the message list.
		case 74:
			if (data != null) {
				Contact group = (Contact) data;
				ContactManager.getInstance().addContact(group);
				notifyFriends(true);
			}
			break;
		case 77:// 更新好友信息
			if (data != null) {
				Contact contact = (Contact) data;
				ContactManager.getInstance().updateContact(contact);
				notifyFriends(true);
			}
			break;
		case 103:// 删除好友
			if (data != null) {
				String number = (String) data;
				friendManager.deleteContact(number);
				// Clears the conversation with this user using type 0, where case 90 passes 1 with
				// a group id.
				msgLogStore.clearLog(number, 0);
				notifyFriends(true);
				notifyMessages(true);
			}
			break;
		case 86:// 更新好友备注信息
			if (data != null) {
				HashMap<String, Object> map = (HashMap<String, Object>) data;
				final String number = (String) map.get("user_id");
				final String remark = (String) map.get("text");

				friendManager.updateRemark(number, remark);
				notifyFriends(true);
				refreshAll();
				// Besides the friend list, the new remark text itself is broadcast under 86, the
				// same id this event arrived on.
				this.dispatcher.broadcast(86,
						remark);
			}
			break;

		case 81:// 判断是否有新的验证消息
			// Answers under 82 with true or false depending on whether the DAO reports pending
			// verify requests.
			if (DaoFactory.getFriendVerifyDao().hasPending()) {
				notifyStatus(true);
			} else {
				notifyStatus(false);
			}
			break;

		// Payload is a map with key group_id; the group, its cached members and its log (type 1)
		// are removed before groups and messages are rebroadcast.
		case 90:
			if (data != null) {
				Map<String, String> map = (Map<String, String>) data;
				String gid = (String) map.get("group_id");
				groupManager.deleteGroup(gid);
				contactStore.clearGroupMembers(gid);
				msgLogStore.clearLog(gid, 1);
				notifyGroups(true);
				notifyMessages(true);
			}
			break;
		case 71:
			if (data != null) {
				handleFriendVerify((FriendVerify) data);
			}
			break;
		case 75:// 更新验证消息
			if (data != null) {
				FriendVerify vierfy = (FriendVerify) data;
				DaoFactory.getFriendVerifyDao().update(vierfy);
				// The updated request is rebroadcast under 72, not the 75 it arrived on.
				this.dispatcher.broadcast(72, vierfy);
			}
			break;
		default:
			break;

		}
	}
}
