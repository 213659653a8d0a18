/*
 * Stores the current user's friend list in the tableFriendsContact table of the shared SQLite
 * database, and every read, insert, delete and update is scoped by an OWNER_ID read from AppPrefs
 * at call time. Reads map each row onto a Contact. Single writes go through ContentValues. The
 * bulk write deletes the owner's rows and reinserts the given list through one compiled statement
 * inside a transaction. Most methods first check that the handle is open and otherwise return an
 * empty result or do nothing.
 */
package com.bridetra.bb.data.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.bridetra.bb.data.dao.DatabaseHelper;
import com.bridetra.bb.data.dao.contract.ContactDao;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;

public class FriendContactDaoImpl implements ContactDao {

	/**
	 * Handle taken once in the constructor from the DatabaseHelper singleton and shared by every
	 * method; it is used for deletes, inserts and updates as well as queries.
	 */
	private SQLiteDatabase database;
	private String tag = "FriendsContactDaoImpl";

	public FriendContactDaoImpl() {
		database = (DatabaseHelper.getInstance()).getReadableDatabase();
	}

	/**
	 * Read fresh on each call, so rows written before and after the stored user id changes end up
	 * under different owners.
	 */
	private String getOwnerId() {
		return AppPrefs.getUserId();
	}

	@Override
	public ArrayList<Contact> getAllContacts() {
		ArrayList<Contact> friends = new ArrayList<Contact>();
		if (!database.isOpen()) {
			return friends;
		}
		Cursor cursor = database.query("tableFriendsContact", null, "OWNER_ID=?",
				new String[] { getOwnerId() }, null, null, null);
		// The result is empty when no rows match; if a row fails to map, the exception is printed
		// and the rows read so far are still returned.
		try {
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					Contact userInfo = new Contact();
					// contact_number maps to the user id, which deleteByOwner and updateContact
					// use together with OWNER_ID to find a row.
					userInfo.setUserId(cursor.getString(cursor.getColumnIndex("contact_number")));
					userInfo.setAge(cursor.getString(cursor.getColumnIndex("contact_age")));
					userInfo.setRemark(cursor.getString(cursor.getColumnIndex("contact_remark")));
					userInfo.setNickName(cursor.getString(cursor.getColumnIndex("contact_nick_name")));
					userInfo.setPhoto(cursor.getString(cursor.getColumnIndex("contact_portrait_uri")));
					// getInt also reads back the gender that insertContacts stored as decimal
					// text.
					userInfo.setSex(cursor.getInt(cursor.getColumnIndex("contact_gender")));
					userInfo.setBgPicture(cursor.getString(cursor.getColumnIndex("contact_bg_uri")));
					userInfo.setSignature(cursor.getString(cursor.getColumnIndex("contact_signture")));
					friends.add(userInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return friends;
	}

	/**
	 * It inserts without checking for an existing row with the same contact_number.
	 */
	@Override
	public void insertContact(Contact contact) {
		// A null contact is only logged and nothing is written.
		if (contact == null) {
			LogUtils.logError(tag, "add contact failed,contact is null");
		} else {
			if (!database.isOpen()) {
				return;
			}
			ContentValues values = new ContentValues();
			values.put("OWNER_ID", getOwnerId());
			values.put("contact_number", contact.getUserId());
			values.put("contact_age", contact.getAge());
			values.put("contact_remark", contact.getRemark());
			values.put("contact_nick_name", contact.getNickName());
			values.put("contact_gender", contact.getSex());
			values.put("contact_portrait_uri", contact.getPhoto());
			values.put("contact_bg_uri", contact.getBgPicture());
			values.put("contact_signture", contact.getSignature());
			database.insert("tableFriendsContact", null, values);
		}
	}

	@Override
	public void deleteByOwner(String contact_number) {
		if (TextUtils.isEmpty(contact_number)) {
			return;
		}
		if (!database.isOpen()) {
			return;
		}
		database.delete("tableFriendsContact", "OWNER_ID= ? AND contact_number=?",
				new String[] { getOwnerId(), contact_number });
	}

	@Override
	public void insertContacts(ArrayList<Contact> contacts) {
		// An empty or null list returns before the delete below, so the owner's stored contacts
		// are kept rather than cleared.
		if (contacts == null || contacts.isEmpty()) {
			LogUtils.logError(tag, "storage contactlist failed, contactlist is empty.");
			return;
		}
		database.beginTransaction();
		SQLiteStatement stmt = database.compileStatement("INSERT INTO tableFriendsContact(OWNER_ID , contact_number , contact_age , contact_nick_name , contact_remark , contact_gender , contact_portrait_uri , contact_bg_uri , contact_signture) VALUES (?,?,?,?,?,?,?,?,?)");
		if (!database.isOpen()) {
			return;
		}
		try {
			// Clearing the owner's rows inside the same transaction makes the table hold exactly
			// the given list. If any insert throws, the catch skips setTransactionSuccessful, and
			// endTransaction then rolls back this delete as well.
			database.delete("tableFriendsContact", "OWNER_ID=?", new String[] { getOwnerId() });
			for (Contact contact : contacts) {
				// All values are bound as text, so gender is stored as its decimal string.
				// An empty or null remark is stored as a single space.
				DatabaseHelper.bindArgs(stmt, new String[] {
						getOwnerId(),
						contact.getUserId(),
						contact.getAge(),
						contact.getNickName(),
						(TextUtils.isEmpty(contact.getRemark()) ? " " : contact.getRemark()),
						String.valueOf(contact.getSex()), contact.getPhoto(), contact.getBgPicture(),
						contact.getSignature() });
				stmt.executeInsert();
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The statement is closed before the transaction ends, on both the success and the
			// failure path.
			stmt.close();
			database.endTransaction();
		}
	}

	@Override
	public void updateContact(Contact contact) {
		// Age is not put into the values, so an update keeps the stored age; OWNER_ID and
		// contact_number are rewritten with the same values the WHERE clause matches.
		String userId = contact.getUserId();
		if (!database.isOpen()) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("OWNER_ID", getOwnerId());
		values.put("contact_number", contact.getUserId());
		values.put("contact_remark", contact.getRemark());
		values.put("contact_nick_name", contact.getNickName());
		values.put("contact_gender", contact.getSex());
		values.put("contact_portrait_uri", contact.getPhoto());
		values.put("contact_bg_uri", contact.getBgPicture());
		values.put("contact_signture", contact.getSignature());
		// Changes only rows of this owner with this number; when none exist, nothing is inserted.
		database.update("tableFriendsContact", values, "OWNER_ID= ? AND contact_number=?",
				new String[] { getOwnerId(), userId });
	}

}
