/*
 * Supplies the table and column names DatabaseHelper uses for group member rows, which hold
 * Contact objects keyed by the rowid alias group_member_id. The schema puts no uniqueness on group
 * and member number, so any duplicate filtering falls to the implementation.
 */
package com.bridetra.bb.data.dao.contract;

import com.bridetra.bb.data.model.Contact;

import java.util.ArrayList;

public interface GroupMemberDao {
	String TABLE_GROUP_CONTACT = "tableGroupContact";
	String COLUMN_GROUP_MEMBER_ID = "group_member_id";
	String COLUMN_OWNER_ID = "owner_id";
	String COLUMN_MEMBER_NUMBER = "member_number";
	String COLUMN_MEMBER_NICKNAME = "member_nickname";
	String COLUMN_MEMBER_PORTRAIT_URI = "member_portrait_uri";
	String COLUMN_MEMBER_BG_URI = "member_bg_uri";
	String COLUMN_GROUP_ID = "group_id";
	String COLUMN_MEMBER_SIGNATURE = "member_signture";
	
	
	void insertMember(Contact member);
	void insertMembers(ArrayList<Contact> members); 
	void insertMembersInGroup(ArrayList<Contact> members,String groupId);
	void updateMember(String ower_id,String memberNumber);
	void deleteByGroup(String groupId); 
	void deleteMembers(ArrayList<Contact> members);
	void deleteMember(Contact member);
	ArrayList<Contact> getMembers(String groupId);
	
	
	

}
