/*
 * Caches group records from GroupDao as an ordered list plus a ConcurrentHashMap keyed by group id
 * that rebuildMap derives from the list. loadGroups fills the cache from storage, and setGroups or
 * mergeGroups fill it from supplied data; only after one of these succeeds is loaded true, and
 * until then lookups and item mutators return null or false. Add, update and delete change the
 * list, the map and the DAO together. Each group's setting is kept from the cached copy whenever
 * fresh group data replaces it. A read/write lock guards list swaps and copies, and saveGroups
 * persists a snapshot on a background thread.
 */
package com.bridetra.bb.data;

import android.text.TextUtils;

import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.dao.contract.GroupDao;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GroupManager
{
  private static final String TAG = "GroupManager";
  public static GroupManager instance;
  GroupDao groupDao;
  private ReentrantReadWriteLock.ReadLock readLock;
  private ArrayList<GroupInfo> groups;
  private ConcurrentHashMap<String, GroupInfo> groupMap;
  private ReentrantReadWriteLock.WriteLock writeLock;
  private boolean loaded = false;

  public GroupManager()
  {
    ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    this.readLock = lock.readLock();
    this.writeLock = lock.writeLock();
    this.groupDao = DaoFactory.getGroupDao();
    this.groupMap = new ConcurrentHashMap();
    this.groups = new ArrayList();
  }

  public static synchronized GroupManager getInstance()
  {
    if (instance == null)
      instance = new GroupManager();
    return instance;
  }

  /**
   * Removes the first list entry that matches groupId and its map entry. The DAO delete runs even
   * when the id was not cached.
   */
  public void deleteGroup(String groupId)
  {
    if ((this.loaded) && (!TextUtils.isEmpty(groupId)))
    {
      Iterator localIterator = this.groups.iterator();
      while (localIterator.hasNext())
      {
        GroupInfo info = (GroupInfo)localIterator.next();
        if (!info.matchGroup(groupId))
          continue;
        this.groups.remove(info);
        // Leaving the loop right after the removal avoids calling next on an iterator whose list
        // has changed, which would throw ConcurrentModificationException.
        break;
      }
      if (this.groupMap.get(groupId) != null)
        this.groupMap.remove(groupId);
      this.groupDao.deleteByOwner(groupId);
    }
  }

  /**
   * Keeps the caller's list itself; the read lock taken inside rebuildMap is allowed because this
   * thread already holds the write lock.
   */
  public synchronized void setGroups(ArrayList<GroupInfo> groups)
  {
    this.writeLock.lock();
    this.groups = groups;
    rebuildMap();
    this.writeLock.unlock();
    this.loaded = true;
  }

  /**
   * Prepends the group and persists it. A group id that is already cached returns false and
   * changes nothing.
   */
  public boolean addGroup(GroupInfo groupInfo)
  {
    boolean result = false;
    if ((this.loaded) && (groupInfo != null))
    {
      String groupId = groupInfo.getGId();
      if (this.groupMap.get(groupId) == null)
      {
        this.groupMap.put(groupId, groupInfo);
        this.groups.add(0, groupInfo);
        this.groupDao.insertGroup(groupInfo);
        result = true;
      }
    }
    return result;
  }

  public GroupInfo getGroup(String groupId)
  {
    return ((this.loaded) && (!TextUtils.isEmpty(groupId))) ? (GroupInfo)this.groupMap.get(groupId) : null;
  }

  /**
   * Builds fresh GroupInfo objects from the incoming data, skipping entries with an empty id and
   * replacing the whole cache through setGroups.
   */
  public void mergeGroups(ArrayList<GroupInfo> groups_temp)
  {
    if (groups_temp == null)
      return;
    ArrayList groups = new ArrayList();
    Iterator lt = groups_temp.iterator();
    while (true)
    {
      if (!lt.hasNext())
      {
        setGroups(groups);
        return;
      }
      GroupInfo temp = (GroupInfo)lt.next();
      GroupInfo saveGroupInfo = new GroupInfo();
      String gId = temp.getGId();
      if (TextUtils.isEmpty(gId))
        continue;
      saveGroupInfo.setGId(temp.getGId());
      saveGroupInfo.setGName(temp.getGName());
      String gNickName = temp.getGNickName();
      // A null or empty nickname is stored as "".
      if (TextUtils.isEmpty(gNickName))
        gNickName = "";
      saveGroupInfo.setGNickName(gNickName);
      saveGroupInfo.setOwnerId(temp.getOwnerId());
      saveGroupInfo.setGIcon(temp.getGIcon());
      saveGroupInfo.setGBgPic(temp.getGBgPic());
      saveGroupInfo.setGSignature(temp.getGSignature());
      // The setting is local state, so it is copied from the cached group with the same id; new
      // groups keep whatever a fresh GroupInfo starts with.
      GroupInfo info = (GroupInfo)this.groupMap.get(gId);
      if (info != null)
      {
        LogUtils.logInfo("GroupManager", "saveGroupInfo.getSetting()=" + info.getSetting());
        saveGroupInfo.setSetting(info.getSetting());
      }
      groups.add(saveGroupInfo);
    }
  }

  public boolean isLoaded()
  {
    return this.loaded;
  }

  /**
   * Replaces a cached group in both the map and the list, keeping its list index and its previous
   * setting.
   */
  public boolean updateGroup(GroupInfo groupInfo)
  {
    boolean result = false;
    if ((this.loaded) && (groupInfo != null))
    {
      String gId = groupInfo.getGId();
      GroupInfo info = getGroup(gId);
      if (getGroup(gId) != null)
      {
        groupInfo.setSetting(info.getSetting());
        this.groupMap.replace(gId, groupInfo);
        Object group = null;
        // -1 means no matching entry was found in the list, in which case only the map and the DAO
        // get the new object.
        int index = -1;
        Iterator localIterator = this.groups.iterator();
        while (localIterator.hasNext())
        {
          GroupInfo groups = (GroupInfo)localIterator.next();
          if (!groups.matchGroup(gId))
            continue;
          group = groups;
          index = this.groups.indexOf(groups);
          break;
        }
        if ((index != -1) && (group != null))
        {
          this.groups.remove(group);
          this.groups.add(index, groupInfo);
        }
        this.groupDao.updateGroup(groupInfo);
        result = true;
      }
    }
    return result;
  }

  public ArrayList<GroupInfo> getGroupList()
  {
    if (this.groups == null)
      this.groups = new ArrayList();
    return this.groups;
  }

  /**
   * Copies only the setting onto the cached object in place; the list and the map share that
   * object, so neither entry is replaced.
   */
  public boolean updateSetting(GroupInfo groupInfo)
  {
    boolean result = false;
    if ((this.loaded) && (groupInfo != null))
    {
      GroupInfo group = getGroup(groupInfo.getGId());
      if (group != null)
      {
        group.setSetting(groupInfo.getSetting());
        this.groupDao.updateGroup(group);
        result = true;
      }
    }
    return result;
  }

  /**
   * Returns a copy taken under the read lock; getGroupList returns the live list instead.
   */
  public synchronized ArrayList<GroupInfo> getGroups()
  {
    this.readLock.lock();
    ArrayList groups = new ArrayList();
    groups.addAll(this.groups);
    this.readLock.unlock();
    return groups;
  }

  /**
   * Copies the list under the read lock and inserts that copy through the DAO on a new thread, so
   * the method returns before the data is stored.
   */
  public void saveGroups()
  {
    if ((this.groups == null) && (this.groups.size() < 0))
      return;
    ArrayList list = new ArrayList();
    this.readLock.lock();
    list.addAll(this.groups);
    this.readLock.unlock();
    // Persist a snapshot of the list off the calling thread
    new Thread()
    {
      private final ArrayList groups;
      {
        this.groups = list;
      }

      public void run()
      {
        GroupManager.this.groupDao.insertGroups(this.groups);
      }
    }
    .start();
  }

  /**
   * An empty result clears the map and returns false, leaving loaded unchanged.
   */
  public synchronized boolean loadGroups()
  {
    boolean isLoad = true;
    this.writeLock.lock();
    this.groups = this.groupDao.getAllGroups();
    LogUtils.logInfo("GroupManager", "load cache GroupSize=" + this.groups.size());
    if ((this.groups != null) && (this.groups.size() > 0))
    {
      rebuildMap();
      this.loaded = true;
    }
    else
    {
      this.groupMap.clear();
      isLoad = false;
    }
    this.writeLock.unlock();
    return isLoad;
  }

  /**
   * Later entries with a duplicate group id overwrite earlier ones in the map.
   */
  public synchronized void rebuildMap()
  {
    this.groupMap.clear();
    this.readLock.lock();
    Iterator localIterator = this.groups.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        this.readLock.unlock();
        return;
      }
      GroupInfo info = (GroupInfo)localIterator.next();
      this.groupMap.put(info.getGId(), info);
    }
  }
}
