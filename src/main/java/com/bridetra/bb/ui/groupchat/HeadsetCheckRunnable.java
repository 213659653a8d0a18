/*
 * Shows GuideHelper's guide in the presenter's view; checkHeadset posts it to the main handler
 * immediately with no preference check.
 */
package com.bridetra.bb.ui.groupchat;

import com.bridetra.bb.util.GuideHelper;

class HeadsetCheckRunnable implements Runnable {
	final GroupChatPresenter presenter;

	HeadsetCheckRunnable(GroupChatPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		GuideHelper.showGuide(presenter.view.getContext());
	}
}
