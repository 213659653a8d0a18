package com.bridetra.bb.ui.activity;

import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

/**
 * The 女 option sets selectedSex before sending code "0", since the reply handler reads that field.
 */
class PersonInfoEditActivity$5 implements OnItemClickListener{
	final PersonInfoEditActivity activity;
	PersonInfoEditActivity$5(PersonInfoEditActivity activity) {
		this.activity = activity;
	}
		@Override
		public void onItemClick(int which) {
			activity.selectedSex = "女";
			activity.sendProfileUpdate("0");
		}
}
