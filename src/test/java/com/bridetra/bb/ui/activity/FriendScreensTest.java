/*
 * Drives the friend flows from the message tab against stub servers: searching a stranger, asking
 * them with a reason and reporting them, then answering two incoming requests, naming the accepted
 * friend and deleting them. Four users are created once for the class, and server state carries
 * over between the tests. Peer connections act as the other users, both to send requests as them
 * and to read the frames the app sends them. Helpers build each next screen from its predecessor's
 * recorded start and wait for finishes, loaded profiles and rows shown by name.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.ContactManager;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.res.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * Friends from the message tab: search a user, ask them with a reason, report them; answer
 * requests from others, give the new friend a remark, and delete them from the friend list.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest {

	private static String me;
	private static String other;
	private static String third;
	private static String stranger;

	@BeforeClass
	public static void startServer() throws Exception {
		Harness.start();
		me = Harness.user("13700000001");
		other = Harness.user("13700000002");
		third = Harness.user("13700000003");
		stranger = Harness.user("13700000004");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Harness.stop();
	}

	@After
	public void tearDown() {
		BBCoreController.getInstance().clearListeners();
	}

	/** The screen that the given one started, of the given class, brought up. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Runs the main looper first so that starts posted by the preceding click are recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static void waitFinished(final Activity activity) throws Exception {
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Clicks an item of the popup menu the screen shows from its more button. */
	static void popupItem(Activity activity, int id) {
		// Reads the screen's private popupWindow field by reflection; that popup must already be
		// showing.
		android.widget.PopupWindow popup = ReflectionHelpers.getField(activity, "popupWindow");
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(id).performClick();
	}

	static OppositeInfoActivity profile(Activity from) throws Exception {
		final OppositeInfoActivity profile = next(from, OppositeInfoActivity.class);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The id line only gets text once the profile has loaded from the server.
				return ((TextView) profile.findViewById(R.id.tv_id)).getText().length() > 0;
			}
		});
		return profile;
	}

	/** Opens the conversation of this chat mode from the message list, once it is there. */
	static void openConversation(MainActivity main, final int chatMode) throws Exception {
		final ListView chats = (ListView) main.findViewById(R.id.chat_objects);
		// A one-element array lets the anonymous class hand the index out; the first matching row
		// is kept and the scan stops there.
		final int[] at = { -1 };
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < chats.getAdapter().getCount() && at[0] < 0; i++)
					if (((MsgLog) chats.getAdapter().getItem(i)).getChatMode() == chatMode)
						at[0] = i;
				return at[0] >= 0;
			}
		});
		// getView supplies a row view for the click, as the list may not have laid its rows out.
		chats.performItemClick(chats.getAdapter().getView(at[0], null, chats), at[0], 0);
	}

	/** The shown row of the list whose name is the user's (ButterKnife's click needs it attached). */
	static View verifyRow(ListView list, String userId) {
		shadowOf(list).populateItems();
		// Child 0 is skipped, and rows are matched by the user's nickName in server state, not by
		// the user id.
		for (int i = 1; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(
					Harness.state.users.get(userId).getString("nickName")))
				return row;
		}
		throw new AssertionError("no request from " + userId);
	}

	@Test
	public void searchUserAskWithReasonAndReport() throws Exception {
		MainActivity main = Harness.logIn(me);
		// The stranger's connection is opened before the request so the frame sent to them can be
		// read.
		Peer peer = new Peer(stranger);
		main.getSupportFragmentManager().findFragmentById(R.id.fragment_message).getView()
				.findViewById(R.id.btn_right).performClick();
		ContactsActivity contacts = next(main, ContactsActivity.class);
		contacts.findViewById(R.id.btn_right).performClick();
		// The popup item with id tv_create_channel is the one that leads to AddFriendActivity, as
		// the next call asserts.
		popupItem(contacts, R.id.tv_create_channel);

		AddFriendActivity search = next(contacts, AddFriendActivity.class);
		type(search, R.id.et_input, "13700000004");
		search.findViewById(R.id.tv_search).performClick();
		final ListView result = (ListView) search.findViewById(R.id.lv_result);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return result.getAdapter() != null && result.getAdapter().getCount() == 1;
			}
		});
		result.performItemClick(result.getAdapter().getView(0, null, result), 0, 0);

		OppositeInfoActivity profile = profile(search);
		assertEquals("BB号:" + stranger, ((TextView) profile.findViewById(R.id.tv_id)).getText().toString());
		assertEquals("加为好友", ((TextView) profile.findViewById(R.id.bt_add)).getText().toString());
		profile.findViewById(R.id.bt_add).performClick();
		ChangeTextActivity reason = next(profile, ChangeTextActivity.class);
		type(reason, R.id.et_content, "我是同事小王");
		reason.findViewById(R.id.btn_right).performClick();
		// The request reaches the stranger as a 002-005 frame whose user field is itself a JSON
		// string, parsed below.
		JSONObject request = peer.next("002-005").getJSONObject("body");
		peer.close();
		assertEquals("我是同事小王", request.getString("verification"));
		assertEquals(me, JSONObject.parseObject(request.getString("user")).getString("userId"));
		waitFinished(reason);
		// Sending a request alone does not make them friends.
		assertFalse(Harness.state.friends(me).contains(stranger));

		// not a friend: the more menu offers a report
		profile.findViewById(R.id.iv_more).performClick();
		// On a non-friend's profile the tv_addfriend item leads to ReportActivity.
		popupItem(profile, R.id.tv_addfriend);
		ReportActivity report = next(profile, ReportActivity.class);
		type(report, R.id.et_content, "发广告");
		report.findViewById(R.id.btn_right).performClick();
		waitFinished(report);
		// Takes the newest report, since the list keeps reports from earlier tests.
		JSONObject filed = Harness.state.reports.get(Harness.state.reports.size() - 1);
		assertEquals(stranger, filed.getString("targetId"));
		assertEquals("发广告", filed.getString("suggestion"));
	}

	@Test
	public void acceptOneRequestRefuseAnotherThenRemarkAndDeleteTheFriend() throws Exception {
		MainActivity main = Harness.logIn(me);
		// Third asks first and other second; each sends a 002-005 request to me and reads one
		// 002-005 frame back before closing.
		for (String from : new String[] { third, other }) {
			Peer peer = new Peer(from);
			peer.send(Peer.frame("002-005", from, null, "0", "userId", from, "friendId", me, "verification", "加我"));
			peer.next("002-005");
			peer.close();
		}
		// Mode 3 is the row that leads to FriendsVerifyActivity, as the next step asserts.
		openConversation(main, 3);
		final FriendsVerifyActivity verify = next(main, FriendsVerifyActivity.class);
		final ListView requests = (ListView) verify.findViewById(R.id.lv_request);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// verifyRow throws while a row is still missing; the catch turns that into false
				// so the wait goes on.
				try {
					return verifyRow(requests, third) != null && verifyRow(requests, other) != null;
				} catch (AssertionError e) {
					return false;
				}
			}
		});

		verifyRow(requests, third).findViewById(R.id.tv_refuse).performClick();
		// ButterKnife takes the next click once the looper has run
		shadowOf(Looper.getMainLooper()).idle();
		verifyRow(requests, other).findViewById(R.id.tv_agree).performClick();
		// Agreeing makes the verify screen start the remark screen; the wait ends once that start
		// is recorded.
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(verify).peekNextStartedActivity() != null;
			}
		});
		assertTrue(Harness.state.friends(me).contains(other));
		assertTrue(Harness.state.friends(other).contains(me));
		// The refused sender is not added as a friend.
		assertFalse(Harness.state.friends(me).contains(third));

		// the accepted friend is named at once
		ChangeTextActivity remark = next(verify, ChangeTextActivity.class);
		type(remark, R.id.et_content, "老同学");
		remark.findViewById(R.id.btn_right).performClick();
		waitFinished(remark);
		assertEquals("老同学", ContactManager.getInstance().getContact(other).getRemark());

		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		final ListView friends = (ListView) contacts.findViewById(R.id.lv_friends);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return friends.getAdapter().getCount() == 2;
			}
		});

		// the request opens the profile, which now shows the remark
		shadowOf(Looper.getMainLooper()).idle();
		// The row is looked up again, as the list may have been laid out anew since the last
		// click.
		verifyRow(requests, other).findViewById(R.id.rl_item).performClick();
		OppositeInfoActivity profile = profile(verify);
		assertEquals("老同学", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("发消息", ((TextView) profile.findViewById(R.id.bt_add)).getText().toString());

		profile.findViewById(R.id.iv_more).performClick();
		popupItem(profile, R.id.tv_scan);
		// The last item of the sheet that tv_scan brings up is the one that deletes the friend.
		Dialog sheet = ShadowDialog.getLatestDialog();
		ViewGroup items = (ViewGroup) sheet.findViewById(R.id.lLayout_content);
		items.getChildAt(items.getChildCount() - 1).performClick();
		// The server drops both sides, while the local contact goes later, so each is waited for
		// in turn.
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !Harness.state.friends(me).contains(other);
			}
		});
		assertFalse(Harness.state.friends(other).contains(me));
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ContactManager.getInstance().getContact(other) == null;
			}
		});
	}
}
