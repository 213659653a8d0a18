/*
 * Connects a ContactView to the core controller, the network API and the share SDK for a group
 * chat screen. User actions become numbered dispatches to BBCoreController. onEvent turns incoming
 * event types into view calls, and it hides the loading state first for every event. Two fields
 * carry state between calls: shareUrl is filled by ShareUrlCallback after requestShareUrl and is
 * read by each share option, and awaitingGroupInfo is set by enterGroupCall and cleared by the
 * first type-36 event after it. Share results and guide checks are posted as runnables to
 * mainHandler, so they reach the view on the main thread.
 */
package com.bridetra.bb.ui.groupchat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Adapter;
import android.widget.AdapterView;

import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.net.callback.DefaultServiceProvider;
import com.bridetra.bb.sip.SipSession;
import com.bridetra.bb.ui.adapter.ShareAdapter;
import com.bridetra.bb.ui.callback.ContactView;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.bb.util.ShareUtils;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.webrtcdemo.MediaEngine;

public class GroupChatPresenter implements GroupChatListener {
	private static final String TAG = "GroupChatPresenter";

	ContactView view;
	private BBCoreController coreController;
	private MediaEngine mediaEngine;

	/**
	 * Throws IllegalArgumentException when view is null, because the event, share and callback
	 * paths all call into it. The media engine and controller are fetched once here and reused by
	 * onEvent and the dispatch methods.
	 */
	public GroupChatPresenter(ContactView view) {
		this.view = view;
		if (this.view == null) {
			throw new IllegalArgumentException(
					"Constructor parameters cannot be null!!!");
		}
		this.mediaEngine = MediaEngine.getInStance();
		this.coreController = BBCoreController.getInstance();
	}

	/**
	 * Bound to the main looper, so runnables posted here by ShareListener and by the headset
	 * checks run on the main thread whichever thread posts them.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onStart() {
	}

	/**
	 * Stays empty until ShareUrlCallback stores a URL. While it is empty or null, each share
	 * option shows a failure toast instead of sharing.
	 */
	String shareUrl = "";

	private PlatformActionListener shareListener = new ShareListener(this);

	/**
	 * The parent's adapter must be a ShareAdapter or the cast throws. The icon id at position
	 * picks the target, and unlisted ids do nothing. Title and content are passed only to the
	 * WeChat, Moments, QQ and QZone options.
	 */
	public void onShareItemSelected(AdapterView<?> parent, int position, String shareTitle,
			String shareContent) {
		Adapter adp = parent.getAdapter();
		int iconId = ((ShareAdapter) adp).getIconId(position);

		switch (iconId) {
		case R.drawable.channel_share_grouplink: // 复制群链接
			if (!TextUtils.isEmpty(shareUrl)) {
				ShareUtils.getInstance().copyToClipboard(shareUrl);
			} else {
				DensityUtil.showToast(view.getContext(), "获取频道地址失败!");
			}
			break;
		case R.drawable.channel_share_weibo:
			if (!TextUtils.isEmpty(shareUrl)) {
				ShareUtils.getInstance().shareToWeibo(shareUrl, shareListener);
			} else {
				DensityUtil.showToast(view.getContext(), "获取频道地址失败!");
			}
			break;
		case R.drawable.channel_share_weixin:
			if (!TextUtils.isEmpty(shareUrl)) {
				ShareUtils.getInstance().shareToWechat(shareUrl, shareListener,shareTitle,shareContent);
			} else {
				DensityUtil.showToast(view.getContext(), "获取频道地址失败!");
			}
			break;
		case R.drawable.channel_share_weixinfriend:
			if (!TextUtils.isEmpty(shareUrl)) {
				ShareUtils.getInstance().shareToWechatMoments(shareUrl, shareListener,shareTitle,shareContent);
			} else {
				DensityUtil.showToast(view.getContext(), "获取频道地址失败!");
			}
			break;
		case R.drawable.channel_share_qq:
			if (!TextUtils.isEmpty(shareUrl)) {
				ShareUtils.getInstance().shareToQQ(shareUrl, shareListener,shareTitle,shareContent);
			} else {
				DensityUtil.showToast(view.getContext(), "获取频道地址失败!");
			}
			break;
		case R.drawable.channel_share_qqspace:
			if (!TextUtils.isEmpty(shareUrl)) {
				ShareUtils.getInstance().shareToQZone(shareUrl, shareListener,shareTitle,shareContent);
			} else {
				DensityUtil.showToast(view.getContext(), "获取频道地址失败!");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * arg must be a Boolean or the cast throws. Both branches toast only while the app is in the
	 * background, so nothing is shown in the foreground.
	 */
	protected void onNetworkStateChanged(Object arg) {
		boolean networkConnected = (Boolean) arg;
		if (networkConnected) { // 网络已经连接
			if (!BBApplication.getInstance().isAppInForeground()) { // 后台
				NetworkUtils.showToast();
			}
		} else { // 网络断开
			if (!BBApplication.getInstance().isAppInForeground()) { // 后台
				DensityUtil.showToast(view.getContext(), R.string.text_connect_error);
			}
		}
	}

	@Override
	public void onEvent(Object sender, int type, Object arg) {
		// Runs before the switch for every type, including unknown ones, which is why case 12 can
		// turn loading back on afterwards.
		view.hideLoading();
		switch (type) {
		case 7:
			view.showEmpty();
			view.finishView();
			break;
		case 87:
		case 205:
			// The Boolean cast happens in onNetworkStateChanged. The error log and input clear
			// still run when arg is null.
			if (arg != null) {
				onNetworkStateChanged(arg);
			}
			LogUtils.logError(TAG, "netWork error");
			view.clearInput();
			break;
		case 12:
			view.setLoading(true);
			LogUtils.logError(TAG, "sip reg error");
			break;
		case 11:
			// Sends the room id that SipInfoCallback stored in SipSession.
			coreController.dispatchToModules(4, SipSession.roomId);
			break;
		case 35:// 个人信息
			if (arg != null) {
				JSONObject userInfo = (JSONObject) arg;
				view.showUserInfo(userInfo);
			}
			break;
		case 36:// 群组所有成员
			// Only the first type-36 event after enterGroupCall(..., true) updates the members.
			// The flag is cleared even when arg is null, so later events are ignored until
			// enterGroupCall sets it again.
			if (awaitingGroupInfo) {
				if (arg != null) {
					JSONObject groupInfo = (JSONObject) arg;
					view.updateUser(groupInfo);
				}
				awaitingGroupInfo = false;
			}
			break;
		case 64:// 显示记录
			if (arg != null) {
				MsgLog msgLog = (MsgLog) arg;
				LogUtils.logInfo(TAG, msgLog.getMsgContent());
				view.addMessage(msgLog);
			}
			break;
		case 5:// sip 挂断
			LogUtils.logError(TAG, "sip call end " + arg);
			view.clearInput();
			break;
		case 89:
			// Type 89 turns the speaker on and notifies the view, while 88 only turns it off and
			// makes no view call.
			mediaEngine.setSpeaker(true);
			view.onSpeakerOn();
			break;
		case 88:
			mediaEngine.setSpeaker(false);
			break;

		case 91:
			if (arg != null) {
				view.showError((String) arg);
			}
			break;
		case 73:
			if (arg != null) {
				view.showResult(arg);
			}
			break;

		case 209:
			if (arg != null) {
				// The three result types share showResultWithCode and are told apart only by the
				// codes 1, 2 and 3.
				view.showResultWithCode(arg, 1);
			}
			break;
		case 211:
			if (arg != null) {
				view.showResultWithCode(arg, 2);
			}
			break;
		case 212:
			if (arg != null) {
				view.showResultWithCode(arg, 3);
			}
			break;
		default:
			break;
		}
	}

	public void requestSipInfo(String userId) {
		// The reply goes to SipInfoCallback, which saves the SIP addresses and room id and then
		// calls toggleSipMode(false).
		DefaultServiceProvider.getInstance().getApiService().getGroupMembers(userId, new SipInfoCallback(this));
	}

	public void requestShareUrl(String channelId, String shareBy) {
		// ShareUrlCallback writes the returned url into shareUrl. Until that succeeds, sharing
		// shows the failure toast.
		DefaultServiceProvider.getInstance().getApiService().createGroup(shareBy, channelId, new ShareUrlCallback(this));
	}

	private boolean awaitingGroupInfo;

	public void enterGroupCall(String groupId, boolean updateMember) {
		// The flag is set before the dispatch, so it is already in place if the type-36 event
		// arrives during it. The params carry the group id and the current user's id.
		awaitingGroupInfo = updateMember;
		Map<String, String> param = new HashMap<String, String>();
		param.put("groupId", groupId);
		param.put("userIds", AppPrefs.getUserId());
		coreController.dispatchToModules(36, param);
	}

	public void toggleSipMode(boolean useSlever) {
		if (useSlever) {
			// The flag is saved before the type-1 dispatch, so the new value is already stored
			// when the dispatch runs.
			AppPrefs.saveServerStatus(true);
		} else {
			AppPrefs.saveServerStatus(false);
		}
		coreController.dispatchToModules(1, null);
	}

	@Override
	public void onStop() {
	}

	/**
	 * 获取群组信息成员
	 * 
	 * @param groupId
	 */
	public void requestGroupMembers(String groupId) {
		// Uses the same parameters as enterGroupCall but goes through notifySecondaryModule with
		// type 35, and it leaves awaitingGroupInfo untouched.
		Map<String, String> param = new HashMap<String, String>();
		param.put("groupId", groupId);
		param.put("userIds", AppPrefs.getUserId());
		coreController.notifySecondaryModule(35, param);
	}

	protected void showLoading() {

		view.showLoading();
	}

	public void sendGroupMessage(String msg) {
		coreController.dispatchToModules(33, msg);
	}

	protected void hideLoading() {
		view.hideLoading();
	}

	/**
	 * 请求成员实时状态
	 * 
	 * @param groupId
	 */
	public void requestMemberStatus(String groupId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("groupId", groupId);
		coreController.dispatchToModules(211, param);
	}

	public void hangUp() {
		coreController.dispatchToModules(9, null);
	}

	public void scheduleHeadsetCheck() {
		// The guide appears about 500 ms later and only if the channel-tips preference is on at
		// that moment.
		mainHandler.postDelayed(new DelayedHeadsetCheckRunnable(this), 500L);
	}

	public void checkHeadset() {
		// Posts with no delay and no preference check.
		mainHandler.post(new HeadsetCheckRunnable(this));
	}

	public boolean isHeadsetPlugged() {
		return mediaEngine.isWiredHeadsetOn();
	}

}
