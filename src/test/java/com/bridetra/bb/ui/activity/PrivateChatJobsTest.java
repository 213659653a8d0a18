/*
 * Tests three jobs of the private chat against a loopback IM server: playing a received voice
 * message, resending a message that failed while the server was down, and loading older messages
 * by pulling down. Each test gets two new users from a static phone counter, makes them friends,
 * logs in and opens a Peer as the friend. openChat builds PersonalChatActivity and waits for its
 * list adapter; waitForRows and row read that adapter. tearDown closes the peer and destroys the
 * controller, so every test must call openChat first.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.AudioPlayer;
import com.bridetra.bb.widget.TouchToPlayView;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.res.R;
import com.bridetra.stubs.ImServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

/**
 * The private chat with a friend: a received voice message played back, a message that failed
 * while the server was down resent, and older messages by pulling down, through PersonalChatActivity
 * and the app's own joins against ImServer on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatJobsTest {

	private String me, friend;
	private Peer peer;
	private ActivityController<PersonalChatActivity> controller;
	private PersonalChatActivity chat;
	private ListView list;

	/**
	 * "138" + 13800040 gives "13813800040"; each test takes the next two numbers, so the users are
	 * new in every test.
	 */
	private static int phone = 13800040;

	@BeforeClass
	public static void startServer() throws Exception {
		Harness.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Harness.stop();
	}

	/** Each test chats between two new users, as the stored messages outlive a test. */
	@Before
	public void setUp() throws Exception {
		me = Harness.user("138" + phone++);
		friend = Harness.user("138" + phone++);
		Harness.befriend(me, friend);
		Harness.logIn(me);
		peer = new Peer(friend);
	}

	@After
	public void tearDown() throws Exception {
		peer.close();
		controller.pause().stop().destroy();
	}

	private void openChat() throws Exception {
		controller = Robolectric.buildActivity(PersonalChatActivity.class,
				new Intent().putExtra(PersonalChatActivity.EXTRA_OBJ_ID, friend)).setup();
		chat = controller.get();
		// content_view is the chat's message list; its adapter is set asynchronously, so openChat
		// waits for it.
		list = (ListView) chat.findViewById(R.id.content_view);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
	}

	private void waitForRows(final int count) throws Exception {
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == count;
			}
		});
	}

	private MsgLog row(int position) {
		return (MsgLog) list.getAdapter().getItem(position);
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// The down and event times are equal, and x stays at 10; only y varies between calls.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	@Test
	public void receivedVoiceIsPlayedBack() throws Exception {
		openChat();
		// A voice frame (msgType "1") whose attached bytes are saved by the app under a path
		// ending in the frame's fileName.
		JSONObject voice = Peer.frame("004-001", friend, me, "1");
		voice.getJSONObject("sumy").put("fileName", "v1.amr");
		voice.getJSONObject("sumy").put("duration", "3");
		voice.put("file", new byte[] { 1, 2, 3 });
		peer.send(voice);
		waitForRows(1);
		String path = row(0).getMsgContent();
		assertTrue(path.endsWith("v1.amr"));
		// Registers the saved path with ShadowMediaPlayer as 3000 ms of media, so the player can
		// prepare and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));

		// Lays out the rows so that child 0 exists to be touched.
		shadowOf(list).populateItems();
		TouchToPlayView play = (TouchToPlayView) list.getChildAt(0).findViewById(R.id.left_voice_content);
		touch(play, MotionEvent.ACTION_DOWN, 10);
		touch(play, MotionEvent.ACTION_UP, 10);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The view and player are checked only once the row's status has become 3.
				return row(0).getMsgStatus() == 3;
			}
		});
		assertTrue(play.playing);
		// AudioPlayer's instance is a MediaPlayer, so its shadow shows the state and source
		// actually played.
		ShadowMediaPlayer player = shadowOf((MediaPlayer) AudioPlayer.getInstance());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(DataSource.toDataSource(path), player.getDataSource());
	}

	@Test
	public void messageFailedWhileServerDownIsResent() throws Exception {
		openChat();
		((EditText) chat.findViewById(R.id.message_text)).setText("在吗");
		// the server takes the message but goes down before it answers
		int port = Harness.im.getPort();
		// The click and the stop happen while this test holds the lock on Harness.state, the
		// object ImServer was built on.
		synchronized (Harness.state) {
			chat.findViewById(R.id.send_message_btn).performClick();
			Harness.im.stop();
		}
		peer.close();
		waitForRows(1);
		// Status 2 goes with the visible send-failure icon checked next.
		assertEquals(2, row(0).getMsgStatus());
		shadowOf(list).populateItems();
		View fail = list.getChildAt(0).findViewById(R.id.send_txt_fail);
		assertEquals(View.VISIBLE, fail.getVisibility());

		// A new server on the same state and port, so the client can reconnect to the same
		// address; the test waits until ClientSession reports a connection before resending.
		Harness.im = new ImServer(Harness.state);
		Harness.restart(Harness.im, port);
		// The earlier peer was closed, so the friend connects again to receive the resent message.
		peer = new Peer(friend);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ClientSession.getInstance().getStatus();
			}
		});
		// Tapping the failure icon resends the same text.
		fail.performClick();
		assertEquals("在吗", peer.next("004-001").getJSONObject("body").getString("body"));
		waitForRows(1);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The resend updates the existing row instead of adding one, and its status
				// becomes 1.
				return list.getAdapter().getCount() == 1 && row(0).getMsgStatus() == 1;
			}
		});
	}

	@Test
	public void olderMessagesByPullingDown() throws Exception {
		// 25 messages are sent one at a time; each waits until the stored count reaches i+1, and
		// the 2 ms sleep keeps server times distinct.
		for (int i = 0; i < 25; i++) {
			peer.send(Peer.frame("004-001", friend, me, "0", "body", "第" + i + "条"));
			// one server time each, as the pages are ordered by it: the next goes once this one is in
			final int count = i + 1;
			Harness.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return AppPrefs.getMsgCount() == count;
				}
			});
			Thread.sleep(2);
		}
		openChat();
		// The first page holds the 20 latest messages, 5 to 24, so row 0 is message 5.
		waitForRows(20);
		assertEquals("第5条", row(0).getMsgContent());

		// The list is scrolled to its top, where a pull-down is used for loading.
		list.setSelection(0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View refresh = chat.findViewById(R.id.refresh_view);
		touch(refresh, MotionEvent.ACTION_DOWN, 10);
		// Moves from y 10 to 1000 in steps of 30, 34 moves in all, dragging the refresh view well
		// down.
		for (int y = 10; y <= 1000; y += 30) {
			touch(refresh, MotionEvent.ACTION_MOVE, y);
		}
		touch(refresh, MotionEvent.ACTION_UP, 1000);
		// The pull loads the remaining 5 messages above the others, giving 25 rows from message 0
		// to message 24.
		waitForRows(25);
		assertEquals("第0条", row(0).getMsgContent());
		assertEquals("第24条", row(24).getMsgContent());
	}
}
