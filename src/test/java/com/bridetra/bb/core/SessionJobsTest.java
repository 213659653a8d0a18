package com.bridetra.bb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.data.ContactManager;
import com.bridetra.bb.data.GroupManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The session jobs as the screens start them: events to BBCoreController, through SessionCore and
 * SessionEngine to ImServer on loopback, and the replies back as events; other users are Peers.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

	private static int phone = 13800060;
	private final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();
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
		BBCoreController.getInstance().register(listener);
	}

	@After
	public void tearDown() {
		BBCoreController.getInstance().clearListeners();
	}

	private static String user() {
		return Harness.user("138" + phone++);
	}

	/** The next event of this type, as a screen hears it. */
	private JSONObject next(int type) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			Object[] e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			if (e != null && (Integer) e[0] == type)
				return (JSONObject) e[1];
		}
		throw new AssertionError("no event " + type);
	}

	private static Map<String, Object> map(String... pairs) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2)
			map.put(pairs[i], pairs[i + 1]);
		return map;
	}

	@Test
	public void wrongPasswordRefusedThenOfflineWhenLoggedInElsewhere() throws Exception {
		String me = user();
		BBCoreController.getInstance().dispatchToModules(21, map("token_id", me, "password", "bad", "way", "0"));
		assertEquals("0", next(21).getString("exeStatus"));
		Harness.logIn(me);
		new Peer(me).close();
		JSONObject notice = next(92);
		assertFalse(notice.containsKey("exeStatus"));
	}

	@Test
	public void friendRequestWithReasonThenAccepted() throws Exception {
		final String a = user();
		final String b = user();
		Harness.logIn(a);
		Peer peer = new Peer(b);
		BBCoreController.getInstance().dispatchToModules(42, map("user_id", a, "friends_id", b, "text", "我是A"));
		JSONObject asked = peer.next("002-005");
		assertEquals("0", asked.getJSONObject("sumy").getString("interactMode"));
		assertEquals("我是A", asked.getJSONObject("body").getString("verification"));

		peer.send(Peer.frame("002-001", b, null, "0", "userId", b, "friendId", a));
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ContactManager.getInstance().getContact(b) != null;
			}
		});
		peer.close();
	}

	@Test
	public void followAnotherUsersChannel() throws Exception {
		String a = user();
		final String groupId = Harness.state.addGroup(user(), "夜谈").getString("groupId");
		Harness.logIn(a);
		BBCoreController.getInstance().notifySecondaryModule(35, map("groupId", groupId, "userIds", a));
		assertEquals("1", next(35).getString("exeStatus"));
		synchronized (Harness.state) {
			assertTrue(Harness.state.members(groupId).contains(a));
		}
		// the channel joins my channels
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GroupManager.getInstance().getGroup(groupId) != null;
			}
		});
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

		BBCoreController.getInstance().dispatchToModules(202, map("group_id", groupId, "user_id", a, "eventType", "1"));
		assertEquals("1", next(210).getString("eventType"));
		BBCoreController.getInstance().dispatchToModules(202, map("group_id", groupId, "user_id", a, "eventType", "8", "position", "0"));
		assertEquals("6", next(210).getString("eventType"));
		b.send(Peer.frame("005-001", bId, null, "0", "groupId", groupId, "userId", bId, "eventType", "8", "position", "0"));
		assertEquals("6", b.next("005-001").getJSONObject("body").getString("eventType"));
		c.send(Peer.frame("005-001", cId, null, "0", "groupId", groupId, "userId", cId, "eventType", "8", "position", "1"));
		assertEquals("3", c.next("005-001").getJSONObject("body").getString("eventType"));

		BBCoreController.getInstance().dispatchToModules(202, map("group_id", groupId, "user_id", a, "eventType", "5"));
		assertEquals("5", next(210).getString("eventType"));
		JSONObject pushed;
		do {
			pushed = c.next("005-004").getJSONObject("body");
		} while (!"6".equals(pushed.getString("eventType")));
		assertEquals(cId, pushed.getJSONObject("user").getString("userId"));
		assertEquals("0", pushed.getJSONObject("user").getString("position"));
		b.close();
		c.close();
	}
}
