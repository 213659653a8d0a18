/*
 * Drives SettingActivity under Robolectric against the servers that Harness starts once for the
 * class, where me and friend are created and befriended before any test runs. Each test logs me
 * in, builds the activity and presses its rows through click. Results come back asynchronously, so
 * the tests poll with Harness.waitFor before they assert on toasts, dialogs, preferences and
 * started intents. tearDown clears BBCoreController's listeners after each test so that one test's
 * screens do not receive the next test's events.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.MsgLogManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.AppUpdateUtils;
import com.bridetra.res.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen clears the chat list and all data, opens feedback, checks for an
 * update against the API replacement (the dialog, the download, CompleteReceiver, a forced update)
 * and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Set once in startServers to the ids Harness.user returns, and shared by every test in the
	 * class.
	 */
	private static String me;
	private static String friend;

	@BeforeClass
	public static void startServers() throws Exception {
		Harness.start();
		me = Harness.user("13600000001");
		friend = Harness.user("13600000002");
		// Done once for the class, so every test starts with the two users already friends.
		Harness.befriend(me, friend);
	}

	@AfterClass
	public static void stopServers() throws Exception {
		Harness.stop();
	}

	@After
	public void tearDown() {
		BBCoreController.getInstance().clearListeners();
	}

	/** Clicks and runs the main looper (ButterKnife's click debouncing waits for it). */
	private static void click(View view) {
		view.performClick();
		// performClick only queues part of the handling on the main looper, so idling runs those
		// tasks before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The clickable view that shows this text, under the given view. */
	private static View withText(View view, String text) {
		// Searches depth-first, checking the view itself before its children and taking the first
		// match in child order. It needs an exact text match and returns null when nothing under
		// the view shows the text.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void clearChatListAndAllData() throws Exception {
		Harness.logIn(me);
		Peer peer = new Peer(friend);
		// A chat message (004-001) and a friend request (002-005) arrive over the friend's own
		// connection. The wait below expects both in the message log (size 2) and the request in
		// the verify table too.
		peer.send(Peer.frame("004-001", friend, me, "0", "body", "你好"));
		peer.send(Peer.frame("002-005", friend, null, "0", "userId", friend, "friendId", me, "verification", "加个好友"));
		Harness.waitFor(() -> MsgLogManager.getInstance().getLogList().size() == 2
				&& !DaoFactory.getFriendVerifyDao().getAllVerifies().isEmpty());
		// The peer is closed once the data is stored, so the activity is built with nothing else
		// still arriving.
		peer.close();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

		// Clearing the chat list empties the message log and resets the unread count. As the
		// assert below checks, it leaves pending friend verifications in place.
		click(setting.findViewById(R.id.msi_clear_table_message));
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
		Harness.waitFor(() -> MsgLogManager.getInstance().getLogList().isEmpty() && AppPrefs.getMsgCount() == 0);
		assertFalse(DaoFactory.getFriendVerifyDao().getAllVerifies().isEmpty());

		// Clearing all data goes further and also removes the friend verifications.
		click(setting.findViewById(R.id.msi_clear_all_message));
		Harness.waitFor(() -> DaoFactory.getFriendVerifyDao().getAllVerifies().isEmpty());
	}

	@Test
	public void checkForUpdateDownloadsAndInstalls() throws Exception {
		Harness.logIn(me);
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(setting.findViewById(R.id.msi_check_update));
		// With no newer version published yet, the check only reports the up-to-date toast.
		Harness.waitFor(() -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));

		// Publishes version 2, not forced, with an apk URL on the Harness file server. The "^" in
		// the content becomes a CRLF line break in the dialog, as the next assert shows.
		Harness.api.publishVersion(2, Harness.state.fileUrlBase + "BB.apk", "修复问题^更快", false);
		click(setting.findViewById(R.id.msi_check_update));
		Harness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("修复问题\r\n更快", ((TextView) confirm.findViewById(R.id.tv_updata_content)).getText().toString());
		// The positive button queues the download with the system DownloadManager.
		click(confirm.findViewById(R.id.btn_pos));

		DownloadManager dm = (DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE);
		// The queued download's id is kept under the "download" preference, with -1 as the default
		// when it is absent. The id then looks up the request in the shadow DownloadManager, which
		// should point at the published URL.
		long id = (Long) AppPrefs.getPreference("download", -1L);
		assertEquals(Harness.state.fileUrlBase + "BB.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());

		// the system tells that the download is complete
		Application app = RuntimeEnvironment.getApplication();
		// Sends the completion broadcast the system would send for this id. The app's receiver
		// answers it by starting the package installer.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		Harness.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer is given a file: URI for the downloaded apk.
		assertEquals("file", install.getData().getScheme());
		// the download manager's change shows the download done: the progress dialog goes
		Dialog progress = ShadowDialog.getLatestDialog();
		// Marks the request successful and then notifies the downloads URI, so the app's content
		// observer re-reads the status. Idling the looper lets the observer close the progress
		// dialog.
		shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.getContentResolver().notifyChange(AppUpdateUtils.DOWNLOADS_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());

		// a forced update that gives no content still asks, with the default text
		Harness.api.publishVersion(3, Harness.state.fileUrlBase + "BB.apk", null, true);
		// A forced version with null content shows an AlertDialog instead of the custom dialog,
		// and its message falls back to the default text.
		click(setting.findViewById(R.id.msi_check_update));
		Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("更新内容:\r\n发现新版本,建议立即更新.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void feedbackThenLogOutToLaunchScreen() throws Exception {
		Harness.logIn(me);
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(setting.findViewById(R.id.msi_feedback));
		// The feedback row starts FeedBackActivity directly.
		assertEquals(FeedBackActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

		click(setting.findViewById(R.id.tv_exit));
		// The confirm item in the exit dialog is found by its text, searched from the dialog
		// window's decor view.
		View item = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认退出");
		assertNotNull(item);
		item.performClick();
		// Confirming the exit sends the user to the launch screen and clears the logged-in flag.
		assertEquals(LaunchAcitvity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		assertFalse(AppPrefs.isLoggedIn());
	}
}
