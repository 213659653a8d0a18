/*
 * Supplies the names DatabaseHelper uses for the MsgLog index table and declares its operations.
 * That table keys rows on owner_uid, msg_recv_number and msg_chat_mode with REPLACE, so it holds
 * at most one MsgLog per owner, recipient number and chat mode, and inserting an existing trio
 * overwrites it.
 */
package com.bridetra.bb.data.dao.contract;

import com.bridetra.bb.data.model.MsgLog;

import java.util.ArrayList;

public interface IndexMsgLogDao {
	String TABLE_INDEX_MSG_LOGS = "tableIndexMsgLogs";
	String COLUMN_MSG_ID = "msg_id";
	String COLUMN_MSG_RECV_NUMBER = "msg_recv_number";
	String COLUMN_MSG_SEND_NUMBER = "msg_send_number";
	String COLUMN_MSG_SEND_NICKNAME = "msg_send_nickname";
	String COLUMN_MSG_BACKGROUND = "msg_background";
	String COLUMN_MSG_TIME = "msg_time";
	String COLUMN_MSG_TYPE = "msg_type";
	String COLUMN_MSG_STATUS = "msg_status";
	String COLUMN_MSG_CHAT_MODE = "msg_chat_mode";
	String COLUMN_MSG_DURATION = "msg_duration";
	String COLUMN_MSG_CONTENT = "msg_content";
	String COLUMN_MSG_COUNT = "msg_count";
	String COLUMN_OWNER_UID = "owner_uid";
	
	
	void insertLog(MsgLog msg);
	void deleteLog(MsgLog msg);
	ArrayList<MsgLog> getAllLogs();
	void getMessages(String recvNumber, int i);
	void deleteMessages(String recvNumber, int targetType);
	void deleteAll();
	void updateLog(MsgLog msg);
	

}
