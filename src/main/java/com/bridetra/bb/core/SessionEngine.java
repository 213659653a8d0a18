/*
 * Builds request messages for the messaging server, sends them over the shared ClientSession, and
 * opens and closes that session. Most public methods fill a Summary header with a request key,
 * chat mode, interaction mode, a new timestamped message id, message type and receiver, and often
 * a sender. They add a JSONObject body when one is needed and pass the Message to
 * ClientSession.getInstance().sendMessage. Chat-style sends go through three private helpers that
 * share request key 004-001 and set a group id only when one is given. openSession registers the
 * package listener with EventInvokerManager before it opens the session, so replies can reach the
 * SessionCallback. close uses the session field stored by openSession, while every send fetches
 * the ClientSession singleton again.
 */
package com.bridetra.bb.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.CodeGenerator;
import com.bridetra.im.communication.Constant;
import com.bridetra.im.communication.EventInvokerManager;
import com.bridetra.im.communication.Message;
import com.bridetra.im.communication.Summary;
import com.bridetra.im.communication.client.ClientHeartBeatRunner;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.libs.util.LogUtils;

/**
 * 会话引擎类
 */
public class SessionEngine {
	/**
	 * Built once in the constructor from the callback and its parser. openSession passes this same
	 * instance to EventInvokerManager each time it runs, so a reopen registers the same object
	 * again rather than a new one.
	 */
	private SessionPackageListener packageListener;
	/**
	 * Set only by getInstance. The constructor is public, so engines built directly with new are
	 * never stored here.
	 */
	private static SessionEngine instance = null;
	private Context appContext = null;
	/**
	 * Stays null until openSession runs. close checks for null, so calling close before any open
	 * does nothing. The field keeps its value after closeSession.
	 */
	private ClientSession session;

    /**
     * 构造函数
     */
    public SessionEngine(SessionCallback callback) {
		// The parser and the listener are built with the same callback, so both report to one
		// callback object.
		MessageParser parser = new MessageParser(callback);
		this.packageListener = new SessionPackageListener(callback, parser);
		this.appContext = BBApplication.getInstance().getApplicationContext();
	}
    
	/**
	 * 取得一个实例
	 * @return
	 */
	public synchronized static SessionEngine getInstance(SessionCallback callback) {
		// getInstance is synchronized, so two threads cannot both create the engine. The callback
		// is used only on the first call. Later calls ignore their argument and return the engine
		// built the first time.
		if (null == instance) {
			instance = new SessionEngine(callback);
		}
		return instance;
	}
	
	/**
	 * 群聊请求
	 */
	public void requestMic(String publicId, String uId, String msgContent,String targetId,String remark, String targetName) {
		// Arguments are reordered into sendGroupInvite's slots. For example, requestMic("p", "u",
		// "hi", "g", "r", "n") sends type "8" and chat mode "0" with sender "p" and receiver "u".
		// The body holds body "hi", groupId "g", groupIcon "r" and groupName "n".
		sendGroupInvite("8", "0", publicId, uId, remark, targetId, targetName, msgContent);
	}

	/**
	 * 发送群消息
	 * @param senderId
	 * @param groupId
	 * @param msgContent
	 */
	public void sendGroupText(String senderId, String groupId, String msgContent) {
		// The groupId argument becomes the receiver id, and the group-id slot gets an empty
		// string. sendTextMessage therefore skips setGroupId and sends chat mode "0".
		String emmsgType  = "0";  //0文本消息
		String emChatMode = "0";
		this.sendTextMessage(emmsgType, emChatMode, senderId, groupId, "", msgContent);
	}
	
	/**
	 * 发送群文件消息
	 * @param senderId
	 * @param groupId
	 * @param filePath
	 */
	public void sendGroupTextMessage(String senderId, String groupId, String filePath) {
		// Goes through sendMediaMessage with type "2" rather than through the text path. filePath
		// becomes the Summary file name, no JSON body is sent, and groupId is used as the
		// receiver.
		String emmsgType  = "2";
		String emChatMode = "0";
		sendMediaMessage(emmsgType, emChatMode, senderId, groupId, "", filePath);
	}

	/**
	 * 添加好友发送请求
	 * @param senderId
	 * @param receiver
	 * @param reason
	 */
	public void sendFriendRequest(String senderId, String receiver, String reason) {
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "002-005";
		String emMsgType = "0";

		// The header here gets no sender id. The sending user travels only in the body as userId,
		// and the receiver is the server system user rather than the friend.
		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		msg.setSumy(sumy);

		// The friend's id and the verification text go only in the body. The server receives the
		// request and reads the target from friendId.
		JSONObject body = new JSONObject();
		body.put("userId", senderId);
		body.put("friendId", receiver);
		body.put("verification", reason);
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
	}
	
	/**
	 * 群成员查询
	 * @param groupId
	 */
	public void requestGroupMembers(String groupId) {
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "003-004";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		// The sender comes from the stored user id in AppPrefs, not from a parameter, so it is
		// whatever user is currently saved there.
		sumy.setSenderId(AppPrefs.getUserId());
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		body.put("groupId", groupId);
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
	}
	
	/**
	 * 解散群组
	 * @param groupId
	 */
	public static void dismissGroup(String groupId) {
		// This method is static and touches no instance state. It builds and sends through the
		// ClientSession singleton alone, so callers do not need an engine.
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "005-003";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		body.put("groupId", groupId);
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
	}
	
	/**
	 * 邀请成员
	 * @param groupId
	 * @param friendId
	 */
	public void inviteToGroup(String groupId,String friendId) {
		String chatMode = "0";
		String interaction = "0";
		// The friendId argument goes into the body under the key userId, next to groupId.
		String reqKey = "003-007";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		body.put("groupId", groupId);
		body.put("userId", friendId);
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
	}
	
	/**
	 * 重置群聊签名
	 * @param groupId
	 * @param dateTime
	 */
	public void updateGroupSignature(String groupId,String dateTime) {
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "003-009";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		msg.setSumy(sumy);
		JSONObject body = new JSONObject();
		body.put("groupId", groupId);
		// The dateTime argument is sent under the body key signature without any formatting.
		body.put("signature", dateTime);
		msg.setBody(body);
		ClientSession.getInstance().sendMessage(msg);
	}
	
	/**
	 * 请求群组信息
	 * @param groupId
	 */
	public static void requestGroupSummary(String groupId) {
		// This method is static and uses the same request key 003-005 as
		// requestGroupSummaryAsUser. The only difference is that this version sets no sender id in
		// the header.
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "003-005";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		msg.setSumy(sumy);
		JSONObject body = new JSONObject();
		body.put("groupId", groupId);
		msg.setBody(body);
		ClientSession.getInstance().sendMessage(msg);
	}

	/**
	 * 以当前用户身份请求群组信息
	 * @param groupId
	 */
	public void requestGroupSummaryAsUser(String groupId) {
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "003-005";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		// This line is the only difference from the static requestGroupSummary. It stamps the
		// stored user id as sender.
		sumy.setSenderId(AppPrefs.getUserId());
		msg.setSumy(sumy);
		JSONObject body = new JSONObject();
		body.put("groupId", groupId);
		msg.setBody(body);
		ClientSession.getInstance().sendMessage(msg);
	}
	
	/**
	 * 邀请请求
	 * @param emMsgType 消息类型
	 * @param emChatMode 单群
	 * @param senderId 请求人uId
	 * @param target 被请求人uId
	 * @param headPhoto 群头像
	 * @param groupId 群Id
	 * @param nickName 群名称
	 * @param body
	 */
	private void sendGroupInvite(String emMsgType, String emChatMode, String senderId, String target,
			String headPhoto, String groupId, String nickName, String body) {
		
		// Unlike the server requests, the receiver here is the target user and the sender is the
		// caller-supplied id. The message text is wrapped in the body under body, beside the group
		// id, icon and name.
		String reqKey = "004-004";
		String emreceiver  = target;
		String emsender  = senderId;
		String emInteractMode  = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(emChatMode);
		sumy.setInteractMode(emInteractMode);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(emreceiver);
		sumy.setSenderId(emsender);
		msg.setSumy(sumy);
		JSONObject jbody = new JSONObject();
		jbody.put("body", body);
		jbody.put("groupId", groupId);
		jbody.put("groupIcon", headPhoto);
		jbody.put("groupName", nickName);
		msg.setBody(jbody);
		ClientSession.getInstance().sendMessage(msg);
	}
	
	/**
	 * 发送图片消息
	 * @param senderId
	 * @param receiverId
	 * @param groupId
	 * @param msgContent
	 */
	public void sendGroupMessage(String senderId, String receiverId, String groupId, String msgContent) {
		// Chat mode "1" with separate receiver and group ids. sendMediaMessage sets the group id
		// only when it is non-empty, so passing "" sends a plain receiver-only message.
		String emmsgType  = "2"; // 2，图片消息
		String emChatMode = "1";
		sendMediaMessage(emmsgType, emChatMode, senderId, receiverId, groupId, msgContent);
	}

	/**
	 * 发送私聊音频文件消息
	 * @param senderId 发送人uId
	 * @param receiverId 被发送人uId
	 * @param groupId 群Id
	 * @param msgContent 文件名
	 * @param duration 音频时长
	 */
	public void sendPrivateText(String senderId,String receiverId,String groupId, String msgContent, String duration) {
		// Uses type "1" and chat mode "1", unlike sendChatText, which uses chat mode "0" and no
		// group. A null or empty duration becomes "0" inside sendChatMessage.
		this.sendChatMessage("1", "1", senderId, receiverId, groupId, msgContent, duration);
	}

	/**
     * 更新昵称
     *
     * @param userId
     * @param nickName
     */
    public void updateNickName(String userId, String nickName) {
        Message msg = new Message();
        Summary sumy = new Summary();
        // The userId argument is both the header sender and the body userId. The receiver is the
        // server system user.
        sumy.setRequestKey("001-004");

        sumy.setChatMode("0");
        sumy.setInteractMode("0");
        sumy.setMsgId(CodeGenerator.generateTimestampedId());
        sumy.setMsgType("0");
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(userId);
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("userId", userId);
        body.put("nickName", nickName);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);
    }

    /**
     * 手机注册请求
     *
     * @param phoneId
     * @param passwd
     * @param authCode
     */
    public void registerByPhone(String phoneId, String passwd, String authCode) {
        Message msg = new Message();
        Summary sumy = new Summary();

        sumy.setRequestKey("001-002");
        sumy.setChatMode("0");
        sumy.setInteractMode("0");
        sumy.setMsgId(CodeGenerator.generateTimestampedId());
        sumy.setMsgType("0");
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        // The phone number is sent both as the header sender id and as the body phoneId. The
        // password and code go only in the body.
        sumy.setSenderId(phoneId);

        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("phoneId", phoneId);
        body.put("passwd", passwd);
        body.put("verifyCode", authCode);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);
    }

    /**
     * 发送文件消息
     * @param toId
     * @param fileName
     * @param chatMode
     * @param msgType
     */
    public void sendFileMessage(String toId, String fileName, String chatMode, String msgType) {
        // This request has no JSON body. Everything it sends, including the file name, goes in the
        // Summary header.
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey("001-007");
        sumy.setChatMode(chatMode);
        sumy.setInteractMode("0");
        sumy.setMsgId(CodeGenerator.generateTimestampedId());
        sumy.setMsgType(msgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        // 类型6、7按群发送，类型4、5按发送人发送
        if ("6".equals(msgType) || "7".equals(msgType)) {
            sumy.setGroupId(toId);
        } else if ("4".equals(msgType) || "5".equals(msgType)) {
            sumy.setSenderId(toId);
        }

        // When msgType is outside "4" to "7", toId is placed nowhere, so only the file name and
        // type identify the message. For example, msgType "5" with toId "u1" sets sender "u1" and
        // no group id.
        sumy.setFileName(fileName);
        msg.setSumy(sumy);
        ClientSession.getInstance().sendMessage(msg);
    }

    /**
     * 设置心跳机制中要使用的用户标识
     *
     * @param uId 用户标识串
     */
    public void setHeartBeatUser(String uId) {
    	// Delegates to the ClientHeartBeatRunner singleton. clearHeartBeatUser undoes this by
    	// setting an empty string rather than null.
    	ClientHeartBeatRunner.getInstance().setUser(uId);
    }

    /**
     * 发送单聊音频文件消息
     * @param senderId
     * @param receiverId
     * @param msgContent 文件名
     * @param duration
     */
    public void sendChatText(String senderId, String receiverId, String msgContent, String duration) {
        // Type "1" and chat mode "0" with an empty group id, so sendChatMessage sets no group id
        // on the header.
        String emmsgType  = "1";
        String emChatMode = "0";
        this.sendChatMessage(emmsgType, emChatMode, senderId, receiverId, "", msgContent, duration);
    }

    /**
     * The file name and duration travel in the Summary header, and no JSON body is attached. The
     * request key is 004-001, the same as the media and text helpers.
     */
    private void sendChatMessage(String emmsgType, String emChatMode,
            String emsender, String emreceiver, String emgroupID, String filePath, String duration) {
		String emInteractMode  = "0";
		
		Message msg = new Message();
		
		Summary sumy = new Summary();
		sumy.setRequestKey("004-001");
		sumy.setChatMode(emChatMode);
		sumy.setInteractMode(emInteractMode);
		sumy.setMsgId(CodeGenerator.generateTimestampedId());
		sumy.setMsgType(emmsgType);
		sumy.setReceiverId(emreceiver);
		
		sumy.setSenderId(emsender);
		sumy.setFileName(filePath);
		
		// TextUtils.isEmpty is true for both null and "", so either case is sent as duration "0"
		// instead of being left out.
		if(TextUtils.isEmpty(duration)) {
			duration = "0";
		}
		sumy.setDuration(duration);
		
		//不为空才设置
		if(!TextUtils.isEmpty(emgroupID)) {
			sumy.setGroupId(emgroupID);
		}
		
		
		msg.setSumy(sumy);
		ClientSession.getInstance().sendMessage(msg);
	}

    /**
     * 发送文本消息
     * @param senderId 发送人uId
     * @param receiverId 被发送人uId
     * @param groupId 群Id
     * @param msgContent 文本内容
     */
    public void sendPrivateMessage(String senderId, String receiverId, String groupId, String msgContent) {
        // Same text path as sendGroupText, but with chat mode "1" and a group id that is set only
        // when it is non-empty.
        String emreceiver  = receiverId;
        String emContent = msgContent;
        String emmsgType  = "0";
        String emChatMode = "1";
        this.sendTextMessage(emmsgType, emChatMode, senderId, emreceiver, groupId, emContent);
    }

	/**
	 * Only opens the session and does not close an earlier one first. restartSession is the
	 * variant that closes before reopening.
	 */
	public void reconnect() {
		this.openSession();
	}
	
	/**
	 * 重新连接
	 */
	public void restartSession() {
		// close runs before reconnect, so the stored session gets closeSession before openSession
		// is called on the singleton again.
		this.close();
		this.reconnect();
	}

	/**
	 * 注册异步回调并打开会话
	 */
	public void openSession() {
		//添加异步回调
        EventInvokerManager.getInstance().registInvoker(this.packageListener);
		//打开与服务端的会话
		session = ClientSession.getInstance();
		// Any exception from openSession is printed and swallowed, so the caller gets no failure
		// signal. The listener registration above has already happened by then.
		try {
			session.openSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * 取消心跳用户
	 */
	public void clearHeartBeatUser() {
		ClientHeartBeatRunner.getInstance().setUser("");
	}
	
	/**
	 * 关闭会话
	 */
	public void close() {
		// Without a prior openSession the field is null and nothing happens. Exceptions from
		// closeSession are printed and not rethrown.
		if(session != null)
		try {
			session.closeSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取当前登录用户id
	 */
	private String getCurrentUserId() {
		// Reads AppPrefs on every call, so callers that use it twice do two reads of the same
		// stored value.
		return AppPrefs.getUserId();
	}
	
	/**
	 * 发送多媒体文件消息
	 * @param emmsgType
	 * @param emChatMode
	 * @param emsender
	 * @param emreceiver
	 * @param emgroupID
	 * @param fileName
	 */
	private void sendMediaMessage(String emmsgType,
			String emChatMode, String emsender, String emreceiver,
			String emgroupID, String fileName) {
		// Same header as sendChatMessage but without a duration. The fileName argument goes into
		// the Summary file name, and there is no JSON body.
		String emInteractMode  = "0";
		
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey("004-001");
		sumy.setChatMode(emChatMode);
		sumy.setInteractMode(emInteractMode);
		String msgId = CodeGenerator.generateTimestampedId();
		sumy.setMsgId(msgId);
		sumy.setMsgType(emmsgType);
		sumy.setReceiverId(emreceiver);
		
		sumy.setSenderId(emsender);
		sumy.setFileName(fileName);
		
		//不为空才设置
		if(!TextUtils.isEmpty(emgroupID)) {
			sumy.setGroupId(emgroupID);
		}
		
		msg.setSumy(sumy);
		ClientSession.getInstance().sendMessage(msg);
		
	}

	/**
	 * 发送文本消息
	 * @param emmsgType 消息类型
	 * @param emChatMode 单群
	 * @param emsender 发送Uid
	 * @param emreceiver 接收uid
	 * @param emgroupID 群聊id
	 * @param emContent 文本内容
	 */
	private void sendTextMessage(String emmsgType, String emChatMode, String emsender, String emreceiver, 
			String emgroupID, String emContent) {
		// Unlike the media and chat helpers, this one carries the text in a JSONObject body under
		// the key body rather than in the header.
		String emInteractMode  = "0";
		
		Message msg = new Message();
		
		Summary sumy = new Summary();
		sumy.setRequestKey("004-001");
		sumy.setChatMode(emChatMode);
		sumy.setInteractMode(emInteractMode);
		String msgId = CodeGenerator.generateTimestampedId();
		sumy.setMsgId(msgId);
		sumy.setMsgType(emmsgType);
		sumy.setReceiverId(emreceiver);
		
		sumy.setSenderId(emsender);
		
		//不为空才设置
		if(!TextUtils.isEmpty(emgroupID)) {
			sumy.setGroupId(emgroupID);
		}
		msg.setSumy(sumy);
		JSONObject body = new JSONObject();
		body.put("body", emContent);
		msg.setBody(body);
		ClientSession.getInstance().sendMessage(msg);
		
	}
	
	/**
	 * 添加好友
	 * @param uid
	 * @param key
	 */
	public void addFriend(String uid, String key) {
		String chatMode = "0";
		String interaction = "0";
		// No sender id is set in the header. The uid and key arguments go only in the body, as
		// userId and friendId.
		String reqKey = "002-001";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		body.put("userId", uid);
		body.put("friendId", key);
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
		
	}

	/**
	 * 删除朋友
	 * @param uid
	 * @param friend
	 */
	public void deleteFriend(String uid, String friend) {
		String chatMode = "0";
		String interaction = "0";
		// This uses the same header and body shape as addFriend. Only the request key, 002-004
		// instead of 002-001, tells the two apart.
		String reqKey = "002-004";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		body.put("userId", uid);
		body.put("friendId", friend);
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
		
	}

	/**
	 * 提交群名称
	 * @param userId
	 * @param name
	 */
	public void submitGroupName(String userId, String name) {
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "003-001";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		body.put("userId", userId);
		body.put("name", name);
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
	}

    /**
     * 请求改备注
     * @param uid
     * @param nick
     */
    public void updateGroupNickName(String uid, String nick) {
        String chatMode = "0";
        String interaction = "0";
        // The uid argument is sent as groupId. The body userId is read from AppPrefs rather than
        // passed in.
        String reqKey = "003-010";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("userId", AppPrefs.getUserId());
        body.put("groupId", uid);
        body.put("nickName", nick);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

    }
	
	/**
	 * 修改群名称
	 * @param groupId
	 * @param newName
	 */
	public void renameGroup(String groupId, String newName) {
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "003-008";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		body.put("groupId", groupId);
		body.put("name", newName);
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
		
	}
	
	
	/**
	 * 请求群列表
	 */
	public void requestGroupList(){
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "003-003";
		String emMsgType = "0";

		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		String msgId = CodeGenerator.generateTimestampedId();
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		// The current user is sent only in the body. The header of this request gets no sender id.
		body.put("userId", AppPrefs.getUserId());
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
		
	}
	
	/**
	 * 申请入群
	 * @param gId
	 */
	public void requestJoinGroup(String gId) {
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "003-002";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		// AppPrefs is read twice, once for the header sender and once for the body userId, and
		// both get the same stored id.
		sumy.setSenderId(AppPrefs.getUserId());
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		body.put("userId", AppPrefs.getUserId());
		body.put("groupId", gId);
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
		
	}
	
	/**
	 * 请求群组信息
	 * @param gId
	 */
	public void requestGroupInfo(String gId) {
		String chatMode = "0";
		String interaction = "0";
		// Request key 003-014 differs from the 003-005 used by both requestGroupSummary variants,
		// though all three send only a groupId in the body.
		String reqKey = "003-014";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		sumy.setSenderId(AppPrefs.getUserId());
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		body.put("groupId", gId);
	
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
		
	}
	
	
	/**
	 * 用户手机注册，获取验证码
	 * @param way
	 * @param uid
	 * @param id
	 */
	public void sendRegisterCode(String way, String uid, String id) {
		String chatMode = "0";
		String interaction = "0";
		String reqKey = "001-009";
		String emMsgType = "0";

		String msgId = CodeGenerator.generateTimestampedId();
		Message msg = new Message();
		Summary sumy = new Summary();
		sumy.setRequestKey(reqKey);
		sumy.setChatMode(chatMode);
		sumy.setInteractMode(interaction);
		sumy.setMsgId(msgId);
		sumy.setMsgType(emMsgType);
		sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
		sumy.setSenderId(uid);
		msg.setSumy(sumy);

		JSONObject body = new JSONObject();
		// way is sent as sendType, uid is sent both as the sender and as the body userId, and id
		// is sent as phoneId.
		body.put("sendType", way);
		body.put("userId", uid);
		body.put("phoneId", id);
		msg.setBody(body);

		ClientSession.getInstance().sendMessage(msg);
		
	}

	
	/**
	 * 查找用户
	 *
	 * @param key
	 * @param pageFrom
	 * @param pageSize
	 */
	public void searchUsers(String key, String pageFrom, String pageSize) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "001-010";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(AppPrefs.getUserId());
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("key", key);
        // The page values are passed through as strings without parsing, and pageFrom goes under
        // the key page.
        body.put("page", pageFrom);
        body.put("pageSize", pageSize);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}

    /**
     * 查找房间/群组
     *
     * @param key
     * @param pageFrom
     * @param pageSize
     */
	public void searchGroups(String key, String pageFrom, String pageSize) {
        String chatMode = "0";
        String interaction = "0";
        // The body shape is the same as in searchUsers. Only the request key differs, 003-012 here
        // against 001-010.
        String reqKey = "003-012";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(AppPrefs.getUserId());
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("key", key);
        body.put("page", pageFrom);
        body.put("pageSize", pageSize);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}
	
	
	/**
	 * 提交反馈信息
	 *
	 * @param userID
	 * @param msgBody
     * @param optionType
     * @param type
	 */
	public void submitReport(String userID, String msgBody, String optionType, String type) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "009-001";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(userID);
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("userId", userID);
        body.put("suggestion", msgBody);
        body.put("reportType", optionType);
        // optionType is sent as reportType and the type argument as targetId. msgBody goes under
        // suggestion.
        body.put("targetId", type);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}
	
	
	/**
	 * 更新用户性别
	 * @param uid
	 * @param sex
	 */
	public void updateSex(String uid, String sex) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "001-005";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(uid);
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("userId", uid);
        body.put("sex", sex);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}
	
	
	/**
	 * 查询好友信息
	 *
	 * @param uid
	 */
	public void requestFriendInfo(String uid) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "002-002";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        // Reads the id through AppPrefs.getUser().getUserId() rather than AppPrefs.getUserId().
        // The same value fills both the header sender and the body userId.
        String userId = AppPrefs.getUser().getUserId();
        sumy.setSenderId(userId);
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("userId", userId);
        body.put("friendId", uid);
        msg.setBody(body);
        ClientSession.getInstance().sendMessage(msg);

	}

    /**
     * Sends nickname and sex together under request key 001-003. updateNickName and updateSex send
     * them separately, under 001-004 and 001-005.
     */
    public void updateProfile(String userId, String nick, String sex) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "001-003";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(userId);
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("userId", userId);
        body.put("nickName", nick);
        body.put("sex", sex);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

    }

	/**
	 * 更新用户签名
	 * @param uid
	 * @param sign
	 */
	public void updateSignature(String uid, String sign) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "001-006";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(uid);
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("userId", uid);
        body.put("signature", sign);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}
	
	/**
	 * 好友列表
	 */
	public void requestFriendList() {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "002-003";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        // getCurrentUserId is called twice, once for the header and once for the body. Both calls
        // read the same stored id.
        sumy.setSenderId(getCurrentUserId());
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("userId", getCurrentUserId());
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}
	
	/**
	 * 登录
	 * @param uid
	 * @param pwd
	 * @param type
	 */
	public void loginWithToken(String uid, String pwd, String type) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "001-001";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(uid);
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        // uid is sent both as the header sender and under tokenId. type is sent under way.
        body.put("tokenId", uid);
        body.put("passwd", pwd);
        body.put("way", type);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}
	
	
	
	/**
	 * 重置密码
	 * @param phoneId
	 * @param userId
	 * @param verifyCode
	 * @param newPwd
	 */
	public void resetPassword(String phoneId, String userId, String verifyCode, String newPwd) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "001-008";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(phoneId);
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("phoneId", phoneId);
        body.put("verifyCode", verifyCode);
        // The new password goes under the key newPsswd, spelled this way here, while
        // registerByPhone and loginWithToken use passwd. Renaming the key changes what the server
        // receives.
        body.put("newPsswd", newPwd);
        body.put("userId", userId);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}
	
	/**
	 * 上下麦
	 * @param groupId
	 * @param damai
	 * @param loction
	 * @param event
	 */
	public void sendMicEvent(String groupId, String damai, String loction, String event) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "005-001";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        // The sender is the current stored user. The damai argument goes into the body as userId.
        sumy.setSenderId(getCurrentUserId());
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("groupId", groupId);
        body.put("userId", damai);
        body.put("eventType", event);
        // position is added only when event equals "8"; for any other event loction is ignored.
        // For example, event "8" with loction "3" sends groupId, userId, eventType "8" and
        // position "3".
        if ("8".equals(event)){
            LogUtils.logDebug("SessionEngine","上麦请求的位置:"+loction);
            body.put("position", loction);

        }
        msg.setBody(body);
        ClientSession.getInstance().sendMessage(msg);

	}
	
	
	/**
	 * 关闭群组
	 * @param uid
	 */
	public void closeGroup(String uid) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "005-002";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        // The uid argument is sent as groupId. The header has no sender id.
        body.put("groupId", uid);
        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}
	
	
	/**
	 * 踢出房间
	 * @param groupId
	 * @param userId
	 */
	public void kickGroupMember(String groupId, String userId) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "003-006";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(AppPrefs.getUserId());
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("groupId", groupId);
        // The stored user id goes as the header sender. The userId argument goes only in the body
        // next to groupId.
        body.put("userId", userId);

        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}
	
	
	/**
	 * 增加群赞
	 * @param uid
	 * @param nums
	 */
	public void updateGroupLikes(String uid, String nums) {
        String chatMode = "0";
        String interaction = "0";
        String reqKey = "003-013";
        String emMsgType = "0";

        String msgId = CodeGenerator.generateTimestampedId();
        Message msg = new Message();
        Summary sumy = new Summary();
        sumy.setRequestKey(reqKey);
        sumy.setChatMode(chatMode);
        sumy.setInteractMode(interaction);
        sumy.setMsgId(msgId);
        sumy.setMsgType(emMsgType);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(AppPrefs.getUserId());
        msg.setSumy(sumy);

        JSONObject body = new JSONObject();
        body.put("groupId", uid);
        // nums is sent as a string under newGoodNums without parsing. uid is sent as groupId.
        body.put("newGoodNums", nums);

        msg.setBody(body);

        ClientSession.getInstance().sendMessage(msg);

	}


}
