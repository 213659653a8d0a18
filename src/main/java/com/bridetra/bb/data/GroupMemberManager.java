/*
 * Caches the members of one group at a time: a list of Contact plus a SparseArray keyed by the
 * userId parsed as an int, backed by GroupMemberDao. loadMembers or setMembers fill it, and only
 * then does loaded become true; getMember, addMember and removeMember are no-ops before that. Bulk
 * addMembers and removeMembers keep the list and the map in step and then pass the whole argument
 * to the DAO. refreshMembers writes a snapshot for a given group on a background thread. Every
 * userId used here must parse as an int, otherwise Integer.parseInt throws NumberFormatException.
 */
package com.bridetra.bb.data;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.dao.contract.GroupMemberDao;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GroupMemberManager
{
  private static final String TAG = "GroupMemberManager";
  private static GroupMemberManager instance;
  GroupMemberDao groupMemberDao;
  private ReentrantReadWriteLock.ReadLock readLock;
  private ArrayList<Contact> members;
  /**
   * Keyed by Integer.parseInt(userId) and holding the same objects as members.
   */
  private SparseArray<Contact> memberMap;
  private ReentrantReadWriteLock.WriteLock writeLock;
  private boolean loaded = false;

  public GroupMemberManager()
  {
    ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    this.readLock = lock.readLock();
    this.writeLock = lock.writeLock();
    this.members = new ArrayList();
    this.groupMemberDao = DaoFactory.getGroupMemberDao();
    this.memberMap = new SparseArray();
  }

  public static GroupMemberManager getInstance()
  {
    if (instance == null)
      instance = new GroupMemberManager();
    return instance;
  }

  /**
   * Runs under the write lock when called from setMembers or loadMembers; the read lock is
   * reentrant for that thread.
   */
  private void rebuildMap()
  {
    this.memberMap.clear();
    this.readLock.lock();
    Iterator localIterator = this.members.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        this.readLock.unlock();
        return;
      }
      Contact info = (Contact)localIterator.next();
      this.memberMap.put(Integer.parseInt(info.getUserId()), info);
    }
  }

  /**
   * An id of 0 is treated as absent and returns null.
   */
  public Contact getMember(int userId)
  {
    return ((this.loaded) && (userId != 0)) ? (Contact)this.memberMap.get(userId) : null;
  }

  /**
   * Removes the first matching list entry and its map entry, then calls
   * groupMemberDao.updateMember with the group id and the user id.
   */
  public void removeMember(String userId, String groupId)
  {
    if ((TextUtils.isEmpty(userId)) || (!this.loaded))
      return;
    Iterator localIterator = this.members.iterator();
    while (localIterator.hasNext())
    {
      Contact info = (Contact)localIterator.next();
      if (!info.matchNumber(userId))
        continue;
      this.members.remove(info);
      break;
    }
    if (this.memberMap.get(Integer.parseInt(userId)) != null)
      this.memberMap.remove(Integer.parseInt(userId));
    this.groupMemberDao.updateMember(groupId, userId);
  }

  /**
   * Stores the caller's list itself and marks the cache loaded, even when the list is empty.
   */
  public void setMembers(ArrayList<Contact> members)
  {
    this.writeLock.lock();
    this.members = members;
    rebuildMap();
    this.writeLock.unlock();
    this.loaded = true;
  }

  /**
   * Prepends a member whose id is not in the map yet and persists it. An existing id returns false
   * and changes nothing.
   */
  public boolean addMember(Contact member)
  {
    boolean result = false;
    if ((this.loaded) && (member != null))
    {
      String strOwner = member.getUserId();
      if (this.memberMap.get(Integer.parseInt(strOwner)) == null)
      {
        this.memberMap.put(Integer.parseInt(strOwner), member);
        this.members.add(0, member);
        this.groupMemberDao.insertMember(member);
        result = true;
      }
    }
    return result;
  }

  /**
   * Replaces the cache with the given group's members. An empty or null result clears the map and
   * returns false, leaving loaded unchanged.
   */
  public synchronized boolean loadMembers(String groupId)
  {
    boolean isLoad = true;
    this.writeLock.lock();
    this.members = this.groupMemberDao.getMembers(groupId);
    if ((this.members != null) && (this.members.size() > 0))
    {
      rebuildMap();
      this.loaded = true;
    }
    else
    {
      this.memberMap.clear();
      isLoad = false;
    }
    this.writeLock.unlock();
    return isLoad;
  }

  public ArrayList<Contact> getMembers()
  {
    if (this.members == null)
      this.members = new ArrayList();
    return this.members;
  }

  /**
   * Snapshots the list under the read lock and stores it for groupId on a new thread, so the
   * method returns before the data is stored.
   */
  public void refreshMembers(String groupId)
  {
    if ((this.members == null) || (this.members.size() < 0))
      return;
    ArrayList list = new ArrayList();
    this.readLock.lock();
    list.addAll(this.members);
    this.readLock.unlock();
    // Persist a snapshot of the list off the calling thread
    new Thread()
    {
      private final ArrayList members;
      private final String memberGroupId;
      {
        this.members = list;
        this.memberGroupId = groupId;
      }

      public void run()
      {
        GroupMemberManager.this.groupMemberDao.insertMembersInGroup(this.members, this.memberGroupId);
      }
    }
    .start();
  }

  /**
   * Prepends each member not already in the list, using Contact equality, so input [a, b] makes
   * the list start b, a. Map entries are added only for new ids. The DAO receives the whole
   * argument, including members that were already present.
   */
  public void addMembers(ArrayList<Contact> members)
  {
    if ((members == null) || (members.isEmpty()))
      return;
    Iterator localIterator = members.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        this.groupMemberDao.insertMembers(members);
        return;
      }
      Contact member = (Contact)localIterator.next();
      String userId = member.getUserId();
      if (!this.members.contains(member))
        this.members.add(0, member);
      if (this.memberMap.get(Integer.parseInt(userId)) != null)
        continue;
      this.memberMap.put(Integer.parseInt(userId), member);
    }
  }

  public ArrayList<Contact> copyMembers()
  {
    ArrayList contacts = new ArrayList();
    contacts.addAll(this.members);
    return contacts;
  }

  public void clearGroupMembers(String groupId)
  {
    if (!TextUtils.isEmpty(groupId))
      this.groupMemberDao.deleteByGroup(groupId);
  }

  /**
   * For each argument member that matches a cached entry, removes the map entry by the cached id
   * and removes the first list element equal to the argument. The DAO then deletes every argument
   * member.
   */
  public void removeMembers(ArrayList<Contact> members)
  {
    LogUtils.logInfo("GroupMemberManager", members.size() + "");
    if ((members == null) || (members.isEmpty()))
      return;
    Iterator localIterator1 = members.iterator();
    while (true)
    {
      if (!localIterator1.hasNext())
      {
        this.groupMemberDao.deleteMembers(members);
        return;
      }
      Contact member = (Contact)localIterator1.next();
      String userId = member.getUserId();
      Iterator localIterator2 = this.members.iterator();
      while (localIterator2.hasNext())
      {
        Contact info = (Contact)localIterator2.next();
        if (!info.matchNumber(userId))
          continue;
        String memberUserId = info.getUserId();
        this.memberMap.remove(Integer.parseInt(memberUserId));
        this.members.remove(member);
        break;
      }
    }
  }

  /**
   * Empties only the in-memory list and map; loaded and the stored data are left as they were.
   */
  public void clearAll()
  {
    this.members.clear();
    this.memberMap.clear();
    System.gc();
  }
}
