package com.bridetra.bb.ui.activity;

import com.bridetra.bb.util.GuideHelper;
import com.bridetra.bb.util.AppPrefs;

/**
 * Shows the display-card guide only while the tips preference is true.
 */
class PersonInfoEditActivity$1 implements Runnable{
	final PersonInfoEditActivity activity;
	PersonInfoEditActivity$1(PersonInfoEditActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		//显示麦炫卡提示信息
		boolean displayTip = AppPrefs.getDisplayTips();
		// The flag is read at run time, so a change made before the delay ends is respected.
		if(displayTip){
			GuideHelper.showGuide(activity, activity.ll_display_card);
		}
	}
}
