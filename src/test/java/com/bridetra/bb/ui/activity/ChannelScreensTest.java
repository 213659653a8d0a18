/*
 * Exercises the channel screens against stub servers started once for the class: paging, refresh,
 * rows and banners in the hall; inviting a friend to a new channel and sharing it; the channel
 * info screen as member and as owner; my channels and channel search. Server state in
 * Harness.state outlives each test, so counts are read from it rather than fixed. Helpers pick
 * each next screen from the starts its predecessor recorded, and changeText plays
 * ChangeTextActivity's part and hands its result back. Core listeners are cleared after each test
 * so none reach the next one.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.pg.PG;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.GroupManager;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.ui.adapter.HallAdpter;
import com.bridetra.bb.ui.fragment.HallFragment;
import com.bridetra.bb.ui.adapter.ShareAdapter;
import com.bridetra.bb.widget.MySpecialItemView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The channel jobs from their screens against the replacement servers: the hall, inviting friends
 * to a channel and sharing it, the channel's info and its editing, my channels and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {

	/**
	 * Shared by every test; me and friend are created and befriended once, in startServer.
	 */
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
		// The group is made on the server first; locally only id, name and owner are filled in,
		// which is what the screens read from the extra.
		JSONObject g = state.addGroup(me, name);
		GroupInfo info = new GroupInfo();
		info.setGId(g.getString("groupId"));
		info.setGName(name);
		info.setOwnerId(me);
		return info;
	}

	/** Taps the view and lets the main looper run (ButterKnife takes one tap per frame). */
	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The latest start of that screen (starts for a result are recorded here too). */
	private static Intent started(Activity from, Class<?> screen) {
		Intent intent;
		// Consumes recorded starts in order and drops those of other classes, so a later call for
		// the same class sees only newer starts.
		while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
			if (screen.getName().equals(intent.getComponent().getClassName())) {
				return intent;
			}
		}
		throw new AssertionError(screen.getSimpleName() + " not started");
	}

	private static void pullDown(View view) {
		// Every event carries the same timestamp: down at y 10, moves at y 40, 100 … 880 (fifteen
		// steps of 60), up at y 900, a drag of 890 pixels.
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
		// Twelve channels of another owner, more than the first page of ten, so there is a further
		// page to load.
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
				// The first page holds ten rows, and the single header is the banner looked up
				// further down.
				return hall.getCount() == 10 && list.getHeaderViewsCount() == 1;
			}
		});

		// scrolled to the end, the next page comes
		final int all = state.groups.size();
		final HallFragment fragment = (HallFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_hall);
		// Calls the fragment's pull-up handler directly instead of scrolling the list.
		fragment.onPullUpToRefresh(pul);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hall.getCount() == all;
			}
		});

		// pulled down, the first page again as it now is
		state.groups.values().iterator().next().put("name", "改名");
		// a pull while the header still slides back after the last load is not taken: pull again
		for (int tries = 1; ; tries++) {
			// At most three pulls; the catch relies on a wait that never comes true ending in an
			// AssertionError.
			pullDown(pul);
			try {
				Harness.waitFor(new Callable<Boolean>() {
					public Boolean call() {
						return hall.getCount() == 10 && "改名".equals(hall.getItem(0).getName());
					}
				});
				break;
			} catch (AssertionError e) {
				if (tries == 3) throw e;
			}
		}

		// a row opens its voice room
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent room = started(main, GroupChatActivity.class);
		GroupInfo opened = (GroupInfo) room.getParcelableExtra("group_info");
		assertEquals(hall.getItem(0).getGroupId(), opened.getGId());
		assertEquals("改名", opened.getGName());

		// the event banner opens its page, the next one its channel's room
		ViewFlow flow = (ViewFlow) ((android.view.ViewGroup) list.findViewById(R.id.top_news_viewpager)).getChildAt(0);
		flow.getSelectedView().performClick();
		Intent web = started(main, WebViewActivity.class);
		assertEquals("127.0.0.1/event", web.getStringExtra("url"));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		assertEquals("http://127.0.0.1/event", shadowOf(page.webView).getLastLoadedUrl());
		// a page that names its secure scheme is loaded as it is
		page = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "https://127.0.0.1/event")).setup().get();
		assertEquals("https://127.0.0.1/event", shadowOf(page.webView).getLastLoadedUrl());
		// the event, then the channels with the most people in their rooms, five at most
		int first = (1 + Math.min(5, all)) * 10000;
		flow.getAdapter().getView(first + 1, null, flow).performClick();
		room = started(main, GroupChatActivity.class);
		// Which channel that banner names depends on room sizes, so the test only checks that it
		// is an existing one.
		assertTrue(state.groups.containsKey(((GroupInfo) room.getParcelableExtra("group_info")).getGId()));
	}

	@Test
	public void inviteFriendsToNewChannelAndShareIt() throws Exception {
		Harness.logIn(me);
		GroupInfo channel = myChannel("新频道");
		// The friend's connection is opened before the invite so the frame sent to them can be
		// read back.
		Peer peer = new Peer(friend);
		Intent intent = new Intent().putExtra("group_info", PG.convertParcelable(channel));
		ShareNewGroupActivity share = Robolectric.buildActivity(ShareNewGroupActivity.class, intent).setup().get();
		GridView grid = (GridView) share.findViewById(R.id.gv_share_list);
		ShareAdapter targets = (ShareAdapter) grid.getAdapter();

		int bbFriends = position(targets, R.drawable.selector_share_bbfriend);
		grid.performItemClick(null, bbFriends, 0);
		Intent pick = started(share, AddGroupMemberActivity.class);
		// The extra key is used as the screens spell it; 1 here is the invite mode, while the
		// member screen's kick picker carries 2.
		assertEquals(1, pick.getIntExtra("grou_member", -1));
		AddGroupMemberActivity add = Robolectric.buildActivity(AddGroupMemberActivity.class, pick).setup().get();
		ListView friends = (ListView) add.findViewById(R.id.lv_friends);
		// The friend is me's only friend, so the picker lists a single row.
		assertEquals(1, friends.getAdapter().getCount());
		// Lays out the rows so getChildAt(0) returns a view to click.
		shadowOf(friends).populateItems();
		friends.performItemClick(friends.getChildAt(0), 0, 0);
		click(add, R.id.btn_right);
		// The invite reaches the friend's connection as a 004-004 frame from me, with msgType 8
		// and a body that names the channel.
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
		// The share goes out from the application context as a chooser, whose EXTRA_INTENT holds
		// the text intent ending in the channel's share path.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent text = sent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/" + channel.getGId()));
	}

	/** Waits for the condition on the main looper. */
	private static void until(Callable<Boolean> condition) throws Exception {
		Harness.waitFor(condition);
	}

	/**
	 * Holds when the latest toast has exactly this text; an earlier toast with the same text also
	 * satisfies it.
	 */
	private static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/** The screen's latest start for a result (plain starts are recorded with -1). */
	private static ShadowActivity.IntentForResult forResult(Activity screen, int requestCode) {
		ShadowActivity.IntentForResult request;
		// Starts for a result under any other request code are consumed and dropped on the way.
		while ((request = shadowOf(screen).getNextStartedActivityForResult()).requestCode != requestCode) {
		}
		return request;
	}

	/** Types into ChangeTextActivity, started for a result by the screen, saves, and hands the result back. */
	private static void changeText(Activity screen, int requestCode, String text) throws Exception {
		// Must run after the click that started ChangeTextActivity for this code, since the
		// request is taken from the screen's recorded starts.
		ShadowActivity.IntentForResult request = forResult(screen, requestCode);
		ChangeTextActivity change = Robolectric.buildActivity(ChangeTextActivity.class, request.intent).setup().get();
		((EditText) change.findViewById(R.id.et_content)).setText(text);
		click(change, R.id.btn_right);
		final ShadowActivity shadow = shadowOf(change);
		// The save's work may finish later, so the test waits until the screen has set RESULT_OK.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return shadow.getResultCode() == Activity.RESULT_OK;
			}
		});
		// Delivers the text screen's result to the calling screen as the answer to its original
		// request.
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadow.getResultIntent());
	}

	@Test
	public void channelInfoFollowNicknameReportCodeAndEnter() throws Exception {
		Harness.logIn(me);
		// The channel belongs to the friend, so me opens it as a non-owner and the edit button
		// stays hidden.
		final String gid = state.addGroup(friend, "朋友的频道").getString("groupId");
		Intent open = new Intent().putExtra("group_id", gid);
		final ChannelInfoActivity info = Robolectric.buildActivity(ChannelInfoActivity.class, open).setup().get();
		final TextView name = (TextView) info.findViewById(R.id.tv_channel_name);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "朋友的频道".equals(name.getText().toString());
			}
		});
		assertEquals(View.GONE, info.findViewById(R.id.tv_edit).getVisibility());

		// follow, do not disturb, unfollow
		MySpecialItemView follow = (MySpecialItemView) info.findViewById(R.id.msi_focus_channel);
		follow.getCheckBox().performClick();
		until(toast("关注成功!"));
		assertTrue(state.members(gid).contains(me));
		// The do-not-disturb check reads the setting from GroupManager, so the test first waits
		// for the followed group to be kept there.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return GroupManager.getInstance().getGroup(gid) != null;
			}
		});
		((MySpecialItemView) info.findViewById(R.id.msi_message_anti_disturb)).getCheckBox().performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				GroupInfo kept = GroupManager.getInstance().getGroup(gid);
				// 0 is the setting value the test expects after the do-not-disturb switch is
				// turned on.
				return kept != null && kept.getSetting() == 0;
			}
		});
		follow.getCheckBox().performClick();
		until(toast("取消关注成功!"));
		assertFalse(state.members(gid).contains(me));

		// my nickname in the channel
		click(info, R.id.msi_channel_nickname);
		changeText(info, 43, "夜猫");
		// The server keys a member's nickname in a channel as group id, slash, user id.
		assertEquals("夜猫", state.groupNickNames.get(gid + "/" + me));
		assertEquals("夜猫", ((MySpecialItemView) info.findViewById(R.id.msi_channel_nickname)).showRightText().getText().toString());

		// report
		click(info, R.id.msi_report_channel);
		Intent toReport = started(info, ReportActivity.class);
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, toReport).setup().get();
		((EditText) report.findViewById(R.id.et_content)).setText("广告");
		click(report, R.id.btn_right);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return !state.reports.isEmpty();
			}
		});
		assertEquals(gid, state.reports.get(0).getString("targetId"));
		// A report on a channel carries report type "2".
		assertEquals("2", state.reports.get(0).getString("reportType"));

		// the channel's QR code, invite friends, enter
		click(info, R.id.msi_channel_code);
		Intent code = started(info, GenerateQRCodeActivity.class);
		assertEquals(gid, ((GroupInfo) code.getParcelableExtra("GROUP_INFO")).getGId());
		click(info, R.id.msi_invite_friends);
		Intent invite = started(info, AddGroupMemberActivity.class);
		// This screen gets the channel as a Serializable under "group", unlike the Parcelable
		// "group_info" the other screens get.
		assertEquals(gid, ((GroupInfo) invite.getSerializableExtra("group")).getGId());
		click(info, R.id.btn_enter_channel);
		Intent room = started(info, GroupChatActivity.class);
		assertEquals(gid, ((GroupInfo) room.getParcelableExtra("group_info")).getGId());
	}

	@Test
	public void ownerEditsChannelAndKicksAMember() throws Exception {
		Harness.logIn(me);
		final GroupInfo channel = myChannel("旧名");
		final String gid = channel.getGId();
		// The friend is added as a member on the server directly, so there is someone to kick
		// later.
		state.members(gid).add(friend);
		final ChannelInfoActivity info = Robolectric.buildActivity(ChannelInfoActivity.class,
				new Intent().putExtra("group_id", gid)).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The edit button only shows once the screen has loaded the channel and found me
				// to be its owner.
				return info.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE;
			}
		});

		// name, intro, icon and cover
		click(info, R.id.tv_edit);
		Intent toEdit = started(info, GroupInfoEditActivity.class);
		GroupInfoEditActivity edit = Robolectric.buildActivity(GroupInfoEditActivity.class, toEdit).setup().get();
		// 37 and 38 are the request codes the edit screen starts the text screen with, for name
		// and intro.
		click(edit, R.id.msi_group_name);
		changeText(edit, 37, "新名");
		click(edit, R.id.msi_group_desc);
		changeText(edit, 38, "夜里聊天");
		assertEquals("新名", state.groups.get(gid).getString("name"));
		assertEquals("夜里聊天", state.groups.get(gid).getString("signature"));
		// For the head and then the cover: request code 256 or 768 must start PhotoEditActivity,
		// and the test answers with the path of a three-byte temp file as the cropped image.
		for (int id : new int[] { R.id.ll_group_head, R.id.ll_channel_cover }) {
			click(edit, id);
			ShadowActivity.IntentForResult pick = forResult(edit, id == R.id.ll_group_head ? 256 : 768);
			assertEquals(PhotoEditActivity.class.getName(), pick.intent.getComponent().getClassName());
			File cropped = File.createTempFile("crop", ".jpg");
			Files.write(cropped.toPath(), new byte[] { 1, 2, 3 });
			shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("image", cropped.getAbsolutePath()));
		}
		// The pictures are uploaded off the test thread; the wait ends once the server holds both
		// photo and bgPicture.
		until(new Callable<Boolean>() {
			public Boolean call() {
				JSONObject g = state.groups.get(gid);
				return !g.getString("photo").isEmpty() && !g.getString("bgPicture").isEmpty();
			}
		});

		// the member list, and the friend kicked out from it
		click(info, R.id.rl_channel_memeber);
		Intent toMembers = started(info, GroupMemberActivity.class);
		GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, toMembers).setup().get();
		final ListView memberList = (ListView) members.findViewById(R.id.lv_group_members);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return memberList.getAdapter().getCount() == 3;
			}
		});
		click(members, R.id.img_more);
		// The more button shows a popup; its tv_scan item opens the member picker in kick mode.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_scan).performClick();
		Intent toKick = started(members, AddGroupMemberActivity.class);
		assertEquals(2, toKick.getIntExtra("grou_member", -1));
		AddGroupMemberActivity kick = Robolectric.buildActivity(AddGroupMemberActivity.class, toKick).setup().get();
		ListView candidates = (ListView) kick.findViewById(R.id.lv_friends);
		shadowOf(candidates).populateItems();
		// Every candidate is selected; the check below expects only me to be left afterwards.
		for (int i = 0; i < candidates.getCount(); i++) {
			candidates.performItemClick(candidates.getChildAt(i), i, 0);
		}
		click(kick, R.id.btn_right);
		until(toast("踢出成员成功!"));
		assertEquals(Collections.singleton(me), state.members(gid));
	}

	@Test
	public void myChannelsAndFindAChannelBySearch() throws Exception {
		MainActivity main = Harness.logIn(me);
		GroupInfo mine = myChannel("我的频道");
		String other = state.addGroup(friend, "搜索频道").getString("groupId");
		click(main, R.id.msi_my_channel);
		GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class, started(main, GroupsActivity.class)).setup().get();
		final ListView list = (ListView) groups.findViewById(R.id.lv_friends);
		// Counts the server groups me belongs to, including those made by earlier tests in this
		// class.
		int followed = 0;
		for (String gid : state.groups.keySet()) {
			followed += state.members(gid).contains(me) ? 1 : 0;
		}
		// One row more than the followed channels; row 0 is not a channel, so the search below
		// starts at 1.
		final int rows = followed + 1;
		until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == rows;
			}
		});
		int row = 1;
		// Has no upper bound and relies on the new channel being in the list.
		while (!mine.getGId().equals(((GroupInfo) list.getItemAtPosition(row)).getGId())) {
			row++;
		}
		list.performItemClick(null, row, 0);
		Intent room = started(groups, GroupChatActivity.class);
		assertEquals(mine.getGId(), ((GroupInfo) room.getParcelableExtra("group_info")).getGId());

		// find a channel by its name
		click(groups, R.id.btn_right);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_find_channel).performClick();
		Intent find = started(groups, AddFriendActivity.class);
		assertTrue(find.getBooleanExtra("isSearchGroup", false));
		AddFriendActivity search = Robolectric.buildActivity(AddFriendActivity.class, find).setup().get();
		((EditText) search.findViewById(R.id.et_input)).setText("搜索");
		click(search, R.id.tv_search);
		final ListView results = (ListView) search.findViewById(R.id.lv_result);
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter is null until the first search result arrives.
				return results.getAdapter() != null && results.getAdapter().getCount() == 1;
			}
		});
		results.performItemClick(null, 0, 0);
		assertEquals(other, started(search, ChannelInfoActivity.class).getStringExtra("group_id"));
	}

	/**
	 * Finds a share target by its icon, so the test does not depend on where the target sits in
	 * the grid; fails when it is absent.
	 */
	private static int position(ShareAdapter adapter, int icon) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getIconId(i) == icon) {
				return i;
			}
		}
		throw new AssertionError("no share target " + icon);
	}
}
