package com.bridetra.bb.data;

import android.text.TextUtils;

import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.dao.contract.FriendVerifyDao;
import com.bridetra.bb.data.dao.contract.IndexMsgLogDao;
import com.bridetra.bb.data.dao.contract.MsgLogDao;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.FriendVerify;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds one MsgLog per number and chat mode, newest first, plus a running unread total. Chat mode
 * 0 links a contact, mode 1 links a group, and addFriendVerifyLog uses mode 3.
 */
public class MsgLogManager
{
  private static final String TAG = "MsgLogManager";
  private static MsgLogManager instance;
  private String chatNumber;
  private int unreadCount = 0;
  private int chatMode = -1;
  private boolean loaded = false;
  private IndexMsgLogDao msgLogDao;
  private MsgLogDao friendVerifyDao;
  private FriendVerifyDao chatHistoryDao;
  private ArrayList<MsgLog> logs;
  private ContactManager contactManager;
  private GroupManager groupManager;

  public MsgLogManager()
  {
    new ReentrantReadWriteLock();
    this.msgLogDao = DaoFactory.getIndexMsgLogDao();
    this.friendVerifyDao = DaoFactory.getMsgLogDao();
    this.chatHistoryDao = DaoFactory.getFriendVerifyDao();
    this.logs = new ArrayList();
    this.contactManager = ContactManager.getInstance();
    this.groupManager = GroupManager.getInstance();
  }

  public static MsgLogManager getInstance()
  {
    if (instance == null)
      instance = new MsgLogManager();
    return instance;
  }

  /**
   * The removed entry's count is subtracted only while the total is positive.
   */
  public void deleteLog(String number, int chatMode)
  {
    if (TextUtils.isEmpty(number))
      return;
    Iterator localIterator = this.logs.iterator();
    while (localIterator.hasNext())
    {
      MsgLog log = (MsgLog)localIterator.next();
      if (!log.matchNumber(number, chatMode))
        continue;
      int count = log.getMsgCount();
      // Groups with setting 0 were never counted
      if ((this.unreadCount > 0) && ((log.getGroup() == null) || (log.getGroup().getSetting() != 0)))
        this.unreadCount -= count;
      this.logs.remove(log);
      break;
    }
    this.msgLogDao.getMessages(number, chatMode);
  }

  /**
   * Also re-links each log to its cached contact or group. With false, the links are refreshed but
   * the unread total is left unchanged.
   */
  public void recalculateUnreadCount(boolean paramBoolean)
  {
    int count = 0;
    boolean flag;
    Iterator localIterator = this.logs.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        if (paramBoolean)
          this.unreadCount = count;
        return;
      }
      MsgLog chatIndex = (MsgLog)localIterator.next();
      flag = true;
      String msgNumber = chatIndex.getMsgNumber();
      if (chatIndex.getChatMode() == 0)
        chatIndex.setContact(this.contactManager.getContact(msgNumber));
      if (chatIndex.getChatMode() == 1)
        chatIndex.setGroup(this.groupManager.getGroup(msgNumber));
      // Groups with setting 0 do not add to the unread count
      if ((chatIndex.getGroup() != null) && (chatIndex.getGroup().getSetting() == 0))
        flag = false;
      if (!flag)
        continue;
      count += chatIndex.getMsgCount();
    }
  }

  /**
   * Moves the friend-request entry to the front. If that conversation is not open, the total rises
   * by 1 and the entry count becomes previous + 1, e.g. 2 becomes 3.
   */
  public boolean addFriendVerifyLog(FriendVerify friendVerify)
  {
    // Friend requests are collected under one fixed conversation number
    MsgLog log = new MsgLog();
    log.setChatMode(3);
    log.setMsgNumber("999999");
    log.setMsgTime(friendVerify.getMsg_time());
    log.setMsgContent(friendVerify.getContact_nick_name() + "申请加你为好友");
    log.setMsgType(1);
    boolean updateLog = false;
    if (!log.matchNumber(this.chatNumber, this.chatMode))
    {
      log.setMsgCount(1);
      updateLog = true;
      this.unreadCount += 1;
    }
    String msgNumber = log.getMsgNumber();
    int chatMode = log.getChatMode();
    Iterator localIterator = this.logs.iterator();
    while (localIterator.hasNext())
    {
      MsgLog log2 = (MsgLog)localIterator.next();
      if (!log2.matchNumber(msgNumber, chatMode))
        continue;
      if (updateLog)
      {
        int count = log2.getMsgCount();
        log.setMsgCount(1 + count);
      }
      if (log2.getGroup() != null)
        log.setGroup(log2.getGroup());
      if (log2.getContact() != null)
        log.setContact(log2.getContact());
      this.logs.remove(log2);
      // Stops right after removal so the iterator is not advanced over a changed list.
      break;
    }
    if (log.getContact() == null)
    {
      Contact contact = this.contactManager.getContact(msgNumber);
      if (contact != null)
        log.setContact(contact);
    }
    if (log.getGroup() == null)
    {
      GroupInfo group = this.groupManager.getGroup(msgNumber);
      if (group != null)
        log.setGroup(group);
    }
    this.logs.add(0, log);
    this.msgLogDao.insertLog(log);
    return updateLog;
  }

  /**
   * A received message outside the open chat sets the count to previous + 1 and moves the entry to
   * the front. A mode 1 message whose group is not in GroupManager is not re-added or stored,
   * though a matching older entry has already been removed.
   */
  public synchronized boolean addLog(MsgLog log)
  {
    boolean addLog = false;
    if (log.isRecv() && !log.matchNumber(this.chatNumber, this.chatMode))
    {
      // Every received message counts toward the unread total unless its group has setting 0;
      // settings other than 0 and 1 also count.
      boolean entityClosed = true;
      GroupInfo group = null;
      if (log.getChatMode() == 1)
      {
        if (log.getGroup() == null)
          group = GroupManager.getInstance().getGroup(log.getMsgNumber());
        else
          group = log.getGroup();
        if (group != null)
        {
          if (group.getSetting() == 1)
            entityClosed = true;
          if (group.getSetting() == 0)
            entityClosed = false;
        }
      }
      addLog = true;
      log.setMsgCount(1);
      if (entityClosed)
        this.unreadCount += 1;
    }
    String msgNumber = log.getMsgNumber();
    int chatMode = log.getChatMode();
    Iterator localIterator = this.logs.iterator();
    while (localIterator.hasNext())
    {
      MsgLog log2 = (MsgLog)localIterator.next();
      if (!log2.matchNumber(msgNumber, chatMode))
        continue;
      if (addLog)
      {
        int count = log2.getMsgCount();
        log.setMsgCount(1 + count);
      }
      // Carries the old entry's links over; for modes 0 and 1 they are then refreshed from the
      // managers.
      log.setGroup(log2.getGroup());
      log.setContact(log2.getContact());
      this.logs.remove(log2);
      break;
    }
    boolean update_vao_database = false;
    if (log.getChatMode() == 0)
    {
      Contact contact = this.contactManager.getContact(msgNumber);
      update_vao_database = true;
      log.setContact(contact);
    }
    if (log.getChatMode() == 1)
    {
      if (this.groupManager.getGroup(msgNumber) != null)
        update_vao_database = true;
      else
        update_vao_database = false;
      log.setGroup(this.groupManager.getGroup(msgNumber));
    }
    if (log.getChatMode() == 2)
      update_vao_database = true;
    if (update_vao_database)
    {
      this.logs.add(0, log);
      this.msgLogDao.updateLog(log);
    }
    return addLog;
  }

  /**
   * unreadCount is not changed here; recalculateUnreadCount(true) derives it from the loaded logs.
   */
  public void loadLogs()
  {
    this.logs = this.msgLogDao.getAllLogs();
    this.loaded = true;
  }

  /**
   * Same removal as deleteLog, but also deletes the stored messages for that number and mode.
   */
  public void clearLog(String number, int chatMode)
  {
    if (TextUtils.isEmpty(number))
      return;
    Iterator localIterator = this.logs.iterator();
    while (localIterator.hasNext())
    {
      MsgLog log = (MsgLog)localIterator.next();
      if (!log.matchNumber(number, chatMode))
        continue;
      int msgCount = log.getMsgCount();
      if ((this.unreadCount > 0) && ((log.getGroup() == null) || (log.getGroup().getSetting() != 0)))
        this.unreadCount -= msgCount;
      this.logs.remove(log);
      break;
    }
    this.msgLogDao.deleteMessages(number, chatMode);
  }

  /**
   * The unread total and the stored counter are reset only when the list is non-empty. The
   * database is cleared either way.
   */
  public void clearMessages()
  {
    if (this.logs != null & this.logs.size() > 0)
    {
      this.logs.clear();
      this.unreadCount = 0;
      AppPrefs.clearMsgCount();
    }
    this.msgLogDao.deleteAll();
  }

  /**
   * Sets the entry's count to 0. Its previous count leaves the total unless it is a group with
   * setting 0, which was never counted. For example, a total of 5 with an entry of 3 becomes 2.
   */
  public void markLogRead(String number, int chatMode)
  {
    boolean flag = true;
    Iterator localIterator = this.logs.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        break;
      }
      MsgLog log = (MsgLog)localIterator.next();
      if (!log.matchNumber(number, chatMode))
        continue;
      Object group;

      group = log.getGroup();

      if ((group != null) && (((GroupInfo) group).getSetting() == 0)){
        flag = false;
      }
      if (flag && (this.unreadCount > 0)){
        int messageCount = log.getMsgCount();
        this.unreadCount -= messageCount;
      }
      log.setMsgCount(0);
      LogUtils.logInfo("MsgLogManager", "mMsgCount=" + this.unreadCount);
      this.msgLogDao.deleteLog(log);
      break;
    }
  }

  public void clearAllData()
  {
    if (this.logs != null & this.logs.size() > 0)
    {
      this.logs.clear();
      this.unreadCount = 0;
      AppPrefs.clearMsgCount();
    }
    this.msgLogDao.deleteAll();
    this.friendVerifyDao.deleteAll();
    this.chatHistoryDao.isEmpty();
  }

  /**
   * Messages matching this number and mode are not counted as unread by addLog or
   * addFriendVerifyLog.
   */
  public void setCurrentChat(String number, int chatMode)
  {
    this.chatNumber = number;
    this.chatMode = chatMode;
  }

  public boolean isLoaded()
  {
    return this.loaded;
  }

  /**
   * Returns a copy, so callers cannot reorder or shrink the internal list.
   */
  public ArrayList<MsgLog> getLogList()
  {
    ArrayList logs = new ArrayList();
    logs.addAll(this.logs);
    return logs;
  }

  public int getUnreadCount()
  {
    return this.unreadCount;
  }
}
