/*
 * Performs blocking HTTP GET and POST requests with HttpURLConnection and returns the response
 * body as a string. getAsync and postAsync run the same calls on a new GetThread or PostThread for
 * each request, and the callback then gets the result on that thread. Neither blocking method
 * throws: each failure is printed and turned into a return value. For GET that value is null; for
 * POST it is whatever was read so far, an empty string if nothing was read. Each call opens and
 * disconnects its own connection, so requests share no state.
 */
package com.bridetra.libs.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络访问请求：支持仅get方式、post方式
 */
public class HttpUtils {
    /**
     * 5000 ms, applied separately to connecting and to each blocking read, so a slow response can
     * take longer than five seconds in total.
     */
    private static final int TIMEOUT_MS = 5 * 1000;

    /**
     * 利用get方式去请求指定url，同步
     *
     * @param url 指定的url
     * @return 返回请求的结果，String类型
     */
    public static String httpGet(String url) {
        HttpURLConnection conn = null;
        ByteArrayOutputStream bos = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            // getResponseCode sends the request and waits for the status. Only 200 counts as
            // success, so a 204 or a redirect that is not followed also ends in null.
            int resCode = conn.getResponseCode();
            if (resCode == 200) {
                in = conn.getInputStream();
                bos = new ByteArrayOutputStream();
                // Each read copies at most 128 bytes, so a 300-byte body arrives as 128 + 128 + 44
                // when every read fills the buffer; read returns -1 only at the end of the stream.
                byte[] data = new byte[128];
                int len;
                while ((len = in.read(data)) != -1) {
                    bos.write(data, 0, len);
                }
                bos.flush();
                // toString decodes with the platform default charset and ignores any charset the
                // server declares.
                return bos.toString();
            } else {
                // The catch below takes this exception, so a non-200 status only prints a stack
                // trace and returns null.
                throw new RuntimeException(" responseCode is not 200 ... ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed only if it was opened, and a failed close is ignored, so
            // cleanup cannot replace the return value.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only after a failure, because the success path returns from inside the try.
        return null;
    }

    /**
     * 利用post方式去请求指定url，同步
     *
     * @param url  指定的url
     * @param body 请求体
     * @return 返回请求的结果，String类型
     */
    public static String httpPost(String url, String body) {
        PrintWriter out = null;
        BufferedReader in = null;
        // result starts empty, so a failure before any line is read returns "" rather than null.
        String result = "";
        HttpURLConnection conn = null;
        try {
            URL realUrl = new URL(url);
            conn = (HttpURLConnection) realUrl.openConnection();
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("charset", "utf-8");
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setConnectTimeout(TIMEOUT_MS);
            // A null or blank body skips the output stream entirely, and getInputStream then sends
            // the POST without writing a body.
            if (body != null && !body.trim().equals("")) {
                out = new PrintWriter(conn.getOutputStream());
                out.print(body);
                out.flush();
            }
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            // readLine drops line terminators and the loop joins lines with nothing between them,
            // so a body of "a\nb" comes back as "ab".
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // PrintWriter.close does not throw IOException, so only in.close can reach this catch.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * 异步get请求
     *
     * @param url       指定的url
     * @param callback  StringCallback
     */
    public static void getAsync(String url, StringCallback callback) {
        // Each call creates and starts a new thread, and the callback runs on that thread, not the
        // caller's. Views on Android must not be updated directly from onResult.
        new GetThread(url, callback).start();
    }

    /**
     * 异步post请求
     *
     * @param url      指定的url
     * @param body     请求体
     * @param callback StringCallback
     */
    public static void postAsync(String url, String body, StringCallback callback) {
        // Works like getAsync but with a new PostThread per call, which forwards body unchanged to
        // httpPost.
        new PostThread(url, body, callback).start();
    }
}
