/*
 * Checks how GroupManager and GroupMemberManager keep channels and members in memory and in the
 * database, with each test starting from a fresh database owned by user 100. Managers are filled
 * by merge or set calls and written through the DAOs explicitly. They are then read back with new
 * manager instances, so the assertions test what was stored rather than the cached copy. The tests
 * pin the owner and setting columns, a setting carried through a server merge, duplicate and
 * empty-id handling, and scoping per owner and per group.
 */
package com.bridetra.bb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Channels and their members as DataCore stores them: the group list (67) merged and saved, a
 * created or joined group (69), the message setting (70), and the member list (44, 50, 79, 80).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class GroupStoreTest {

	@Before
	public void setUp() {
		DataTestApp.reset("100");
	}

	/**
	 * Each field is derived from the id, so group("12", "sig") has name "g12", icon "icon12" and
	 * background "bg12", all owned by 100.
	 */
	private static GroupInfo group(String id, String signature) {
		GroupInfo g = new GroupInfo();
		g.setGId(id);
		g.setGName("g" + id);
		g.setOwnerId("100");
		g.setGIcon("icon" + id);
		g.setGBgPic("bg" + id);
		g.setGSignature(signature);
		return g;
	}

	/**
	 * A minimal member: only userId, nick name "m" + userId and groupID are set.
	 */
	private static Contact member(String userId, String groupId) {
		Contact c = new Contact();
		c.setUserId(userId);
		c.setNickName("m" + userId);
		c.setGroupID(groupId);
		return c;
	}

	@Test
	public void savedGroupListLoadsBackWithEveryColumn() {
		GroupManager manager = GroupManager.getInstance();
		ArrayList<GroupInfo> fromServer = new ArrayList<GroupInfo>();
		fromServer.add(group("11", null));
		fromServer.add(group("12", "sig"));
		// A group with an empty id is dropped, so three merged groups load back as two.
		fromServer.add(group("", "no id"));
		manager.mergeGroups(fromServer);
		// mergeGroups only fills the cache; this insert is what puts the groups in the database.
		DaoFactory.getGroupDao().insertGroups(manager.getGroups());

		// A new instance instead of getInstance(), so the data must come from the database.
		GroupManager reloaded = new GroupManager();
		assertTrue(reloaded.loadGroups());
		assertEquals(2, reloaded.getGroupList().size());
		GroupInfo g = reloaded.getGroup("12");
		assertEquals("bg12", g.getGBgPic());
		assertEquals("sig", g.getGSignature());
		assertEquals("100", g.getOwnerId());
		// A group stored without a setting loads back with SETTING_COLSE.
		assertEquals(GroupInfo.SETTING_COLSE, g.getSetting());

		// Reloaded for an account without channels, the cache forgets the earlier ones.
		AppPrefs.saveUserId("999");
		// For an owner with no stored channels, loadGroups() returns false and also empties the
		// cache it already held.
		assertFalse(reloaded.loadGroups());
		assertNull(reloaded.getGroup("12"));
	}

	@Test
	public void addedGroupKeepsOwnerAndSettingAfterRestart() {
		GroupManager manager = GroupManager.getInstance();
		manager.mergeGroups(new ArrayList<GroupInfo>());
		// addGroup writes to the database as well, since the reload below finds group 21 without a
		// separate insert; a second add with the same id returns false.
		assertTrue(manager.addGroup(group("21", "s")));
		assertFalse(manager.addGroup(group("21", "s")));

		GroupManager reloaded = new GroupManager();
		reloaded.loadGroups();
		GroupInfo g = reloaded.getGroup("21");
		assertEquals(GroupInfo.SETTING_COLSE, g.getSetting());
		assertEquals("100", g.getOwnerId());
	}

	@Test
	public void mutedSettingIsStoredAndCarriedThroughMerge() {
		GroupManager manager = GroupManager.getInstance();
		ArrayList<GroupInfo> list = new ArrayList<GroupInfo>();
		list.add(group("31", "s"));
		manager.mergeGroups(list);
		DaoFactory.getGroupDao().insertGroups(manager.getGroups());

		GroupInfo muted = group("31", "s");
		muted.setSetting(GroupInfo.SETTING＿OPEN);
		// updateSetting returns true for a cached group, and the change is stored, as the reload
		// below shows.
		assertTrue(manager.updateSetting(muted));
		// The next server list has no setting: the cached one is carried over.
		ArrayList<GroupInfo> again = new ArrayList<GroupInfo>();
		again.add(group("31", "s2"));
		// The merged copy has no setting, yet the cached SETTING＿OPEN carries over to it.
		manager.mergeGroups(again);
		assertEquals(GroupInfo.SETTING＿OPEN, manager.getGroup("31").getSetting());

		GroupManager reloaded = new GroupManager();
		reloaded.loadGroups();
		assertEquals(GroupInfo.SETTING＿OPEN, reloaded.getGroup("31").getSetting());

		// deleteGroup removes the group from the cache and the database, so a new manager loads
		// nothing.
		manager.deleteGroup("31");
		assertNull(manager.getGroup("31"));
		assertFalse(new GroupManager().loadGroups());
	}

	@Test
	public void membersAreStoredPerGroupAndRemovedByUserId() {
		GroupMemberManager manager = GroupMemberManager.getInstance();
		ArrayList<Contact> members = new ArrayList<Contact>();
		members.add(member("201", "41"));
		members.add(member("202", "41"));
		manager.setMembers(members);
		// refreshMembers stores this copy on its own thread.
		DaoFactory.getGroupMemberDao().insertMembersInGroup(manager.copyMembers(), "41");
		// Group 42's member is stored separately, so loading group 41 must not pick it up.
		DaoFactory.getGroupMemberDao().insertMembersInGroup(
				new ArrayList<Contact>(java.util.Collections.singletonList(member("301", "42"))), "42");

		GroupMemberManager reloaded = new GroupMemberManager();
		assertTrue(reloaded.loadMembers("41"));
		assertEquals(2, reloaded.getMembers().size());
		// getMember takes an int that is matched against the string userIds, so 202 finds "202".
		assertNotNull(reloaded.getMember(202));
		assertNull(reloaded.getMember(301));

		// Invited members already in the list are not added twice.
		ArrayList<Contact> invited = new ArrayList<Contact>();
		invited.add(member("202", "41"));
		invited.add(member("203", "41"));
		// 202 is already a member, so only 203 is added, and it goes to the front of the list.
		reloaded.addMembers(invited);
		assertEquals(3, reloaded.getMembers().size());
		assertEquals("203", reloaded.getMembers().get(0).getUserId());

		// Kicked members come back as fresh copies (through a Parcel).
		ArrayList<Contact> kicked = new ArrayList<Contact>();
		kicked.add(member("201", "41"));
		// The removed contact is a new object, so removal matches on userId rather than identity,
		// and it also deletes the stored row.
		reloaded.removeMembers(kicked);
		assertNull(reloaded.getMember(201));
		assertEquals(2, reloaded.getMembers().size());

		GroupMemberManager again = new GroupMemberManager();
		again.loadMembers("41");
		assertNull(again.getMember(201));
		assertNotNull(again.getMember(203));

		// Clearing group 41 leaves group 42's members stored, as the last line checks.
		manager.clearGroupMembers("41");
		assertFalse(new GroupMemberManager().loadMembers("41"));
		// A group without stored members leaves none of the earlier group's members behind.
		assertFalse(again.loadMembers("41"));
		assertNull(again.getMember(203));
		assertTrue(new GroupMemberManager().loadMembers("42"));
	}
}
