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
import com.bridetra.bb.net.callback.RequestManager;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.bridetra.bb.net.handler.SipUrlResponseHandler;
import com.bridetra.bb.net.http.HTTPPost;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The HTTP jobs against the API server replacement on loopback, reached through the API_SERVER
 * setting. ApiServiceImpl is still left out of the build (it reaches BBApplication through BasicData),
 * so each request is the HTTPPost it builds: the same URL, key and parameters, through RequestManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ImState state;
    private ApiServer server;
    private String oldSetting;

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
        server = new ApiServer(state, "127.0.0.1", 5070);
        oldSetting = Constant.API_SERVER;
        Constant.API_SERVER = "http://127.0.0.1:" + server.start(0);
        RequestManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RequestManager.stopQueue();
        server.stop();
        Constant.API_SERVER = oldSetting;
    }

    /** As ApiServiceImpl sends it, then waits for the delivery on the main looper. */
    private <T extends Reply> T post(String key, Map<String, String> p, T handler) throws Exception {
        p.put("basicData", "{}");
        RequestManager.addRequest(new HTTPPost(Constant.API_SERVER + "/service/" + key, p, handler));
        long end = System.currentTimeMillis() + 15000;
        while (!handler.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply to " + key, handler.done());
        return handler;
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    @Test
    public void hallPagesAndBannersComeFromTheChannels() throws Exception {
        JSONObject owner = state.addUser("13800000000", "pw");
        String busiest = null;
        for (int i = 1; i <= 12; i++) {
            String groupId = state.addGroup(owner.getString("userId"), "频道" + i).getString("groupId");
            if (i == 5) busiest = groupId;
        }
        state.room(busiest).add("100009");

        // getPagedList("2", "10"): the last two channels, read as HallFragment reads them
        JSONObject page = (JSONObject) post("007-001", params("page", "2", "pageSize", "10"), new Reply()).data;
        List<Hallinfo> hall = JSON.parseArray(page.getString("channels"), Hallinfo.class);
        assertEquals(2, hall.size());
        assertEquals("频道11", hall.get(0).getName());
        assertEquals(owner.getString("userId"), hall.get(0).getChannelowner().getUserId());
        assertEquals("1", hall.get(0).getPeoNums());

        // getPageData(""): banners lead to the channel with people in its room first
        JSONObject banner = (JSONObject) post("006-001", params("pageSize", ""), new Reply()).data;
        List<Bunner> bunners = JSON.parseArray(banner.getString("activity"), Bunner.class);
        assertEquals(5, bunners.size());
        assertEquals(busiest, bunners.get(0).getToPosition());
        assertEquals("频道5", bunners.get(0).getToPositionName());
        assertEquals("", bunners.get(0).getLinkUrl());
    }

    @Test
    public void versionCheckTellsUpToDateOrTheUpdate() throws Exception {
        JSONObject upToDate = (JSONObject) post("005-000", params("version", "3", "channel", ""), new Reply()).data;
        assertNull(upToDate.getString("updateType"));

        server.publishVersion(4, "http://127.0.0.1/files/bb.apk", "修复问题", true);
        JSONObject update = (JSONObject) post("005-000", params("version", "3", "channel", ""), new Reply()).data;
        assertEquals("1", update.getString("updateType"));
        assertEquals("http://127.0.0.1/files/bb.apk", update.getString("downUrl"));
        assertNull(((JSONObject) post("005-000", params("version", "4", "channel", ""), new Reply()).data)
                .getString("updateType"));
    }

    @Test
    public void micCardUploadIsReadBack() throws Exception {
        String userId = state.addUser("13800000001", "pw").getString("userId");
        // no card yet: exeStatus "0" reaches the handler as an error
        assertTrue(post("008-002", params("userId", userId, "type", "s"), new Reply()).error instanceof ParseError);

        File card = tmp.newFile("card.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, 1, 2, '-', '-'};
        Files.write(card.toPath(), bytes);
        final JSONObject[] result = new JSONObject[1];
        // as PersonInfoEditActivity sends it: userId, then the miccard file
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("userId", userId);
        map.put("miccard", card);
        ImageUploader.getInstance().uploadFormData(Constant.API_SERVER + "/service/008-001", map, new ResultCallback() {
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

        JSONObject read = (JSONObject) post("008-002", params("userId", userId, "type", "s"), new Reply()).data;
        try (InputStream in = new URL(read.getString("url")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void sipInfoNamesTheSipServerAndTheRoomOfTheChannel() throws Exception {
        String groupId = state.addGroup("100001", "频道").getString("groupId");
        class SipReply extends Reply {
            // the reply is parsed by SipUrlResponseHandler, as SipInfoCallback receives it
            final SipUrlResponseHandler parser = new SipUrlResponseHandler();
            public Object parseResponse(String response) { return parser.parseResponse(response); }
        }
        SIPInfo info = (SIPInfo) post("004-002", params("groupId", groupId, "userId", "100001"), new SipReply()).data;
        assertEquals("127.0.0.1", info.getLeveOneIp());
        assertEquals(5070, info.getLeveOneport());
        assertEquals(5070, info.getLeveTwoport());
        assertEquals(groupId, info.getRoomId());

        assertTrue(post("004-002", params("groupId", "999", "userId", "100001"), new SipReply()).error != null);
    }
}
