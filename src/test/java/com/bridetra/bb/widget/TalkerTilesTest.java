/*
 * Contains two separate checks on the speaking tiles. The first saves a user id in AppPrefs and
 * gives a TalkerView a contact with the same id, so the tile counts as the user's own. Each click
 * on that tile flips the shared static GroupChatActivity.isRunning and swaps the state icon. The
 * second starts, stops and restarts a SpeakRipple, then counts its child views.
 */
package com.bridetra.bb.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.ui.activity.GroupChatActivity;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The talkers' tiles: the own tile pausing and resuming, and the speaking ripple started again. */
@RunWith(RobolectricTestRunner.class)
public class TalkerTilesTest {

	@Test
	public void ownTileShowsPauseAndThenPlayingAgain() {
		AppPrefs.saveUserId("1001");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TalkerView tile = new TalkerView(activity);
		Contact me = new Contact();
		me.setUserId("1001");
		// isRunning is static and shared, so it is set to running before the contact is bound,
		// giving the first click a known state to flip.
		GroupChatActivity.isRunning = true;
		tile.setContact(me, false);

		tile.rl_talker.performClick();
		assertFalse(GroupChatActivity.isRunning);
		// Checks which drawable resource the icon was built from, not just that some icon is set.
		assertEquals(R.drawable.zanting, shadowOf(tile.civ_talker_state.getDrawable()).getCreatedFromResId());
		tile.rl_talker.performClick();
		assertTrue(GroupChatActivity.isRunning);
		assertEquals(R.drawable.icon_speark, shadowOf(tile.civ_talker_state.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rippleStartedAgainKeepsOneSetOfRings() {
		SpeakRipple ripple = new SpeakRipple(Robolectric.buildActivity(Activity.class).setup().get());
		ripple.setSize(40, 40);
		ripple.start();
		ripple.stop();
		ripple.start();
		// Three rings after start, stop and start again, so the restart does not add a second set
		// of rings next to the first.
		assertEquals(3, ripple.getChildCount());
	}
}
