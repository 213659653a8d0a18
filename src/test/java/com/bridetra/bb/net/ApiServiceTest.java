/*
 * Runs the app's ApiService against an ApiServer stub on a loopback port, backed by a fresh
 * ImState in a temporary folder for each test. setUp points Constant.API_SERVER at the stub;
 * tearDown stops the request queue and the server and restores the old value, so the global is
 * changed only while a test runs. Replies arrive through Reply handlers on the main looper, and
 * await() idles that looper until one comes. Tests seed the state directly, call the API and check
 * the parsed hall pages, banners, version check, mic card upload and SIP info.
 */
package com.bridetra.bb.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.bridetra.bb.data.model.Bunner;
import com.bridetra.bb.data.model.Hallinfo;
import com.bridetra.bb.data.model.SIPInfo;
import com.bridetra.bb.net.callback.DefaultServiceProvider;
import com.bridetra.bb.net.callback.RequestManager;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.bridetra.bb.net.handler.SipUrlResponseHandler;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.ImageUploader;
import com.bridetra.bb.util.ResultCallback;
import com.bridetra.im.communication.Constant;
import com.bridetra.stubs.ApiServer;
import com.bridetra.stubs.ImState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The HTTP jobs against the API server replacement on loopback, reached through the API_SERVER
 * setting: the app's ApiServiceImpl from DefaultServiceProvider, over the RequestManager that
 * BBApplication sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * The folder and its files are deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ImState state;
    private ApiServer server;
    private String oldSetting;
    /**
     * Taken from the provider singleton once per test instance; it reads Constant.API_SERVER set
     * in setUp.
     */
    private final ApiService api = DefaultServiceProvider.getInstance().getApiService();

    /** What a handler was given. */
    static class Reply extends ResponseHandler {
        Object data;
        VolleyError error;

        public void onSuccess(Object data) { this.data = data; }
        public void onError(VolleyError err) { this.error = err; }
        boolean done() { return data != null || error != null; }
    }

    @Before
    public void setUp() throws Exception {
        state = new ImState(tmp.newFolder("files"));
        // The host and port given here are what the SIP test expects back in the SIP info.
        server = new ApiServer(state, "127.0.0.1", 5070);
        oldSetting = Constant.API_SERVER;
        // start(0) returns the port the stub listens on, which becomes part of the base URL.
        Constant.API_SERVER = "http://127.0.0.1:" + server.start(0);
    }

    @After
    public void tearDown() {
        // The request queue is stopped before the server, and the saved setting is restored last,
        // so later tests see the original server address.
        RequestManager.stopQueue();
        server.stop();
        Constant.API_SERVER = oldSetting;
    }

    /** Waits for the handler's delivery on the main looper. */
    private static <T extends Reply> T await(T handler) throws Exception {
        // Robolectric does not run main-looper tasks by itself, so each pass idles the looper to
        // deliver callbacks. The short sleep gives the network threads time to work, within a
        // 15-second limit.
        long end = System.currentTimeMillis() + 15000;
        while (!handler.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply", handler.done());
        return handler;
    }

    @Test
    public void hallPagesAndBannersComeFromTheChannels() throws Exception {
        JSONObject owner = state.addUser("13800000000", "pw");
        String busiest = null;
        // Twelve channels are made, and the fifth is remembered as the one whose room gets a
        // member.
        for (int i = 1; i <= 12; i++) {
            String groupId = state.addGroup(owner.getString("userId"), "频道" + i).getString("groupId");
            if (i == 5) busiest = groupId;
        }
        state.room(busiest).add("100009");

        // the last two channels, read as HallFragment reads them
        Reply reply = new Reply();
        // Page "2" of size "10" over 12 channels holds channels 11 and 12, hence two entries with
        // "频道11" first.
        api.getPagedList("2", "10", reply);
        JSONObject page = (JSONObject) await(reply).data;
        List<Hallinfo> hall = JSON.parseArray(page.getString("channels"), Hallinfo.class);
        assertEquals(2, hall.size());
        assertEquals("频道11", hall.get(0).getName());
        assertEquals(owner.getString("userId"), hall.get(0).getChannelowner().getUserId());
        assertEquals("1", hall.get(0).getPeoNums());

        // banners lead to the channel with people in its room first
        api.getPageData("", reply = new Reply());
        JSONObject banner = (JSONObject) await(reply).data;
        List<Bunner> bunners = JSON.parseArray(banner.getString("activity"), Bunner.class);
        // Five banners come back, and the first leads to channel 5, the one with someone in its
        // room.
        assertEquals(5, bunners.size());
        assertEquals(busiest, bunners.get(0).getToPosition());
        assertEquals("频道5", bunners.get(0).getToPositionName());
        assertEquals("", bunners.get(0).getLinkUrl());
    }

    @Test
    public void versionCheckTellsUpToDateOrTheUpdate() throws Exception {
        // the app is versionCode 1
        Reply reply = new Reply();
        api.checkVersion(reply);
        assertNull(((JSONObject) await(reply).data).getString("updateType"));

        // After version 2 is published, the check returns updateType "1" and the download URL
        // given here.
        server.publishVersion(2, "http://127.0.0.1/files/bb.apk", "修复问题", true);
        api.checkVersion(reply = new Reply());
        JSONObject update = (JSONObject) await(reply).data;
        assertEquals("1", update.getString("updateType"));
        assertEquals("http://127.0.0.1/files/bb.apk", update.getString("downUrl"));
    }

    @Test
    public void micCardUploadIsReadBack() throws Exception {
        String userId = state.addUser("13800000001", "pw").getString("userId");
        // no card yet: exeStatus "0" reaches the handler as an error
        Reply reply = new Reply();
        api.getUserSetting(userId, "s", reply);
        // The error must be a ParseError, not merely present.
        assertTrue(await(reply).error instanceof ParseError);

        File card = tmp.newFile("card.png");
        // These exact bytes are compared after download, so any change to the file in transit
        // fails the test.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, 1, 2, '-', '-'};
        Files.write(card.toPath(), bytes);
        // A one-element array so the anonymous callback can hand its result to the waiting loop.
        final JSONObject[] result = new JSONObject[1];
        // as PersonInfoEditActivity sends it: userId, then the miccard file
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("userId", userId);
        map.put("miccard", card);
        ImageUploader.getInstance().uploadFormData(Constant.API_SERVER + "/service/008-001", map, new ResultCallback() {
            // A failure stores an empty object, which ends the wait at once and then fails the
            // exeStatus check instead of timing out.
            public void onFailure(String obj) { result[0] = new JSONObject(); }
            public void onResult(JSONObject obj) { result[0] = obj; }
        });
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(result[0]);
        assertEquals("1", result[0].getString("exeStatus"));

        api.getUserSetting(userId, "s", reply = new Reply());
        JSONObject read = (JSONObject) await(reply).data;
        // The URL returned by the setting call is fetched directly, and its body must equal the
        // uploaded bytes.
        try (InputStream in = new URL(read.getString("url")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void sipInfoNamesTheSipServerAndTheRoomOfTheChannel() throws Exception {
        String groupId = state.addGroup("100001", "频道").getString("groupId");
        // Subclassing Reply keeps done() and await() and only swaps in SipUrlResponseHandler's
        // parsing, so data arrives as SIPInfo.
        class SipReply extends Reply {
            // the reply is parsed by SipUrlResponseHandler, as SipInfoCallback receives it
            final SipUrlResponseHandler parser = new SipUrlResponseHandler();
            public Object parseResponse(String response) { return parser.parseResponse(response); }
        }
        // The logged-in user id is saved in AppPrefs before the call.
        AppPrefs.saveUserId("100001");
        SipReply reply = new SipReply();
        api.getGroupMembers(groupId, reply);
        SIPInfo info = (SIPInfo) await(reply).data;
        // The IP and both ports match the address and port the ApiServer was constructed with in
        // setUp.
        assertEquals("127.0.0.1", info.getLeveOneIp());
        assertEquals(5070, info.getLeveOneport());
        assertEquals(5070, info.getLeveTwoport());
        assertEquals(groupId, info.getRoomId());

        // An unknown group id reaches the handler as an error rather than as SIPInfo.
        api.getGroupMembers("999", reply = new SipReply());
        assertTrue(await(reply).error != null);
    }
}
