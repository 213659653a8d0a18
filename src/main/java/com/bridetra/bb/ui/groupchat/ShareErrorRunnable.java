/*
 * Turns a share failure into a toast on the main thread. ShareListener.onError posts it with the
 * error and the code it parsed, which is 0 when none was found.
 */
package com.bridetra.bb.ui.groupchat;

import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;

class ShareErrorRunnable implements Runnable {
	private final Throwable error;
	private final int errorCode;
	final ShareListener shareListener;

	ShareErrorRunnable(ShareListener shareListener, Throwable error,
			int code) {
		this.shareListener = shareListener;
		this.error = error;
		this.errorCode = code;
	}


	@Override
	public void run() {
		String toast = "分享失败";
		// The class name is compared as a string, so that exception type needs no import. This
		// check wins over the code: a missing WeChat client gets its own message whatever the code
		// is, and code 20019 gets the other message.
		if ("WechatClientNotExistException".equals(error.getClass()
				.getSimpleName())) {
			toast = "未安装微信客户端";
		} else if (errorCode == 20019) {
			toast = "已分享过，请勿重复分享！";
		}
		DensityUtil.showToast(shareListener.presenter.view.getContext(), toast);
		LogUtils.logDebug("GroupChatPresenter", "错误 " + error.getMessage());
	}

}
