package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.CodeGenerator;
import com.bridetra.im.communication.Constant;
import com.bridetra.im.communication.Message;
import com.bridetra.im.communication.Summary;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.res.R;
import com.bridetra.stubs.ImServer;
import com.bridetra.stubs.ImState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The private chat sends what is typed or held in its ChatView: the MsgLog it builds goes through
 * SessionCore to the IM replacement on loopback, which hands it to the other user.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalChatSendTest {

	private ImServer server;
	private Socket peer;
	private BufferedReader peerIn;

	/** Logs a user in on a plain socket, as the client frames it. */
	private static Socket logIn(int port, String userId, Writer[] out) throws Exception {
		Socket s = new Socket(InetAddress.getLoopbackAddress(), port);
		s.setSoTimeout(15000);
		out[0] = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
		out[0].write(JSON.toJSONString(request("001-001", userId, "tokenId", userId, "passwd", "pw", "way", "0")) + "\n");
		out[0].flush();
		return s;
	}

	private static Message request(String key, String senderId, String... fields) {
		Summary sumy = new Summary();
		sumy.setRequestKey(key);
		sumy.setChatMode("0");
		sumy.setInteractMode("0");
		sumy.setMsgId(CodeGenerator.generateTimestampedId());
		sumy.setMsgType("0");
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		sumy.setSenderId(senderId);
		JSONObject body = new JSONObject();
		for (int i = 0; i < fields.length; i += 2) body.put(fields[i], fields[i + 1]);
		Message msg = new Message();
		msg.setSumy(sumy);
		msg.setBody(body);
		return msg;
	}

	private JSONObject peerNext(String key, String interactMode) throws Exception {
		while (true) {
			JSONObject frame = JSON.parseObject(peerIn.readLine());
			JSONObject sumy = frame.getJSONObject("sumy");
			if (key.equals(sumy.getString("requestKey")) && interactMode.equals(sumy.getString("interactMode")))
				return frame;
		}
	}

	private String me, other;

	@Before
	public void setUp() throws Exception {
		ImState state = new ImState(Files.createTempDirectory("im").toFile());
		server = new ImServer(state);
		int port = server.start(0);
		Constant.IM_SERVER = "127.0.0.1:" + port;
		me = state.addUser("13800000021", "pw").getString("userId");
		other = state.addUser("13800000022", "pw").getString("userId");
		ClientSession.getInstance().closeSession();
		ClientSession.getInstance().openSession();
		ClientSession.getInstance().sendMessage(request("001-001", me, "tokenId", me, "passwd", "pw", "way", "0"));
		AppPrefs.saveUserId(me);
		AppPrefs.saveSex("1");
		Writer[] out = new Writer[1];
		peer = logIn(port, other, out);
		peerIn = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
		assertEquals("1", peerNext("001-001", "1").getJSONObject("body").getString("exeStatus"));
	}

	@After
	public void tearDown() throws Exception {
		peer.close();
		ClientSession.getInstance().closeSession();
		server.stop();
	}

	@Test
	public void textAndVoiceFromTheChatBarReachTheOtherUser() throws Exception {
		PersonalChatActivity activity = Robolectric.buildActivity(PersonalChatActivity.class,
				new Intent().putExtra(PersonalChatActivity.EXTRA_OBJ_ID, other)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		EditText text = (EditText) activity.findViewById(R.id.message_text);
		text.setText("你好[/001]");
		activity.findViewById(R.id.send_message_btn).performClick();
		JSONObject got = peerNext("004-001", "0");
		assertEquals(me, got.getJSONObject("sumy").getString("senderId"));
		assertEquals("0", got.getJSONObject("sumy").getString("msgType"));
		assertEquals("你好[/001]", got.getJSONObject("body").getString("body"));

		activity.findViewById(R.id.show_voice_btn).performClick();
		View hold = activity.findViewById(R.id.record_voice_btn);
		long now = SystemClock.uptimeMillis();
		hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
		hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		got = peerNext("004-001", "0");
		assertEquals("1", got.getJSONObject("sumy").getString("msgType"));
		assertEquals("3", got.getJSONObject("sumy").getString("duration"));
		assertTrue(got.getJSONObject("sumy").getString("fileName").endsWith(".amr"));
	}
}
