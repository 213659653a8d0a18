/*
 * Holds the table and column names DatabaseHelper uses for the FriendVerify table, plus the
 * operations implementations provide. The table name is also written literally in
 * DatabaseHelper.onUpgrade, so a change here needs the same change there; msg_id is the table's
 * rowid key.
 */
package com.bridetra.bb.data.dao.contract;

import com.bridetra.bb.data.model.FriendVerify;

import java.util.ArrayList;

public interface FriendVerifyDao {
	String TABLE_FRIENDS_VERIFY = "tableFrinedsVerify";
	String COLUMN_OWER_ID = "ower_id";
	String COLUMN_CONTACT_NUMBER = "contact_number";
	String COLUMN_CONTACT_NICK_NAME = "contact_nick_name";
	String COLUMN_CONTACT_GENDER = "contact_gender";
	String COLUMN_CONTACT_PORTRAIT_URI = "contact_portrait_uri";
	String COLUMN_CONTACT_BG_URI = "contact_bg_uri";
	String COLUMN_CONTACT_SIGNATURE = "contact_signture";
	String COLUMN_MSG_CONTENT = "msg_content";
	String COLUMN_MSG_TIME = "msg_time";
	String COLUMN_MSG_STATUS = "msg_status";
	String COLUMN_MSG_ID = "msg_id";

	void insert(FriendVerify friendVerify);
	void update(FriendVerify friendVerify);
	boolean hasPending();
	boolean exists(FriendVerify friendVerify);
	ArrayList<FriendVerify> getAllVerifies();
	boolean isEmpty();

}
