/*
 * Accepts loopback connections on a daemon thread and gives each socket a Conn with its own reader
 * thread, which parses one JSON frame per line and calls handle while holding the ImState monitor;
 * that monitor also guards the online and conns collections. start must run before getPort or
 * stop. handle dispatches on the request key. Heartbeat and log-in bind a connection to a user.
 * Account, friend and search keys edit ImState and get a receipt, chat and invites go through
 * relay, and any other key needs a known groupId and goes to channel. There, 005-001 runs mic,
 * whose seat and queue changes end by seating the head of the queue on a free seat. Pushes reach
 * only users bound to a connection, and a failed write closes that connection.
 */
package com.bridetra.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.im.communication.Constant;
import com.bridetra.im.communication.Summary;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for BB's IM server, which can't be had. It listens on loopback and speaks the client's
 * framing (one JSON object a line: {"sumy":{..},"body":{..},"file":"base64"}), answers every request
 * key that SessionEngine sends from the state in ImState, and relays chat, friend requests and mic
 * events to whoever is online. Receipts carry interactMode "1", pushes "0"; exeStatus is "1" or "0"
 * with errMsg; sendTime is in milliseconds. There is no SMS here: verify codes are printed.
 */
public class ImServer {

	private final ImState state;
	private ServerSocket serverSocket;
	private final Map<String, Conn> online = new HashMap<String, Conn>();
	private final Set<Conn> conns = new LinkedHashSet<Conn>();

	public ImServer(ImState state) {
		this.state = state;
	}

	/** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the port. */
	public int start(int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						Conn c = new Conn(serverSocket.accept());
						synchronized (state) {
							conns.add(c);
						}
						new Thread(c, "ImServer-conn").start();
					}
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}, "ImServer");
		acceptor.setDaemon(true);
		acceptor.start();
		return serverSocket.getLocalPort();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void stop() throws IOException {
		serverSocket.close();
		synchronized (state) {
			for (Conn c : new ArrayList<Conn>(conns)) c.close();
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0])
				: Integer.parseInt(Constant.IM_SERVER.substring(Constant.IM_SERVER.indexOf(':') + 1));
		ImState state = new ImState(new File(System.getProperty("java.io.tmpdir"), "bb-im-files"));
		ImServer server = new ImServer(state);
		System.out.println("[ImServer] listening on 127.0.0.1:" + server.start(port));
		// the SIP replacement on its usual port; the HTTP API replacement shares the state and its
		// 004-002 names that SipServer
		SipServer sip = new SipServer("127.0.0.1", 5060);
		System.out.println("[SipServer] listening on 127.0.0.1:" + sip.getPort());
		System.out.println("[ApiServer] listening on 127.0.0.1:" + new ApiServer(state, "127.0.0.1", sip.getPort())
				.start(Integer.parseInt(Constant.API_SERVER.substring(Constant.API_SERVER.lastIndexOf(':') + 1))));
		Thread.currentThread().join();
	}

	/** One client connection; its user is set by log-in or heartbeat. */
	class Conn implements Runnable {
		final Socket socket;
		final Writer writer;
		String userId;

		Conn(Socket socket) throws IOException {
			this.socket = socket;
			this.writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		}

		public void run() {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				String line;
				while ((line = in.readLine()) != null) {
					try {
						JSONObject frame = JSON.parseObject(line);
						Summary sumy = frame.getObject("sumy", Summary.class);
						JSONObject body = frame.getJSONObject("body");
						synchronized (state) {
							handle(this, sumy, body == null ? new JSONObject() : body, frame.getBytes("file"));
						}
					} catch (Exception e) {
						System.out.println("[ImServer] bad request: " + e + " " + line);
					}
				}
			} catch (IOException e) {
				System.out.println("[ImServer] connection ends: " + e);
			}
			synchronized (state) {
				close();
			}
		}

		void send(Summary sumy, JSONObject body, byte[] file) {
			JSONObject frame = new JSONObject(true);
			frame.put("sumy", sumy);
			frame.put("body", body);
			if (file != null) frame.put("file", file);
			try {
				writer.write(frame.toJSONString());
				writer.write('\n');
				writer.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			conns.remove(this);
			if (userId != null && online.get(userId) == this) online.remove(userId);
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis());
	}

	private static JSONObject ok() {
		JSONObject body = new JSONObject(true);
		body.put("exeStatus", "1");
		return body;
	}

	private static JSONObject fail(String errMsg) {
		JSONObject body = new JSONObject(true);
		body.put("exeStatus", "0");
		body.put("errMsg", errMsg);
		return body;
	}

	private String nickName(String userId) {
		JSONObject user = state.users.get(userId);
		return user == null ? "" : user.getString("nickName");
	}

	/** The receipt for a request: same key and msgId, interactMode "1". */
	private void reply(Conn c, Summary req, JSONObject body) {
		Summary s = new Summary();
		s.setRequestKey(req.getRequestKey());
		s.setMsgId(req.getMsgId());
		s.setInteractMode("1");
		s.setMsgType(req.getMsgType());
		s.setChatMode(req.getChatMode());
		s.setGroupId(req.getGroupId());
		s.setSenderId(Constant.SysUser.SERVER.getValue());
		s.setReceiverId(req.getSenderId());
		s.setSendTime(now());
		s.setSenderName(nickName(c.userId));
		c.send(s, body, null);
	}

	/** A push (interactMode "0") from the server to a user, if online. */
	private void push(String userId, String requestKey, JSONObject body) {
		Summary s = new Summary();
		s.setRequestKey(requestKey);
		s.setMsgId(UUID.randomUUID().toString());
		s.setInteractMode("0");
		s.setMsgType("0");
		s.setChatMode("0");
		s.setSenderId(Constant.SysUser.SERVER.getValue());
		s.setReceiverId(userId);
		s.setSendTime(now());
		s.setSenderName("BB");
		Conn c = online.get(userId);
		if (c != null) c.send(s, body, null);
	}

	private void bind(Conn c, String userId) {
		if (c.userId != null && online.get(c.userId) == c) online.remove(c.userId);
		c.userId = userId;
		online.put(userId, c);
	}

	private static List<String> ids(String joined) {
		List<String> list = new ArrayList<String>();
		if (joined != null)
			for (String id : joined.split("\\^"))
				if (id.length() > 0) list.add(id);
		return list;
	}

	private JSONArray page(List<? extends Object> all, JSONObject b) {
		int page = Math.max(1, b.getIntValue("page"));
		int size = b.getIntValue("pageSize") > 0 ? b.getIntValue("pageSize") : 10;
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) out.add(all.get(i));
		return out;
	}

	private JSONArray contacts(Collection<String> userIds, String groupId) {
		JSONArray list = new JSONArray();
		for (String id : userIds) list.add(state.contact(id, groupId, null));
		return list;
	}

	void handle(Conn c, Summary s, JSONObject b, byte[] file) throws IOException {
		String key = s.getRequestKey();
		if (Constant.HEART_BEAT.equals(key)) {
			// 心跳：会话归属该用户，除非该用户已在别处登录
			String uid = s.getSenderId();
			Conn other = online.get(uid);
			if (state.users.containsKey(uid) && (other == null || other == c)) bind(c, uid);
			return;
		}
		String userId = b.getString("userId");
		JSONObject user = state.users.get(userId);
		String groupId = b.getString("groupId");
		JSONObject group = groupId == null ? null : state.groups.get(groupId);
		JSONObject r = ok();
		switch (key) {
		case "001-001": {
			user = state.findUser(b.getString("tokenId"));
			if (user == null || !state.passwords.get(user.getString("userId")).equals(b.getString("passwd"))) {
				r = fail("账号或密码错误");
				break;
			}
			String uid = user.getString("userId");
			Conn old = online.get(uid);
			if (old != null && old != c) {
				JSONObject notice = new JSONObject();
				notice.put("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				push(uid, "001-001", notice);
				old.userId = null;
			}
			bind(c, uid);
			user.put("loginWay", b.getString("way"));
			r.put("user", user.toJSONString());
			r.put("way", b.getString("way"));
			break;
		}
		case "001-002": {
			String phone = b.getString("phoneId");
			String code = phone == null ? null : state.verifyCodes.get(phone);
			if (code == null || !code.equals(b.getString("verifyCode"))) {
				r = fail("验证码错误");
			} else if (state.findUser(phone) != null) {
				r = fail("该手机号已注册");
			} else {
				state.verifyCodes.remove(phone);
				r.put("user", state.addUser(phone, b.getString("passwd")).toJSONString());
			}
			break;
		}
		case "001-003":
		case "001-004":
		case "001-005":
		case "001-006":
			if (user == null) {
				r = fail("用户不存在");
				break;
			}
			for (String field : new String[] {"nickName", "sex", "signature"})
				if (b.containsKey(field)) user.put(field, b.getString(field));
			break;
		case "001-007": {
			String type = s.getMsgType();
			JSONObject target = "6".equals(type) || "7".equals(type) ? state.groups.get(s.getGroupId()) : state.users.get(s.getSenderId());
			if (file == null || target == null) {
				r = fail("上传失败");
				break;
			}
			String url = state.saveFile(s.getFileName(), file);
			target.put("4".equals(type) || "6".equals(type) ? "photo" : "bgPicture", url);
			r.put("photoType", type);
			r.put("photo", url);
			break;
		}
		case "001-008": {
			JSONObject u = state.findUser(userId != null && userId.length() > 0 ? userId : b.getString("phoneId"));
			String phone = u == null ? null : u.getString("mobileNo");
			String code = phone == null ? null : state.verifyCodes.get(phone);
			if (code == null || !code.equals(b.getString("verifyCode"))) {
				r = fail("验证码错误");
			} else {
				state.verifyCodes.remove(phone);
				state.passwords.put(u.getString("userId"), b.getString("newPsswd"));
			}
			break;
		}
		case "001-009": {
			String phone = b.getString("phoneId");
			if ((phone == null || phone.length() == 0) && user != null) phone = user.getString("mobileNo");
			if (phone == null || phone.length() == 0) {
				r = fail("手机号为空");
				break;
			}
			System.out.println("[ImServer] 验证码 " + phone + ": " + state.newVerifyCode(phone));
			break;
		}
		case "001-010": {
			String k = b.getString("key") == null ? "" : b.getString("key");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject u : state.users.values())
				if (u.getString("userId").contains(k) || u.getString("mobileNo").contains(k) || u.getString("nickName").contains(k))
					found.add(u);
			r.put("page", b.getString("page"));
			r.put("users", page(found, b));
			break;
		}
		case "002-001": {
			String friendId = b.getString("friendId");
			if (user == null || !state.users.containsKey(friendId)) {
				r = fail("用户不存在");
			} else if (state.friends(userId).contains(friendId)) {
				r = fail("已经是好友了");
				r.put("errCode", "206");
			} else {
				state.friends(userId).add(friendId);
				state.friends(friendId).add(userId);
				JSONObject toFriend = new JSONObject();
				toFriend.put("friend", user.toJSONString());
				push(friendId, "002-001", toFriend);
				JSONObject toUser = new JSONObject();
				toUser.put("friend", state.users.get(friendId).toJSONString());
				push(userId, "002-001", toUser);
			}
			break;
		}
		case "002-002": // 删除好友
			state.friends(userId).remove(b.getString("friendId"));
			state.friends(b.getString("friendId")).remove(userId);
			break;
		case "002-003":
			r.put("friendList", contacts(state.friends(userId), null));
			break;
		case "002-004": { // 资料与关系
			JSONObject other = state.users.get(b.getString("friendId"));
			if (other == null) {
				r = fail("用户不存在");
				break;
			}
			r.put("user", other.toJSONString());
			r.put("relationType", state.friends(userId).contains(b.getString("friendId")) ? "1" : "0");
			break;
		}
		case "002-005": {
			String friendId = b.getString("friendId");
			if (user == null || !state.users.containsKey(friendId)) {
				r = fail("用户不存在");
				break;
			}
			JSONObject request = new JSONObject();
			request.put("user", user.toJSONString());
			request.put("verification", b.getString("verification"));
			push(friendId, "002-005", request);
			break;
		}
		case "003-001":
			if (user == null) {
				r = fail("用户不存在");
				break;
			}
			group = state.addGroup(userId, b.getString("name"));
			r.put("groupId", group.getString("groupId"));
			r.put("group", group);
			break;
		case "003-003": {
			JSONArray list = new JSONArray();
			for (JSONObject g : state.groups.values())
				if (state.members(g.getString("groupId")).contains(userId)) list.add(g);
			r.put("groupList", list);
			break;
		}
		case "003-012": {
			String k = b.getString("key") == null ? "" : b.getString("key");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject g : state.groups.values())
				if (g.getString("groupId").contains(k) || g.getString("name").contains(k)) found.add(g);
			r.put("page", b.getString("page"));
			r.put("groups", page(found, b));
			break;
		}
		case "004-001":
		case "004-004":
			relay(c, s, b, file);
			return;
		case "009-001": {
			JSONObject report = new JSONObject(b);
			report.put("time", now());
			state.reports.add(report);
			break;
		}
		default:
			if (group == null) {
				r = fail("频道不存在");
				break;
			}
			r = channel(c, s, b, group);
		}
		reply(c, s, r);
	}

	/** The requests on one channel (003-002 .. 003-014, 005-001 .. 005-003). */
	private JSONObject channel(Conn c, Summary s, JSONObject b, JSONObject group) {
		String groupId = group.getString("groupId");
		String userId = b.getString("userId");
		JSONObject r = ok();
		switch (s.getRequestKey()) {
		case "003-002": { // 频道资料
			Set<String> members = state.members(groupId);
			String nick = state.groupNickNames.get(groupId + "/" + userId);
			r.put("group", group);
			r.put("nickName", nick != null ? nick : nickName(userId));
			r.put("memberCnt", String.valueOf(members.size()));
			r.put("relationType", userId.equals(group.getString("ownerId")) ? "2" : members.contains(userId) ? "1" : "0");
			JSONArray photos = new JSONArray();
			for (String id : members) photos.add(state.users.containsKey(id) ? state.users.get(id).getString("photo") : "");
			r.put("usersPhoto", photos);
			break;
		}
		case "003-004":
			r.put("groupId", groupId);
			r.put("userList", contacts(state.members(groupId), groupId));
			break;
		case "003-005":
			r.put("second-presenter", presenters(groupId));
			r.put("request-presenter", contacts(state.queue(groupId), groupId));
			r.put("activeMembers", contacts(state.room(groupId), groupId));
			break;
		case "003-006": // 关注、邀请
			for (String id : ids(userId)) {
				if (!state.users.containsKey(id)) continue;
				state.members(groupId).add(id);
				JSONObject join = new JSONObject();
				join.put("group", group);
				push(id, "003-006", join);
			}
			break;
		case "003-007": // 取消关注、踢出
			for (String id : ids(userId)) {
				if (id.equals(group.getString("ownerId"))) continue;
				state.members(groupId).remove(id);
				if (!id.equals(s.getSenderId())) {
					JSONObject left = new JSONObject();
					left.put("groupId", groupId);
					left.put("userId", id);
					push(id, "003-007", left);
				}
			}
			break;
		case "003-008":
			group.put("name", b.getString("name"));
			break;
		case "003-009":
			group.put("signature", b.getString("signature"));
			break;
		case "003-010":
			state.groupNickNames.put(groupId + "/" + userId, b.getString("nickName"));
			break;
		case "003-013": { // 点赞
			int last = group.getIntValue("goodNums");
			int added = Math.max(0, b.getIntValue("newGoodNums"));
			group.put("goodNums", String.valueOf(last + added));
			r.put("goodNums", group.getString("goodNums"));
			JSONObject likes = new JSONObject();
			likes.put("groupId", groupId);
			likes.put("lastGoodNums", String.valueOf(last));
			likes.put("newGoodNums", String.valueOf(added));
			Set<String> to = new LinkedHashSet<String>(state.members(groupId));
			to.addAll(state.inRoom(groupId));
			to.remove(s.getSenderId());
			for (String id : to) push(id, "003-015", likes);
			break;
		}
		case "003-014":
			r.put("goodNums", group.getString("goodNums"));
			break;
		case "005-001":
			return mic(s, b, groupId);
		case "005-002":
			r.put("second-presenter", presenters(groupId));
			break;
		case "005-003": // 解散
			state.groups.remove(groupId);
			state.members.remove(groupId);
			state.roomMembers.remove(groupId);
			state.seats.remove(groupId);
			state.micQueues.remove(groupId);
			break;
		default:
			r = fail("未知请求");
		}
		return r;
	}

	private JSONArray presenters(String groupId) {
		JSONArray list = new JSONArray();
		for (Map.Entry<String, String> seat : state.seats(groupId).entrySet())
			list.add(state.contact(seat.getValue(), groupId, seat.getKey()));
		return list;
	}

	/**
	 * 麦序事件 eventType: 1 进房, 2 离开/踢出, 4 取消排麦, 5 下麦或取消排麦, 6 上麦, 8 申请上麦（他人则为邀请上麦）.
	 * 回执与推送（005-004）的 eventType: 1, 2, 3 排麦, 4 取消排麦, 5 下麦, 6 上麦, 11 邀请上麦.
	 */
	private JSONObject mic(Summary s, JSONObject b, String groupId) {
		String userId = b.getString("userId");
		String event = b.getString("eventType");
		Map<String, String> seats = state.seats(groupId);
		List<String> queue = state.queue(groupId);
		Set<String> room = state.room(groupId);
		String seat = null;
		for (Map.Entry<String, String> e : seats.entrySet())
			if (e.getValue().equals(userId)) seat = e.getKey();
		String result;
		if ("1".equals(event)) {
			if (seat == null && !queue.contains(userId)) room.add(userId);
			result = "1";
		} else if ("2".equals(event)) {
			if (seat != null) seats.remove(seat);
			queue.remove(userId);
			room.remove(userId);
			result = "2";
		} else if ("5".equals(event) && seat != null) {
			seats.remove(seat);
			room.add(userId);
			result = "5";
		} else if (("5".equals(event) || "4".equals(event)) && queue.remove(userId)) {
			room.add(userId);
			result = "4";
		} else if ("8".equals(event) && !userId.equals(s.getSenderId())) {
			JSONObject invite = new JSONObject();
			invite.put("eventType", "11");
			invite.put("groupId", groupId);
			invite.put("user", state.contact(userId, groupId, null));
			push(userId, "005-004", invite);
			JSONObject r = ok();
			r.put("eventType", "8");
			return r;
		} else if (("6".equals(event) || "8".equals(event)) && seat == null) {
			seat = b.getString("position");
			if (seat == null || seats.containsKey(seat) || !Arrays.asList(ImState.SEATS).contains(seat)) seat = freeSeat(seats);
			room.remove(userId);
			if (seat != null) {
				queue.remove(userId);
				seats.put(seat, userId);
				result = "6";
			} else {
				if (!queue.contains(userId)) queue.add(userId);
				result = "3";
			}
		} else {
			return fail("麦序状态不符");
		}
		JSONObject r = ok();
		r.put("eventType", result);
		micPush(groupId, result, userId, seat);
		// 空出的麦位给排麦的第一位
		String free = freeSeat(seats);
		if (free != null && !queue.isEmpty()) {
			String next = queue.remove(0);
			seats.put(free, next);
			micPush(groupId, "6", next, free);
		}
		return r;
	}

	private static String freeSeat(Map<String, String> seats) {
		for (String seat : ImState.SEATS)
			if (!seats.containsKey(seat)) return seat;
		return null;
	}

	private void micPush(String groupId, String eventType, String userId, String seat) {
		JSONObject event = new JSONObject();
		event.put("eventType", eventType);
		event.put("groupId", groupId);
		event.put("user", state.contact(userId, groupId, seat));
		Set<String> to = state.inRoom(groupId);
		to.add(userId);
		for (String id : to) push(id, "005-004", event);
	}

	/** Chat (004-001) and the channel invite (004-004): relayed to the receivers online, with the sender's receipt. */
	private void relay(Conn c, Summary s, JSONObject b, byte[] file) {
		String sender = s.getSenderId();
		List<String> to = new ArrayList<String>();
		String groupId = null;
		if ("004-004".equals(s.getRequestKey())) {
			to.addAll(ids(s.getReceiverId()));
		} else if ("1".equals(s.getChatMode())) {
			groupId = s.getGroupId() != null ? s.getGroupId() : s.getReceiverId();
			if (!state.groups.containsKey(groupId)) {
				reply(c, s, fail("频道不存在"));
				return;
			}
			Set<String> all = new LinkedHashSet<String>(state.members(groupId));
			all.addAll(state.inRoom(groupId));
			to.addAll(all);
		} else {
			to.add(s.getReceiverId());
		}
		to.remove(sender);
		String time = now();
		for (String id : to) {
			Summary m = new Summary();
			m.setRequestKey(s.getRequestKey());
			m.setMsgId(UUID.randomUUID().toString());
			m.setInteractMode("0");
			m.setMsgType(s.getMsgType());
			m.setChatMode(s.getChatMode());
			m.setSenderId(sender);
			m.setReceiverId(id);
			m.setGroupId(groupId);
			m.setFileName(s.getFileName() == null ? null : new File(s.getFileName()).getName());
			m.setDuration(s.getDuration());
			m.setSendTime(time);
			m.setSenderName(nickName(sender));
			Conn peer = online.get(id);
			if (peer != null) peer.send(m, b, file);
		}
		reply(c, s, ok());
	}
}
