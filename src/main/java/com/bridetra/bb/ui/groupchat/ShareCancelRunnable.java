/*
 * Posted by ShareListener.onCancel and run on the main thread, where it logs the cancel and shows
 * a cancelled-share toast in the presenter's view.
 */
package com.bridetra.bb.ui.groupchat;

import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;

class ShareCancelRunnable implements Runnable {
	final ShareListener shareListener;

	ShareCancelRunnable(ShareListener shareListener) {
		this.shareListener = shareListener;
	}


	@Override
	public void run() {
		LogUtils.logDebug("GroupChatPresenter", "取消 ");
		DensityUtil.showToast(shareListener.presenter.view.getContext(), "取消分享");
	}

}
