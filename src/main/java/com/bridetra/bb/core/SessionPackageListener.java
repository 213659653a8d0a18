/*
 * Receives callbacks from the communication layer and turns each incoming Message into work for
 * the app. onNewMessage reads the request key from the message summary and then takes one of two
 * routes. Either it forwards the JSON body to SessionCallback.onEvent under a BBCoreController
 * event id, or it hands the whole message to one of the MessageParser parse methods. Connection
 * success and failure are only logged, while onSuspend broadcasts EVENT_87_SESSION_INTERRUPTED
 * straight to the controller's listeners. Keys that match no branch are dropped without effect.
 */
package com.bridetra.bb.core;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.im.communication.Invoker;
import com.bridetra.im.communication.Message;
import com.bridetra.res.BBApplication;
import com.bridetra.bb.ui.activity.MainActivity;
import com.bridetra.bb.util.ActivityStackManager;

public class SessionPackageListener implements Invoker {

	private static final String TAG = "SessionPackageListener";

	private SessionCallback coreEventHandler;

	private MessageParser sessionHandler;

	/**
	 * Leaves both collaborators null, so such an instance can handle the connection callbacks and
	 * onSuspend but throws NullPointerException on any routed request key.
	 */
	public SessionPackageListener() {
	}

	public SessionPackageListener(SessionCallback coreEventHandler,
			MessageParser sessionHandler) {
		super();
		this.coreEventHandler = coreEventHandler;
		this.sessionHandler = sessionHandler;
	}

	@Override
	public void onConnectFailed() {
		// No event reaches the controller or its listeners on a failed connection.
		LogUtils.logInfo(TAG, "[client invoker] [连接失败]");
	}

	@Override
	public void onConnectSucessed(String sessionid) {
		LogUtils.logInfo(TAG, "[client invoker] [连接成功(" + sessionid + ")]");
	}

	@Override
	public void onNewMessage(String sessionid, Message message) {

		String requestKey = message.getSumy().getRequestKey();
		// Serializes the whole message for the log on every call, before any routing.
		LogUtils.logInfo(TAG, "response=" + JSON.toJSONString(message));
		if ("001-001".equals(requestKey)) {
			JSONObject body = message.getBody();

			// The test is a substring search on the serialized body, so exeStatus appearing as any
			// key or value marks a login receipt; every other 001-001 body is taken as an offline
			// notice.
			if (body.toJSONString().contains("exeStatus")) {
				LogUtils.logInfo(TAG, "登陆回执" + body.toJSONString());
				coreEventHandler.onEvent(BBCoreController.EVENT_21, body);
			} else {
				LogUtils.logInfo(TAG, "下线通知" + body.toJSONString());
				// Brings MainActivity up from the current top activity before
				// EVENT_92_OFFLINE_NOTICE is posted, on whatever thread delivered the message.
				ActivityStackManager.getInstance().getTopActivity()
						.startActivity(new Intent(BBApplication.getInstance().getApplicationContext(), MainActivity.class));
				coreEventHandler.onEvent(
						BBCoreController.EVENT_92_OFFLINE_NOTICE, body);
			}

		} else if ("001-002".equals(requestKey)) {
			JSONObject body = message.getBody();
			// Keys 001-002 through 001-007 map one to one onto EVENT_22 through EVENT_27.
			coreEventHandler.onEvent(BBCoreController.EVENT_22, body);
		} else if ("001-003".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_23, body);
		} else if ("001-004".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_24, body);
		} else if ("001-005".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_25, body);
		} else if ("001-006".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_26, body);
		} else if ("001-007".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_27, body);
		} else if ("001-008".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_100, body);
		} else if ("001-008".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_28, body);
		} else if ("001-009".equals(requestKey)) {
			JSONObject body = message.getBody();

			coreEventHandler.onEvent(BBCoreController.EVENT_29, body);

		} else if ("001-010".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_85, body);
		} else if ("002-001".equals(requestKey)) {
			// Keys routed to MessageParser pass the whole Message, summary included, not just its
			// body.
			sessionHandler.parseFriendAccepted(message);
		} else if ("002-002".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_40, body);
		} else if ("002-003".equals(requestKey)) {
			JSONObject body = message.getBody();
			sessionHandler.parseFriendList(message);
		} else if ("002-004".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_101, body);
		} else if ("002-005".equals(requestKey)) {
			sessionHandler.parseFriendVerify(message);
		} else if ("003-001".equals(requestKey)) {
			JSONObject body = message.getBody();
			 coreEventHandler.onEvent(
					BBCoreController.EVENT_30, body);
		} else if ("003-002".equals(requestKey)) {
			JSONObject body = message.getBody();
			 coreEventHandler.onEvent(
					BBCoreController.EVENT_31, body);
		} else if ("003-003".equals(requestKey)) {
			sessionHandler.parseGroupList(message);
		} else if ("003-004".equals(requestKey)) {
			sessionHandler.parseGroupMembers(message);
		} else if ("003-006".equals(requestKey)) {
			// Interact mode 0 sends a group join to the parser; any other mode, null included,
			// posts EVENT_35 with the body.
			if ("0".equals(message.getSumy().getInteractMode())) {
				sessionHandler.parseGroupJoin(message);

			} else {
				JSONObject body = message.getBody();
				 coreEventHandler.onEvent(
						BBCoreController.EVENT_35, body);
			}
		} else if ("003-007".equals(requestKey)) {
			JSONObject body = message.getBody();
			// Mode 0 maps to EVENT_44_PRIMARY, any other mode to EVENT_36.
			if ("0".equals(message.getSumy().getInteractMode())) {
				 coreEventHandler.onEvent(
						BBCoreController.EVENT_44_PRIMARY, body);

			} else {
				 coreEventHandler.onEvent(
						BBCoreController.EVENT_36, body);
			}
		} else if ("003-008".equals(requestKey)) {
			JSONObject body = message.getBody();
			 coreEventHandler.onEvent(
					BBCoreController.EVENT_37, body);
		} else if ("003-009".equals(requestKey)) {
			JSONObject body = message.getBody();
			 coreEventHandler.onEvent(
					BBCoreController.EVENT_38, body);

		} else if ("004-001".equals(requestKey)
				|| "004-004".equals(requestKey)) {
			// Keys 004-001 and 004-004 share one chat parser path.
			sessionHandler.parseChatMessage(message);
		} else if ("003-010".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_43,
					body);

		} else if ("004-002".equals(requestKey)) {
		} else if ("003-005".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(
					BBCoreController.EVENT_204, body);
		} else if ("005-001".equals(requestKey)) {
			JSONObject body = message.getBody();
			// The 005 keys do not follow the order of their event ids: 005-001 gives EVENT_210,
			// 005-002 gives EVENT_203 and 005-004 gives EVENT_201.
			coreEventHandler.onEvent(
					(BBCoreController.EVENT_210), body);
		}else if ("005-002".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(
					(BBCoreController.EVENT_203), body);
		}else if ("005-003".equals(requestKey)) {
			
		}else if ("005-004".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(
					(BBCoreController.EVENT_201), body);
		}else if ("009-001".equals(requestKey)) {
			JSONObject body = message.getBody();
			sessionHandler.parseSessionEvent(message);
		} else if ("003-012".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(
					BBCoreController.EVENT_93, body);
		} else if ("003-013".equals(requestKey)) {
			coreEventHandler.onEvent(
					BBCoreController.EVENT_209, message.getBody());
		} else if ("003-014".equals(requestKey)) {
			coreEventHandler.onEvent(
					BBCoreController.EVENT_211, message.getBody());
		} else if ("003-015".equals(requestKey)) {
			JSONObject body = message.getBody();
			coreEventHandler.onEvent(BBCoreController.EVENT_212, body);
		}

	}

	@Override
	public void onSuspend(String sessionid) {
		LogUtils.logInfo(TAG, "[client invoker] [会话中断]");
		// Bypasses SessionCallback and calls broadcast directly, so listeners run synchronously on
		// the thread reporting the suspension and receive Boolean false as the argument.
		BBCoreController.getInstance().broadcast(BBCoreController.EVENT_87_SESSION_INTERRUPTED,
				false);
	}
}
