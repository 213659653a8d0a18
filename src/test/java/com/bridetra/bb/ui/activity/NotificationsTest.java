/*
 * Tests that messages and requests arriving over a loopback IM server post notifications only
 * while the reported process importance is not foreground, and that each notification's intent
 * names the right screen. The server, the users and a channel owned by friend with me as a member
 * are set up once per class. Before each test, NotificationHelper's static instance is reset and
 * the user logs in. appIs() then makes the ActivityManager report one process with a chosen
 * importance. notified() sends a frame as a peer, waits for a single notification, cancels it, and
 * returns the intent its PendingIntent holds.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.GroupManager;
import com.bridetra.bb.data.MsgLogManager;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.util.NotificationHelper;
import com.bridetra.res.BBApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * A new message, friend request or channel message while the app is not in front posts a
 * notification (DataCore, BBApplication.isAppInForeground, NotificationHelper) that opens the
 * right screen; in front, none.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	private static String me;
	private static String friend;
	private static String stranger;
	private static String secondFriend;
	/**
	 * Id of a group that friend creates on the server, with me added to its members.
	 */
	private static String channel;
	/**
	 * Fetched after each logIn, so it belongs to the application instance that test uses.
	 */
	private NotificationManager notifications;

	@BeforeClass
	public static void startServers() throws Exception {
		Harness.start();
		me = Harness.user("13500000001");
		friend = Harness.user("13500000002");
		stranger = Harness.user("13500000003");
		Harness.befriend(me, friend);
		secondFriend = Harness.user("13500000004");
		Harness.befriend(me, secondFriend);
		channel = Harness.state.addGroup(friend, "夜聊").getString("groupId");
		Harness.state.members(channel).add(me);
	}

	@AfterClass
	public static void stopServers() throws Exception {
		Harness.stop();
	}

	@Before
	public void logIn() throws Exception {
		// one Application a process on Android; here each test has its own, so the helper starts anew
		Field helper = NotificationHelper.class.getDeclaredField("instance");
		helper.setAccessible(true);
		helper.set(null, null);
		Harness.logIn(me);
		notifications = (NotificationManager) BBApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void tearDown() {
		BBCoreController.getInstance().clearListeners();
	}

	/** The app's process as the system lists it, with this importance. */
	private static void appIs(int importance) {
		// The process list holds only this one entry, named after the app's package, with pid 1.
		RunningAppProcessInfo process = new RunningAppProcessInfo(BBApplication.getInstance().getPackageName(), 1, null);
		process.importance = importance;
		ActivityManager am = (ActivityManager) BBApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(process));
	}

	/** Sends a frame from the user and opens the notification it brings. */
	private Intent notified(String from, JSONObject frame) throws Exception {
		Peer peer = new Peer(from);
		peer.send(frame);
		// Waits for exactly one notification, which holds because each call cancels all
		// notifications before returning.
		Harness.waitFor(() -> shadowOf(notifications).size() == 1);
		peer.close();
		Notification n = shadowOf(notifications).getAllNotifications().get(0);
		notifications.cancelAll();
		// The intent saved in the PendingIntent is the one tapping the notification would start.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	@Test
	public void inTheBackgroundEachKindOpensItsScreen() throws Exception {
		appIs(RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
		Intent open = notified(friend, Peer.frame("004-001", friend, me, "0", "body", "在吗"));
		assertEquals(PersonalChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(friend, open.getStringExtra("OBJ_ID"));
		// The first chat is opened and closed before the second friend's message arrives.
		Robolectric.buildActivity(PersonalChatActivity.class, open).setup().pause().stop().destroy();
		// a second chat's notice opens that chat, not the first one
		open = notified(secondFriend, Peer.frame("004-001", secondFriend, me, "0", "body", "你好"));
		assertEquals(secondFriend, open.getStringExtra("OBJ_ID"));

		// A 002-005 frame from the stranger with no receiver in its summary, carrying userId,
		// friendId and verification.
		open = notified(stranger, Peer.frame("002-005", stranger, null, "0", "userId", stranger, "friendId", me, "verification", "你好"));
		assertEquals(FriendsVerifyActivity.class.getName(), open.getComponent().getClassName());

		// The channel must be in GroupManager before its message arrives.
		Harness.waitFor(() -> GroupManager.getInstance().getGroup(channel) != null);
		JSONObject frame = Peer.frame("004-001", friend, channel, "0", "body", "大家好");
		// chatMode "1" goes with the channel id as receiver, making this a channel message rather
		// than a private one.
		frame.getJSONObject("sumy").put("chatMode", "1");
		open = notified(friend, frame);
		assertEquals(GroupChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(channel, ((GroupInfo) open.getParcelableExtra("group_info")).getGId());
	}

	@Test
	public void inFrontNoNotification() throws Exception {
		appIs(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		Peer peer = new Peer(friend);
		peer.send(Peer.frame("004-001", friend, me, "0", "body", "在吗"));
		// The stored message log shows the message arrived; the notification check waits until
		// after that.
		Harness.waitFor(() -> MsgLogManager.getInstance().getLogList().size() > 0);
		peer.close();
		// DataCore posts after adding the log
		Thread.sleep(300);
		Harness.waitFor(() -> true);
		// With the process in front, receiving the message posted nothing.
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}
}
