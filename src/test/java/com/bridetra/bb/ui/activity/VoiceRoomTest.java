/*
 * Runs GroupChatActivity, the voice room of a channel, against the IM, API and SIP servers that
 * Harness starts. Three users are created once; me logs in before each test and a group owned by
 * owner is added. open builds the activity from a GroupInfo parcelled the way the hall passes it.
 * enter then waits for the loading view to hide once the room call is answered, and waitForLeft
 * waits until the activity is finishing and the SIP room is empty. Other members act through Peer
 * connections that send protocol frames, and the tests poll both the screen's fields and the
 * server state in Harness. Once the activity has left, the test destroys it through the controller
 * so the server also sees me leave the room.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.pg.PG;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.widget.ChannelTalkerView;
import com.bridetra.res.R;
import com.bridetra.sipstack.zoolu.c.g.SipStack;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.webrtc.webrtcdemo.MediaEngine;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The voice room of a channel (GroupChatActivity) through its own presenters, SipClient and
 * SipEngine against the replacements on loopback: the room call, the mic seats over the IM
 * session, the voice buttons, likes, follow, and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {

	private static String me;
	private static String owner;
	private static String other;
	/**
	 * Set in logIn before each test to the id of the group added for that test.
	 */
	private String groupId;
	/**
	 * Kept so a test can drive pause, stop and destroy after the screen has finished itself.
	 */
	private ActivityController<GroupChatActivity> controller;
	private GroupChatActivity room;

	@BeforeClass
	public static void startServers() throws Exception {
		// the device's SIP port: a free one
		SipStack.default_port = 0;
		// The SIP port is chosen before Harness.start, so the value is in place before the SIP
		// side starts.
		Harness.start();
		me = Harness.user("13800000011");
		owner = Harness.user("13800000012");
		other = Harness.user("13800000013");
	}

	@AfterClass
	public static void stopServers() throws Exception {
		Harness.stop();
	}

	@Before
	public void logIn() throws Exception {
		Harness.logIn(me);
		// The group's name matches the name that open puts into the GroupInfo.
		groupId = Harness.state.addGroup(owner, "夜聊").getString("groupId");
	}

	/** Opens the channel's room as the hall does. */
	private void open() {
		GroupInfo info = new GroupInfo();
		info.setGId(groupId);
		info.setGName("夜聊");
		info.setOwnerId(owner);
		// PG.convertParcelable wraps the plain GroupInfo model so it can travel as the
		// "group_info" extra.
		Intent intent = new Intent().putExtra("group_info", PG.convertParcelable(info));
		// setup runs create, start and resume, which starts the room call.
		controller = Robolectric.buildActivity(GroupChatActivity.class, intent).setup();
		room = controller.get();
	}

	/** Opens the room and waits until it is shown ready (the room call answered). */
	private void enter() throws Exception {
		open();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The loading overlay stays visible until the room call is up.
				return room.rl_laoding.getVisibility() == View.GONE;
			}
		});
	}

	/** The screen closes itself and hangs up: the SIP room is empty again. */
	private void waitForLeft() throws Exception {
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both conditions are needed: the screen finishing and the SIP server no longer
				// holding me in the group's room.
				return room.isFinishing() && Harness.sip.getRoom(groupId).isEmpty();
			}
		});
	}

	@After
	public void tearDown() {
		BBCoreController.getInstance().clearListeners();
	}

	@Test
	public void enterTheRoomBeInItsCallAndLeave() throws Exception {
		enter();
		// Once inside, me is registered with the SIP server and is the only participant in the
		// room call. The IM server also lists me in the room, and the voice and mic buttons are
		// enabled.
		assertTrue(Harness.sip.getRegistered().contains(me));
		assertEquals(1, Harness.sip.getRoom(groupId).size());
		assertTrue(Harness.state.room(groupId).contains(me));
		assertTrue(room.tvVoice.isClickable());
		assertTrue(room.tv_wheat.isClickable());
		assertEquals(View.VISIBLE, room.title.getVisibility());

		// Back hangs up and unregisters, and the wait checks both on the SIP server.
		room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Harness.sip.getRoom(groupId).isEmpty() && Harness.sip.getRegistered().isEmpty();
			}
		});
		// Runs main-looper tasks posted up to a second ahead, after which the activity has
		// finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(room.isFinishing());
		// Only destroying the activity makes the server drop me from the room's members.
		controller.pause().stop().destroy();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !Harness.state.inRoom(groupId).contains(me);
			}
		});
	}

	/** A finger from the right edge to the left: the member sidebar opens. */
	private void swipeOpenSidebar() {
		// The first child of the content view is the sliding menu that holds the member sidebar.
		View menu = ((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0);
		int w = menu.getWidth();
		long t = SystemClock.uptimeMillis();
		// The touch goes down 5 px inside the right edge and moves left in 40 px steps, then lifts
		// at x = 1, all at y = 200. For a width of 480 the moves are at 440, 400 and so on down to
		// 40.
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 5, 200, 0));
		for (int x = w - 40; x > 0; x -= 40) {
			menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 200, 0));
		}
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1, 200, 0));
	}

	/** Taps the item of that text in the action sheet shown last. */
	private static void clickSheetItem(String text) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches on contained text, ignoring case, and the first match is
		// tapped. If no view matches, get(0) throws.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** Another user's mic event over the IM session. */
	private void mic(Peer peer, String userId, String eventType, String position) throws Exception {
		// Sends a mic event from that user with the given event type and seat position. It then
		// waits on the peer for the next 005-001 frame before the test goes on.
		peer.send(Peer.frame("005-001", userId, null, "0", "groupId", groupId, "userId", userId,
				"eventType", eventType, "position", position));
		peer.next("005-001");
	}

	private void waitFor(final ChannelTalkerView seat, final String userId) throws Exception {
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Contact c = seat.getContact();
				// A null userId means the wait is for the seat to be empty.
				return userId == null ? c == null : c != null && userId.equals(c.getUserId());
			}
		});
	}

	private void waitForButton(final String text) throws Exception {
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(room.tv_wheat.getText().toString());
			}
		});
	}

	@Test
	public void queueForCancelTakeAndLeaveAMicSeat() throws Exception {
		enter();
		Peer a = new Peer(owner);
		Peer b = new Peer(other);
		// The waits below show owner on the left seat (position 0) and other on the right seat
		// (position 1).
		mic(a, owner, "8", "0");
		mic(b, other, "8", "1");
		waitFor(room.ctv_left, owner);
		waitFor(room.ctv_right, other);

		// both seats taken: asking for one queues (through the first-run prompt's "later")
		room.tv_wheat.performClick();
		// The first mic request shows a prompt, and its left button is the one that still queues
		// the request.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn).performClick();
		// While me is queued, the mic button shows its leave text, and the server's queue holds
		// only me.
		waitForButton("下麦");
		assertEquals(Arrays.asList(me), Harness.state.queue(groupId));

		// cancel the queue place from the member sidebar, opened by a swipe
		swipeOpenSidebar();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list counts at least the three users, and it is ready once its loading view
				// is gone.
				return room.lv_sliding.getAdapter().getCount() >= 3 && room.rl_slidingLoading.getVisibility() == View.GONE;
			}
		});
		ListView list = room.lv_sliding;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Contact && me.equals(((Contact) item).getUserId())) {
				// Tapping my own row opens the action sheet used to cancel the queue place.
				list.performItemClick(null, i, 0);
			}
		}
		clickSheetItem("取消排麦");
		waitForButton("上麦");
		assertTrue(Harness.state.queue(groupId).isEmpty());

		// queue again; the seat that frees goes to the first in the queue
		room.tv_wheat.performClick();
		waitForButton("下麦");
		// When other leaves the mic, seat "1" is freed and given to me as first in the queue. No
		// mic requests are left pending in the presenter.
		mic(b, other, "5", null);
		waitFor(room.ctv_right, me);
		assertEquals(me, Harness.state.seats(groupId).get("1"));
		assertTrue(room.micPresenter.getRequestPresenters().isEmpty());
		// on the mic: registered again and back in the room's call
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Harness.sip.getRoom(groupId).contains(me);
			}
		});

		// a seated member who leaves the room frees the seat
		mic(a, owner, "2", null);
		// The owner's leave-room event empties the left seat.
		waitFor(room.ctv_left, null);

		// leaving the mic leaves the room
		room.tv_wheat.performClick();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return room.isFinishing();
			}
		});
		// Leaving the mic finishes the screen and frees my seat on the server. After destroy, the
		// SIP room and the IM room no longer hold me.
		assertFalse(Harness.state.seats(groupId).containsValue(me));
		controller.pause().stop().destroy();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Harness.sip.getRoom(groupId).isEmpty() && !Harness.state.inRoom(groupId).contains(me);
			}
		});
		// The peers are closed only after the room has emptied.
		a.close();
		b.close();
	}

	/** A tap, then the main looper runs on (taps through the injected listeners wait for it). */
	private static void tap(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean engine(String field) throws Exception {
		// Reads a private boolean field of the MediaEngine singleton by reflection. If the field
		// is renamed, getDeclaredField throws NoSuchFieldException.
		Field f = MediaEngine.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.getBoolean(MediaEngine.getInStance());
	}

	@Test
	public void voiceMessagesLikesFollowAndShareThenAPhoneCallLeaves() throws Exception {
		enter();
		// speaker -> handset -> mute -> speaker
		tap(room.tvVoice);
		// The voice button cycles through three modes. The first tap turns the speaker off and
		// shows the handset label, the second mutes, and the third restores the speaker and
		// unmutes.
		assertFalse(engine("speaker"));
		assertEquals(room.getString(R.string.text_handset), room.tvVoice.getText().toString());
		tap(room.tvVoice);
		assertTrue(engine("mute"));
		tap(room.tvVoice);
		assertTrue(engine("speaker"));
		assertFalse(engine("mute"));

		// a text and a picture go to the channel; a member's text comes in
		Peer peer = new Peer(owner);
		// Switches the bottom bar to text input before typing.
		tap(room.tv_changechatmode);
		room.chatView.getEditText().setText("大家好");
		room.findViewById(R.id.send_message_btn).performClick();
		// The owner's peer receives the message with the group id in sumy and the text in body.
		JSONObject got = peer.next("004-001");
		assertEquals(groupId, got.getJSONObject("sumy").getString("groupId"));
		assertEquals("大家好", got.getJSONObject("body").getString("body"));
		// With external storage reported as mounted, the picture flow proceeds.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File picture = File.createTempFile("pic", ".jpg");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		// tv_empty opens PhotoGridViewActivity for a result. Handing back result code 300 with
		// mPhotoPath makes the room send that file, and the peer sees its file name.
		room.chatView.findViewById(R.id.tv_empty).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(room).getNextStartedActivityForResult();
		assertEquals(PhotoGridViewActivity.class.getName(), pick.intent.getComponent().getClassName());
		shadowOf(room).receiveResult(pick.intent, 300, new Intent().putExtra("mPhotoPath", picture.getPath()));
		got = peer.next("004-001");
		assertEquals(picture.getName(), got.getJSONObject("sumy").getString("fileName"));
		JSONObject welcome = Peer.frame("004-001", owner, groupId, "0", "body", "欢迎");
		// The welcome frame carries chatMode "1". The chat list then reaches 3 entries: my text,
		// my picture and the welcome.
		welcome.getJSONObject("sumy").put("chatMode", "1");
		peer.send(welcome);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return room.chatAdapter.getCount() == 3;
			}
		});

		// likes: mine, then a member's pushed to me
		long t = SystemClock.uptimeMillis();
		// The like button is pressed with a raw down and up touch pair instead of performClick.
		room.btnPraise.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		room.btnPraise.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		waitForText(room.tv_parisenum, "1");
		// After my own like the count shows 1. A push with newGoodNums 2 then raises the shown
		// count to 3.
		peer.send(Peer.frame("003-013", owner, null, "0", "groupId", groupId, "newGoodNums", "2"));
		waitForText(room.tv_parisenum, "3");

		// follow, then unfollow
		tap(room.cb_collect);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Following adds me to the group's members, sets memberStatus to 1 and checks the
				// box. Unfollowing reverses all three.
				return Harness.state.members(groupId).contains(me) && room.groupInfo.getMemberStatus() == 1
						&& room.cb_collect.isChecked();
			}
		});
		tap(room.cb_collect);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !Harness.state.members(groupId).contains(me) && room.groupInfo.getMemberStatus() == 0
						&& !room.cb_collect.isChecked();
			}
		});

		// share to WeChat: the channel's link with the share texts
		tap(room.tvShare);
		final GridView share = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share_list);
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The click on grid item 1 is repeated inside the wait until it starts an
				// activity.
				share.performItemClick(null, 1, 0);
				return app.peekNextStartedActivity() != null;
			}
		});
		// The started activity wraps the send intent in EXTRA_INTENT. That intent carries the
		// share subject and a text ending in /share/ and the group id.
		Intent sent = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("you can you BB!", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/" + groupId));
		peer.close();

		// a phone call leaves the room
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
		// A ringing phone-state broadcast makes the room hang up and finish.
		waitForLeft();
	}

	private static void waitForText(final TextView view, final String text) throws Exception {
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(view.getText().toString());
			}
		});
	}

	@Test
	public void theRoomEndingTheCallARefusedRegistrationOrLostNetworkLeavesTheRoom() throws Exception {
		enter();
		// The SIP server ends the room call, and the screen leaves on its own.
		Harness.sip.closeRoom(groupId);
		waitForLeft();
		// Destroying the activity removes its registration, and the wait checks that the server
		// has dropped me.
		controller.pause().stop().destroy();
		// leaving removes the registration, answered with the password that it was made with
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !Harness.sip.getRegistered().contains(me);
			}
		});

		// A different SIP password makes the next registration fail. The screen then finishes with
		// the loading overlay still visible, and me is never registered.
		Harness.sip.addUser(me, "another password");
		try {
			open();
			Harness.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return room.isFinishing();
				}
			});
			assertEquals(View.VISIBLE, room.rl_laoding.getVisibility());
			assertFalse(Harness.sip.getRegistered().contains(me));
		} finally {
			// The finally block puts back a password for me even if the asserts fail, so the entry
			// that follows can register again.
			Harness.sip.addUser(me, "SIP_PASSWORD_PREFIX" + me + "SIP_PASSWORD_SUFFIX");
		}
		controller.pause().stop().destroy();

		enter();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network and sending the connectivity broadcast makes the device look
		// offline, so the room leaves.
		shadowOf(cm).setActiveNetworkInfo(null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitForLeft();
		controller.pause().stop().destroy();
	}
}
