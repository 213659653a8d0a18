/*
 * Hands out one shared data-access object per contract interface, creating each on its first
 * request and returning that same object afterwards. Every getter is static synchronized, so all
 * six share the class monitor, and two threads asking at once still get a single instance. Callers
 * only see the contract types, so the class behind a getter can be changed here alone.
 */
package com.bridetra.bb.data.dao;

import com.bridetra.bb.data.dao.contract.ContactDao;
import com.bridetra.bb.data.dao.contract.FriendVerifyDao;
import com.bridetra.bb.data.dao.contract.GroupDao;
import com.bridetra.bb.data.dao.contract.GroupMemberDao;
import com.bridetra.bb.data.dao.contract.IndexMsgLogDao;
import com.bridetra.bb.data.dao.contract.MsgLogDao;
import com.bridetra.bb.data.dao2.FriendContactDaoImpl;
import com.bridetra.bb.data.dao2.FriendVerifyDaoImpl;
import com.bridetra.bb.data.dao2.GroupContactDaoImpl;
import com.bridetra.bb.data.dao2.GroupIndexDaoImpl;
import com.bridetra.bb.data.dao2.MsgHistoryStore;
import com.bridetra.bb.data.dao2.MsgLogStore;

public class DaoFactory {
    /**
     * Each field stays null until its getter's first call and is never reset, so the object lives
     * as long as the class stays loaded.
     */
    private static ContactDao contactDao;
    private static FriendVerifyDao friendVerifyDao;
    private static GroupMemberDao groupMemberDao;
    private static GroupDao groupDao;
    private static IndexMsgLogDao indexMsgLogDao;
    private static MsgLogDao msgLogDao;

    public static synchronized ContactDao getContactDao() {
        if (contactDao == null) {
            contactDao = new FriendContactDaoImpl();
        }
        return contactDao;
    }

    public static synchronized FriendVerifyDao getFriendVerifyDao() {
        if (friendVerifyDao == null) {
            friendVerifyDao = new FriendVerifyDaoImpl();
        }
        return friendVerifyDao;
    }

    public static synchronized GroupMemberDao getGroupMemberDao() {
        if (groupMemberDao == null) {
            groupMemberDao = new GroupContactDaoImpl();
        }
        return groupMemberDao;
    }

    public static synchronized GroupDao getGroupDao() {
        if (groupDao == null) {
            groupDao = new GroupIndexDaoImpl();
        }
        return groupDao;
    }

    /**
     * The message-index contract is served by MsgLogStore, while getMsgLogDao below is served by
     * MsgHistoryStore; this pairing is set only here.
     */
    public static synchronized IndexMsgLogDao getIndexMsgLogDao() {
        if (indexMsgLogDao == null) {
            indexMsgLogDao = new MsgLogStore();
        }
        return indexMsgLogDao;
    }

    public static synchronized MsgLogDao getMsgLogDao() {
        if (msgLogDao == null) {
            msgLogDao = new MsgHistoryStore();
        }
        return msgLogDao;
    }

}
