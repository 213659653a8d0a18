package com.bridetra.bb.ui.activity;

import com.bridetra.res.BBApplication;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

/**
 * The logout order is share sign-outs, cleared user info, all activities closed, application
 * logout, then the launch screen.
 */
class SettingActivity$1 implements OnItemClickListener {
	final SettingActivity activity;

	SettingActivity$1(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public void onItemClick(int n) {
		this.activity.removeShareAccounts();
		AppPrefs.clearUserInfo();
		ActivityStackManager.getInstance().finishAllActivities();
		BBApplication.getInstance().logout();
		this.activity.startActivityClassAndFinish(LaunchAcitvity.class);
	}
}
