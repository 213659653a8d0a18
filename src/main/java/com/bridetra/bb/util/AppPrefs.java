/*
 * Keeps app settings and the signed-in user's profile in the shared preference store, reached
 * through SharedPrefHelper with the application context from BBApplication. Every typed saver
 * funnels into savePreference, and every typed getter funnels into getPreference and casts the
 * returned Object to its own type. Each value must therefore be saved with the same Java type its
 * getter casts to, or that cast throws ClassCastException. saveUser, getUser and clearUserInfo
 * move the whole profile field by field, and isLoggedIn reads the login way, user id and password
 * to decide the login state.
 */
package com.bridetra.bb.util;

import android.text.TextUtils;

import com.bridetra.libs.util.SharedPrefHelper;
import com.bridetra.res.BBApplication;
import com.bridetra.bb.data.model.User;

import java.util.Map;

public class AppPrefs {

	/**
	 * Private key, read and written only by getDisplay and saveDisplay.
	 */
	private static final String KEY_DISPLAY = "display";
	
	/**
	 * The boolean tip flags under these keys read as true until a matching save stores false.
	 */
	public static final String KEY_DISPLAY_TIPS = "k_display_tips";
	public static final String KEY_CONVER_TIPS = "k_conver_tips";
	public static final String KEY_CHANNEL_TIPS = "k_channel_tips";
	public static final String KEY_SETTED_DISPLAY = "is_setted_display";
	public static final String KEY_CHATMODE_TIPS = "k_chatmode_tips";
	
	public static final String KEY_OLD_APP_VERSION = "old_app_version";
	
	public static final String KEY_SERVER_STATUS = "server_status";
	public static final String KEY_MASTER_IP = "k_master_ip";
	public static final String KEY_MASTER_PORT = "k_master_port";
	public static final String KEY_SLEVER_IP = "k_slever_ip";
	public static final String KEY_SLEVER_PORT = "k_slever_port";
	
	/**
	 * These profile keys are not final, so reassigning one at runtime moves both its saver and its
	 * getter to the new key together.
	 */
	public static String keyUserId="userId";
	public static String keyMobileNo="mobileNo";
	public static String keyNickName="nickName";
	public static String keySex="sex";
	public static String keySignature="signature";
	public static String keyPhoto="photo";
	public static String keyBgPicture="bgPicture";
	public static String keyAge="age";
	public static String keyStatus="status";
	public static String keyLoginWay="loginWay";
	public static String keyPassword="password";
	public static String keyMsgCount="msg_count";
	public static String keyRecentLoginPhoneNum="recent_loginPhoneNum";

	public static String keyTips = "k_tips";
	
	public static boolean isSettedDisplay() {
		return (boolean) getPreference(KEY_SETTED_DISPLAY, false);
	}
	
	/**
	 * An empty stored version counts as a change, which covers a first run and any run after
	 * clearPreferences. Otherwise the stored and current strings are compared; for example stored
	 * "1.2" against current "1.3" gives true. Callers need saveAppVersion afterwards, or every
	 * later call keeps returning true.
	 */
	public static boolean isAppVersionChanged() {
		String lastVer = (String) getPreference(KEY_OLD_APP_VERSION, "");
		if (!TextUtils.isEmpty(lastVer)) {
			return !lastVer.equals(VersionUtil.getAppVersion());
		}
		return true;
	}
	
	public static void saveAppVersion() {
		savePreference(KEY_OLD_APP_VERSION, VersionUtil.getAppVersion());
	}
	

	/**
	 * Null fields are skipped, so a partly filled User updates only the fields it carries and
	 * leaves older stored values in place. Password, message count and recent login number are not
	 * touched here.
	 */
	public static void saveUser(User user) {
		if (user != null) {
			if (user.getUserId() != null) {
				saveUserId(user.getUserId());
			}
			if (user.getMobileNo() != null) {
				saveMobileNo(user.getMobileNo());
			}
			if (user.getNickName() != null) {
				saveNickName(user.getNickName());
			}
			if (user.getSex() != null) {
				saveSex(user.getSex());
			}
			if (user.getSignature() != null) {
				saveSignature(user.getSignature());
			}
			if (user.getPhoto() != null) {
				savePhoto(user.getPhoto());
			}
			if (user.getBgPicture() != null) {
				saveBgPicture(user.getBgPicture());
			}
			if (user.getAge() != null) {
				saveAge(user.getAge());
			}
			if (user.getStatus() != null) {
				saveStatus(user.getStatus());
			}
			if (user.getLoginWay() != null) {
				saveLoginWay(user.getLoginWay());
			}
		}
	}
	
	/**
	 * Fields never saved come back as "", except loginWay, which defaults to "-1". The password is
	 * not copied into the returned User.
	 */
	public static User getUser() {
		User user = new User();
		user.setUserId(getUserId());
		user.setNickName(getNickName());
		user.setAge(getAge());
		user.setLoginWay(getLoginWay());
		user.setBgPicture(getBgPicture());
		user.setMobileNo(getMobileNo());
		user.setPhoto(getPhoto());
		user.setSex(getSex());
		user.setSignature(getSignature());
		user.setStatus(getStatus());
		return user;
	}
	
	/**
	 * Writes "" instead of removing the keys. loginWay becomes "" and not "-1", so isLoggedIn
	 * takes its non-"0" branch and returns false on the empty user id. Password and recent login
	 * number are kept.
	 */
	public static void clearUserInfo() {
		saveUserId("");
		saveMobileNo("");
		saveNickName("");
		saveSex("");
		saveSignature("");
		savePhoto("");
		saveBgPicture("");
		saveAge("");
		saveStatus("");
		saveLoginWay("");
	}
	
	/**
	 * Wipes every key in the store, including the saved app version, so isAppVersionChanged
	 * returns true on the next call.
	 */
	public static void clearPreferences() {
		SharedPrefHelper.clear(BBApplication.getInstance().getApplicationContext());
	}
	
	public static Map<String, ?> getAllPreferences() {
		return SharedPrefHelper.getAll(BBApplication.getInstance().getApplicationContext());
	}
	
	public static void saveMasterPort(int port) {
		savePreference(KEY_MASTER_PORT, port);
	}
	
	public static void saveMasterIp(String ip) {
		savePreference(KEY_MASTER_IP, ip);
	}
	
	/**
	 * Every saver passes through here. The Java type of value must match the cast in the matching
	 * getter; for example saveMasterPort passes an int, and getMasterPort casts to int.
	 */
	public static void savePreference(String key, Object value) {
		SharedPrefHelper.put(BBApplication.getInstance().getApplicationContext(),
				key, value);
	}

	public static void saveServerStatus(boolean serverStatus) {
		savePreference(KEY_SERVER_STATUS, serverStatus);
	}
	
	/**
	 * 判断登录状态
	 */
	public static boolean isLoggedIn() {
		// With login way "0", both user id and password must be non-empty. Any other way,
		// including the default "-1", needs only a user id. For example, way "1", id "42" and an
		// empty password gives true.
		boolean flag = false;
		if (getLoginWay().equals("0")) {
			if (!TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getPassword())) {
				flag = true;
			}
		} else {
			if (!TextUtils.isEmpty(getUserId())) {
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * defValue is handed to the helper as the fallback for a missing key. Its type should match
	 * the getter's cast so that a missing key still casts cleanly.
	 */
	public static Object getPreference(String key, Object defValue) {
		return SharedPrefHelper.get(BBApplication.getInstance().getApplicationContext(), key,
				defValue);
	}
	
	public static void saveSleverPort(int port) {
		savePreference(KEY_SLEVER_PORT, port);
	}
	
	public static void saveSleverIp(String ip) {
		savePreference(KEY_SLEVER_IP, ip);
	}
	
	public static void saveTipsFlag(boolean showed) {
		savePreference(keyTips, showed);
	}
	
	public static boolean getServerStatus() {
		return (boolean) getPreference(KEY_SERVER_STATUS, false);
	}
	
	public static String getMasterIp() {
		return (String) getPreference(KEY_MASTER_IP, "");
	}
	
	public static void saveMsgCount(int msgCount) {
		savePreference(keyMsgCount, msgCount);
	}
	
	public static void savePassword(String password) {
		savePreference(keyPassword, password);
	}
	
	public static void saveDisplayTips(boolean isDisplayTips) {
		savePreference(KEY_DISPLAY_TIPS, isDisplayTips);
	}
	
	public static int getMasterPort() {
		// 0 stands for a port that was never saved; the same holds for getSleverPort.
		return (int) getPreference(KEY_MASTER_PORT, 0);
	}
	
	public static void saveUserId(String userId) {
		savePreference(keyUserId, userId);
	}
	
	public static void saveConverTips(boolean isConverTips) {
		savePreference(KEY_CONVER_TIPS, isConverTips);
	}
	
	public static String getSleverIp() {
		return (String) getPreference(KEY_SLEVER_IP, "");
	}
	
	public static void saveAge(String age) {
		savePreference(keyAge, age);
	}
	
	public static void saveChannelTips(boolean isChannelTips) {
		savePreference(KEY_CHANNEL_TIPS, isChannelTips);
	}
	
	public static int getSleverPort() {
		return (int) getPreference(KEY_SLEVER_PORT, 0);
	}
	
	public static void saveMobileNo(String mobileNo) {
		savePreference(keyMobileNo, mobileNo);
	}
	
	public static void saveChatmodeTips(boolean isChatmodeTips) {
		savePreference(KEY_CHATMODE_TIPS, isChatmodeTips);
	}
	
	public static void saveNickName(String nickName) {
		savePreference(keyNickName, nickName);
	}
	
	public static void saveSettedDisplay(boolean isSettedDisplay) {
		savePreference(KEY_SETTED_DISPLAY, isSettedDisplay);
	}
	
	public static boolean getTipsFlag() {
		// Reads true until saveTipsFlag stores a value.
		return (boolean) getPreference(keyTips, true);
	}
	
	/**
	 * Removes the key instead of writing 0, so getMsgCount falls back to its default 0. Any
	 * exception from the removal is swallowed, so this call never throws.
	 */
	public static void clearMsgCount() {
		try {
			removePreference(keyMsgCount);
		} catch (Exception e) {}
	}
	
	public static void saveSex(String sex) {
		savePreference(keySex, sex);
	}
	
	public static int getMsgCount() {
		return (int) getPreference(keyMsgCount, 0);
	}
	
	public static void saveSignature(String signature) {
		savePreference(keySignature, signature);
	}
	
	public static String getPassword() {
		return (String) getPreference(keyPassword, "");
	}
	
	public static void savePhoto(String photo) {
		savePreference(keyPhoto, photo);
	}
	
	public static String getUserId() {
		return (String) getPreference(keyUserId, "");
	}
	
	public static void saveDisplay(String display) {
		savePreference(KEY_DISPLAY, display);
	}
	
	public static String getAge() {
		return (String) getPreference(keyAge, "");
	}
	
	public static void saveBgPicture(String bgPicture) {
		savePreference(keyBgPicture, bgPicture);
	}
	
	public static String getMobileNo() {
		return (String) getPreference(keyMobileNo, "");
	}
	
	public static void saveStatus(String status) {
		savePreference(keyStatus, status);
	}
	
	public static String getNickName() {
		return (String) getPreference(keyNickName, "");
	}
	
	public static void saveLoginWay(String loginWay) {
		savePreference(keyLoginWay, loginWay);
	}
	
	public static String getSex() {
		return (String) getPreference(keySex, "");
	}
	
	public static void saveRecentLoginPhoneNum(String recentLoginPhoneNum) {
		savePreference(keyRecentLoginPhoneNum, recentLoginPhoneNum);
	}
	
	public static String getSignature() {
		return (String) getPreference(keySignature, "");
	}
	
	public static void removePreference(String key) {
		SharedPrefHelper.remove(BBApplication.getInstance().getApplicationContext(), key);
	}
	
	public static String getPhoto() {
		return (String) getPreference(keyPhoto, "");
	}
	
	/**
	 * Tells a key that was never saved apart from one saved with the same value as a getter's
	 * default.
	 */
	public static boolean hasPreference(String key) {
		return SharedPrefHelper.contains(BBApplication.getInstance().getApplicationContext(), key);
	}
	
	public static String getDisplay() {
		return (String) getPreference(KEY_DISPLAY, "");
	}
	
	public static String getBgPicture() {
		return (String) getPreference(keyBgPicture, "");
	}
	
	public static String getStatus() {
		return (String) getPreference(keyStatus, "");
	}
	
	public static String getLoginWay() {
		// The default "-1" differs from "0", so a fresh install is judged in isLoggedIn by the
		// user id alone.
		return (String) getPreference(keyLoginWay, "-1");
	}
	
	public static String getRecentLoginPhoneNum() {
		return (String) getPreference(keyRecentLoginPhoneNum, "");
	}
	
	public static boolean getDisplayTips() {
		// This and the next three tip getters default to true until their flag is saved.
		return (boolean) getPreference(KEY_DISPLAY_TIPS, true);
	}
	
	public static boolean getConverTips() {
		return (boolean) getPreference(KEY_CONVER_TIPS, true);
	}
	
	public static boolean getChannelTips() {
		return (boolean) getPreference(KEY_CHANNEL_TIPS, true);
	}
	
	public static boolean getChatmodeTips() {
		return (boolean) getPreference(KEY_CHATMODE_TIPS, true);
	}
	
}
