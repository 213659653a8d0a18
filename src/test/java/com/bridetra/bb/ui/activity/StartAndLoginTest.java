/*
 * Checks where StartActivity sends the user and how logging in behaves, from a first install
 * through LoginActivity to being forced offline, against the servers Harness runs for the class.
 * Tests follow the chain of screens with next, which takes the intent the previous activity
 * started, asserts its class and builds that activity from the same intent, so extras reach it as
 * they would in the app. Server replies arrive asynchronously and are polled with Harness.waitFor;
 * waitForToast waits for an exact toast text. BBCoreController's listeners are cleared after each
 * test.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1 and 3: what StartActivity opens (guide, main screen, launch screen), logging in through
 * LoginActivity by phone or user id, again on the next start, forced offline, QQ and Weibo.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

	@BeforeClass
	public static void startServers() throws Exception {
		Harness.start();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		Harness.stop();
	}

	@After
	public void tearDown() {
		BBCoreController.getInstance().clearListeners();
	}

	/** Starts the activity that the last one started and returns it. */
	private static <T extends Activity> T next(Activity from, Class<T> expected) {
		// getNextStartedActivity consumes the intent, so each started activity is followed once.
		// If nothing was started, the next line fails with an exception.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Building with the captured intent passes on whatever extras the previous screen set.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static void waitForToast(final String text) throws Exception {
		Harness.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void guideAfterInstallThenLaunchScreen() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// StartActivity only routes, so it is already finishing once setup returns.
		assertTrue(start.isFinishing());
		GuideActivity guide = next(start, GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePager);
		// The guide has three pages. Jumping to the last page (index 2) without smooth scrolling
		// and idling the looper applies the page change before start is pressed.
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.start).performClick();
		next(guide, LaunchAcitvity.class);

		// the next start, not logged in
		start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// A second start, with no login stored, skips the guide and opens the launch screen.
		next(start, LaunchAcitvity.class);
	}

	@Test
	public void loggedInStartOpensMainAndLogsInAgain() throws Exception {
		String userId = Harness.user("13700000001");
		// With the app version saved and a user id, password and login way stored, StartActivity
		// goes straight to MainActivity.
		AppPrefs.saveAppVersion();
		AppPrefs.saveUserId(userId);
		AppPrefs.savePassword("pw");
		AppPrefs.saveLoginWay("0");
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		next(start, MainActivity.class);
		// The stored login runs in the background, and it is done once the current user carries
		// this account's mobile number.
		Harness.waitFor(() -> "13700000001".equals(BBApplication.getInstance().getCurrentUser().getMobileNo()));
	}

	@Test
	public void staleStoredPasswordFallsBackToLogin() throws Exception {
		String userId = Harness.user("13700000004");
		AppPrefs.saveAppVersion();
		AppPrefs.saveUserId(userId);
		// This stored password does not match the account, so the automatic login is refused and
		// MainActivity sends the user to LoginActivity.
		AppPrefs.savePassword("changed");
		AppPrefs.saveLoginWay("0");
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		MainActivity main = next(start, MainActivity.class);
		Harness.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		next(main, LoginActivity.class);
	}

	@Test
	public void loginRefusesWrongPasswordThenLogsInByUserId() throws Exception {
		// addUser sets the password to secret1 and returns the new user as JSON, and its userId is
		// used for the second login attempt.
		String userId = Harness.state.addUser("13700000002", "secret1").getString("userId");
		// Waits for the IM client session to report connected before the login screen is used.
		Harness.waitFor(() -> ClientSession.getInstance().getStatus());
		LaunchAcitvity launch = Robolectric.buildActivity(LaunchAcitvity.class).setup().get();
		launch.findViewById(R.id.bt_login).performClick();
		LoginActivity login = next(launch, LoginActivity.class);

		((EditText) login.findViewById(R.id.et_phonenum)).setText("13700000002");
		((EditText) login.findViewById(R.id.et_psw)).setText("secret2");
		login.findViewById(R.id.bt_login).performClick();
		waitForToast("账号或密码错误");
		// A refused login shows the error toast and starts no activity.
		assertNull(shadowOf(login).peekNextStartedActivity());

		((EditText) login.findViewById(R.id.et_phonenum)).setText(userId);
		((EditText) login.findViewById(R.id.et_psw)).setText("secret1");
		// The phone-number field also accepts a user id, and with the right password this login
		// succeeds.
		login.findViewById(R.id.bt_login).performClick();
		Harness.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent main = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// MainActivity is opened with login_key 100, and the password is saved for the next start.
		assertEquals(100, main.getIntExtra("login_key", 0));
		assertEquals("secret1", AppPrefs.getPassword());
		assertTrue(AppPrefs.isLoggedIn());
	}

	@Test
	public void sameUserElsewhereForcesOffline() throws Exception {
		String userId = Harness.user("13700000003");
		AppPrefs.saveAppVersion();
		MainActivity main = Harness.logIn(userId);
		// A second connection that logs in as the same user makes the server push me offline, and
		// the app shows its notice dialog.
		Peer elsewhere = new Peer(userId);
		Harness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// the notice brings the open main screen forward, with its dialog, instead of a second one that logs in again
		Intent notice = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), notice.getComponent().getClassName());
		// singleTask launch mode brings the existing MainActivity forward rather than creating a
		// second one.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(notice.getComponent(), 0).launchMode);
		elsewhere.close();
		// Cancelling the notice leaves the account logged out and opens LoginActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
		next(main, LoginActivity.class);
		assertTrue(!AppPrefs.isLoggedIn());
	}

	@Test
	public void qqAndWeiboSignInReportTheirError() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_qq_login).performClick();
		waitForToast("登陆失败");
		// Resetting the toasts keeps the first failure toast from satisfying the second wait.
		ShadowToast.reset();
		login.findViewById(R.id.tv_weibo_login).performClick();
		waitForToast("登陆失败");
	}
}
