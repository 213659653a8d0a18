/*
 * Drives a password change through three screens (settings, number manager, then reset), using the
 * verification code the stub server recorded for the phone. It then proves the new password by
 * logging in with it on a fresh LoginActivity. Each screen is built from the intent its
 * predecessor started, so the steps only work in this order, and the server runs once for the
 * whole class.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bridetra.bb.Harness;
import com.bridetra.res.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Change password from the settings: 帐号管理 -> 修改密码 with a code sent to the bound phone, then
 * log in with the new password, through the app's own SessionEngine against ImServer on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

	@BeforeClass
	public static void startServer() throws Exception {
		Harness.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Harness.stop();
	}

	/** Starts the activity the given one started last. */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Takes the oldest start recorded on from that has not been taken yet; from must have
		// started an activity before this call.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Builds the target from that same intent so its extras reach it, and runs it through
		// setup to the resumed state.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void changePasswordThenLogInWithIt() throws Exception {
		final String phone = "13800000031";
		String me = Harness.user(phone);
		Harness.logIn(me);
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.msi_number_manager).performClick();
		NumberManagerActivity manager = next(setting, NumberManagerActivity.class);
		manager.findViewById(R.id.msi_update_pwd).performClick();
		final ResetPswActivity reset = next(manager, ResetPswActivity.class);

		reset.findViewById(R.id.bt_verification_code).performClick();
		// The code only exists once the server has handled the request, so the test waits for it;
		// the map is read under the lock on Harness.state.
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				synchronized (Harness.state) {
					return Harness.state.verifyCodes.containsKey(phone);
				}
			}
		});
		((EditText) reset.findViewById(R.id.et_code)).setText(Harness.state.verifyCodes.get(phone));
		((EditText) reset.findViewById(R.id.et_new_psw)).setText("newpass1");
		reset.findViewById(R.id.bt_button).performClick();
		// The reset screen finishing is the sign that the server accepted the code and the new
		// password.
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return reset.isFinishing();
			}
		});

		// A new login screen, not one started by the reset screen, so the log-in uses only the
		// phone and the new password typed here.
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_phonenum)).setText(phone);
		((EditText) login.findViewById(R.id.et_psw)).setText("newpass1");
		login.findViewById(R.id.bt_login).performClick();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// A successful log-in shows as the finished login screen having started MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
