package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.baoyz.pg.PG;
import com.bridetra.bb.Harness;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.res.R;
import com.bridetra.sipstack.zoolu.c.g.m;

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
	private String groupId;
	private ActivityController<GroupChatActivity> controller;
	private GroupChatActivity room;

	@BeforeClass
	public static void startServers() throws Exception {
		// the device's SIP port: a free one
		m.c = 0;
		Harness.start();
		me = Harness.user("13800000011");
		owner = Harness.user("13800000012");
	}

	@AfterClass
	public static void stopServers() throws Exception {
		Harness.stop();
	}

	@Before
	public void enter() throws Exception {
		Harness.logIn(me);
		groupId = Harness.state.addGroup(owner, "夜聊").getString("groupId");
		GroupInfo info = new GroupInfo();
		info.setGId(groupId);
		info.setGName("夜聊");
		info.setOwnerId(owner);
		// as the hall starts it
		Intent intent = new Intent().putExtra("group_info", PG.convertParcelable(info));
		controller = Robolectric.buildActivity(GroupChatActivity.class, intent).setup();
		room = controller.get();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return room.rl_laoding.getVisibility() == View.GONE;
			}
		});
	}

	@After
	public void tearDown() {
		BBCoreController.getInstance().clearListeners();
	}

	@Test
	public void enterTheRoomBeInItsCallAndLeave() throws Exception {
		assertTrue(Harness.sip.getRegistered().contains(me));
		assertEquals(1, Harness.sip.getRoom(groupId).size());
		assertTrue(Harness.state.room(groupId).contains(me));
		assertTrue(room.tvVoice.isClickable());
		assertTrue(room.tv_wheat.isClickable());
		assertEquals(View.VISIBLE, room.title.getVisibility());

		room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Harness.sip.getRoom(groupId).isEmpty() && Harness.sip.getRegistered().isEmpty();
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(room.isFinishing());
		controller.pause().stop().destroy();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !Harness.state.inRoom(groupId).contains(me);
			}
		});
	}
}
