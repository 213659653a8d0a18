/*
 * Tests that the private chat bar sends typed text and held voice to the other user through a
 * loopback IM server started once per class. Both users are created and made friends once for the
 * class, and me logs in before each test. The friend's Peer reads each outgoing 004-001 frame in
 * turn: first the text sent with the button, then a voice recording whose hold time is advanced on
 * the main looper's clock. Listeners on BBCoreController are cleared after each test, because it
 * outlives the activities.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.res.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The private chat sends what is typed or held in its ChatView: the MsgLog the screen builds goes
 * through SessionCore to ImServer on loopback, which hands it to the other user.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalChatSendTest {

	private static String me, friend;

	@BeforeClass
	public static void startServer() throws Exception {
		Harness.start();
		me = Harness.user("13800000031");
		friend = Harness.user("13800000032");
		Harness.befriend(me, friend);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Harness.stop();
	}

	@Before
	public void logIn() throws Exception {
		Harness.logIn(me);
	}

	@After
	public void tearDown() {
		// the controller outlives each test's activities
		BBCoreController.getInstance().clearListeners();
	}

	@Test
	public void textAndVoiceFromTheChatBarReachTheOtherUser() throws Exception {
		Peer peer = new Peer(friend);
		ActivityController<PersonalChatActivity> controller = Robolectric.buildActivity(
				PersonalChatActivity.class, new Intent().putExtra("OBJ_ID", friend)).setup();
		PersonalChatActivity chat = controller.get();

		EditText text = (EditText) chat.findViewById(R.id.message_text);
		// The [/001] tag is sent exactly as typed, as the body assertion below checks.
		text.setText("你好[/001]");
		chat.findViewById(R.id.send_message_btn).performClick();
		// peer.next blocks until the next 004-001 frame reaches the friend's connection.
		JSONObject got = peer.next("004-001");
		assertEquals(me, got.getJSONObject("sumy").getString("senderId"));
		assertEquals("0", got.getJSONObject("sumy").getString("msgType"));
		assertEquals("你好[/001]", got.getJSONObject("body").getString("body"));

		// Switches the bar to voice mode, where the hold button is used.
		chat.findViewById(R.id.show_voice_btn).performClick();
		View hold = chat.findViewById(R.id.record_voice_btn);
		long now = SystemClock.uptimeMillis();
		hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Advances the main looper's clock by 3.4 seconds while the button is held; the frame
		// reports "3" as its duration.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
		// The release reuses the press time stamps; the held time comes from the looper clock
		// advanced above.
		hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		got = peer.next("004-001");
		peer.close();
		assertEquals("1", got.getJSONObject("sumy").getString("msgType"));
		assertEquals("3", got.getJSONObject("sumy").getString("duration"));
		// msgType "1" marks voice, and the recording travels as an .amr file name.
		assertTrue(got.getJSONObject("sumy").getString("fileName").endsWith(".amr"));

		// Pressing back before destroying the chat mirrors a user leaving it.
		chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.pause().stop().destroy();
	}
}
