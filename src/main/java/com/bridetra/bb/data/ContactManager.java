/*
 * Keeps an in-memory cache of contacts backed by ContactDao. The cache is an ordered list,
 * friendContacts, plus a ConcurrentHashMap keyed by userId that rebuildMap derives from that list.
 * Either loadContacts fills it from the DAO, or setFriendContacts/mergeContacts fill it from
 * supplied data, and only then does loaded become true; before that the per-item lookups and
 * mutators do nothing and return null or false. Single-item changes update the list, the map and
 * the DAO together, while saveContacts writes a snapshot of the whole list back on a background
 * thread. A read/write lock guards list swaps and copies, and several methods are also
 * synchronized on the instance.
 */
package com.bridetra.bb.data;

import android.text.TextUtils;

import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.dao.contract.ContactDao;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ContactManager
{
  private static final String TAG = "ContactManager";
  /**
   * Lazily created singleton returned by getInstance.
   */
  private static ContactManager instance;
  ContactDao contactDao;
  private Comparator<Contact> comparator = new Comparator<Contact>()
  {
    public int compare(Contact lhs, Contact rhs)
    {
      return compareContacts(lhs, rhs);
    }

    public int compareContacts(Contact lhs, Contact rhs)
    {
      return 0;
    }
  };
  /**
   * Holds the same Contact objects as friendContacts, keyed by getUserId, so a change made through
   * either one is seen by both.
   */
  private ConcurrentHashMap<String, Contact> contactMap;
  private ReentrantReadWriteLock.ReadLock readLock;
  private ReentrantReadWriteLock.WriteLock writeLock;
  /**
   * Set to true only by setFriendContacts or by a loadContacts call that finds a non-empty list.
   */
  private boolean loaded = false;

  /**
   * Static, so it is shared by every instance, and each constructor call replaces it with a new
   * empty list.
   */
  private static ArrayList<Contact> friendContacts;

  public ContactManager()
  {
    // Both views come from one lock, so readers taking copies are excluded while a writer swaps in
    // a new list.
    ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    this.contactDao = DaoFactory.getContactDao();
    this.readLock = lock.readLock();
    this.writeLock = lock.writeLock();
    this.friendContacts = new ArrayList();
    this.contactMap = new ConcurrentHashMap();
  }

  /**
   * Synchronized so that concurrent first calls still create only one instance.
   */
  public static synchronized ContactManager getInstance()
  {
    if (instance == null)
      instance = new ContactManager();
    return instance;
  }

  /**
   * Returns a copy taken under the read lock, so callers can iterate or change it without touching
   * the cached list.
   */
  public synchronized ArrayList<Contact> getFriendContacts(boolean isRemove)
  {
    ArrayList list = new ArrayList();
    this.readLock.lock();
    list.addAll(this.friendContacts);
    this.readLock.unlock();
    return list;
  }

  public void deleteContact(String userId)
  {
    // The map decides presence: an id that is absent from the map leaves the list and the DAO
    // untouched.
    if ((this.loaded) && (!TextUtils.isEmpty(userId)))
    {
      Contact contact = (Contact)this.contactMap.get(userId);
      if (contact != null)
      {
        this.contactMap.remove(userId);
        this.friendContacts.remove(contact);
        this.contactDao.deleteByOwner(userId);
      }
    }
  }

  /**
   * Rebuilds the whole cache from server-style data. Entries with an empty userId are dropped, and
   * each kept entry is a fresh Contact holding the profile fields plus the locally cached remark.
   * For example, input [A, blank-id], with A cached under remark "x", becomes the list [A' with
   * remark "x"]. That list replaces the cache through setFriendContacts.
   */
  public void mergeContacts(ArrayList<Contact> contacts)
  {
    if (contacts == null)
      return;
    ArrayList saveContacts = new ArrayList();
    Iterator localIterator = contacts.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        setFriendContacts(saveContacts);
        return;
      }
      Contact contact = (Contact)localIterator.next();
      Contact saveContact = new Contact();
      String userId = contact.getUserId();
      if (!TextUtils.isEmpty(userId))
      {
        saveContact.setUserId(contact.getUserId());
        saveContact.setSex(contact.getSex());
        saveContact.setAge(contact.getAge());
        saveContact.setPhoto(contact.getPhoto());
        saveContact.setBgPicture(contact.getBgPicture());
        saveContact.setNickName(contact.getNickName());
        saveContact.setSignature(contact.getSignature());
        // The remark exists only locally, so it is taken from the cached entry rather than from
        // the incoming data.
        Contact contact1 = (Contact)this.contactMap.get(userId);
        if (contact1 != null)
          saveContact.setRemark(contact1.getRemark());
        saveContacts.add(saveContact);
      }
    }
  }

  /**
   * Prepends the new contact so it appears first. An id that is already cached returns false and
   * changes nothing. A null userId makes ConcurrentHashMap.get throw NullPointerException.
   */
  public boolean addContact(Contact contact)
  {
    boolean result = false;
    if ((this.loaded) && (contact != null))
    {
      String strOwner = contact.getUserId();
      if (this.contactMap.get(strOwner) == null)
      {
        this.contactMap.put(strOwner, contact);
        this.friendContacts.add(0, contact);
        this.contactDao.insertContact(contact);
        result = true;
      }
    }
    return result;
  }

  /**
   * Mutates the cached object in place; because the list and the map share that object, neither
   * needs its entry replaced. Only the DAO is written.
   */
  public boolean updateRemark(String userId, String strRemark)
  {
    boolean result = false;
    LogUtils.logVerbose("ContactManager", "userId=" + userId + "--------" + "strRemark=" + strRemark);
    if (this.loaded)
    {
      Contact contact = getContact(userId);
      if (contact != null)
      {
        contact.setRemark(strRemark);
        this.contactDao.updateContact(contact);
        result = true;
      }
    }
    return result;
  }

  public Contact getContact(String strOwner)
  {
    return ((this.loaded) && (!TextUtils.isEmpty(strOwner))) ? (Contact)this.contactMap.get(strOwner) : null;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes the caller makes to it affect
   * the cache.
   */
  public synchronized void setFriendContacts(ArrayList<Contact> contacts)
  {
    this.contactMap.clear();
    this.writeLock.lock();
    this.friendContacts = contacts;
    // rebuildMap takes the read lock while the write lock is held; ReentrantReadWriteLock lets the
    // writing thread do this, so it does not block.
    rebuildMap();
    this.writeLock.unlock();
    this.loaded = true;
  }

  /**
   * Replaces a cached contact while keeping its list position and remark. For example, if the list
   * is [B, A, C] and info has A's id, the old A at index 1 is swapped for info, which inherits the
   * old A's remark. An id that is not cached returns false.
   */
  public boolean updateContact(Contact info)
  {
    LogUtils.logInfo("ContactManager", info.toString());
    boolean isUpdate = false;
    if ((this.loaded) && (info != null))
    {
      String strOwner = info.getUserId();
      if (this.contactMap.get(strOwner) != null)
      {
        info.setRemark(info.getRemark());
        this.contactMap.replace(strOwner, info);
        Object contact = null;
        int index = 0;
        Iterator localIterator = this.friendContacts.iterator();
        while (localIterator.hasNext())
        {
          Contact contacts = (Contact)localIterator.next();
          if (!contacts.matchNumber(strOwner))
            continue;
          String remark = contacts.getRemark();
          if (TextUtils.isEmpty(remark))
            remark = "";
          // The cached remark wins over any remark on info, and a null or empty one becomes "".
          info.setRemark(remark);
          index = this.friendContacts.indexOf(contacts);
          contact = contacts;
          break;
        }
        if (contact != null)
        {
          this.friendContacts.remove(contact);
          this.friendContacts.add(index, info);
        }
        // The new data is persisted through insertContact.
        this.contactDao.insertContact(info);
        isUpdate = true;
      }
    }
    return isUpdate;
  }

  /**
   * Replaces the list with everything the DAO holds. An empty or null result clears the map and
   * returns false, leaving loaded as it was.
   */
  public synchronized boolean loadContacts()
  {
    boolean isLoad = true;
    this.writeLock.lock();
    this.friendContacts = this.contactDao.getAllContacts();
    LogUtils.logInfo("ContactManager", "mFriendContacts=" + this.friendContacts.size());
    if ((this.friendContacts != null) && (this.friendContacts.size() > 0))
    {
      rebuildMap();
      this.loaded = true;
    }
    else
    {
      this.contactMap.clear();
      isLoad = false;
    }
    this.writeLock.unlock();
    return isLoad;
  }

  public synchronized void saveContacts()
  {
    if ((this.friendContacts == null) || (this.friendContacts.size() < 0))
      return;
    ArrayList saveContacts = new ArrayList();
    // The snapshot is taken under the read lock, so the background thread writes a fixed copy even
    // if the list is swapped meanwhile. The method returns before the write finishes.
    this.readLock.lock();
    saveContacts.addAll(this.friendContacts);
    this.readLock.unlock();
    // Persist a snapshot of the list off the calling thread
    new Thread()
    {
      private final ArrayList contacts;
      {
        this.contacts = saveContacts;
      }

      public void run()
      {
        ContactManager.this.contactDao.insertContacts(this.contacts);
      }
    }
    .start();
  }

  /**
   * Returns the live list, unlike getFriendContacts, so changes the caller makes alter the cache
   * directly.
   */
  public ArrayList<Contact> getContactList()
  {
    if (this.friendContacts == null)
      this.friendContacts = new ArrayList();
    return this.friendContacts;
  }

  /**
   * Returns the cached contacts that are not among GroupMemberManager's currently loaded members.
   * If that manager is not loaded, getMember returns null, so every contact is included. Each
   * userId must parse as an int, otherwise Integer.parseInt throws NumberFormatException.
   */
  public ArrayList<Contact> getContactsNotInMembers()
  {
    ArrayList contacts = new ArrayList();
    if ((this.loaded) && (this.friendContacts != null) && (this.friendContacts.size() > 0))
    {
      Iterator localIterator = this.friendContacts.iterator();
      while (true)
      {
        if (!localIterator.hasNext())
          break;
        Contact info = (Contact)localIterator.next();
        String userId = info.getUserId();
        Contact member = GroupMemberManager.getInstance().getMember(Integer.parseInt(userId));
        if (member != null)
          continue;
        contacts.add(info);
      }
    }
    return contacts;
  }

  /**
   * Clears the map, then refills it from the list; when two entries share a userId, the later one
   * overwrites the earlier.
   */
  public synchronized void rebuildMap()
  {
    this.contactMap.clear();
    this.readLock.lock();
    Iterator localIterator = this.friendContacts.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        this.readLock.unlock();
        return;
      }
      Contact info = (Contact)localIterator.next();
      this.contactMap.put(info.getUserId(), info);
    }
  }

  public boolean isLoaded()
  {
    return this.loaded;
  }
}
