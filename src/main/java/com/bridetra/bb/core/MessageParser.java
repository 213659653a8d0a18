/*
 * Turns server Messages into model objects and passes them on. Each parse method reads the summary
 * from getSumy and the JSON body, builds Contact, GroupInfo, MsgLog or FriendVerify values, and
 * hands them with an event id to the SessionCallback through post or notifyCore, or in two places
 * straight to BBCoreController. The ids match branches in DataCore.handleCoreEvent, for example 60
 * friends, 67 groups, 44 group members, 64 message logs, 71 verify requests and 74 new friends.
 * Where interactMode is checked, mode "0" builds local models, while mode "1" forwards the raw
 * body, mostly with a time field added.
 */
package com.bridetra.bb.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.FriendVerify;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.data.model.User;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.im.communication.FileHelper;
import com.bridetra.im.communication.Message;
import com.bridetra.libs.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MessageParser
{
	private static final String TAG = "PackageParserFactory";
	/**
	 * Receives the parsed results; it is set once in the constructor.
	 */
	private SessionCallback callback;

	public MessageParser(SessionCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Keeps only the last path segment of the given name before joining it to the message file
	 * directory, e.g. "voice/a.amr" becomes "a.amr"; a bare "." or ".." becomes "_" or "__" so it
	 * does not name a directory.
	 */
	private static String msgFilePath(String fileName)
	{
		String name = new File(fileName).getName();
		if (".".equals(name) || "..".equals(name))
			name = name.replace('.', '_');
		return FileHelper.getMsgFileSavePath().concat(name);
	}

	/**
	 * 接收服务器发送的正式好友列表
	 */
	public void parseFriendList(Message message)
	{
		// A missing body, or an exeStatus other than "1", reports failure through notifyCore(63,
		// null) instead of posting a list.
		JSONObject body = message.getBody();
		String exeStatus = body == null ? null : body.getString("exeStatus");
		if ((body == null) || (!exeStatus.equals("1")))
		{
			this.callback.notifyCore(63, null);
			LogUtils.logError(TAG, "GET FRIENDS LIST FAILURE");
			return;
		}
		ArrayList<Contact> friends = new ArrayList<Contact>();
		JSONArray friendList = (JSONArray) body.get("friendList");
		for (int i = 0; i < friendList.size(); i++)
		{
			if (friendList.getJSONObject(i) == null)
				continue;
			String userId = friendList.getJSONObject(i).getString("userId");
			String age = friendList.getJSONObject(i).getString("age");
			String bgPicture = friendList.getJSONObject(i).getString(
					"bgPicture");
			String nickName = friendList.getJSONObject(i).getString("nickName");
			String photo = friendList.getJSONObject(i).getString("photo");
			String sex = friendList.getJSONObject(i).getString("sex");
			String signature = friendList.getJSONObject(i).getString("signature");
			// Entries with an empty userId, or with the logged-in user's own id, are dropped.
			if ((TextUtils.isEmpty(userId))
					|| (userId.equals(AppPrefs.getUserId())))
				continue;
			Contact vo = new Contact();
			vo.setUserId(userId);
			// sex must be a decimal integer string, or Integer.valueOf throws.
			vo.setSex(Integer.valueOf(sex));
			vo.setAge(age);
			vo.setRemark("");
			vo.setPhoto(photo);
			vo.setBgPicture(bgPicture);
			vo.setNickName(nickName);
			vo.setSignature(signature);
			friends.add(vo);
		}
		// Posted under 60, which DataCore merges into its contacts and saves.
		this.callback.post(60, friends);
	}

	/**
	 * 接收服务器发送的群成员列表
	 */
	public void parseGroupMembers(Message message)
	{
		JSONObject jsonObject = message.getBody();
		// Failure here is only logged; unlike parseFriendList, no empty result is sent on.
		String exeStatus = jsonObject.getString("exeStatus");
		String groupId = jsonObject.getString("groupId");
		if (!"1".equals(exeStatus))
		{
			LogUtils.logError(TAG, "GET GROUP MEMBER LIST FAILURE");
			return;
		}

		ArrayList<Contact> members = new ArrayList<Contact>();
		JSONArray userList = (JSONArray) jsonObject.get("userList");

		for (int j = 0; j < userList.size(); j++)
		{
			if (userList.getJSONObject(j) == null)
				continue;
			Contact member = new Contact();
			String userId = userList.getJSONObject(j).getString("userId");
			String age = userList.getJSONObject(j).getString("age");
			String bgPicture = userList.getJSONObject(j).getString(
					"bgPicture");
			String nickName = userList.getJSONObject(j).getString("nickName");
			String photo = userList.getJSONObject(j).getString("photo");
			String sex = userList.getJSONObject(j).getString("sex");
			String signature = userList.getJSONObject(j).getString("signature");

			member.setUserId(userId);
			// Each member is tagged with the body's groupId so the members can be filed under that
			// group.
			member.setGroupID(groupId);
			member.setAge(age);
			member.setBgPicture(bgPicture);
			member.setNickName(nickName);
			member.setPhoto(photo);
			member.setSex(Integer.parseInt(sex));
			member.setSignature(signature);
			members.add(member);
		}
		// Keys must match those that DataCore case 44 reads.
		HashMap map = new HashMap();
		map.put("group_id", groupId);
		map.put("group_members", members);
		this.callback.post(44, map);
	}

	/**
	 * 接收服务器发送的群列表
	 */
	public void parseGroupList(Message message)
	{
		message.getSumy();
		JSONObject body = message.getBody();
		String exeStatus = body == null ? null : body.getString("exeStatus");
		if ((body == null) || (!exeStatus.equals("1")))
		{
			LogUtils.logError(TAG, "GET USER GROUP LIST FAILURE");
			return;
		}
		ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();
		JSONArray groupList = (JSONArray) body.get("groupList");
		for (int i = 0; i < groupList.size(); i++)
		{
			GroupInfo vo = new GroupInfo();
			String groupId = groupList.getJSONObject(i).getString(
					"groupId");
			groupList.getJSONObject(i).getString("maxCount");
			String name = groupList.getJSONObject(i).getString("name");
			String ownerId = groupList.getJSONObject(i).getString(
					"ownerId");
			groupList.getJSONObject(i).getString("status");
			String photo = groupList.getJSONObject(i).getString("photo");
			String bgPicture = groupList.getJSONObject(i).getString(
					"bgPicture");
			String signature = groupList.getJSONObject(i).getString("signature");
			vo.setGId(groupId);
			vo.setGIcon(photo);
			vo.setGName(name);
			vo.setGBgPic(bgPicture);
			vo.setGSignature(signature);
			vo.setOwnerId(ownerId);
			// New groups start with setting 1; DataCore treats 0 as muted.
			vo.setSetting(1);
			vo.setGNickName("");
			groups.add(vo);
		}
		this.callback.post(67, groups);
	}

	/**
	 * 处理聊天消息
	 */
	public void parseChatMessage(Message message)
	{
		// All routing fields come from the summary; the body is read only for text content, type 8
		// content and the mode "1" forward.
		String interactMode = message.getSumy().getInteractMode();
		String chat_mode = message.getSumy().getChatMode();
		String duration = message.getSumy().getDuration();
		String msgType = message.getSumy().getMsgType();
		String senderId = message.getSumy().getSenderId();
		String groupId = message.getSumy().getGroupId();
		String sendTime = message.getSumy().getSendTime();
		String senderName = message.getSumy().getSenderName();
		String fileName = message.getSumy().getFileName();

		JSONObject body;
		// Mode "0" builds a MsgLog for DataCore under 64; mode "1" forwards the raw body instead;
		// any other mode is ignored.
		if ("0".equals(interactMode))
		{
			MsgLog log = new MsgLog();
			// sendTime serves as the message id as well as the time.
			log.setMsgId(sendTime);
			log.setMsgTime(sendTime);
			log.setSendNumber(senderId);
			log.setSendNickName(senderName);
			// Picks a background index from 2 to 6: Math.random()*5 lies in [0,5), is truncated to
			// 0 through 4, then 2 is added.
			log.setBackground((int) (Math.random() * 5.0D) + 2);

			// The chat mode decides the id the log is filed under: the sender for one-to-one chat,
			// the group for group chat.
			if ("0".equals(chat_mode))
			{// 单聊
				log.setChatMode(0);
				log.setMsgNumber(senderId);
			}
			if ("1".equals(chat_mode))
			{// 群聊
				log.setChatMode(1);
				log.setMsgNumber(groupId);
			}
			if ("8".equals(msgType))
			{
				String content = message.getBody().toJSONString();
				log.setMsgType(8);
				log.setMsgStatus(3);
				log.setMsgContent(content);
			}
			// This sender overrides any mode set above with 2 and files under the sender id,
			// whatever chat_mode said.
			if (senderId.equals("999999"))// 小助手
			{
				log.setChatMode(2);
				log.setMsgNumber(senderId);
			}

			// Wire msgType values map to different local types: 0 to 1 (text), 1 to 3 (voice), 2
			// to 6, 8 to 8; status is 3 except for voice, which gets 4.
			if ("0".equals(msgType))
			{// 文字消息
				String content = message.getBody().getString("body");

				log.setMsgType(1);
				log.setMsgStatus(3);
				log.setMsgContent(content);
				LogUtils.logInfo(TAG, content);
			}
			if ("1".equals(msgType))
			{// 语音消息
				// An empty duration counts as 0; a non-numeric one throws.
				int len = TextUtils.isEmpty(duration) ? 0 : Integer
						.parseInt(duration);

				log.setMsgDuration(len);
				log.setMsgType(3);
				log.setMsgStatus(4);
				log.setMsgContent(msgFilePath(fileName));
			}
			if ("2".equals(msgType))
			{
				log.setMsgType(6);
				log.setMsgStatus(3);
				log.setMsgContent(msgFilePath(fileName));
			}
			this.callback.post(64, log);
		}
		else if ("1".equals(interactMode))
		{
			body = message.getBody();
			String newbody = body.toJSONString();
			// Type 8 in mode "1" bypasses the callback and goes straight to the controller under
			// 208, without a time field.
			if ("8".equals(msgType))
			{

				BBCoreController.getInstance().broadcast(
						208, body);
				return;
			}
			// Adds a time field by dropping the closing brace of the JSON text, e.g. {"a":1} with
			// sendTime T becomes {"a":1,"time":"T"}; the text must end with }.
			newbody = newbody.substring(0, newbody.length() - 1)
					+ ",\"time\":" + "\"" + sendTime + "\"" + "}";
			JSONObject jsonObject = JSONObject.parseObject(newbody);
			this.callback.notifyCore(73, jsonObject);
			LogUtils.logInfo(TAG, newbody + "===" + message.getSumy().getMsgId());
		}

	}

	/**
	 * 处理好友验证消息文字
	 */
	public void parseFriendVerify(Message message)
	{
		// String.valueOf turns a null send time into the text "null" instead of throwing.
		String sendTime = new StringBuilder(String.valueOf(message.getSumy()
				.getSendTime())).toString();
		LogUtils.logInfo(TAG, sendTime);
		JSONObject body = message.getBody();
		String interactMode = message.getSumy().getInteractMode();
		if ("0".equals(interactMode))
		{
			User user = (User) JSON.parseObject(
					body.getString("user"), User.class);
			// Requests carrying the user's own id are ignored.
			if (user.getUserId().equals(AppPrefs.getUserId()))
				return;

			String verification = body.getString("verification");

			// Builds a pending request (status "0") owned by the current user and posts it under
			// 71, which DataCore stores and may notify.
			FriendVerify store = new FriendVerify();
			store.setContact_bg_uri(user.getBgPicture());
			store.setContact_gender(user.getSex());// 性别
			store.setContact_nick_name(user.getNickName());
			store.setContact_number(user.getUserId());
			store.setContact_portrait_uri(user.getPhoto());
			store.setContact_signture(user.getSignature());
			store.setMsg_content(verification);// 验证文字内容
			store.setMsg_status("0");// 验证状态
			store.setOwer_id(AppPrefs.getUserId());// 验证消息所属用户
			store.setMsg_time(sendTime);
			this.callback.post(71, store);
		} else if ("1".equals(interactMode))
		{
			// Mode "1" forwards the body under 42 unchanged, with no time field, unlike the other
			// mode "1" branches.
			this.callback.notifyCore(42, body);
			return;
		}

	}

	/**
	 * 处理好友验证完成后的消息
	 */
	public void parseFriendAccepted(Message message)
	{
		String sendTime = message.getSumy().getSendTime();
		LogUtils.logInfo(TAG, sendTime + "成为好友");
		JSONObject body = message.getBody();
		String interactMode = message.getSumy().getInteractMode();
		if ("0".equals(interactMode))
		{
			// Posts the new friend under 74 first, then a type 5 log under 64 so the conversation
			// list gains an entry with a greeting.
			User user = (User) JSON.parseObject(
					body.getString("friend"), User.class);
			Contact vo = new Contact();
			vo.setAge(user.getAge());
			vo.setSex(Integer.valueOf(user.getSex()));
			vo.setNickName(user.getNickName());
			vo.setUserId(user.getUserId());
			vo.setBgPicture(user.getBgPicture());
			vo.setPhoto(user.getPhoto());
			vo.setSignature(user.getSignature());
			vo.setRemark("");
			this.callback.post(74, vo);
			MsgLog log = new MsgLog();
			log.setMsgType(5);
			log.setMsgTime(sendTime);
			log.setChatMode(0);
			log.setContact(vo);
			log.setMsgContent("你和" + user.getNickName() + "成为好友了,赶快开始聊天吧");
			log.setMsgCount(1);
			log.setMsgDuration(0);
			log.setMsgNumber(user.getUserId());
			log.setMsgStatus(4);
			log.setSendNumber(user.getUserId());
			this.callback.post(64, log);
		} else if ("1".equals(interactMode))
		{

			// Same time-field splice as in parseChatMessage, sent on under 102.
			String str = message.getBody().toJSONString();
			str = str.substring(0, str.length() - 1) + ",\"time\":" + "\""
					+ sendTime + "\"" + "}";
			JSONObject jsObj = JSONObject.parseObject(str);
			this.callback.notifyCore(102, jsObj);
			return;
		}

	}

	/**
	 * 处理加入群组的消息
	 */
	public void parseGroupJoin(Message message)
	{
		// Neither interactMode nor exeStatus is checked; the body must hold a group object.
		String sendTime = message.getSumy().getSendTime();

		JSONObject jsonObject = (JSONObject) message.getBody().get(
				"group");
		String bgPicture = jsonObject.getString("bgPicture");
		String groupId = jsonObject.getString("groupId");
		String name = jsonObject.getString("name");
		String ownerId = jsonObject.getString("ownerId");
		String photo = jsonObject.getString("photo");
		String signature = jsonObject.getString("signature");

		GroupInfo vo = new GroupInfo();
		vo.setGId(groupId);
		vo.setGBgPic(bgPicture);
		vo.setGName(name);
		vo.setOwnerId(ownerId);
		vo.setGIcon(photo);
		vo.setGSignature(signature);
		vo.setSetting(1);
		// The group goes to the controller's dispatchToModules under 69, which DataCore adds,
		// before the join log is posted through the callback under 64.
		BBCoreController.getInstance().dispatchToModules(69, vo);
		MsgLog log = new MsgLog();
		log.setMsgType(5);
		log.setMsgTime(sendTime);
		log.setChatMode(1);
		log.setGroup(vo);
		// The current user from AppPrefs is both the one named as joining and the log's sender.
		log.setMsgContent(AppPrefs.getNickName() + " 加入群组");
		log.setMsgCount(1);
		log.setMsgDuration(0);
		log.setMsgNumber(vo.getGId());
		log.setMsgStatus(4);
		log.setSendNumber(AppPrefs.getUserId());
		this.callback.post(64, log);

	}

	/**
	 * Only mode "1" is handled: the body gets the time field spliced in and goes out under 83;
	 * other modes are dropped.
	 */
	public void parseSessionEvent(Message message)
	{
		String interactMode = message.getSumy().getInteractMode();
		String time = new StringBuilder(String.valueOf(message.getSumy()
				.getSendTime())).toString();
		if ("1".equals(interactMode))
		{
			String str = message.getBody().toJSONString();
			str = str.substring(0, str.length() - 1) + ",\"time\":" + "\""
					+ time + "\"" + "}";
			JSONObject body = JSONObject.parseObject(str);
			this.callback.notifyCore(83, body);
			LogUtils.logInfo(TAG, str + "===" + message.getSumy().getMsgId());
		}
	}
}
