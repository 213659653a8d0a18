/*
 * Round-trips GroupInfo and Contact through real Parcel serialization under Robolectric, with a
 * plain Application so the app's own start-up does not run. A group wrapped by
 * PG.convertParcelable goes into an Intent extra. It is written to a Parcel and read back, and its
 * fields, including the nested managers list, are compared. A contact list travels through a
 * Bundle the same way, and the copies are then looked up and removed by equals, which the test
 * shows matches on userId.
 */
package com.bridetra.bb.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.baoyz.pg.PG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Groups and contacts carried between screens: a group through PG and an Intent extra, and a
 * member selection through a Bundle, compared by userId afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParcelTest {

	/**
	 * Sex and groupID are set so the test can check they survive the parcel, not just userId.
	 */
	private static Contact contact(String userId) {
		Contact c = new Contact();
		c.setUserId(userId);
		c.setNickName("n" + userId);
		c.setSex(1);
		c.setGroupID("41");
		return c;
	}

	@Test
	public void groupTravelsThroughPGAndAParcel() {
		GroupInfo group = new GroupInfo();
		group.setGId("41");
		group.setGName("频道");
		group.setOwnerId("100");
		group.setSetting(GroupInfo.SETTING＿OPEN);
		group.setMemberCount(7);
		ArrayList<Contact> managers = new ArrayList<Contact>();
		managers.add(contact("201"));
		group.setManagers(managers);

		Intent intent = new Intent().putExtra("group_info", PG.convertParcelable(group));
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Rewinds the parcel after writing; without this the read would start at the end of the
		// data.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		// The extras need a class loader that can load GroupInfo before getParcelableExtra
		// unparcels them; the cast below shows the PG wrapper comes back as a GroupInfo.
		copy.setExtrasClassLoader(GroupInfo.class.getClassLoader());
		parcel.recycle();

		GroupInfo back = (GroupInfo) copy.getParcelableExtra("group_info");
		assertEquals("41", back.getGId());
		assertEquals("频道", back.getGName());
		assertEquals("100", back.getOwnerId());
		assertEquals(GroupInfo.SETTING＿OPEN, back.getSetting());
		assertEquals(7, back.getMemberCount());
		assertEquals("n201", back.getManagers().get(0).getNickName());
	}

	@Test
	public void selectedContactsComeBackEqualByUserId() {
		ArrayList<Contact> selected = new ArrayList<Contact>();
		selected.add(contact("201"));
		selected.add(contact("202"));
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("members", selected);
		Parcel parcel = Parcel.obtain();
		bundle.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// Reads the Bundle back with Contact's class loader, so the list holds Contact objects.
		Bundle copy = parcel.readBundle(Contact.class.getClassLoader());
		parcel.recycle();

		ArrayList<Contact> back = copy.getParcelableArrayList("members");
		assertEquals("41", back.get(1).getGroupID());
		assertEquals(1, back.get(1).getSex());
		// A freshly built contact with the same userId is found, and one with a different nick
		// name is still removed, taking the list from 2 to 1.
		assertTrue(back.contains(contact("202")));
		Contact other = contact("202");
		other.setNickName("changed");
		assertTrue(back.remove(other));
		assertEquals(1, back.size());
	}
}
