/*
 * Reads and changes the current user's chat history rows in the SQLite table tableMsgLogs through
 * the MsgLogDao contract. Every statement filters on owner_uid, which getOwnerUid reads from
 * AppPrefs anew on each call, so a call only reaches rows stored under the user id current at that
 * moment. getMessages pages through one conversation by receiver number and chat mode, saveMessage
 * removes rows by receiver number and time, and deleteMessage rewrites the status of rows matching
 * content, number and time.
 */
package com.bridetra.bb.data.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridetra.bb.data.dao.DatabaseHelper;
import com.bridetra.bb.data.dao.contract.MsgLogDao;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.util.AppPrefs;

import java.util.ArrayList;

public class MsgHistoryStore implements MsgLogDao {
	/**
	 * Handle taken once when the store is constructed and kept for its lifetime; the writing
	 * methods check isOpen before each statement.
	 */
	private SQLiteDatabase database = DatabaseHelper.getInstance()
			.getReadableDatabase();

	private String getOwnerUid() {
		return AppPrefs.getUserId();
	}

	@Override
	public ArrayList<MsgLog> getMessages(String aNumber, int aChatmode,
			int pageNo, int pageSize) {

		ArrayList<MsgLog> list = new ArrayList<MsgLog>();

		// Paging is 1-based: OFFSET is (pageNo - 1) * pageSize, so pageNo 1 with pageSize 20 gives
		// OFFSET 0 and pageNo 3 gives OFFSET 40.
		String sql = "SELECT * FROM tableMsgLogs WHERE owner_uid=? and msg_recv_number=? and msg_chat_mode=?"
				+ "ORDER BY msg_time DESC "
				+ "LIMIT "
				+ pageSize
				+ " OFFSET "
				+ (pageNo - 1) * pageSize;
		Cursor cursor = database.rawQuery(sql,
				new String[] { getOwnerUid(), aNumber,
						aChatmode + "" });

		try {

			if (cursor != null) {
				while (cursor.moveToNext()) {
					MsgLog log = new MsgLog();
					log.setMsgId(cursor.getString(cursor.getColumnIndex("msg_id")));
					log.setMsgNumber(cursor.getString(cursor
							.getColumnIndex("msg_recv_number")));
					log.setMsgContent(cursor.getString(cursor
							.getColumnIndex("msg_content")));
					log.setMsgTime(cursor.getString(cursor
							.getColumnIndex("msg_time")));
					log.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
					log.setMsgStatus(cursor.getInt(cursor
							.getColumnIndex("msg_status")));
					log.setMsgDuration(cursor.getInt(cursor
							.getColumnIndex("msg_duration")));
					log.setChatMode(cursor.getInt(cursor
							.getColumnIndex("msg_chat_mode")));

					log.setSendNumber(cursor.getString(cursor
							.getColumnIndex("msg_send_number")));
					log.setSendNickName(cursor.getString(cursor
							.getColumnIndex("msg_send_nickname")));
					log.setBackground(cursor.getInt(cursor
							.getColumnIndex("msg_background")));

					// The query yields newest first, and inserting each row at index 0 reverses
					// only page 1; rows at times 3, 2, 1 become [1, 2, 3] on page 1 but stay [3,
					// 2, 1] on any later page.
					if (pageNo == 1) {// 第一页按时间升序排列
						list.add(0, log);
					} else {
						list.add(log);
					}
				}

			}
		} catch (Exception e) {
			// A read error is only printed, and the rows collected so far are still returned, so
			// callers get a partial or empty list instead of an exception.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}

	@Override
	public void deleteAll() {
		// Removes only the current user's history rows; rows stored under other owner ids stay.
		if (database.isOpen()) {
			database.delete("tableMsgLogs", "owner_uid= ?",
					new String[] { getOwnerUid() });
		}

	}

	/**
	 * Deletes the current user's rows whose receiver number and msg_time equal the log's. Returns
	 * true when at least one row was removed, and false for a null log, a closed database or no
	 * match.
	 */
	@Override
	public boolean saveMessage(MsgLog log) {
		boolean succ = false;
		if (log != null && database.isOpen()) {
			int ret = database.delete("tableMsgLogs",
					"owner_uid=? AND msg_recv_number=? AND msg_time=?",
					new String[] { getOwnerUid(), log.getMsgNumber(),
							log.getMsgTime() });

			if (ret != 0) {
				succ = true;
			}
		}
		return succ;
	}

	@Override
	public boolean deleteMessage(MsgLog log) {

		boolean succ = false;
		if (log != null && database.isOpen()) {

			ContentValues values = new ContentValues();
			values.put("msg_status", log.getMsgStatus());
			// Only msg_status is written: matching rows take the log's status. Returns true if any
			// row changed, and false for a null log, a closed database or no match.
			int ret = database.update(
					"tableMsgLogs",
					values,
					"owner_uid=? and msg_content=? and msg_recv_number =? and msg_time=?",
					new String[] { getOwnerUid(), log.getMsgContent(),
							log.getMsgNumber(), log.getMsgTime() });

			if (ret != 0) {
				succ = true;
			}
		}
		return succ;

	}
}
