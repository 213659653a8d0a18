package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.pg.PG;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.ui.adapter.HallAdpter;
import com.bridetra.bb.ui.fragment.HallFragment;
import com.bridetra.bb.ui.adapter.ShareAdapter;
import com.bridetra.bb.widget.bannerview.ViewFlow;
import com.bridetra.bb.widget.pullrefreshview.PullToRefreshListView;
import com.bridetra.res.R;
import com.bridetra.stubs.ImState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The channel jobs from their screens against the replacement servers: the hall, inviting friends
 * to a channel and sharing it, the channel's info and its editing, my channels and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {

	private static ImState state;
	private static String me;
	private static String friend;

	@BeforeClass
	public static void startServer() throws Exception {
		Harness.start();
		state = Harness.state;
		me = Harness.user("13900000001");
		friend = Harness.user("13900000002");
		Harness.befriend(me, friend);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Harness.stop();
	}

	@After
	public void tearDown() {
		BBCoreController.getInstance().clearListeners();
	}

	/** A channel of mine, as the screens get it. */
	private static GroupInfo myChannel(String name) {
		JSONObject g = state.addGroup(me, name);
		GroupInfo info = new GroupInfo();
		info.setGId(g.getString("groupId"));
		info.setGName(name);
		info.setOwnerId(me);
		return info;
	}

	private static Intent started(Intent intent, Class<?> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 40; y <= 900; y += 60) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 900, 0));
	}

	@Test
	public void hallPagesChannelsAndOpensBannersAndRooms() throws Exception {
		String owner = Harness.user("13900000003");
		for (int i = 1; i <= 12; i++) {
			state.addGroup(owner, "频道" + i);
		}
		Harness.api.addActivity(state.fileUrlBase + "event.png", "127.0.0.1/event");
		MainActivity main = Harness.logIn(me);
		final PullToRefreshListView pul = (PullToRefreshListView) main.findViewById(R.id.refresh_view);
		final ListView list = pul.getRefreshableView();
		final HallAdpter hall = (HallAdpter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hall.getCount() == 10 && list.getHeaderViewsCount() == 1;
			}
		});

		// scrolled to the end, the next page comes
		final int all = state.groups.size();
		final HallFragment fragment = (HallFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_hall);
		fragment.onPullUpToRefresh(pul);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hall.getCount() == all;
			}
		});

		// pulled down, the first page again as it now is
		state.groups.values().iterator().next().put("name", "改名");
		pullDown(pul);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hall.getCount() == 10 && "改名".equals(hall.getItem(0).getName());
			}
		});

		// a row opens its voice room
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent room = started(shadowOf(main).getNextStartedActivity(), GroupChatActivity.class);
		GroupInfo opened = (GroupInfo) room.getParcelableExtra("group_info");
		assertEquals(hall.getItem(0).getGroupId(), opened.getGId());
		assertEquals("改名", opened.getGName());

		// the event banner opens its page, the next one its channel's room
		ViewFlow flow = (ViewFlow) ((android.view.ViewGroup) list.findViewById(R.id.top_news_viewpager)).getChildAt(0);
		flow.getSelectedView().performClick();
		Intent web = started(shadowOf(main).getNextStartedActivity(), WebViewActivity.class);
		assertEquals("127.0.0.1/event", web.getStringExtra("url"));
		// the event, then the channels with the most people in their rooms, five at most
		int first = (1 + Math.min(5, all)) * 10000;
		flow.getAdapter().getView(first + 1, null, flow).performClick();
		room = started(shadowOf(main).getNextStartedActivity(), GroupChatActivity.class);
		assertTrue(state.groups.containsKey(((GroupInfo) room.getParcelableExtra("group_info")).getGId()));
	}

	@Test
	public void inviteFriendsToNewChannelAndShareIt() throws Exception {
		Harness.logIn(me);
		GroupInfo channel = myChannel("新频道");
		Peer peer = new Peer(friend);
		Intent intent = new Intent().putExtra("group_info", PG.convertParcelable(channel));
		ShareNewGroupActivity share = Robolectric.buildActivity(ShareNewGroupActivity.class, intent).setup().get();
		GridView grid = (GridView) share.findViewById(R.id.gv_share_list);
		ShareAdapter targets = (ShareAdapter) grid.getAdapter();

		int bbFriends = position(targets, R.drawable.selector_share_bbfriend);
		grid.performItemClick(null, bbFriends, 0);
		Intent pick = started(shadowOf(share).getNextStartedActivity(), AddGroupMemberActivity.class);
		assertEquals(1, pick.getIntExtra("grou_member", -1));
		AddGroupMemberActivity add = Robolectric.buildActivity(AddGroupMemberActivity.class, pick).setup().get();
		ListView friends = (ListView) add.findViewById(R.id.lv_friends);
		assertEquals(1, friends.getAdapter().getCount());
		shadowOf(friends).populateItems();
		friends.performItemClick(friends.getChildAt(0), 0, 0);
		add.findViewById(R.id.btn_right).performClick();
		JSONObject invite = peer.next("004-004");
		peer.close();
		assertEquals(me, invite.getJSONObject("sumy").getString("senderId"));
		assertEquals("8", invite.getJSONObject("sumy").getString("msgType"));
		assertTrue(invite.getJSONObject("body").toJSONString().contains(channel.getGId()));
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "邀请BB好友成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// shared to WeChat: the link goes out and the listener reports back
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				grid.performItemClick(null, position(targets, R.drawable.selector_share_weixin), 0);
				return "分享成功!".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent text = sent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/" + channel.getGId()));
	}

	private static int position(ShareAdapter adapter, int icon) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getIconId(i) == icon) {
				return i;
			}
		}
		throw new AssertionError("no share target " + icon);
	}
}
