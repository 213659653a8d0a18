package com.bridetra.bb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.MsgLogManager;
import com.bridetra.bb.ui.activity.MainActivity;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.im.communication.Constant;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.stubs.ApiServer;
import com.bridetra.stubs.ImServer;
import com.bridetra.stubs.ImState;
import com.bridetra.stubs.SipServer;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.BindException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * The replacement servers on loopback (IM, API sharing its state, SIP), the settings pointed at
 * them, and the few moves every job test makes: wait on the main looper, log in as on a restart,
 * and another user on a plain socket.
 */
public class Harness {

	public static ImState state;
	public static ImServer im;
	public static ApiServer api;
	public static SipServer sip;

	public static void start() throws Exception {
		// the session of an earlier test class still points at its stopped server
		ClientSession.getInstance().closeSession();
		state = new ImState(Files.createTempDirectory("im").toFile());
		im = new ImServer(state);
		Constant.IM_SERVER = "127.0.0.1:" + im.start(0);
		sip = new SipServer("127.0.0.1", 0);
		api = new ApiServer(state, "127.0.0.1", sip.getPort());
		Constant.API_SERVER = "http://127.0.0.1:" + api.start(0);
	}

	public static void stop() throws Exception {
		BBCoreController.getInstance().clearListeners();
		// the stores outlive the class too: the next one starts without their messages
		MsgLogManager.getInstance().clearAllData();
		im.stop();
		api.stop();
		sip.stop();
	}

	/** Starts a stopped server again on its port, once the port's old connections let it go. */
	public static void restart(ImServer server, int port) throws Exception {
		for (int i = 0; ; i++) {
			try {
				server.start(port);
				return;
			} catch (BindException e) {
				if (i == 50) throw e;
				Thread.sleep(100);
			}
		}
	}

	/** A new account with password "pw"; returns its user id. */
	public static String user(String phone) {
		return state.addUser(phone, "pw").getString("userId");
	}

	public static void befriend(String a, String b) {
		state.friends(a).add(b);
		state.friends(b).add(a);
	}

	/** Stores the user's log-in and starts MainActivity, which logs in with it as on a restart. */
	public static MainActivity logIn(String userId) throws Exception {
		AppPrefs.saveUserId(userId);
		AppPrefs.savePassword("pw");
		AppPrefs.saveLoginWay("0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// the log-in reply stores the profile, the phone number with it
				return !TextUtils.isEmpty(AppPrefs.getMobileNo()) && ClientSession.getInstance().getStatus();
			}
		});
		return main;
	}

	/** Runs the main looper until the condition holds, at most 15 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** Another user, logged in on a plain socket speaking the server's framing. */
	public static class Peer {
		final Socket socket;
		final BufferedReader in;
		final Writer out;

		public Peer(String userId) throws Exception {
			socket = new Socket(InetAddress.getLoopbackAddress(), im.getPort());
			socket.setSoTimeout(15000);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			send(frame("001-001", userId, null, "0", "tokenId", userId, "passwd", "pw", "way", "0"));
			assertEquals("1", next("001-001").getJSONObject("body").getString("exeStatus"));
		}

		public static JSONObject frame(String key, String sender, String receiver, String msgType, String... fields) {
			JSONObject sumy = new JSONObject();
			sumy.put("requestKey", key);
			sumy.put("chatMode", "0");
			sumy.put("interactMode", "0");
			sumy.put("msgId", String.valueOf(System.nanoTime()));
			sumy.put("msgType", msgType);
			sumy.put("senderId", sender);
			sumy.put("receiverId", receiver == null ? Constant.SysUser.SERVER.getValue() : receiver);
			JSONObject body = new JSONObject();
			for (int i = 0; i < fields.length; i += 2) {
				body.put(fields[i], fields[i + 1]);
			}
			JSONObject frame = new JSONObject();
			frame.put("sumy", sumy);
			frame.put("body", body);
			return frame;
		}

		public void send(JSONObject frame) throws Exception {
			out.write(frame.toJSONString() + "\n");
			out.flush();
		}

		/** The next frame with this request key. */
		public JSONObject next(String key) throws Exception {
			while (true) {
				JSONObject frame = JSON.parseObject(in.readLine());
				if (key.equals(frame.getJSONObject("sumy").getString("requestKey"))) {
					return frame;
				}
			}
		}

		public void close() throws Exception {
			socket.close();
		}
	}
}
