/*
 * Bridges numbered core events to a session engine and routes the engine's results back out.
 * Events arrive in handleCoreEvent, which unpacks each payload (a map of strings, a plain string
 * or a MsgLog) and makes one engine call. Chat logs go through sendMsgLog, which picks the engine
 * method by chat mode and content kind. The engine is given this object as its SessionCallback, so
 * anything it reports reaches the controller through broadcast or dispatchToModules. The
 * controller passed to the first getInstance call is kept for the object's life.
 */
package com.bridetra.bb.core;

import android.content.Context;

import com.bridetra.libs.util.LogUtils;
import com.bridetra.res.BBApplication;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.util.AppPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends CoreEventHandler for its event handling and stopThread, and implements SessionCallback
 * so the engine can report back through it.
 */
public class SessionCore extends CoreEventHandler implements SessionCallback {
    private static final String TAG = "SessionCore";

    /**
     * Used only as the prefix of the exit log message.
     */
    private String coreName = "SessionCore";

    /**
     * Shared instance set by the first getInstance call; it stays null until then.
     */
    private static SessionCore instance = null;

    /**
     * Target of every broadcast and dispatchToModules call made here; it is set once, in the
     * constructor.
     */
    private BBCoreController coreController = null;

    private Context appContext;

    /**
     * Engine that performs the network requests; it is obtained with this object as its callback.
     */
    private SessionEngine sessionEngine;

    public SessionCore(BBCoreController core) {
        coreController = core;
        appContext = BBApplication.getInstance().getApplicationContext();
        // coreController is assigned first, so it is in place before the engine holds a reference
        // to this object and can call broadcast or dispatchToModules.
        this.sessionEngine = SessionEngine.getInstance(this);
    }

    /**
     * return SessionCore single instance.
     *
     * @return SessionCore instance
     */
    public static synchronized SessionCore getInstance(BBCoreController core) {
        // Synchronized so two threads cannot both create an instance; after the first call the
        // core argument is ignored and the existing instance is returned, even if a different
        // controller is passed.
        if (instance == null) {
            instance = new SessionCore(core);
        }
        return instance;
    }

    /**
     * dispatch callback event to main controller.
     *
     * @param event  int. The event
     * @param object Object. The object that characterise the event
     */
    private void dispatch(int event, Object object) {
        // Same route as the public dispatchToModules override below: the event goes straight to
        // the controller's modules.
        coreController.dispatchToModules(event, object);
    }

    @Override
    public void stopThread() {
        LogUtils.logInfo(TAG, coreName + " onExit...");
        // The handler's own stop runs first; only then is the engine told to drop its heartbeat
        // user and closed.
        super.stopThread();
        sessionEngine.setHeartBeatUser("");
        sessionEngine.close();
    }

    /**
     * Send MsgLog bean into engine
     */

    public void sendMsgLog(MsgLog mgsLog) {
        // A null log is ignored, with no send and no error.
        if (mgsLog != null) {

            // Chat mode picks the engine methods: 0 and 1 are handled below, and any other value
            // sends nothing.
            int type = mgsLog.getChatMode();

            // Mode 0 calls pass two identifiers, the sender number and the message number, before
            // the content.
            if (type == 0) {
                // The three kind checks are independent ifs, not else-ifs, so a log reporting more
                // than one kind is sent once for each matching kind.
                if (mgsLog.isText()) {
                    this.sessionEngine.sendGroupText(mgsLog.getSendNumber(), mgsLog.getMsgNumber(), mgsLog.getMsgContent());
                }

                if (mgsLog.isVoice()) {
                    LogUtils.logInfo(TAG, "Duration=" + String.valueOf(mgsLog.getMsgDuration()));
                    // Voice sends pass the duration as a string, so a duration of 12 becomes the
                    // argument "12".
                    this.sessionEngine.sendChatText(mgsLog.getSendNumber(), mgsLog.getMsgNumber(), mgsLog.getMsgContent(), String.valueOf(mgsLog.getMsgDuration()));
                }

                if (mgsLog.isPic()) {
                    this.sessionEngine.sendGroupTextMessage(mgsLog.getSendNumber(), mgsLog.getMsgNumber(), mgsLog.getMsgContent());
                }
            }

            // Mode 1 calls pass the message number twice, in the second and third positions, for
            // every kind.
            if (type == 1) {
                if (mgsLog.isText()) {
                    this.sessionEngine.sendPrivateMessage(mgsLog.getSendNumber(), mgsLog.getMsgNumber(), mgsLog.getMsgNumber(), mgsLog.getMsgContent());
                }

                if (mgsLog.isVoice()) {
                    this.sessionEngine.sendPrivateText(mgsLog.getSendNumber(), mgsLog.getMsgNumber(), mgsLog.getMsgNumber(), mgsLog.getMsgContent(), String.valueOf(mgsLog.getMsgDuration()));
                }

                if (mgsLog.isPic()) {
                    this.sessionEngine.sendGroupMessage(mgsLog.getSendNumber(), mgsLog.getMsgNumber(), mgsLog.getMsgNumber(), mgsLog.getMsgContent());
                }
            }
        }
    }


    /**
     * Turns one event code into one engine request; codes with no case fall to the default branch
     * and are dropped. Events 0, 18, 32, 41 and 94 ignore the payload, 20 passes its payload on
     * even when null, and every other case does nothing on a null payload. Map values are cast to
     * String, so a missing key passes null to the engine and a non-String value throws
     * ClassCastException.
     */
    @Override
    public void handleCoreEvent(int event, Object object) {


        switch (event) {
            case 0:
                this.sessionEngine.reconnect();
                break;
            case 94:
                stopThread();
                break;
            case 21:
                if (object != null) {
                    // Cast to Map, so any Map implementation is accepted here; the cases that cast
                    // to HashMap instead throw ClassCastException for other Map types.
                    Map<String, Object> map = (Map<String, Object>) object;
                    String userId = (String) map.get("token_id");
                    String pwd = (String) map.get("password");
                    String loginWay = (String) map.get("way");
                    this.sessionEngine.loginWithToken(userId, pwd, loginWay);
                }
                break;
            case 22:
                if (object != null) {
                    // Requires a HashMap; a different Map implementation fails this cast before
                    // the engine is called.
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String phone = (String) map.get("phone_id");
                    String pwd = (String) map.get("password");
                    String verifyCode = (String) map.get("verifyCode");
                    this.sessionEngine.registerByPhone(phone, pwd, verifyCode);

                }
                break;
            case 23:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String nickName = (String) map.get("nickName");
                    String sex = (String) map.get("sex");
                    String userId = (String) map.get("user_id");

                    this.sessionEngine.updateProfile(userId, nickName, sex);
                }
                break;
            case 24: // 更改呢个昵称
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String userId = (String) map.get("user_id");
                    // Cases 24, 25 and 26 share one payload shape: the new value is read from
                    // "text", next to "user_id".
                    String nickName = (String) map.get("text");
                    this.sessionEngine.updateNickName(userId, nickName);
                }
                break;
            case 25:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String userId = (String) map.get("user_id");
                    String sex = (String) map.get("text");
                    this.sessionEngine.updateSex(userId, sex);
                }
                break;
            case 26:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String userId = (String) map.get("user_id");
                    String signature = (String) map.get("text");
                    this.sessionEngine.updateSignature(userId, signature);
                }
                break;
            case 20:
                // Cast without a null check, so a null payload reaches the engine as a null user.
                this.sessionEngine.setHeartBeatUser((String) object);
                break;
            case 18:
                this.sessionEngine.restartSession();
                break;
            case 27:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String userId = (String) map.get("user_id");
                    String fileName = (String) map.get("fileName");
                    // Key-to-parameter pairing: the "chatmode" value fills the file type argument
                    // and the "msgtype" value fills the number argument.
                    String fileType = (String) map.get("chatmode");
                    String number = (String) map.get("msgtype");
                    this.sessionEngine.sendFileMessage(userId, fileName, fileType, number);
                }
                break;
            case 29:
                if (object != null) {
                    Map<String, Object> map = (Map<String, Object>) object;
                    String sendType = (String) map.get("sendType");
                    String sendTo = (String) map.get("user_id");
                    String phone = (String) map.get("phone_id");
                    this.sessionEngine.sendRegisterCode(sendType, sendTo, phone);
                }
                break;
            case 30:
                if (object != null) {
                    // The user id comes from the application's current user, not the payload; the
                    // payload becomes the group name through toString, so a non-String payload is
                    // also accepted.
                    String userId = BBApplication.getInstance().getCurrentUser().getUserId();
                    this.sessionEngine.submitGroupName(userId, object.toString());
                }
                break;
            case 31:
                if (object != null) {
                    // Events 31, 203, 33 and 204 take a bare String group id as the payload rather
                    // than a map.
                    String groupId = (String) object;
                    this.sessionEngine.requestJoinGroup(groupId);
                }
                break;
            case 203:
                if (object != null) {
                    String groupId = (String) object;
                    this.sessionEngine.closeGroup(groupId);
                }
                break;
            case 33:
                if (object != null) {
                    String groupId = (String) object;
                    this.sessionEngine.requestGroupMembers(groupId);
                }
                break;
            case 32:
                this.sessionEngine.requestGroupList();
                break;
            case 204:
                if (object != null) {
                    String groupId = (String) object;
                    this.sessionEngine.requestGroupSummaryAsUser(groupId);
                }
                break;
            case 39:
                // Chat messages go through sendMsgLog, which does its own routing by chat mode and
                // kind.
                if (object != null) sendMsgLog((MsgLog) object);
                break;
            case 35:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String groupId = (String) map.get("groupId");
                    // The "userIds" value is read as one String, not as a collection.
                    String fromId = (String) map.get("userIds");
                    this.sessionEngine.kickGroupMember(groupId, fromId);
                }
                break;
            case 36:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String groupId = (String) map.get("groupId");
                    String members = (String) map.get("userIds");
                    this.sessionEngine.inviteToGroup(groupId, members);
                }
                break;
            case 37:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String groupId = (String) map.get("groupId");
                    String nickName = (String) map.get("text");

                    this.sessionEngine.renameGroup(groupId, nickName);
                }
                break;
            case 38:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String groupId = (String) map.get("groupId");
                    String nickName = (String) map.get("text");
                    this.sessionEngine.updateGroupSignature(groupId, nickName);
                }
                break;
            case 43:
                if (object != null) {
                    Map<String, Object> map = (Map<String, Object>) object;
                    String groupId = (String) map.get("groupId");
                    String nickName = (String) map.get("text");
                    this.sessionEngine.updateGroupNickName(groupId, nickName);
                }
                break;
            case 202:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String groupId = (String) map.get("group_id");
                    String userId = (String) map.get("user_id");
                    String mic = (String) map.get("eventType");
                    String position = (String) map.get("position");
                    // Argument order: position is passed before the "eventType" value, the reverse
                    // of the order they are read.
                    this.sessionEngine.sendMicEvent(groupId, userId, position, mic);
                }
                break;
            case 40:
                if (object != null) {
                    String userId = (String) object;
                    this.sessionEngine.requestFriendInfo(userId);

                }
                break;
            case 41:
                this.sessionEngine.requestFriendList();
                break;
            // Braces in cases 42, 208 and 102 only scope their locals; the break after each
            // closing brace still ends the case.
            case 42: {
                if (object != null) {
                    Map<String, Object> map = (Map<String, Object>) object;
                    String userId = (String) map.get("user_id");

                    String toFriendId = (String) map.get("friends_id");
                    String text = (String) map.get("text");

                    this.sessionEngine.sendFriendRequest(userId, toFriendId, text);
                }
            }
            break;
            case 208: {
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String toId = (String) map.get("groupId");
                    String groupId = (String) map.get("userIds");
                    String chatText = (String) map.get("txtMSG");
                    String photo = (String) map.get("groupIcon");
                    String groupName = (String) map.get("groupName");

                    // requestMic receives the stored user id from AppPrefs first, then the
                    // "userIds" value, the text, the "groupId" value, the icon and the group name,
                    // in that order.
                    this.sessionEngine.requestMic(AppPrefs.getUserId(), groupId, chatText, toId, photo, groupName);
                }
            }
            break;
            case 102: {
                if (object != null) {
                    Map<String, Object> map = (Map<String, Object>) object;
                    String userId = (String) map.get("user_id");
                    String friendId = (String) map.get("friends_id");
                    this.sessionEngine.addFriend(userId, friendId);
                }
            }
            break;
            case 101:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String userId = (String) map.get("user_id");
                    String friendId = (String) map.get("friends_id");
                    this.sessionEngine.deleteFriend(userId, friendId);
                }
                break;
            case 100:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String id = (String) map.get("phone_id");
                    String userId = (String) map.get("user_id");
                    String verifyCode = (String) map.get("verifyCode");
                    String pwd = (String) map.get("password");
                    // Reset passes the phone id, the user id, the verify code and the new
                    // password, in that order.
                    this.sessionEngine.resetPassword(id,userId,verifyCode,pwd);
                }
                break;
            case 83:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String userId = (String) map.get("user_id");
                    String suggestion = (String) map.get("suggestion");
                    String rootType = (String) map.get("reportType");
                    String targetId = (String) map.get("targetId");

                    this.sessionEngine.submitReport(userId,suggestion,rootType,targetId);
                }
                break;
            case 85:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String key = (String) map.get("key");
                    // Paging values arrive as Strings and are passed on unparsed.
                    String page = (String) map.get("page");
                    String pageSize = (String) map.get("pageSize");
                    this.sessionEngine.searchUsers(key,page,pageSize);
                }
                break;
            case 209: // 更改组点赞。
                if (object != null) {
                    Map<String, Object> map = (Map<String, Object>) object;
                    String groupId = (String) map.get("groupId");
                    String news = (String) map.get("newGoodNums");
                    this.sessionEngine.updateGroupLikes(groupId, news);
                }
                break;
            case 211:
                if (object != null) {
                    // Unlike events 31, 33, 203 and 204, event 211 reads the group id from a map
                    // under "groupId".
                    String groupId = (String) ((Map<String, Object>) object).get("groupId");
                    this.sessionEngine.requestGroupInfo(groupId);
                }
                break;
            case 93:
                if (object != null) {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    String key = (String) map.get("key");
                    String page = (String) map.get("page");
                    String pageSize = (String) map.get("pageSize");
                    // Same payload shape as the user search under event 85, sent to the group
                    // search instead.
                    this.sessionEngine.searchGroups(key,page,pageSize);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void broadcast(int type, Object event) {
        // Engine results meant for listeners are passed to the controller's broadcast unchanged.
        this.coreController.broadcast(type, event);
    }

    @Override
    public void dispatchToModules(int type, Object event) {
        // Parsed data meant for modules is passed to the controller unchanged; the SessionCallback
        // defaults post, onEvent and notifyCore all end up in this method or broadcast.
        this.coreController.dispatchToModules(type, event);
    }

}
