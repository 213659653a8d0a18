/*
 * Uploads files and form fields to a server as multipart HTTP POST bodies on background threads,
 * and reports the outcome on the main thread. uploadFile and uploadFormData each start a new
 * thread, build a MultipartEntity and hand it to executeRequest. executeRequest sends it through
 * the one shared HttpClient from getHttpClient. Outcomes go back as messages to a handler bound to
 * the main looper. Each message carries the request's own callback next to its payload, so
 * concurrent uploads never mix up their results.
 */
package com.bridetra.bb.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.libs.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * @Descripton 利用HTTP POST上传文件到服务器
 */
public class ImageUploader {

	private static final String TAG = "UploadImageUtils";
	private HttpClient httpClient = null;

	/**
	 * Lazily created single instance; getInstance is synchronized, so concurrent first calls still
	 * create only one uploader.
	 */
	private static ImageUploader instance = null;

	public static synchronized ImageUploader getInstance() {
		if (instance == null) {
			instance = new ImageUploader();
		}
		return instance;
	}

	/**
	 * 执行请求，结果通过主线程handler回调给本次请求的callback；异常时直接回调callback。
	 * 
	 * @param callback
	 * @param mClient
	 * @param request
	 * @param entity
	 */
	final String executeRequest(final ResultCallback callback,
			final HttpClient mClient, final HttpPost request,
			final MultipartEntity entity) {
		request.setEntity(entity);
		String json = "";
		// A 200 body is parsed as JSON, and if parsing throws, the generic catch reports it, so no
		// success message is sent. Any other status forwards the raw body text as the failure
		// message. Exceptions are reported on the calling worker thread, not through the handler.
		try {
			HttpResponse response = mClient.execute(request);
			final int statusCode = response.getStatusLine().getStatusCode();
			json = EntityUtils.toString(response.getEntity());
			if (statusCode == 200) {
				final JSONObject jsonObj = JSON.parseObject(json);
				handler.sendMessage(Message.obtain(handler, MSG_SUCCESS,
						new Object[] { callback, jsonObj }));
			} else {
				handler.sendMessage(Message.obtain(handler, MSG_FAILURE,
						new Object[] { callback, json }));
			}
		} catch (ClientProtocolException e) {
			callback.onFailure(e.getMessage());
		} catch (IOException e) {
			callback.onFailure(e.getMessage());
		} catch (Exception e) {
			callback.onFailure(e.getMessage());
		}
		// Returns the raw body, or "" when the request failed before a body was read.
		return json;
	}

	/**
	 * Built once and reused by every upload; synchronized so two upload threads starting together
	 * can't each build a client.
	 */
	final synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			final HttpParams httpParams = new BasicHttpParams();
			HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setUseExpectContinue(httpParams, true);
			// Each wait is capped at 30 seconds: getting a pooled connection, opening the
			// connection, and reading from the socket.
			ConnManagerParams.setTimeout(httpParams, 30000L);
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			// This client only supplies its default scheme registry. The stored client wraps a
			// ThreadSafeClientConnManager so that concurrent upload threads can share it.
			DefaultHttpClient client = new DefaultHttpClient(httpParams);
			httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(
					httpParams, client.getConnectionManager().getSchemeRegistry()),
					httpParams);
		}
		return httpClient;
	}

	/**
	 * 上传单个文件
	 * 
	 * @param url
	 * @param file
	 * @param callback
	 */
	public void uploadFile(final String url, final File file,
			final ResultCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpClient httpClient = getHttpClient();
				final HttpPost request = new HttpPost(url);
				MultipartEntity entity = new MultipartEntity();
				// A missing file is logged. No request is sent and the callback gets
				// onFailure.
				if (file.exists()) {
					entity.addFilePart("file", file);
					executeRequest(callback, httpClient, request, entity);
				} else {
					LogUtils.logError(TAG, "File is not exists");
					handler.sendMessage(Message.obtain(handler, MSG_FAILURE,
							new Object[] { callback, "File is not exists" }));
				}
			}
		}).start();
	}

	/**
	 * post form data
	 * 
	 * @param url
	 * @param params
	 * @param callback
	 */
	public void uploadFormData(final String url,
			final Map<String, Object> params,
			final ResultCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpClient httpClient = getHttpClient();
				// This changes the shared client's parameters, so it applies to every later
				// request, uploadFile ones included; the value equals the 30000 ms already set in
				// getHttpClient.
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
				final HttpPost request = new HttpPost(url);
				final MultipartEntity entity = new MultipartEntity();
				boolean exists = true;
				// A File value is added as a file part under its map key only if it exists; the
				// first missing file stops the loop, and nothing is sent. Every other value is
				// cast to String and added as a text part.
				for (Iterator<Entry<String, Object>> iterator = params
						.entrySet().iterator(); iterator.hasNext();) {
					Entry<String, Object> param = iterator.next();
					if (param.getValue() instanceof File) {
						File file = (File) param.getValue();
						if (file.exists()) {
							entity.addFilePart(param.getKey(), file);
							continue;
						}
						exists = false;
						break;
					}
					entity.addTextPart(param.getKey(),
							(String) param.getValue());
				}

				if (exists) {
					executeRequest(callback, httpClient, request, entity);
				} else {
					LogUtils.logError(TAG, "File is not exists");
					handler.sendMessage(Message.obtain(handler, MSG_FAILURE,
							new Object[] { callback, "File is not exists" }));
				}

			}
		}).start();
	}

	/**
	 * Handler message codes. Success carries the parsed JSONObject and failure carries the raw
	 * response body. Both go to the callback of the upload call that sent them.
	 */
	private static final int MSG_SUCCESS = 1;
	private static final int MSG_FAILURE = 2;

	// post返回的handler
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				// msg.obj is a two-element array, the callback first and then the payload, as
				// built by the senders above.
				Object[] result = (Object[]) msg.obj;
				JSONObject obj = (JSONObject) result[1];
				((ResultCallback) result[0]).onResult(obj);
				break;
			case MSG_FAILURE:
				Object[] failure = (Object[]) msg.obj;
				String exceptional = (String) failure[1];
				((ResultCallback) failure[0]).onFailure(exceptional);
				break;
			default:
				break;
			}
		}
	};

}
