/*
 * Exercises the friend-request DAO on a fresh database owned by user 100 before each test.
 * Requests are inserted, listed, answered and refreshed. The assertions pin down when a request
 * counts as pending, the newest-first order, which owner's rows are visible, and which columns an
 * update leaves alone.
 */
package com.bridetra.bb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.dao.contract.FriendVerifyDao;
import com.bridetra.bb.data.model.FriendVerify;
import com.bridetra.bb.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Friend requests as DataCore (71, 75, 81) and the request screen store them: a request arrives,
 * its profile is refreshed, it is accepted, and the list is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class FriendVerifyStoreTest {

	private FriendVerifyDao dao;

	@Before
	public void setUp() {
		DataTestApp.reset("100");
		// Taken after reset(), so it belongs to the fresh DaoFactory and database rather than to a
		// previous test's.
		dao = DaoFactory.getFriendVerifyDao();
	}

	/**
	 * Every built request has status "0", which these tests treat as pending, and a nick name
	 * derived from the number, e.g. "n0205".
	 */
	private static FriendVerify request(String number, String time) {
		FriendVerify v = new FriendVerify();
		v.setContact_number(number);
		v.setContact_nick_name("n" + number);
		v.setContact_gender("1");
		v.setMsg_content("hello");
		v.setMsg_time(time);
		v.setMsg_status("0");
		return v;
	}

	@Test
	public void requestIsPendingUntilAnswered() {
		assertFalse(dao.hasPending());
		// This number is beyond int range, and "0205" has a leading zero; both only survive if the
		// column is stored as text.
		dao.insert(request("3000000001", "1000"));
		dao.insert(request("0205", "2000"));
		assertTrue(dao.hasPending());

		ArrayList<FriendVerify> all = dao.getAllVerifies();
		assertEquals(2, all.size());
		// Newest first, and the number is text (beyond int range, leading zero kept).
		assertEquals("0205", all.get(0).getContact_number());
		assertEquals("3000000001", all.get(1).getContact_number());

		// After exists() is called with copies carrying statuses "1" and "2", hasPending() turns
		// false, so the stored status follows the copy passed in.
		FriendVerify accepted = request("3000000001", "1000");
		accepted.setMsg_status("1");
		assertTrue(dao.exists(accepted));
		FriendVerify refused = request("0205", "2000");
		refused.setMsg_status("2");
		assertTrue(dao.exists(refused));
		assertFalse(dao.hasPending());

		// Switching the saved user to 999 hides owner 100's rows.
		AppPrefs.saveUserId("999");
		assertEquals(0, dao.getAllVerifies().size());
	}

	@Test
	public void profileRefreshKeepsStatus() {
		dao.insert(request("201", "1000"));
		// The null time and status in this update leave the stored "1000" and "0" unchanged, while
		// the non-null nick name is written.
		FriendVerify profile = request("201", null);
		profile.setContact_nick_name("new name");
		profile.setMsg_status(null);
		dao.update(profile);

		FriendVerify stored = dao.getAllVerifies().get(0);
		assertEquals("new name", stored.getContact_nick_name());
		assertEquals("0", stored.getMsg_status());
		assertEquals("1000", stored.getMsg_time());

		// isEmpty() answers true while a row is stored, and the list is empty afterwards.
		assertTrue(dao.isEmpty());
		assertEquals(0, dao.getAllVerifies().size());
	}
}
