package com.bridetra.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for BB's HTTP API server, which can't be had. It listens on loopback and answers the
 * form posts of ApiServiceImpl (/service/KEY) and ImageUploader's multipart mic card upload from the
 * state it shares with ImServer (ImState): 005-000 version check, 004-002 SIP servers and room of a
 * channel, 004-004 share link of a channel, 006-001 banners (event pages, then channels), 007-001 channel hall (paged), 008-001
 * mic card upload, 008-002 a user's mic card. Replies carry exeStatus "1", or "0" with errCode. It
 * also serves the uploaded files (/files/) and the share pages (/share/GROUPID).
 */
public class ApiServer {

	private final ImState state;
	private final String sipHost;
	private final int sipPort;
	private HttpServer server;
	private String base;
	/** userId -> address of the mic card */
	private final Map<String, String> micCards = new HashMap<String, String>();
	/** the newest version published, 0 = none */
	private int latestVersion;
	private String downUrl;
	private String updateContent;
	private boolean forced;
	/** banners of events with a web page, listed before the channels */
	private final List<JSONObject> activities = new ArrayList<JSONObject>();

	/** sipHost and sipPort: the SIP server (SipServer) that 004-002 hands out */
	public ApiServer(ImState state, String sipHost, int sipPort) {
		this.state = state;
		this.sipHost = sipHost;
		this.sipPort = sipPort;
	}

	/** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/service/", ex -> {
			String key = ex.getRequestURI().getPath().substring("/service/".length());
			JSONObject reply;
			synchronized (state) {
				reply = "008-001".equals(key) ? uploadMicCard(ex) : answer(key, readForm(ex));
			}
			send(ex, 200, "application/json; charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/files/", ex -> {
			File file = new File(state.fileDir, new File(ex.getRequestURI().getPath()).getName());
			if (file.isFile()) send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
			else send(ex, 404, "text/plain", new byte[0]);
		});
		server.createContext("/share/", ex -> {
			JSONObject group;
			synchronized (state) {
				group = state.groups.get(ex.getRequestURI().getPath().substring("/share/".length()));
			}
			if (group == null) send(ex, 404, "text/plain", new byte[0]);
			else send(ex, 200, "text/html; charset=UTF-8", ("<html><body><h1>" + group.getString("name")
					+ "</h1><p>频道号 " + group.getString("groupId") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		synchronized (state) {
			state.fileUrlBase = base + "/files/";
		}
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Publishes a version: clients with a lower versionCode are told to update from downUrl. */
	public synchronized void publishVersion(int versionCode, String downUrl, String updateContent, boolean forced) {
		this.latestVersion = versionCode;
		this.downUrl = downUrl;
		this.updateContent = updateContent;
		this.forced = forced;
	}

	/** Publishes an event banner that opens a web page. */
	public synchronized void addActivity(String picUrl, String linkUrl) {
		JSONObject b = new JSONObject(true);
		b.put("linkUrl", linkUrl);
		b.put("picUrl", picUrl);
		b.put("toPosition", "");
		activities.add(b);
	}

	JSONObject answer(String key, Map<String, String> p) {
		JSONObject r = new JSONObject(true);
		if ("005-000".equals(key)) {
			synchronized (this) {
				if (Integer.parseInt(p.get("version")) < latestVersion) {
					r.put("updateType", forced ? "1" : "0");
					r.put("downUrl", downUrl);
					r.put("updateContent", updateContent);
				}
			}
			return ok(r);
		}
		if ("006-001".equals(key)) {
			// the channels with the most people in their voice room first
			List<JSONObject> groups = new ArrayList<JSONObject>(state.groups.values());
			Collections.sort(groups, Comparator.comparingInt((JSONObject g) -> -state.inRoom(g.getString("groupId")).size()));
			String size = p.get("pageSize");
			JSONArray banners;
			synchronized (this) {
				banners = new JSONArray(new ArrayList<Object>(activities));
			}
			for (JSONObject g : groups.subList(0, Math.min(groups.size(), size == null || size.isEmpty() ? 5 : Integer.parseInt(size)))) {
				JSONObject b = new JSONObject(true);
				b.put("channelOwnerId", g.getString("ownerId"));
				b.put("linkUrl", "");
				String pic = g.getString("bgPicture");
				b.put("picUrl", pic == null || pic.isEmpty() ? g.getString("photo") : pic);
				b.put("toPosition", g.getString("groupId"));
				b.put("toPositionName", g.getString("name"));
				banners.add(b);
			}
			r.put("activity", banners);
			return ok(r);
		}
		if ("007-001".equals(key)) {
			int page = Integer.parseInt(p.get("page"));
			int size = Integer.parseInt(p.get("pageSize"));
			List<JSONObject> groups = new ArrayList<JSONObject>(state.groups.values());
			JSONArray channels = new JSONArray();
			for (int i = (page - 1) * size; i >= 0 && i < Math.min(groups.size(), page * size); i++) {
				JSONObject c = new JSONObject(true);
				c.putAll(groups.get(i));
				JSONObject owner = state.users.get(c.getString("ownerId"));
				JSONObject channelowner = new JSONObject(true);
				channelowner.put("userId", c.getString("ownerId"));
				if (owner != null) {
					channelowner.put("nickName", owner.getString("nickName"));
					channelowner.put("photo", owner.getString("photo"));
				}
				c.put("channelowner", channelowner);
				c.put("peoNums", String.valueOf(state.members(c.getString("groupId")).size()));
				channels.add(c);
			}
			r.put("channels", channels);
			return ok(r);
		}
		if ("008-002".equals(key)) {
			String url = micCards.get(p.get("userId"));
			if (url == null) return error("no card");
			r.put("url", url);
			return ok(r);
		}
		JSONObject group = state.groups.get(p.get("groupId"));
		if (group == null) return error("no channel");
		if ("004-002".equals(key)) {
			JSONObject sip = new JSONObject(true);
			sip.put("ip", sipHost);
			sip.put("port", String.valueOf(sipPort));
			// one SIP server here serves as both
			r.put("level", sip);
			r.put("leve2", sip);
			r.put("roomId", group.getString("groupId"));
			return ok(r);
		}
		if ("004-004".equals(key)) {
			r.put("url", base + "/share/" + group.getString("groupId"));
			return ok(r);
		}
		return error("unknown service " + key);
	}

	/** 008-001: parts userId (text) and miccard (file) */
	JSONObject uploadMicCard(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = ex.getRequestBody().readAllBytes();
		byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
		String userId = null, fileName = null;
		byte[] file = null;
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || headEnd < 0) break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			if (head.contains("name=\"userId\"")) userId = new String(value, StandardCharsets.UTF_8);
			if (head.contains("name=\"miccard\"")) {
				file = value;
				int f = head.indexOf("filename=\"") + 10;
				fileName = head.substring(f, head.indexOf('"', f));
			}
			at = next;
		}
		if (userId == null || file == null || !state.users.containsKey(userId)) return error("bad upload");
		JSONObject r = new JSONObject(true);
		String url = state.saveFile(fileName, file);
		micCards.put(userId, url);
		r.put("url", url);
		return ok(r);
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	private static JSONObject ok(JSONObject r) {
		r.put("exeStatus", "1");
		return r;
	}

	private static JSONObject error(String errCode) {
		JSONObject r = new JSONObject(true);
		r.put("exeStatus", "0");
		r.put("errCode", errCode);
		return r;
	}

	private static Map<String, String> readForm(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
