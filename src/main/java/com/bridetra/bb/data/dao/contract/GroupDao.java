/*
 * Supplies the names DatabaseHelper uses to build the GroupInfo table and declares its operations.
 * Because (ower_id, group_id) is declared ON CONFLICT REPLACE, inserting an existing pair
 * overwrites that row rather than adding one.
 */
package com.bridetra.bb.data.dao.contract;

import com.bridetra.bb.data.model.GroupInfo;

import java.util.ArrayList;

public interface GroupDao {
	
	String  TABLE_GROUP_INFO  = "tableIndexGroup";
	String COLUMN_OWER_ID = "ower_id";
	String COLUMN_GROUP_ID = "group_id";
	String COLUMN_GROUP_NAME = "group_name";
	String COLUMN_GROUP_SIGNATURE = "group_signture";
	String COLUMN_GROUP_PORTRAIT_URI = "group_portrait_uri";
	String COLUMN_GROUP_BG_URI = "group_bg_uri";
	String COLUMN_GROUP_OWNER_ID = "group_onwer_id";
	String COLUMN_GROUP_MSG_SETTING = "group_msg_setting";
	
	
	void insertGroup(GroupInfo groupInfo);
	void deleteByOwner(String ower_id);
	void insertGroups(ArrayList<GroupInfo> groupInfos);
	void updateGroup(GroupInfo groupInfo);
	ArrayList<GroupInfo> getAllGroups();
	

}
