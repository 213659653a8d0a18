/*
 * Follows the order GroupChatActivity uses. The content view is set first, then a right-side
 * SlidingMenu is attached with SLIDING_CONTENT, and only then is the menu layout set. The test
 * checks that the original content and the views from view_sliding_menu can both still be found
 * through activity.findViewById, and that the menu starts closed.
 */
package com.bridetra.bb.widget.slidingmenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.bridetra.res.R;

/**
 * GroupChatActivity attaches the menu after setContentView and then injects its views, the
 * sidebar's among them, from the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlidingMenuTest {

	@Test
	public void attachedMenuViewsAreFoundFromTheActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView content = new TextView(activity);
		// A known id on the content lets the test confirm it can still be found after the menu is
		// attached around it.
		content.setId(R.id.title);
		activity.setContentView(content);

		SlidingMenu menu = new SlidingMenu(activity);
		menu.setMode(SlidingMenu.RIGHT);
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		// The menu layout is set after attaching, as in the activity, and its views must still be
		// found from the activity.
		menu.setMenu(R.layout.view_sliding_menu);

		assertNotNull(activity.findViewById(R.id.title));
		assertNotNull(activity.findViewById(R.id.tv_sliding_title));
		assertNotNull(activity.findViewById(R.id.lv_sliding));
		assertNotNull(activity.findViewById(R.id.rl_slidingLoading));
		assertFalse(menu.isMenuShowing());
	}
}
