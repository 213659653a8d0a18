/*
 * Runs MsgLogManager on a fresh database owned by user 100, with one cached friend (201) and one
 * cached group (41) whose setting is SETTING＿OPEN. Logs go in through addLog or
 * addFriendVerifyLog, and each test checks the conversation list, per-conversation counts and the
 * unread total. It also checks what a new manager loads back from the database. The log helper
 * takes number, chat mode, message type, status and time, with the time doubling as the message
 * id.
 */
package com.bridetra.bb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.FriendVerify;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.data.model.MsgLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Conversations and unread counts as DataCore keeps them: messages received and sent (64), the
 * open chat, reading (event 66 path markLogRead), deleting a conversation, friend requests (71) and
 * the stored history a chat screen pages through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class MsgLogStoreTest {

	private MsgLogManager manager;

	@Before
	public void setUp() {
		DataTestApp.reset("100");
		Contact friend = new Contact();
		friend.setUserId("201");
		ArrayList<Contact> friends = new ArrayList<Contact>();
		friends.add(friend);
		// The friend and group are cached first so conversations can link to them: entries for 201
		// resolve a Contact, and group 41's setting is read back later.
		ContactManager.getInstance().mergeContacts(friends);
		GroupInfo muted = new GroupInfo();
		muted.setGId("41");
		muted.setSetting(GroupInfo.SETTING＿OPEN);
		ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();
		groups.add(muted);
		GroupManager.getInstance().setGroups(groups);
		manager = MsgLogManager.getInstance();
	}

	/**
	 * Because msgId is taken from the time, each call with a distinct time is a distinct message;
	 * the sender number equals the conversation number.
	 */
	private static MsgLog log(String number, int chatMode, int type, int status, String time) {
		MsgLog log = new MsgLog();
		log.setMsgId(time);
		log.setMsgNumber(number);
		log.setChatMode(chatMode);
		log.setMsgType(type);
		log.setMsgStatus(status);
		log.setMsgTime(time);
		log.setSendNumber(number);
		log.setMsgContent("text " + time);
		return log;
	}

	@Test
	public void receivedMessagesCountUnreadUntilRead() {
		// A sent message (status 1) and a message in the open chat do not count.
		assertFalse(manager.addLog(log("201", 0, 2, 1, "1000")));
		assertTrue(manager.addLog(log("201", 0, 1, 3, "1001")));
		assertTrue(manager.addLog(log("201", 0, 3, 4, "1002")));
		manager.setCurrentChat("202", 0);
		assertFalse(manager.addLog(log("202", 0, 1, 3, "1003")));
		// Passing null and -1 closes the current chat, so later messages count again.
		manager.setCurrentChat(null, -1);

		// The total of 2 comes from 1001 and 1002. 202's conversation is first because its message
		// is newest, and 201's entry holds a count of 2.
		assertEquals(2, manager.getUnreadCount());
		ArrayList<MsgLog> logs = manager.getLogList();
		assertEquals(2, logs.size());
		assertEquals("202", logs.get(0).getMsgNumber());
		assertEquals(2, logs.get(1).getMsgCount());
		assertEquals("201", logs.get(1).getContact().getUserId());

		// Reading 201's conversation zeroes both its own count and the total.
		manager.markLogRead("201", 0);
		assertEquals(0, manager.getUnreadCount());
		assertEquals(0, manager.getLogList().get(1).getMsgCount());
	}

	@Test
	public void mutedGroupNeitherAddsNorSubtractsUnread() {
		// Only 201's message counts. Group 41's messages are logged (addLog returns true) but add
		// nothing, and deleting or clearing that conversation takes nothing away, leaving 1 unread
		// and one entry.
		manager.addLog(log("201", 0, 1, 3, "1000"));
		assertTrue(manager.addLog(log("41", 1, 1, 3, "1001")));
		manager.addLog(log("41", 1, 1, 3, "1002"));
		assertEquals(1, manager.getUnreadCount());

		manager.deleteLog("41", 1);
		assertEquals(1, manager.getUnreadCount());
		manager.addLog(log("41", 1, 1, 3, "1003"));
		manager.clearLog("41", 1);
		assertEquals(1, manager.getUnreadCount());
		assertEquals(1, manager.getLogList().size());
	}

	@Test
	public void conversationsAndCountsSurviveRestart() {
		manager.addLog(log("201", 0, 1, 3, "1000"));
		manager.addLog(log("201", 0, 1, 3, "1001"));
		manager.addLog(log("999999", 2, 1, 3, "1002"));
		manager.addLog(log("41", 1, 1, 3, "1003"));

		MsgLogManager reloaded = new MsgLogManager();
		reloaded.loadLogs();
		// Recalculated after loading: 2 for 201 plus 1 for 999999 gives 3, and group 41's message
		// is left out. Group 41 comes first as the newest, with its setting resolved from the
		// cached group.
		reloaded.recalculateUnreadCount(true);
		assertEquals(3, reloaded.getUnreadCount());
		ArrayList<MsgLog> logs = reloaded.getLogList();
		assertEquals(3, logs.size());
		assertEquals("41", logs.get(0).getMsgNumber());
		assertEquals(GroupInfo.SETTING＿OPEN, logs.get(0).getGroup().getSetting());

		// The chat screen's first page is the newest messages, oldest first.
		ArrayList<MsgLog> page = DaoFactory.getMsgLogDao().getMessages("201", 0, 1, 1);
		assertEquals(1, page.size());
		assertEquals("1001", page.get(0).getMsgTime());
		page = DaoFactory.getMsgLogDao().getMessages("201", 0, 1, 20);
		assertEquals("1000", page.get(0).getMsgTime());
		assertEquals("201", page.get(1).getSendNumber());

		// clearLog removes the stored messages and the conversation, so a new manager loads two
		// entries.
		reloaded.clearLog("201", 0);
		assertEquals(0, DaoFactory.getMsgLogDao().getMessages("201", 0, 1, 20).size());
		MsgLogManager again = new MsgLogManager();
		again.loadLogs();
		assertEquals(2, again.getLogList().size());
	}

	@Test
	public void friendRequestsShareOneCountedEntry() {
		FriendVerify verify = new FriendVerify();
		verify.setContact_nick_name("小明");
		verify.setMsg_time("2000");
		// The same request added twice counts twice but shares one entry, whose count is 2.
		assertTrue(manager.addFriendVerifyLog(verify));
		assertTrue(manager.addFriendVerifyLog(verify));
		assertEquals(2, manager.getUnreadCount());
		assertEquals(1, manager.getLogList().size());
		assertEquals(2, manager.getLogList().get(0).getMsgCount());

		// With chat "999999" in mode 3 open, a further request is not counted, and the stored
		// entry reloads with chat mode 3.
		manager.setCurrentChat("999999", 3);
		assertFalse(manager.addFriendVerifyLog(verify));

		MsgLogManager reloaded = new MsgLogManager();
		reloaded.loadLogs();
		assertEquals(3, reloaded.getLogList().get(0).getChatMode());
	}
}
