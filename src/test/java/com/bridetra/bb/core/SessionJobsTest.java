/*
 * Drives session jobs end to end. Each test makes fresh users, dispatches numbered events into the
 * BBCoreController singleton and reads the events it sends back to a listener. That listener is
 * registered before each test and cleared after it. One Harness server runs for the whole class,
 * and Peer connections play the other users: they send frames and read what the server pushes to
 * them. Replies are matched by event type through next(), which keeps unrelated events in arrival
 * order for later calls, so a test can wait for several types in any order.
 */
package com.bridetra.bb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.data.model.FriendVerify;
import com.bridetra.bb.data.model.GroupInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The session jobs as the screens start them: events to BBCoreController, through SessionCore and
 * SessionEngine to ImServer on loopback, and the replies back as events; other users are Peers.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class SessionJobsTest {

	/**
	 * Static, so numbers keep rising across tests and no two tests share a user. The first call
	 * builds "138" + 13800060 = "13813800060", and the next call builds 13813800061.
	 */
	private static int phone = 13800060;
	/**
	 * Filled by the listener, possibly from another thread, and drained by next() on the test
	 * thread. The blocking queue is what makes that hand-off work.
	 */
	private final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();
	/**
	 * Holds events taken off the queue while waiting for a different type. Only next() on the test
	 * thread touches it.
	 */
	private final List<Object[]> skipped = new ArrayList<Object[]>();
	/**
	 * Each event is stored as {type, payload}; the sender is dropped.
	 */
	private final MessageListener listener = new MessageListener() {
		public void onMessage(Object sender, int type, Object event) {
			events.add(new Object[] { type, event });
		}
	};

	@BeforeClass
	public static void startServer() throws Exception {
		Harness.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Harness.stop();
	}

	@Before
	public void listen() {
		// Registered before every test and cleared after it, so each test hears only the events
		// raised during its own run.
		BBCoreController.getInstance().register(listener);
	}

	@After
	public void tearDown() {
		BBCoreController.getInstance().clearListeners();
	}

	private static String user() {
		return Harness.user("138" + phone++);
	}

	/** The next event of this type, as a screen hears it; the others stay for later. */
	private Object next(int type) throws Exception {
		// One 15-second deadline covers both the search of skipped events and the wait on the
		// queue.
		long end = System.currentTimeMillis() + 15000;
		// Earlier skipped events are searched first and in order, so the oldest event of the type
		// wins. The loop returns right after remove(), which keeps the for-each from tripping over
		// the changed list.
		for (Object[] e : skipped) {
			if ((Integer) e[0] == type) {
				skipped.remove(e);
				return e[1];
			}
		}
		while (System.currentTimeMillis() < end) {
			// Waits only for the time left. It may return null at the deadline, and a negative
			// timeout returns at once.
			Object[] e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			if (e != null && (Integer) e[0] == type)
				return e[1];
			if (e != null)
				skipped.add(e);
		}
		throw new AssertionError("no event " + type);
	}

	/**
	 * Takes alternating keys and values, so map("a", "1", "b", "2") gives {a=1, b=2}. An odd
	 * number of arguments throws on the missing value.
	 */
	private static Map<String, Object> map(String... pairs) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2)
			map.put(pairs[i], pairs[i + 1]);
		return map;
	}

	@Test
	public void wrongPasswordRefusedThenOfflineWhenLoggedInElsewhere() throws Exception {
		String me = user();
		// With a wrong password, event 21 answers with exeStatus "0".
		BBCoreController.getInstance().dispatchToModules(21, map("token_id", me, "password", "bad", "way", "0"));
		assertEquals("0", ((JSONObject) next(21)).getString("exeStatus"));
		Harness.logIn(me);
		// A second connection logging in as the same user makes the server notify this session,
		// which arrives as event 92 with no exeStatus field.
		new Peer(me).close();
		JSONObject notice = (JSONObject) next(92);
		assertFalse(notice.containsKey("exeStatus"));
	}

	@Test
	public void friendRequestsWithReasonAndAccept() throws Exception {
		String a = user();
		String b = user();
		Harness.logIn(a);
		Peer peer = new Peer(b);
		// mine reaches b with its reason
		BBCoreController.getInstance().dispatchToModules(42, map("user_id", a, "friends_id", b, "text", "我是A"));
		JSONObject asked = peer.next("002-005").getJSONObject("body");
		assertEquals("我是A", asked.getString("verification"));

		// b's reaches me as FriendsVerifyActivity hears it; accepting it makes us friends
		peer.send(Peer.frame("002-005", b, null, "0", "userId", b, "friendId", a, "verification", "我是B"));
		// The peer's 002-005 frame reaches this session as event 76, already turned into a
		// FriendVerify.
		FriendVerify verify = (FriendVerify) next(76);
		assertEquals(b, verify.getContact_number());
		assertEquals("我是B", verify.getMsg_content());
		// Accepting through event 102 answers exeStatus "1", and the server then pushes b a
		// 002-001 frame whose friend field is a JSON string naming a.
		BBCoreController.getInstance().dispatchToModules(102, map("user_id", b, "friends_id", a));
		assertEquals("1", ((JSONObject) next(102)).getString("exeStatus"));
		JSONObject friend = JSON.parseObject(peer.next("002-001").getJSONObject("body").getString("friend"));
		assertEquals(a, friend.getString("userId"));
		peer.close();
	}

	@Test
	public void followAnotherUsersChannel() throws Exception {
		String a = user();
		// The channel is owned by a different fresh user, so a joins someone else's channel; this
		// user() call also uses up one phone number.
		final String groupId = Harness.state.addGroup(user(), "夜谈").getString("groupId");
		Harness.logIn(a);
		// Event 35 goes through notifySecondaryModule rather than dispatchToModules.
		BBCoreController.getInstance().notifySecondaryModule(35, map("groupId", groupId, "userIds", a));
		assertEquals("1", ((JSONObject) next(35)).getString("exeStatus"));
		// The server state is read under its own lock, so the membership check does not overlap
		// with changes made while the server handles requests.
		synchronized (Harness.state) {
			assertTrue(Harness.state.members(groupId).contains(a));
		}
		// the channel joins my channels, as GroupsActivity hears them
		String ids = "";
		// Event 68 can arrive more than once with lists that do not yet contain the channel, so
		// lists keep being read until one does. If none does, next() ends the test after its
		// timeout. ids starts empty, so the loop runs at least once.
		while (!ids.contains(groupId)) {
			ids = "";
			for (GroupInfo group : (List<GroupInfo>) next(68))
				ids += group.getGId() + " ";
		}
	}

	@Test
	public void micQueueSeatsTwoThenQueuesAndPromotes() throws Exception {
		String a = user();
		String groupId = Harness.state.addGroup(a, "麦序").getString("groupId");
		Harness.logIn(a);
		String bId = user();
		String cId = user();
		Peer b = new Peer(bId);
		Peer c = new Peer(cId);

		// a sends eventType 1 and then 8 for position 0; the replies arrive as event 210 with
		// eventType 1 and 6.
		BBCoreController.getInstance().dispatchToModules(202, map("group_id", groupId, "user_id", a, "eventType", "1"));
		assertEquals("1", ((JSONObject) next(210)).getString("eventType"));
		BBCoreController.getInstance().dispatchToModules(202, map("group_id", groupId, "user_id", a, "eventType", "8", "position", "0"));
		assertEquals("6", ((JSONObject) next(210)).getString("eventType"));
		// b asking for position 0 also gets 6, while c asking for position 1 gets 3. Per the
		// test's name, only two are seated and c is queued.
		b.send(Peer.frame("005-001", bId, null, "0", "groupId", groupId, "userId", bId, "eventType", "8", "position", "0"));
		assertEquals("6", b.next("005-001").getJSONObject("body").getString("eventType"));
		c.send(Peer.frame("005-001", cId, null, "0", "groupId", groupId, "userId", cId, "eventType", "8", "position", "1"));
		assertEquals("3", c.next("005-001").getJSONObject("body").getString("eventType"));

		// After a sends eventType 5, c is pushed 005-004 frames until one with eventType 6, which
		// names c at position 0.
		BBCoreController.getInstance().dispatchToModules(202, map("group_id", groupId, "user_id", a, "eventType", "5"));
		assertEquals("5", ((JSONObject) next(210)).getString("eventType"));
		JSONObject pushed;
		// The do-while skips any other 005-004 pushes that come before the 6.
		do {
			pushed = c.next("005-004").getJSONObject("body");
		} while (!"6".equals(pushed.getString("eventType")));
		assertEquals(cId, pushed.getJSONObject("user").getString("userId"));
		assertEquals("0", pushed.getJSONObject("user").getString("position"));
		b.close();
		c.close();
	}
}
