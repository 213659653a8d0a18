/*
 * Checks the message tab's unread badges and the deletion of a conversation, against a loopback IM
 * server that Harness starts once for the class. The single test creates its own three users, logs
 * in, and lets two peers send three messages. It then checks the tab total and each row's count,
 * opens one chat to clear its count, and deletes the other conversation through the long-press
 * dialog. badge() reads the text of the badge next to a view, treating a badge that is not visible
 * as none.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.res.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The message tab: unread counts per conversation and on the tab, cleared by opening a chat, and
 * a conversation deleted by a long press, through MainActivity's MessageFragment against ImServer.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListJobsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		Harness.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Harness.stop();
	}

	/** The text of the badge that BadgeView put beside the view with this id, null when hidden. */
	private static String badge(View parent, int id) {
		// Takes the second child of the group with this id as the badge; both gone and invisible
		// return null.
		TextView badge = (TextView) ((ViewGroup) parent.findViewById(id)).getChildAt(1);
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
	}

	@Test
	public void unreadCountsClearedOnOpenAndConversationDeleted() throws Exception {
		String me = Harness.user("13800000051");
		final String a = Harness.user("13800000052");
		String b = Harness.user("13800000053");
		Harness.befriend(me, a);
		Harness.befriend(me, b);
		MainActivity main = Harness.logIn(me);
		Peer peerA = new Peer(a);
		Peer peerB = new Peer(b);
		peerA.send(Peer.frame("004-001", a, me, "0", "body", "一"));
		peerA.send(Peer.frame("004-001", a, me, "0", "body", "二"));
		peerB.send(Peer.frame("004-001", b, me, "0", "body", "三"));
		peerA.close();
		peerB.close();
		final View tab = main.findViewById(R.id.rb_message);
		final ListView list = (ListView) main.findViewById(R.id.chat_objects);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// 3 is two messages from a plus one from b, spread over two conversations.
				return "3".equals(badge(tab, R.id.rb_container)) && list.getAdapter().getCount() == 2;
			}
		});
		// The row order is not fixed, so a's row is found by the MsgLog's msg number, and b's row
		// is the other of 0 and 1.
		int rowA = a.equals(((MsgLog) list.getAdapter().getItem(0)).getMsgNumber()) ? 0 : 1;
		assertEquals("2", badge(list.getAdapter().getView(rowA, null, list), R.id.count));
		assertEquals("1", badge(list.getAdapter().getView(1 - rowA, null, list), R.id.count));

		// opening a's chat clears its count
		Robolectric.buildActivity(PersonalChatActivity.class,
				new Intent().putExtra(PersonalChatActivity.EXTRA_OBJ_ID, a)).setup();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The tab total falls from 3 to 1, leaving only b's unread message.
				return "1".equals(badge(tab, R.id.rb_container));
			}
		});
		assertNull(badge(list.getAdapter().getView(rowA, null, list), R.id.count));

		// a long press deletes b's conversation, and its unread message with it
		View rowB = list.getAdapter().getView(1 - rowA, null, list);
		// Calls the long-click listener directly; the confirm dialog it shows is then accepted
		// through btn_pos.
		list.getOnItemLongClickListener().onItemLongClick(list, rowB, 1 - rowA, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The badge becomes null because b's unread message goes with its conversation.
				return list.getAdapter().getCount() == 1 && badge(tab, R.id.rb_container) == null;
			}
		});
		// The remaining row is a's conversation.
		assertEquals(a, ((MsgLog) list.getAdapter().getItem(0)).getMsgNumber());
	}
}
