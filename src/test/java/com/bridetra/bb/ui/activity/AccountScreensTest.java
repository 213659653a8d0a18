/*
 * Drives four account screens end to end under Robolectric against an ImServer replacement on
 * loopback. Its ImState is read back to check what reached the server. The server starts once per
 * class, and its address is written into Constant.IM_SERVER before any test runs. Each test begins
 * only once ClientSession reports a connection. Activities are built through start, which records
 * their controllers so destroy can tear them down. waitFor idles the main looper between checks,
 * so that posted UI work and network replies get delivered.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.core.MessageListener;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.im.communication.Constant;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.res.R;
import com.bridetra.stubs.ImServer;
import com.bridetra.stubs.ImState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Register, find a password, edit a nickname and send feedback through the screens, the app's own
 * SessionEngine and the IM replacement on loopback (started before BBApplication connects).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static ImState state;
    private static ImServer server;
    /**
     * Every activity started in a test, kept so that destroy can pause, stop and destroy each one
     * afterwards.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh temporary directory gives this class's server its own storage. start(0) picks a
        // free port and returns it to build the address.
        state = new ImState(Files.createTempDirectory("im").toFile());
        server = new ImServer(state);
        Constant.IM_SERVER = "127.0.0.1:" + server.start(0);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The shared session is closed before the server stops.
        ClientSession.getInstance().closeSession();
        server.stop();
    }

    @Before
    public void connected() throws Exception {
        // Holds each test until the shared session reports itself connected, within the 15 second
        // limit of waitFor.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ClientSession.getInstance().getStatus();
            }
        });
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : controllers)
            c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start, resume and visible before the test
        // touches its views.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /**
     * Polls the condition every 20 ms for up to 15 seconds. Each round idles the main looper, so
     * handlers posted by replies run. Once the deadline passes it throws AssertionError, which
     * fails the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitForFinish(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static void waitForCode(final String phone) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // verifyCodes is read while holding the lock on state, as the reports check at the
                // end of this class does.
                synchronized (state) {
                    return state.verifyCodes.containsKey(phone);
                }
            }
        });
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerRefusesAWrongCodeThenReachesTheMainScreen() throws Exception {
        // Registration runs in two stages on one screen. First come phone, code and password.
        // After the code is accepted, a scrollview asks for nickname and sex.
        final RegisterAcitivty activity = start(RegisterAcitivty.class, null);
        type(activity, R.id.et_phonenum, "13912340001");
        activity.findViewById(R.id.bt_verification_code).performClick();
        waitForCode("13912340001");
        // The leading x makes a code that cannot match the one the server issued. The first
        // attempt must therefore be refused with a toast, and the first stage must stay visible.
        type(activity, R.id.et_code, "x" + state.verifyCodes.get("13912340001"));
        type(activity, R.id.et_psw, "secret1");
        activity.findViewById(R.id.bt_regist).performClick();
        waitForToast("验证码错误");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_regist_first).getVisibility());

        // Now the exact issued code is entered; the password typed earlier is still in its field.
        type(activity, R.id.et_code, state.verifyCodes.get("13912340001"));
        activity.findViewById(R.id.bt_regist).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE;
            }
        });
        type(activity, R.id.et_changename, "新人");
        // Choosing rb_nv must store sex as "0", as checked against the server's user record below.
        activity.findViewById(R.id.rb_nv).performClick();
        activity.findViewById(R.id.bt_button).performClick();
        waitForFinish(activity);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The finished registration must pass login_key 100 to MainActivity. The new user's id is
        // read from AppPrefs to find its record on the server.
        assertEquals(100, main.getIntExtra("login_key", 0));
        String userId = AppPrefs.getUserId();
        assertEquals("新人", state.users.get(userId).getString("nickName"));
        assertEquals("0", state.users.get(userId).getString("sex"));
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() throws Exception {
        state.addUser("13912340002", "oldpass");
        FindPswActivity activity = start(FindPswActivity.class, null);
        type(activity, R.id.et_phonenum, "13912340002");
        activity.findViewById(R.id.bt_verification_code).performClick();
        // The code button must stop taking clicks as soon as it is pressed, before the server
        // answers.
        assertFalse(activity.bt_verification_code.isClickable());
        waitForCode("13912340002");
        type(activity, R.id.et_code, state.verifyCodes.get("13912340002"));
        type(activity, R.id.et_new_psw, "newpass1");
        activity.findViewById(R.id.bt_button).performClick();
        waitForFinish(activity);

        // 登陆与 LoginActivity 发出的相同
        final LinkedBlockingQueue<JSONObject> replies = new LinkedBlockingQueue<JSONObject>();
        MessageListener listener = new MessageListener() {
            public void onMessage(Object sender, int type, Object event) {
                if (type == 21)
                    replies.add((JSONObject) event);
            }
        };
        // The listener is registered before dispatching so the type 21 reply cannot be missed. It
        // is unregistered in finally, so a failed assertion does not leave it on the shared
        // controller.
        BBCoreController.getInstance().register(listener);
        try {
            Map<String, Object> valuesMap = new HashMap<String, Object>();
            valuesMap.put("token_id", "13912340002");
            valuesMap.put("password", "newpass1");
            valuesMap.put("way", "0");
            BBCoreController.getInstance().dispatchToModules(21, valuesMap);
            // If no reply arrives within 15 seconds, poll returns null and the test fails on
            // getString. An exeStatus of "1" shows the new password was accepted.
            assertEquals("1", replies.poll(15, TimeUnit.SECONDS).getString("exeStatus"));
        } finally {
            BBCoreController.getInstance().unregister(listener);
        }
    }

    @Test
    public void nicknameIsSavedThroughChangeText() throws Exception {
        // The user exists only on the server. Saving its id in AppPrefs makes the screen act as
        // that logged-in user.
        String userId = state.addUser("13912340003", "secret1").getString("userId");
        AppPrefs.saveUserId(userId);
        Intent intent = new Intent();
        // requestCode and requestText are what the screen reads to choose the edit and prefill the
        // field, as the first assertion checks.
        intent.putExtra("requestCode", 24);
        intent.putExtra("requestText", (CharSequence) "旧名");
        ChangeTextActivity activity = start(ChangeTextActivity.class, intent);
        assertEquals("旧名", ((TextView) activity.findViewById(R.id.et_content)).getText().toString());

        type(activity, R.id.et_content, "新名字");
        activity.findViewById(R.id.btn_right).performClick();
        waitForFinish(activity);
        // Saving must finish the screen with RESULT_OK and the new text as content, and the
        // server's record must hold the text too.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("新名字", shadowOf(activity).getResultIntent().getStringExtra("content"));
        assertEquals("新名字", state.users.get(userId).getString("nickName"));
    }

    @Test
    public void feedbackIsSentAndAcknowledged() throws Exception {
        String userId = state.addUser("13912340004", "secret1").getString("userId");
        AppPrefs.saveUserId(userId);
        FeedBackActivity activity = start(FeedBackActivity.class, null);
        type(activity, R.id.et_content, "希望增加夜间模式");
        activity.findViewById(R.id.btn_right).performClick();
        waitForFinish(activity);

        // The success toast uses its own view, so its text is read from tv_success in that view.
        TextView shown = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_success);
        assertEquals("提交成功", shown.getText().toString());
        // reports grows as feedback arrives. Its last entry must carry the suggestion and the
        // logged-in user's id.
        synchronized (state) {
            assertEquals("希望增加夜间模式", state.reports.get(state.reports.size() - 1).getString("suggestion"));
            assertEquals(userId, state.reports.get(state.reports.size() - 1).getString("userId"));
        }
    }
}
