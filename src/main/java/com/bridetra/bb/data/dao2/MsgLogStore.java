/*
 * Keeps per-user conversation summary rows in tableIndexMsgLogs, and in updateLog and
 * deleteMessages also the history rows in tableMsgLogs. Summary rows are matched by owner_uid,
 * receiver number and chat mode, with owner_uid read from AppPrefs on every call. getAllLogs lists
 * them newest first, insertLog and updateLog add rows, deleteLog overwrites matching rows, and
 * getMessages, deleteMessages and deleteAll remove them.
 */
package com.bridetra.bb.data.dao2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bridetra.res.BBApplication;
import com.bridetra.bb.data.dao.DatabaseHelper;
import com.bridetra.bb.data.dao.contract.IndexMsgLogDao;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.util.AppPrefs;

import java.util.ArrayList;

public class MsgLogStore implements IndexMsgLogDao {

	/**
	 * Handle taken once at construction and reused by every method of this store.
	 */
	private SQLiteDatabase database = DatabaseHelper.getInstance()
			.getReadableDatabase();
	private Context context = BBApplication.getInstance()
			.getApplicationContext();

	private String getOwnerUid() {
		return AppPrefs.getUserId();
	}

	@Override
	public ArrayList<MsgLog> getAllLogs() {

		ArrayList<MsgLog> list = new ArrayList<MsgLog>();

		// When the database is closed the empty list is returned without querying.
		if (database.isOpen()) {

			Cursor cursor = database.query("tableIndexMsgLogs", null,
					"owner_uid=?", new String[] { getOwnerUid() }, null, null,
					"msg_time DESC");

			try {
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {

							MsgLog log = new MsgLog();

							// The summary read fills msg_count but not the sender number, nickname
							// or background columns, so those stay unset on each returned MsgLog.
							log.setMsgId(cursor.getString(cursor
									.getColumnIndex("msg_id")));

							log.setMsgNumber(cursor.getString(cursor
									.getColumnIndex("msg_recv_number")));

							log.setMsgDuration(cursor.getInt(cursor
									.getColumnIndex("msg_duration")));
							log.setMsgTime(cursor.getString(cursor
									.getColumnIndex("msg_time")));
							log.setMsgType(cursor.getInt(cursor
									.getColumnIndex("msg_type")));
							log.setMsgContent(cursor.getString(cursor
									.getColumnIndex("msg_content")));

							log.setMsgStatus(cursor.getInt(cursor
									.getColumnIndex("msg_status")));
							log.setMsgCount(cursor.getInt(cursor
									.getColumnIndex("msg_count")));

							log.setChatMode(cursor.getInt(cursor
									.getColumnIndex("msg_chat_mode")));

							list.add(log);

						}
					}
				}
			} catch (Exception e) {
				// Errors are printed and the rows gathered before the failure are still returned.
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

		}

		return list;
	}

	@Override
	public void insertLog(MsgLog log) {

		// Adds a summary row without first looking for an existing row with the same number and
		// chat mode.
		ContentValues values = new ContentValues();
		values.put("owner_uid", getOwnerUid());
		values.put("msg_id", log.getMsgId());
		values.put("msg_recv_number", log.getMsgNumber());
		values.put("msg_send_nickname", log.getSendNickName());
		values.put("msg_content", log.getMsgContent());
		values.put("msg_time", log.getMsgTime());
		values.put("msg_chat_mode", log.getChatMode());
		values.put("msg_type", log.getMsgType());
		values.put("msg_status", log.getMsgStatus());
		values.put("msg_duration", log.getMsgDuration());

		values.put("msg_count", log.getMsgCount());

		database.insert("tableIndexMsgLogs", null, values);
	}

	@Override
	public void getMessages(String friendNum, int chatMode) {
		if (!TextUtils.isEmpty(friendNum)) {

			// Removes the current user's summary rows for this friend number and chat mode and
			// leaves tableMsgLogs untouched. Chat mode is bound as its decimal string, so 1
			// becomes "1". A null or empty friendNum does nothing.
			database.delete(
					"tableIndexMsgLogs",
					"owner_uid=? AND msg_recv_number=? AND msg_chat_mode=?",
					new String[] { getOwnerUid(), friendNum,
							String.valueOf(chatMode) });
		}
	}

	@Override
	public void deleteAll() {
		// Clears only the current user's summary rows; the history rows in tableMsgLogs stay in
		// place.
		if (database.isOpen()) {
			database.delete("tableIndexMsgLogs", "owner_uid=?",
					new String[] { getOwnerUid() });
		}
	}

	@Override
	public void updateLog(MsgLog log) {

		if (database.isOpen()) {

			// One ContentValues feeds both inserts: the first writes the history row to
			// tableMsgLogs, and then the same values plus msg_count, including sender number,
			// nickname and background, go to tableIndexMsgLogs. msg_id is put into neither.
			ContentValues values = new ContentValues();
			values.put("owner_uid", getOwnerUid());
			values.put("msg_send_number", log.getSendNumber());
			values.put("msg_send_nickname", log.getSendNickName());
			values.put("msg_background", log.getBackground());
			values.put("msg_recv_number", log.getMsgNumber());
			values.put("msg_content", log.getMsgContent());
			values.put("msg_time", log.getMsgTime());
			values.put("msg_type", log.getMsgType());
			values.put("msg_duration", log.getMsgDuration());
			values.put("msg_status", log.getMsgStatus());
			values.put("msg_chat_mode", log.getChatMode());
			database.insert("tableMsgLogs", null, values);

			// msg_count is put only after the history insert, so that row is written without it;
			// moving this line above the first insert would also send msg_count to tableMsgLogs.
			values.put("msg_count", log.getMsgCount());

			database.insert("tableIndexMsgLogs", null, values);
		}

	}

	@Override
	public void deleteMessages(String friendNum, int chatMode) {
		if (!TextUtils.isEmpty(friendNum)) {

			// Removes the conversation's summary rows first and then all of its history rows, both
			// scoped to the current user. A null or empty friendNum or a closed database changes
			// nothing.
			if (database.isOpen()) {
				database.delete(
						"tableIndexMsgLogs",
						"owner_uid=? AND msg_recv_number=? AND msg_chat_mode=?",
						new String[] { getOwnerUid(), friendNum,
								String.valueOf(chatMode) });

				database.delete(
						"tableMsgLogs",
						"owner_uid=? AND msg_recv_number=? AND msg_chat_mode=?",
						new String[] { getOwnerUid(), friendNum,
								String.valueOf(chatMode) });
			}

		}
	}

	@Override
	public void deleteLog(MsgLog log) {
		// Nothing is deleted here: every current-user summary row with this number and chat mode
		// is overwritten with all of the log's summary fields, msg_id and msg_count included. If
		// no row matches, nothing is written.
		ContentValues values = new ContentValues();
		values.put("owner_uid", getOwnerUid());
		values.put("msg_id", log.getMsgId());
		values.put("msg_recv_number", log.getMsgNumber());
		values.put("msg_content", log.getMsgContent());
		values.put("msg_time", log.getMsgTime());
		values.put("msg_chat_mode", log.getChatMode());
		values.put("msg_type", log.getMsgType());
		values.put("msg_status", log.getMsgStatus());
		values.put("msg_duration", log.getMsgDuration());
		values.put("msg_count", log.getMsgCount());

		database.update(
				"tableIndexMsgLogs",
				values,
				"owner_uid=? AND msg_recv_number=? AND msg_chat_mode=?",
				new String[] { getOwnerUid(), log.getMsgNumber(),
						String.valueOf(log.getChatMode()) });
	}

}
