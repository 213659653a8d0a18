/*
 * Checks request handling offline. A JSON body is wrapped in a Volley NetworkResponse and fed
 * straight into HTTPPost.parseNetworkResponse, so the handler's success and failure paths run
 * without a network. An HTTPGet is built only to read the URL it assembles from its parameters.
 */
package com.bridetra.bb.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bridetra.bb.net.handler.EmptyResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The reply parsing that HTTPPost inherits from AbstrRequest, on Volley's NetworkResponse, and
 * where HTTPGet puts its parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HTTPPostTest {

    /**
     * Builds a POST with no parameters and an EmptyResponseHandler, then parses the body as a
     * reply. The charset in the header matches the UTF-8 bytes written, so the body decodes back
     * to the same text.
     */
    private Response<Object> parse(String body) throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=UTF-8");
        HTTPPost post = new HTTPPost("http://localhost/api", null, new EmptyResponseHandler());
        return post.parseNetworkResponse(new NetworkResponse(body.getBytes("UTF-8"), headers));
    }

    @Test
    public void successReplyIsParsedByTheHandler() throws Exception {
        Response<Object> response = parse("{\"exeStatus\":\"1\",\"nickName\":\"小明\"}");

        assertTrue(response.isSuccess());
        assertEquals("小明", ((JSONObject) response.result).getString("nickName"));
    }

    @Test
    public void failedReplyBecomesParseErrorCarryingErrCode() throws Exception {
        // An exeStatus of "0" must not yield a result. It becomes a ParseError whose cause's
        // message is the server's errCode, here 206.
        Response<Object> response = parse("{\"exeStatus\":\"0\",\"errCode\":\"206\"}");

        assertFalse(response.isSuccess());
        VolleyError error = response.error;
        assertTrue(error instanceof ParseError);
        assertEquals("206", error.getCause().getMessage());
    }

    @Test
    public void getCarriesItsParametersInTheUrl() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", "1001");
        params.put("name", "小 明");
        // A LinkedHashMap keeps insertion order, so the expected URL is fixed. The existing ?key=1
        // query is extended with &. The space and the Chinese characters are percent-encoded as
        // UTF-8, with the space written as %20 rather than +.
        HTTPGet get = new HTTPGet(0, "http://localhost/api?key=1", params, new EmptyResponseHandler());

        assertEquals("http://localhost/api?key=1&userId=1001&name=%E5%B0%8F%20%E6%98%8E", get.getUrl());
    }
}
