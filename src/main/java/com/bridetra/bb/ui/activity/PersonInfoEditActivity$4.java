package com.bridetra.bb.ui.activity;

import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

/**
 * The 男 option sets selectedSex before sending code "1", since the reply handler reads that field.
 */
class PersonInfoEditActivity$4 implements OnItemClickListener { 
	final PersonInfoEditActivity activity;
	PersonInfoEditActivity$4(PersonInfoEditActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(int which) {
		activity.selectedSex = "男";
		activity.sendProfileUpdate("1");
	}
}
