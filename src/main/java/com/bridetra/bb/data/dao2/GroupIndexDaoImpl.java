/*
 * Keeps the current user's list of groups in tableIndexGroup. The ower_id column holds the
 * AppPrefs user and filters every statement, while group_onwer_id holds the group's own owner from
 * GroupInfo. getAllGroups maps rows onto GroupInfo. insertGroup and updateGroup write one group
 * through ContentValues, deleteByOwner removes one group, and insertGroups replaces the owner's
 * whole list.
 */
package com.bridetra.bb.data.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bridetra.bb.data.dao.DatabaseHelper;
import com.bridetra.bb.data.dao.contract.GroupDao;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;

public class GroupIndexDaoImpl implements GroupDao {
	private String TAG = GroupIndexDaoImpl.class.getSimpleName();
	/**
	 * Handle from the DatabaseHelper singleton, taken once in the constructor and used for both
	 * reads and writes.
	 */
	private SQLiteDatabase database;

	public GroupIndexDaoImpl() {
		database = (DatabaseHelper.getInstance()).getReadableDatabase();
	}

	private String getOwnerId() {
		return AppPrefs.getUserId();
	}

	@Override
	public ArrayList<GroupInfo> getAllGroups() {
		ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();
		if (!database.isOpen()) {
			return groups;
		}
		// No order clause is given, so groups come back in whatever order SQLite returns them.
		Cursor cursor = database.query("tableIndexGroup", null, "ower_id=?",
				new String[] { getOwnerId() }, null, null, null);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					GroupInfo group = new GroupInfo();
					group.setGId(cursor.getString(cursor.getColumnIndex("group_id")));
					group.setGName(cursor.getString(cursor.getColumnIndex("group_name")));
					group.setGSignature(cursor.getString(cursor.getColumnIndex("group_signture")));
					group.setGIcon(cursor.getString(cursor.getColumnIndex("group_portrait_uri")));
					// Read as an int whether it was stored as a number by insertGroup or as
					// decimal text by insertGroups.
					group.setSetting(cursor.getInt(cursor.getColumnIndex("group_msg_setting")));
					group.setGBgPic(cursor.getString(cursor.getColumnIndex("group_bg_uri")));
					group.setOwnerId(cursor.getString(cursor.getColumnIndex("group_onwer_id")));
					groups.add(group);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Each loaded group is logged through its toString.
		for (GroupInfo group : groups) {
			LogUtils.logInfo(TAG, group.toString());
		}
		LogUtils.logInfo(TAG, "db group size" + groups.size() + "---cursor=" + cursor.getCount());
		return groups;
	}

	@Override
	public void insertGroup(GroupInfo group) {
		if (!database.isOpen()) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("ower_id", getOwnerId());
		values.put("group_id", group.getGId());
		values.put("group_onwer_id", group.getOwnerId());
		values.put("group_name", group.getGName());
		values.put("group_portrait_uri", group.getGIcon());
		values.put("group_signture", group.getGSignature());
		values.put("group_bg_uri", group.getGBgPic());
		values.put("group_msg_setting", group.getSetting());
		database.insert("tableIndexGroup", null, values);
	}

	@Override
	public void deleteByOwner(String groupId) {
		if (!database.isOpen()) {
			return;
		}
		database.delete("tableIndexGroup", "ower_id=? AND group_id=?",
				new String[] { getOwnerId(), groupId });

	}

	/**
	 * Replaces the owner's whole group list in one transaction, so a failed insert also rolls back
	 * the delete. The message setting is stored as its decimal string.
	 */
	@Override
	public void insertGroups(ArrayList<GroupInfo> groups) {
		database.beginTransaction();
		SQLiteStatement stmt = database
				.compileStatement("INSERT INTO tableIndexGroup(ower_id , group_id , group_onwer_id , group_name , group_portrait_uri , group_signture , group_msg_setting , group_bg_uri) VALUES (?,?,?,?,?,?,?,?)");
		if (!database.isOpen()) {
			return;
		}
		try {
			database.delete("tableIndexGroup", "ower_id=?", new String[] { getOwnerId() });
			for (GroupInfo group : groups) {
				DatabaseHelper.bindArgs(stmt, new String[] { getOwnerId(), group.getGId(),
						group.getOwnerId(), group.getGName(), group.getGIcon(), group.getGSignature(),
						String.valueOf(group.getSetting()), group.getGBgPic() });
				stmt.executeInsert();
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// String.valueOf turns a null message into "null" before lowercasing, so logging
			// itself cannot throw here.
			LogUtils.logError(TAG, String.valueOf(e.getMessage()).toLowerCase());
		} finally {
			// Without setTransactionSuccessful having run, endTransaction rolls back both the
			// delete and any inserts already made.
			stmt.close();
			database.endTransaction();
		}
	}

	@Override
	public void updateGroup(GroupInfo group) {
		// The id is captured for the WHERE clause. When no row matches, the update changes nothing
		// and no row is inserted.
		String groupId = group.getGId();
		if (!database.isOpen()) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("ower_id", getOwnerId());
		values.put("group_id", group.getGId());
		values.put("group_onwer_id", group.getOwnerId());
		values.put("group_name", group.getGName());
		values.put("group_portrait_uri", group.getGIcon());
		values.put("group_signture", group.getGSignature());
		values.put("group_bg_uri", group.getGBgPic());
		values.put("group_msg_setting", group.getSetting());
		database.update("tableIndexGroup", values, "ower_id=? AND group_id=?",
				new String[] { getOwnerId(), groupId });
	}

}
