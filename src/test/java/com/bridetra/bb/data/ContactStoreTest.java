package com.bridetra.bb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Friends as DataCore stores them: the server list (60) merged and saved, loaded again at start
 * (61), a remark (76), a profile refresh (77) and a deleted friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ContactStoreTest {

	@Before
	public void setUp() {
		DataTestApp.reset("100");
	}

	private static Contact friend(String userId, String nickName, String signature) {
		Contact c = new Contact();
		c.setUserId(userId);
		c.setNickName(nickName);
		c.setSex(1);
		c.setAge("20");
		c.setPhoto("p" + userId + ".jpg");
		c.setSignature(signature);
		return c;
	}

	private static ArrayList<Contact> list(Contact... contacts) {
		ArrayList<Contact> list = new ArrayList<Contact>();
		for (Contact c : contacts) {
			list.add(c);
		}
		return list;
	}

	@Test
	public void savedFriendListLoadsBackForItsOwnerOnly() {
		ContactManager manager = ContactManager.getInstance();
		// A friend without a signature (null) must not roll back the whole list.
		manager.mergeContacts(list(friend("201", "a", null), friend("202", "b", "hi"), friend("", "x", "")));
		DaoFactory.getContactDao().insertContacts(manager.getFriendContacts(true));

		ContactManager reloaded = new ContactManager();
		assertTrue(reloaded.loadContacts());
		assertEquals(2, reloaded.getContactList().size());
		Contact a = reloaded.getContact("201");
		assertEquals("a", a.getNickName());
		assertEquals("20", a.getAge());
		assertEquals(1, a.getSex());
		assertNull(a.getSignature());

		AppPrefs.saveUserId("999");
		assertFalse(new ContactManager().loadContacts());
		// Reloaded for an account without friends, the cache forgets the earlier ones.
		assertFalse(reloaded.loadContacts());
		assertNull(reloaded.getContact("201"));
	}

	@Test
	public void remarkSurvivesMergeAndProfileRefresh() {
		ContactManager manager = ContactManager.getInstance();
		manager.mergeContacts(list(friend("201", "a", "s")));
		DaoFactory.getContactDao().insertContacts(manager.getFriendContacts(true));
		assertTrue(manager.updateRemark("201", "老王"));

		// The server list carries no remark: the cached one is kept.
		manager.mergeContacts(list(friend("201", "a2", "s"), friend("203", "c", "s")));
		assertEquals("老王", manager.getContact("201").getRemark());
		assertEquals("a2", manager.getContact("201").getNickName());

		// Profile refresh of a friend: a fresh copy replaces the cached one, remark and age stay.
		Contact refreshed = friend("201", "a3", "new");
		assertTrue(manager.updateContact(refreshed));
		assertFalse(manager.updateContact(friend("404", "nobody", "")));

		ContactManager reloaded = new ContactManager();
		reloaded.loadContacts();
		Contact c = reloaded.getContact("201");
		assertEquals("a3", c.getNickName());
		assertEquals("老王", c.getRemark());
		assertEquals("20", c.getAge());
	}

	@Test
	public void addAndDeleteFriend() {
		ContactManager manager = ContactManager.getInstance();
		manager.mergeContacts(list(friend("201", "a", "s")));
		DaoFactory.getContactDao().insertContacts(manager.getFriendContacts(true));
		assertTrue(manager.addContact(friend("202", "b", "s")));
		assertFalse(manager.addContact(friend("202", "b", "s")));
		assertEquals("202", manager.getContactList().get(0).getUserId());

		manager.deleteContact("201");
		assertNull(manager.getContact("201"));
		ContactManager reloaded = new ContactManager();
		reloaded.loadContacts();
		assertEquals(1, reloaded.getContactList().size());
		assertEquals("202", reloaded.getContactList().get(0).getUserId());
	}
}
