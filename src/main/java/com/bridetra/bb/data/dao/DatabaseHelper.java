/*
 * Defines and opens the local SQLite file holding six tables whose names and columns come from the
 * contract interfaces. A static initializer builds the CREATE statements at class load, before any
 * instance exists. SQLiteOpenHelper calls onCreate on a fresh file and onUpgrade when the stored
 * version is below DATABASE_VERSION, and the upgrade discards and rebuilds every table. One helper
 * is kept in a static field and returned by getInstance.
 */
package com.bridetra.bb.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.bridetra.res.BBApplication;
import com.bridetra.bb.data.dao.contract.ContactDao;
import com.bridetra.bb.data.dao.contract.FriendVerifyDao;
import com.bridetra.bb.data.dao.contract.GroupDao;
import com.bridetra.bb.data.dao.contract.GroupMemberDao;
import com.bridetra.bb.data.dao.contract.IndexMsgLogDao;
import com.bridetra.bb.data.dao.contract.MsgLogDao;

/**
 * BB缓存 系统层
 * 
 */
@SuppressWarnings("unused")
public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static final String TAG = "DBManager";

	/** 数据库版本 */
	private static final int DATABASE_VERSION = 2;

	/** 数据库名称 */
	private static final String DATABASE_NAME = "BBData";

	/**
	 * Set by every constructor call, not only by getInstance, so a helper built directly with new
	 * becomes the one getInstance returns afterwards.
	 */
	private static DatabaseHelper instance;

	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		instance = this;
	}

	/**
	 * Uses the application context when no helper exists yet; both overloads lock the class, so
	 * two concurrent first calls do not each construct a helper.
	 */
	public static synchronized DatabaseHelper getInstance() {
		if (instance == null) {

			instance = new DatabaseHelper(BBApplication.getInstance().getApplicationContext());
		}
		return instance;
	}

	/**
	 * The context is used only on the first call; once a helper exists the argument is ignored.
	 */
	public static synchronized DatabaseHelper getInstance(Context context){
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	public void setOwnerId(String ownerId) {
	}

	public String getOwnerId() {
		return "";
	}

	/**
	 * Opens the database once the helper exists.
	 */
	public void ensureOpen() {
		// getReadableDatabase creates or opens the file, which runs onCreate or onUpgrade now
		// rather than on the first query.
		if (instance != null) {
			getReadableDatabase();
		}
	}

	/**
	 * Binds the values as text like bindAllArgsAsStrings, but a null value as NULL (bindString
	 * throws on null, which rolls back a whole batch).
	 */
	public static void bindArgs(SQLiteStatement stmt, String[] args) {
		// SQLite parameters are numbered from 1, so args[0] binds parameter 1; for {"a", null}
		// parameter 1 gets "a" and parameter 2 gets NULL.
		for (int i = 0; i < args.length; i++) {
			if (args[i] == null) {
				stmt.bindNull(i + 1);
			} else {
				stmt.bindString(i + 1, args[i]);
			}
		}
	}

	@Override
	public void close() {
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every statement uses IF NOT EXISTS and no table references another, so the order does
		// not matter, and rerunning after onUpgrade's drops does not fail. The SQL strings are
		// already filled by the static block, since it runs at class load.
		db.execSQL(CREATE_TABLE_INDEX_MSG_LOGS);
		db.execSQL(CREATE_TABLE_MSG_LOGS);
		db.execSQL(CREATE_TABLE_FRIENDS_CONTACT);
		db.execSQL(CREATE_TABLE_FRIENDS_VERIFY);
		db.execSQL(CREATE_TABLE_INDEX_GROUP);
		db.execSQL(CREATE_TABLE_GROUP_CONTACT);
		
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The base implementation refuses a downgrade by throwing, so opening a file written with
		// a higher version fails.
		super.onDowngrade(db, oldVersion, newVersion);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version rise, for example 1 to 2, drops all six tables and recreates them empty,
		// with nothing migrated. These names are literals and must match the contract constants
		// exactly, including tableFrinedsVerify, or the old table survives and CREATE IF NOT
		// EXISTS keeps its old columns.
		if (newVersion > oldVersion) {
			db.execSQL("DROP table if exists tableIndexMsgLogs");
			db.execSQL("DROP table if exists tableMsgLogs");
			db.execSQL("DROP table if exists tableFriendsContact");
			db.execSQL("DROP table if exists tableFrinedsVerify");
			db.execSQL("DROP table if exists tableIndexGroup");
			db.execSQL("DROP table if exists tableGroupContact");
			onCreate(db);
			
		}
	}

	private static final String CREATE_TABLE_INDEX_MSG_LOGS;
	private static final String CREATE_TABLE_MSG_LOGS;
	private static final String CREATE_TABLE_FRIENDS_CONTACT;
	private static final String CREATE_TABLE_FRIENDS_VERIFY;
	private static final String CREATE_TABLE_INDEX_GROUP;
	private static final String CREATE_TABLE_GROUP_CONTACT;
	static {
		// 创建表的语句
		StringBuilder sql = new StringBuilder(100);
		// The composite key (owner_uid, msg_recv_number, msg_chat_mode) with ON CONFLICT REPLACE
		// keeps one row per owner, recipient and chat mode, so inserting again for the same trio
		// replaces the old row. msg_id is plain TEXT here and not unique.
		sql.append("CREATE TABLE IF NOT EXISTS ");
		sql.append(IndexMsgLogDao.TABLE_INDEX_MSG_LOGS);
		sql.append("(");
		sql.append(IndexMsgLogDao.COLUMN_MSG_ID + " TEXT" + ",");
		sql.append(IndexMsgLogDao.COLUMN_OWNER_UID + " TEXT" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_SEND_NUMBER + " TEXT" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_SEND_NICKNAME + " TEXT" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_BACKGROUND + " INTEGER" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_RECV_NUMBER + " TEXT" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_TIME + " TEXT" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_DURATION + " LONG" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_TYPE + " INTEGER" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_STATUS + " INTEGER" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_COUNT + " INTEGER" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_CONTENT + " TEXT" + ",");
		sql.append(IndexMsgLogDao.COLUMN_MSG_CHAT_MODE + " INTEGER" + ",");
		sql.append("CONSTRAINT INDEX_KEY PRIMARY KEY ("+IndexMsgLogDao.COLUMN_OWNER_UID + "," + IndexMsgLogDao.COLUMN_MSG_RECV_NUMBER 
				+ "," +IndexMsgLogDao.COLUMN_MSG_CHAT_MODE+ ") ON CONFLICT REPLACE ");

		sql.append(")");
		CREATE_TABLE_INDEX_MSG_LOGS = sql.toString();

		StringBuilder sqlMsgLog = new StringBuilder(100);
		sqlMsgLog.append("CREATE TABLE IF NOT EXISTS ");
		sqlMsgLog.append(MsgLogDao.TABLE_MSG_LOGS);
		sqlMsgLog.append("(");
		// INTEGER PRIMARY KEY aliases the rowid, so an insert without msg_id gets the next id from
		// SQLite, and inserting an existing id fails with a constraint error.
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_ID + " INTEGER PRIMARY KEY "+ ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_OWNER_UID + " TEXT" + ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_SEND_NUMBER + " TEXT" + ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_SEND_NICKNAME + " TEXT" + ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_RECV_NUMBER + " TEXT" + ", ");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_TIME + " TEXT" + ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_DURATION + " LONG" + ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_STATUS + " INTEGER" + ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_VOICE_STATUS + " INTEGER" + ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_TYPE + " INTEGER" + ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_CHAT_MODE + " INTEGER" + ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_BACKGROUND + " INTEGER" + ",");
		sqlMsgLog.append(MsgLogDao.COLUMN_MSG_CONTENT + " TEXT" );
		sqlMsgLog.append(")");
		CREATE_TABLE_MSG_LOGS = sqlMsgLog.toString();
		StringBuilder sqlFriendsContact = new StringBuilder(100);
		sqlFriendsContact.append("CREATE TABLE IF NOT EXISTS ");
		sqlFriendsContact.append(ContactDao.TABLE_FRIENDS_CONTACT);
		sqlFriendsContact.append("(");
		sqlFriendsContact.append(ContactDao.COLUMN_OWNER_ID + " TEXT"+ ", ");
		sqlFriendsContact.append(ContactDao.COLUMN_CONTACT_NUMBER + " TEXT" + ",");
		sqlFriendsContact.append(ContactDao.COLUMN_CONTACT_AGE + " INTEGER" + ",");
		sqlFriendsContact.append(ContactDao.COLUMN_CONTACT_NICK_NAME + " TEXT"+ "," );
		sqlFriendsContact.append(ContactDao.COLUMN_CONTACT_REMARK + " TEXT" + ",");
		sqlFriendsContact.append(ContactDao.COLUMN_CONTACT_GENDER + " INTEGER" + ",");
		sqlFriendsContact.append(ContactDao.COLUMN_CONTACT_PORTRAIT_URI + " TEXT" + ", ");
		sqlFriendsContact.append(ContactDao.COLUMN_CONTACT_SIGNATURE + " TEXT" + "," );
		sqlFriendsContact.append(ContactDao.COLUMN_CONTACT_BG_URI + " TEXT"+"," );
		// One row per (OWNER_ID, contact_number); inserting that pair again deletes and replaces
		// the whole row, so columns left null in the new insert are cleared, not kept.
		sqlFriendsContact.append("CONSTRAINT INDEX_KEY PRIMARY KEY ("+ContactDao.COLUMN_OWNER_ID + "," + ContactDao.COLUMN_CONTACT_NUMBER
				+ ") ON CONFLICT REPLACE");
		sqlFriendsContact.append(")");
		
		CREATE_TABLE_FRIENDS_CONTACT = sqlFriendsContact.toString(); 
		StringBuilder sqlFriendsVerify = new StringBuilder (100);
		sqlFriendsVerify.append("CREATE TABLE IF NOT EXISTS ");
		sqlFriendsVerify.append(FriendVerifyDao.TABLE_FRIENDS_VERIFY);
		sqlFriendsVerify.append("(");
		// msg_id is the rowid alias here too, and no other column is unique, so one contact number
		// can appear in many rows.
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_MSG_ID + " INTEGER PRIMARY KEY "+ ",");
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_OWER_ID + " TEXT" + ",");
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_CONTACT_NUMBER + " TEXT" + ",");
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_CONTACT_NICK_NAME + " TEXT"+ "," );
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_CONTACT_GENDER + " INTEGER" + ",");
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_CONTACT_PORTRAIT_URI + " TEXT"+ ",");
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_CONTACT_BG_URI + " TEXT"+ ",");
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_MSG_CONTENT + " TEXT" + "," );
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_CONTACT_SIGNATURE + " TEXT"+ "," );
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_MSG_TIME + " INTEGER"+",") ;
		sqlFriendsVerify.append(FriendVerifyDao.COLUMN_MSG_STATUS + " INTEGER" );
		sqlFriendsVerify.append(")");
		
		CREATE_TABLE_FRIENDS_VERIFY = sqlFriendsVerify.toString();
		
		StringBuilder sqlGroupInfo = new StringBuilder(100);
		sqlGroupInfo.append("CREATE TABLE IF NOT EXISTS ");
		sqlGroupInfo.append(GroupDao.TABLE_GROUP_INFO);
		sqlGroupInfo.append("(");
		sqlGroupInfo.append(GroupDao.COLUMN_OWER_ID + " TEXT" + ",");
		sqlGroupInfo.append(GroupDao.COLUMN_GROUP_ID + " TEXT"+ "," );
		sqlGroupInfo.append(GroupDao.COLUMN_GROUP_NAME + " TEXT" + ",");
		sqlGroupInfo.append(GroupDao.COLUMN_GROUP_SIGNATURE + " TEXT" + ",");
		sqlGroupInfo.append(GroupDao.COLUMN_GROUP_PORTRAIT_URI +" TEXT" + ",");
		sqlGroupInfo.append(GroupDao.COLUMN_GROUP_BG_URI +" TEXT"+ ",");
		sqlGroupInfo.append(GroupDao.COLUMN_GROUP_OWNER_ID + " TEXT" + "," );
		sqlGroupInfo.append(GroupDao.COLUMN_GROUP_MSG_SETTING + " INTEGER, " );
		// (ower_id, group_id) is the key with REPLACE, so inserting a group again for the same
		// owner overwrites its row.
		sqlGroupInfo.append("CONSTRAINT INDEX_KEY PRIMARY KEY ("+GroupDao.COLUMN_OWER_ID + "," + GroupDao.COLUMN_GROUP_ID
				+ ") ON CONFLICT REPLACE");
		sqlGroupInfo.append(")");
		
		CREATE_TABLE_INDEX_GROUP = sqlGroupInfo.toString(); 
		
		StringBuilder sqlGroupContact = new StringBuilder (100);
		sqlGroupContact.append("CREATE TABLE IF NOT EXISTS ");
		sqlGroupContact.append(GroupMemberDao.TABLE_GROUP_CONTACT);
		sqlGroupContact.append("(");
		// Only group_member_id is unique; nothing here stops one member_number being stored twice
		// for a group. group_id has INTEGER affinity, so numeric text is stored as an integer.
		sqlGroupContact.append(GroupMemberDao.COLUMN_GROUP_MEMBER_ID + " INTEGER PRIMARY KEY "+ ",");
		sqlGroupContact.append(GroupMemberDao.COLUMN_GROUP_ID + " INTEGER "+ "," );
		sqlGroupContact.append(GroupMemberDao.COLUMN_MEMBER_NUMBER + " TEXT"+ ",");
		sqlGroupContact.append(GroupMemberDao.COLUMN_MEMBER_NICKNAME + " TEXT"+ ",");
		sqlGroupContact.append(GroupMemberDao.COLUMN_MEMBER_PORTRAIT_URI + " TEXT" + ",");
		sqlGroupContact.append(GroupMemberDao.COLUMN_MEMBER_BG_URI + " TEXT" + ",");
		sqlGroupContact.append(GroupMemberDao.COLUMN_MEMBER_SIGNATURE + " TEXT" + "," );
		sqlGroupContact.append(GroupMemberDao.COLUMN_OWNER_ID + " TEXT");
		sqlGroupContact.append(")");
		
		CREATE_TABLE_GROUP_CONTACT = sqlGroupContact.toString();
		
	}

}
