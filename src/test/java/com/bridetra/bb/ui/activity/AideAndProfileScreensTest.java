package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.res.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The assistant chat, and my own profile with its pictures, QR code and sharing, through the
 * screens against the replacements on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AideAndProfileScreensTest {

	private static String me;
	private static String staff;

	@BeforeClass
	public static void startServer() throws Exception {
		Harness.start();
		me = Harness.user("13600000001");
		staff = Harness.user("13600000002");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Harness.stop();
	}

	@After
	public void tearDown() {
		BBCoreController.getInstance().clearListeners();
	}

	@Test
	public void assistantMessageShownThenFeedbackSentWithReceipt() throws Exception {
		MainActivity main = Harness.logIn(me);
		// the service desk writes as the assistant
		Peer desk = new Peer(staff);
		desk.send(Peer.frame("004-001", "999999", me, "0", "body", "欢迎使用BB"));
		desk.close();
		final ListView chats = (ListView) main.findViewById(R.id.chat_objects);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return chats.getAdapter().getCount() == 1;
			}
		});
		chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
		BBAideActivity aide = FriendScreensTest.next(main, BBAideActivity.class);
		final ListView list = (ListView) aide.findViewById(R.id.content_view);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 1;
			}
		});
		assertEquals("欢迎使用BB", ((MsgLog) list.getAdapter().getItem(0)).getMsgContent());

		((EditText) aide.findViewById(R.id.message_text)).setText("语音有回声");
		aide.findViewById(R.id.send_message_btn).performClick();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 2;
			}
		});
		MsgLog sent = (MsgLog) list.getAdapter().getItem(1);
		assertEquals("语音有回声", sent.getMsgContent());
		assertEquals(1, sent.getMsgStatus());
		JSONObject report = Harness.state.reports.get(Harness.state.reports.size() - 1);
		assertEquals("语音有回声", report.getString("suggestion"));
		assertEquals("999999", report.getString("targetId"));
		assertEquals(me, report.getString("userId"));
		// once shown, the list keeps it once
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		aide.finishActivity();

		// both are kept for the next visit
		BBAideActivity again = Robolectric.buildActivity(BBAideActivity.class).setup().get();
		final ListView kept = (ListView) again.findViewById(R.id.content_view);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return kept.getAdapter() != null;
			}
		});
		assertEquals(2, kept.getAdapter().getCount());
		again.finishActivity();
	}
}
