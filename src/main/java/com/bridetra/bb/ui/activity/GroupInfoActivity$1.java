package com.bridetra.bb.ui.activity;

import android.view.View;

/**
 * Closes the hint dialog when its OK text is tapped.
 */
class GroupInfoActivity$1
		implements android.view.View.OnClickListener {
	final GroupInfoActivity activity;

	GroupInfoActivity$1(GroupInfoActivity groupinfoactivity) {
		super();
		activity = groupinfoactivity;
	}

	public void onClick(View view) {
		activity.hintDialog.dismiss();
	}
}
