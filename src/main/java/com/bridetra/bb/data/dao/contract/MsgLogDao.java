/*
 * Supplies the names DatabaseHelper uses for the full MsgLog table and declares save, delete,
 * paged read and clear operations. Interface fields are implicitly public static final, so the
 * static modifiers change nothing. msg_id is declared INTEGER PRIMARY KEY, so it doubles as the
 * rowid, and several column names match IndexMsgLogDao's.
 */
package com.bridetra.bb.data.dao.contract;

import com.bridetra.bb.data.model.MsgLog;

import java.util.ArrayList;

public interface MsgLogDao {
	static String TABLE_MSG_LOGS="tableMsgLogs";
	static String COLUMN_MSG_ID = "msg_id";
	static String COLUMN_OWNER_UID = "owner_uid";
	static String COLUMN_MSG_SEND_NUMBER = "msg_send_number";
	static String COLUMN_MSG_SEND_NICKNAME = "msg_send_nickname";
	static String COLUMN_MSG_RECV_NUMBER = "msg_recv_number";
	static String COLUMN_MSG_TIME = "msg_time";
	static String COLUMN_MSG_TYPE = "msg_type";
	static String COLUMN_MSG_STATUS = "msg_status";
	static String COLUMN_MSG_CHAT_MODE = "msg_chat_mode";
	static String COLUMN_MSG_DURATION = "msg_duration";
	static String COLUMN_MSG_CONTENT = "msg_content";
	static String COLUMN_MSG_VOICE_STATUS = "msg_voice_status";
	static String COLUMN_MSG_BACKGROUND = "msg_background";
	
	boolean saveMessage(MsgLog msg);
	boolean deleteMessage(MsgLog msg);
	ArrayList<MsgLog> getMessages(String recvNo, int targetType, int page, int pageSize);
	void deleteAll();
	

}
