/*
 * Posted by ShareListener.onComplete. On the main thread it logs the platform's name and toasts
 * success in the presenter's view; platform must be non-null for getName.
 */
package com.bridetra.bb.ui.groupchat;

import cn.sharesdk.framework.Platform;

import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;

class ShareSuccessRunnable implements Runnable {
	private final Platform platform;
	final ShareListener shareListener;

	ShareSuccessRunnable(ShareListener shareListener,
			Platform platform) {
		this.shareListener = shareListener;
		this.platform = platform;
	}


	@Override
	public void run() {
		LogUtils.logDebug("GroupChatPresenter", "分享成功" + platform.getName());
		DensityUtil.showToast(shareListener.presenter.view.getContext(),
				"分享成功!");

	}

}
