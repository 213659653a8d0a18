/*
 * Stores group member lists for the current user in tableGroupContact, with each row keyed by
 * owner_id, group_id and member_number. getMembers maps one group's rows onto Contact objects.
 * Single rows are added through ContentValues or removed by owner, member and group. The bulk
 * methods compile one statement and run it once per member inside a transaction, so a list is
 * written or removed as a unit. insertMembersInGroup first clears the group, which makes it a full
 * replacement, while insertMembers only appends.
 */
package com.bridetra.bb.data.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.bridetra.bb.data.dao.DatabaseHelper;
import com.bridetra.bb.data.dao.contract.GroupMemberDao;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;

public class GroupContactDaoImpl implements GroupMemberDao {
	/**
	 * Handle from the DatabaseHelper singleton, taken once in the constructor and used for both
	 * reads and writes.
	 */
	private SQLiteDatabase database;
	private static final String TAG = "GroupContactDaoImpl";

	public GroupContactDaoImpl() {
		database = (DatabaseHelper.getInstance()).getReadableDatabase();
	}

	private String getOwnerId() {
		return AppPrefs.getUserId();
	}

	@Override
	public ArrayList<Contact> getMembers(String groupId) {
		ArrayList<Contact> groupMembers = new ArrayList<Contact>();
		if (!database.isOpen()) {
			return groupMembers;
		}
		Cursor cursor = database.query("tableGroupContact", null, "owner_id=?  AND group_id=? ",
				new String[] { getOwnerId(), groupId }, null, null, null);
		LogUtils.logInfo(TAG, "Cursor size=" + cursor.getCount() + " groupId=" + groupId);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					Contact member = new Contact();
					// Only id, nickname, pictures, signature and group id are stored, so the other
					// Contact fields stay at their defaults.
					member.setUserId(cursor.getString(cursor.getColumnIndex("member_number")));
					member.setNickName(cursor.getString(cursor.getColumnIndex("member_nickname")));
					member.setPhoto(cursor.getString(cursor.getColumnIndex("member_portrait_uri")));
					member.setBgPicture(cursor.getString(cursor.getColumnIndex("member_bg_uri")));
					member.setSignature(cursor.getString(cursor.getColumnIndex("member_signture")));
					member.setGroupID(cursor.getString(cursor.getColumnIndex("group_id")));
					groupMembers.add(member);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtils.logInfo(TAG, "load groupMembers=" + groupMembers.size());
		return groupMembers;

	}

	@Override
	public void insertMember(Contact member) {
		if (!database.isOpen()) {
			return;
		}
		ContentValues values = new ContentValues();
		// The owner comes from AppPrefs, not from the member; the group id comes from the member
		// itself.
		values.put("owner_id", getOwnerId());
		values.put("member_number", member.getUserId());
		values.put("group_id", member.getGroupID());
		values.put("member_nickname", member.getNickName());
		values.put("member_portrait_uri", member.getPhoto());
		values.put("member_bg_uri", member.getBgPicture());
		values.put("member_signture", member.getSignature());
		database.insert("tableGroupContact", null, values);

	}

	@Override
	public void updateMember(String groupID, String member_num) {
		if (TextUtils.isEmpty(member_num) && TextUtils.isEmpty(groupID)) {
			return;
		}
		if (!database.isOpen()) {
			return;
		}
		// Deletes the row matching owner, member number and group id; no row is updated.
		database.delete("tableGroupContact", "owner_id= ? AND member_number=? AND group_id=?",
				new String[] { getOwnerId(), member_num, groupID });

	}

	@Override
	public void deleteMember(Contact member) {

	}

	@Override
	public void insertMembers(ArrayList<Contact> groupMembers) {

		// Wrapping the loop in a transaction makes all inserts commit together. Existing rows are
		// kept, so calling this twice with the same list stores each member twice.
		database.beginTransaction();
		SQLiteStatement stmt = database
				.compileStatement("INSERT INTO tableGroupContact(owner_id,member_number,group_id,member_nickname,member_portrait_uri,member_bg_uri,member_signture) VALUES (?,?,?,?,?,?,?)");
		if (!database.isOpen()) {
			return;
		}
		try {
			for (Contact member : groupMembers) {
				// bindArgs fills the placeholders in array order, so this array must follow the
				// column order of the INSERT.
				DatabaseHelper.bindArgs(stmt, new String[] { getOwnerId(), member.getUserId(),
						member.getGroupID(), member.getNickName(), member.getPhoto(),
						member.getBgPicture(), member.getSignature() });
				stmt.executeInsert();
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			database.endTransaction();
		}
	}

	@Override
	public void insertMembersInGroup(ArrayList<Contact> members, String groupId) {
		if (members == null || members.isEmpty()) {
			LogUtils.logError(TAG, "storage contactlist failed, groupMember List is empty.");
			return;
		}
		LogUtils.logInfo(TAG, "save groupMembers=" + members.size());
		database.beginTransaction();
		SQLiteStatement stmt = database
				.compileStatement("INSERT INTO tableGroupContact (owner_id , member_number , group_id , member_nickname , member_portrait_uri , member_bg_uri , member_signture) VALUES (?,?,?,?,?,?,?)");
		if (!database.isOpen()) {
			return;
		}
		try {
			// The clear uses the groupId parameter, but inserted rows take their group id from
			// each member, so the result replaces the group only when the two agree.
			database.delete("tableGroupContact", "owner_id=? AND group_id=?",
					new String[] { getOwnerId(), groupId });
			for (Contact member : members) {
				DatabaseHelper.bindArgs(stmt, new String[] { getOwnerId(), member.getUserId(),
						member.getGroupID(), member.getNickName(), member.getPhoto(),
						member.getBgPicture(), member.getSignature() });
				stmt.executeInsert();
			}
			// Reached only when every insert succeeded; otherwise endTransaction rolls back the
			// delete as well.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			database.endTransaction();
		}
	}

	@Override
	public void deleteByGroup(String groupId) {
		if (TextUtils.isEmpty(groupId)) {
			return;
		}
		if (!database.isOpen()) {
			return;
		}
		database.delete("tableGroupContact", "owner_id= ? AND group_id=?",
				new String[] { getOwnerId(), groupId });

	}

	@Override
	public void deleteMembers(ArrayList<Contact> selectGroupMembers) {

		database.beginTransaction();
		// One compiled DELETE is reused per member, each matched by owner, number and that
		// member's own group id; a member with no stored row removes nothing.
		SQLiteStatement stmt = database.compileStatement("DELETE FROM tableGroupContact WHERE owner_id =? AND member_number=? AND group_id=? ");
		if (!database.isOpen()) {
			return;
		}
		try {
			for (Contact member : selectGroupMembers) {
				// bindAllArgsAsStrings rejects a null value, so a member without an id or group id
				// throws, and the catch leaves the whole batch rolled back.
				stmt.bindAllArgsAsStrings(new String[] { getOwnerId(), member.getUserId(),member.getGroupID() });
				stmt.execute();
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			database.endTransaction();
		}
	}

}
