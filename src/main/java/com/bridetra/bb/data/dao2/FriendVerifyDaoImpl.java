/*
 * Keeps friend-request messages for the current user in tableFrinedsVerify, with every statement
 * filtered by ower_id from AppPrefs. getAllVerifies returns the owner's messages newest first by
 * msg_time, and insert adds one row without looking for an earlier one. exists changes only the
 * status of a contact's rows and reports whether any matched. update refreshes the profile fields
 * of those rows, and isEmpty deletes all of the owner's rows.
 */
package com.bridetra.bb.data.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bridetra.bb.data.dao.DatabaseHelper;
import com.bridetra.bb.data.dao.contract.FriendVerifyDao;
import com.bridetra.bb.data.model.FriendVerify;
import com.bridetra.bb.util.AppPrefs;

import java.util.ArrayList;

public class FriendVerifyDaoImpl implements FriendVerifyDao {
	/**
	 * Single handle from the DatabaseHelper singleton, opened once in the constructor and used for
	 * both reads and writes.
	 */
	private SQLiteDatabase database;

	public FriendVerifyDaoImpl() {
		database = DatabaseHelper.getInstance().getReadableDatabase();
	}

	private String getOwnerId() {
		return AppPrefs.getUserId();
	}

	@Override
	public ArrayList<FriendVerify> getAllVerifies() {
		ArrayList<FriendVerify> list = new ArrayList<FriendVerify>();
		if (!database.isOpen()) {
			return list;
		}
		// Sorting uses SQLite's comparison of the stored msg_time values; text values compare
		// character by character.
		Cursor cursor = database.query("tableFrinedsVerify", null, "ower_id=?",
				new String[] { getOwnerId() }, null, null, "msg_time DESC");
		try {
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					FriendVerify msg = new FriendVerify();
					msg.setOwer_id(cursor.getString(cursor.getColumnIndex("ower_id")));
					msg.setContact_bg_uri(cursor.getString(cursor
							.getColumnIndex("contact_bg_uri")));
					// The integer gender is turned into a string by concatenation, e.g. 1 becomes
					// "1".
					msg.setContact_gender(cursor.getInt(cursor
							.getColumnIndex("contact_gender")) + "");
					msg.setContact_nick_name(cursor.getString(cursor
							.getColumnIndex("contact_nick_name")));
					msg.setContact_number(cursor.getString(cursor
							.getColumnIndex("contact_number")));
					msg.setContact_portrait_uri(cursor.getString(cursor
							.getColumnIndex("contact_portrait_uri")));
					msg.setContact_signture(cursor.getString(cursor
							.getColumnIndex("contact_signture")));
					msg.setMsg_content(cursor.getString(cursor
							.getColumnIndex("msg_content")));
					msg.setMsg_status(cursor.getString(cursor.getColumnIndex("msg_status")));
					msg.setMsg_time(cursor.getString(cursor.getColumnIndex("msg_time")));
					list.add(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	@Override
	public void insert(FriendVerify verify) {
		// No check for an existing row with the same contact_number, so repeated inserts add
		// several rows for one contact.
		if (!database.isOpen()) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("ower_id", getOwnerId());
		values.put("msg_time", verify.getMsg_time());
		values.put("msg_status", verify.getMsg_status());
		values.put("msg_content", verify.getMsg_content());
		values.put("contact_bg_uri", verify.getContact_bg_uri());
		values.put("contact_gender", verify.getContact_gender());
		values.put("contact_nick_name", verify.getContact_nick_name());
		values.put("contact_number", verify.getContact_number());
		values.put("contact_portrait_uri", verify.getContact_portrait_uri());
		values.put("contact_signture", verify.getContact_signture());
		database.insert("tableFrinedsVerify", null, values);

	}

	@Override
	public boolean isEmpty() {
		if (!database.isOpen()) {
			return false;
		}
		// Removes every row of the current owner; the delete count decides the result, so true
		// means at least one row was removed and false means none existed or the handle was
		// closed.
		int isSuccess = database.delete("tableFrinedsVerify", "ower_id=?", new String[] { getOwnerId() });

		if (isSuccess != 0) {
			return true;
		}
		return false;
	}

	// 成功更新数据返回true
	@Override
	public boolean exists(FriendVerify verify) {
		if (!database.isOpen()) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("msg_status", verify.getMsg_status());
		// Sets the status on all of this owner's rows for the contact and reports whether any row
		// matched.
		int isSuccess = database.update("tableFrinedsVerify", values, "ower_id=? and contact_number=?",
				new String[] { getOwnerId(), verify.getContact_number() });
		if (isSuccess != 0) {
			return true;
		}
		return false;
	}

	@Override
	public void update(FriendVerify verify) {
		if (!database.isOpen()) {
			return;
		}
		// Only profile fields are written; msg_content, msg_time and msg_status keep their stored
		// values on every matching row.
		ContentValues values = new ContentValues();
		values.put("contact_bg_uri", verify.getContact_bg_uri());
		values.put("contact_gender", verify.getContact_gender());
		values.put("contact_nick_name", verify.getContact_nick_name());
		values.put("contact_portrait_uri", verify.getContact_portrait_uri());
		values.put("contact_signture", verify.getContact_signture());
		database.update("tableFrinedsVerify", values, "ower_id=? and contact_number=?",
				new String[] { getOwnerId(), verify.getContact_number() });
	}

	/**
	 * True when the owner has a request still waiting for an answer (msg_status "0").
	 */
	@Override
	public boolean hasPending() {
		if (!database.isOpen()) {
			return false;
		}
		// queryNumEntries runs a COUNT with the same owner filter plus the status.
		return DatabaseUtils.queryNumEntries(database, "tableFrinedsVerify", "ower_id=? and msg_status=?",
				new String[] { getOwnerId(), "0" }) > 0;
	}

}
