/*
 * Shows the channel guide in the presenter's view only when the channel-tips preference is on at
 * run time; scheduleHeadsetCheck posts it to the main handler with a 500 ms delay.
 */
package com.bridetra.bb.ui.groupchat;

import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.GuideHelper;

class DelayedHeadsetCheckRunnable implements Runnable {
	final GroupChatPresenter presenter;

	DelayedHeadsetCheckRunnable(GroupChatPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		if (AppPrefs.getChannelTips()) {
			GuideHelper.showChannelGuide(presenter.view.getContext());
		}
	}
}
