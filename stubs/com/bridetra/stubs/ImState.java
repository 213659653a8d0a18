package com.bridetra.stubs;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stands in for the data kept by BB's servers, which can't be had: accounts, friends, channels,
 * the mic seats and queue of each channel, uploaded files and reports. ImServer answers the IM
 * requests from it; the HTTP API replacement can share the same instance. Callers lock on it.
 */
public class ImState {

	/** Seats on the mic of a channel, by position. */
	public static final String[] SEATS = {"0", "1"};

	/** Numbered once per process, as an app's stored data outlives a server run in one test JVM. */
	private static int nextUserId = 100001;
	private static int nextGroupId = 200001;
	private final Random random = new Random();

	/** userId -> user (the User keys: userId, mobileNo, nickName, sex, signature, photo, bgPicture, age, status, loginWay) */
	public final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	public final Map<String, String> passwords = new HashMap<String, String>();
	/** phone -> the last verify code sent to it */
	public final Map<String, String> verifyCodes = new HashMap<String, String>();
	public final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	/** groupId -> channel (groupId, name, ownerId, photo, bgPicture, signature, status, maxCount, goodNums, createTime) */
	public final Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
	/** groupId -> followers, owner first */
	public final Map<String, Set<String>> members = new HashMap<String, Set<String>>();
	/** groupId + "/" + userId -> nickname in that channel */
	public final Map<String, String> groupNickNames = new HashMap<String, String>();
	/** groupId -> users in the voice room, not on a seat nor queued */
	public final Map<String, Set<String>> roomMembers = new HashMap<String, Set<String>>();
	/** groupId -> position -> userId */
	public final Map<String, Map<String, String>> seats = new HashMap<String, Map<String, String>>();
	/** groupId -> queue for the mic */
	public final Map<String, List<String>> micQueues = new HashMap<String, List<String>>();
	public final List<JSONObject> reports = new ArrayList<JSONObject>();

	/** Where uploaded files are kept, and the address they are served under. */
	public File fileDir;
	public String fileUrlBase = "http://127.0.0.1:8080/files/";

	public ImState(File fileDir) {
		this.fileDir = fileDir;
		fileDir.mkdirs();
	}

	public String newVerifyCode(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		verifyCodes.put(phone, code);
		return code;
	}

	public JSONObject addUser(String phone, String password) {
		String userId = String.valueOf(nextUserId++);
		JSONObject user = new JSONObject(true);
		user.put("userId", userId);
		user.put("mobileNo", phone);
		user.put("nickName", phone);
		user.put("sex", "1");
		user.put("signature", "");
		user.put("photo", "");
		user.put("bgPicture", "");
		user.put("age", "0");
		user.put("status", "1");
		user.put("loginWay", "0");
		users.put(userId, user);
		passwords.put(userId, password);
		friends.put(userId, new LinkedHashSet<String>());
		return user;
	}

	/** A user by id, or by phone number. */
	public JSONObject findUser(String idOrPhone) {
		if (idOrPhone == null) return null;
		JSONObject user = users.get(idOrPhone);
		if (user != null) return user;
		for (JSONObject u : users.values()) {
			if (idOrPhone.equals(u.getString("mobileNo"))) return u;
		}
		return null;
	}

	public JSONObject addGroup(String ownerId, String name) {
		String groupId = String.valueOf(nextGroupId++);
		JSONObject group = new JSONObject(true);
		group.put("groupId", groupId);
		group.put("name", name);
		group.put("ownerId", ownerId);
		group.put("photo", "");
		group.put("bgPicture", "");
		group.put("signature", "");
		group.put("status", "1");
		group.put("maxCount", "100");
		group.put("goodNums", "0");
		group.put("createTime", String.valueOf(System.currentTimeMillis()));
		groups.put(groupId, group);
		members(groupId).add(ownerId);
		return group;
	}

	public Set<String> members(String groupId) {
		Set<String> set = members.get(groupId);
		if (set == null) members.put(groupId, set = new LinkedHashSet<String>());
		return set;
	}

	public Set<String> friends(String userId) {
		Set<String> set = friends.get(userId);
		if (set == null) friends.put(userId, set = new LinkedHashSet<String>());
		return set;
	}

	public Set<String> room(String groupId) {
		Set<String> set = roomMembers.get(groupId);
		if (set == null) roomMembers.put(groupId, set = new LinkedHashSet<String>());
		return set;
	}

	public Map<String, String> seats(String groupId) {
		Map<String, String> map = seats.get(groupId);
		if (map == null) seats.put(groupId, map = new LinkedHashMap<String, String>());
		return map;
	}

	public List<String> queue(String groupId) {
		List<String> list = micQueues.get(groupId);
		if (list == null) micQueues.put(groupId, list = new ArrayList<String>());
		return list;
	}

	/** Everyone in the voice room of a channel: seated, queued and listening. */
	public Set<String> inRoom(String groupId) {
		Set<String> all = new LinkedHashSet<String>(seats(groupId).values());
		all.addAll(queue(groupId));
		all.addAll(room(groupId));
		return all;
	}

	/** A copy of the user for a member list (the Contact keys), with the seat position if given. */
	public JSONObject contact(String userId, String groupId, String position) {
		JSONObject user = users.get(userId);
		JSONObject c = new JSONObject(true);
		if (user != null) {
			for (String key : new String[] {"userId", "nickName", "photo", "sex", "age", "bgPicture", "signature"})
				c.put(key, user.getString(key));
		} else {
			c.put("userId", userId);
		}
		c.put("groupId", groupId);
		if (position != null) c.put("position", position);
		return c;
	}

	/** Keeps an uploaded file and returns its address. */
	public String saveFile(String fileName, byte[] data) throws IOException {
		String name = System.currentTimeMillis() + "_" + new File(fileName).getName();
		Files.write(new File(fileDir, name).toPath(), data);
		return fileUrlBase + name;
	}
}
