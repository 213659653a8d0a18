/*
 * Robolectric tests that drive the message list, channel creation, picture sending and avatar
 * cropping against a loopback IM server, started once per class through Harness. Before each test,
 * the fake media store is emptied, storage is reported mounted and Media is registered under the
 * media store's authority, so that picture() can add real JPEGs for PhotoGridViewActivity to list;
 * then the user logs in and main holds the MainActivity. Tests act as the friend through
 * Harness.Peer, wait for asynchronous results with Harness.waitFor, and check the intents recorded
 * by the activities' shadows. After each test the listeners on the long-lived BBCoreController are
 * cleared.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.res.R;
import com.bridetra.stubs.ImServer;
import com.bridetra.stubs.ImState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * The message list, creating a channel, picking a picture for a private chat and cropping an
 * avatar, each through its screens and the app's own SessionEngine against ImServer on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAndPhotoScreensTest {

	/**
	 * The server's state as Harness exposes it, read to check the created group's owner and the
	 * uploaded photo.
	 */
	private static ImState state;
	/**
	 * User ids that Harness.user returns for two phone numbers; they are created and made friends
	 * once for the whole class.
	 */
	private static String me;
	private static String friend;

	/** The device's media store: the pictures a test puts there. */
	public static class Media extends ContentProvider {
		/**
		 * Static so that the provider instance Robolectric builds and picture() share one list;
		 * logIn clears it, so each test's grid sees only the pictures that test added.
		 */
		static final List<String> paths = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the uri, projection, selection and order, and answers every query with one DATA
		 * column holding each stored path in insertion order.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String path : paths) {
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}

		/**
		 * The other operations do nothing: the store is filled only through paths.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		// Harness must start first, because state is read from Harness after the start and the
		// users are created on that server.
		Harness.start();
		state = Harness.state;
		me = Harness.user("13800000001");
		friend = Harness.user("13800000002");
		Harness.befriend(me, friend);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Harness.stop();
	}

	@Before
	public void logIn() throws Exception {
		Media.paths.clear();
		// Storage is reported mounted before any screen starts, because picture() writes under the
		// external storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers Media for MediaStore.AUTHORITY, so media-store queries made by the screens
		// reach the list above.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		main = Harness.logIn(me);
	}

	@After
	public void tearDown() {
		// the controller outlives each test's activities
		BBCoreController.getInstance().clearListeners();
	}

	/**
	 * Set anew by logIn for each test.
	 */
	private MainActivity main;

	/** A real JPEG of the given size in a folder of the device's storage, put in the media store. */
	static String picture(int width, int height) throws Exception {
		// For example, picture(64, 48) writes DCIM/Camera/IMG_64x48.jpg; calling it twice with the
		// same size overwrites the file but adds its path twice.
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		File file = new File(dir, "IMG_" + width + "x" + height + ".jpg");
		// A new TYPE_INT_RGB image has all pixels zero, so this writes a black picture that
		// decoders can still read.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
		Media.paths.add(file.getAbsolutePath());
		return file.getAbsolutePath();
	}

	/** Picks the only picture in PhotoGridViewActivity, started by the given intent, and confirms it. */
	static ShadowActivity pickFirstPicture(Intent intent) throws Exception {
		PhotoGridViewActivity grid = Robolectric.buildActivity(PhotoGridViewActivity.class, intent).setup().get();
		GridView gridView = (GridView) grid.findViewById(R.id.gridview);
		// the camera tile and the picture
		assertEquals(2, gridView.getAdapter().getCount());
		// Lays out the adapter's children; without this, getChildAt(1) would have no view to
		// click.
		shadowOf(gridView).populateItems();
		// Position 1 is the picture and position 0 is the camera tile.
		gridView.performItemClick(gridView.getChildAt(1), 1, 0);
		// Confirming sets the grid's result code and intent, which the caller reads from the
		// returned shadow.
		grid.findViewById(R.id.btn_right).performClick();
		return shadowOf(grid);
	}

	@Test
	public void messageListShowsReceivedMessageAndOpensItsChat() throws Exception {
		Peer peer = new Peer(friend);
		// A text frame of type 004-001 from friend to me, with msgType "0".
		peer.send(Peer.frame("004-001", friend, me, "0", "body", "你好"));
		final ListView list = (ListView) main.findViewById(R.id.chat_objects);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list row and the stored message count are updated asynchronously, so the
				// test waits for both before reading the row.
				return list.getAdapter().getCount() == 1 && AppPrefs.getMsgCount() == 1;
			}
		});
		peer.close();
		// getView builds a fresh row for position 0 rather than reading the one on screen.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("你好", ((TextView) row.findViewById(R.id.last_msg)).getText().toString());

		list.performItemClick(row, 0, 0);
		// getNextStartedActivity consumes the recorded intent, so each started screen is read only
		// once.
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(PersonalChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(friend, chat.getStringExtra("OBJ_ID"));
	}

	@Test
	public void createChannelAndEnterIt() throws Exception {
		CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
		((EditText) create.findViewById(R.id.et_content)).setText("夜聊");
		create.findViewById(R.id.bt_button).performClick();
		final ShadowActivity shadow = shadowOf(create);
		// Creating the channel is a round trip to the server, and the share screen starts only
		// after the answer arrives, so the test polls for it.
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadow.peekNextStartedActivity() != null;
			}
		});
		Intent share = shadow.getNextStartedActivity();
		assertEquals(ShareNewGroupActivity.class.getName(), share.getComponent().getClassName());
		GroupInfo created = (GroupInfo) share.getParcelableExtra("group_info");
		assertEquals("夜聊", created.getGName());
		// The server keeps groups by id, and the creator is recorded as the owner.
		assertEquals(me, state.groups.get(created.getGId()).getString("ownerId"));

		// closing the share screen enters the channel
		ShareNewGroupActivity shareScreen = Robolectric.buildActivity(ShareNewGroupActivity.class, share).setup().get();
		shareScreen.findViewById(R.id.iv_share_close).performClick();
		// Runs the work posted to the main looper by the close click before the started activity
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent enter = shadowOf(shareScreen).getNextStartedActivity();
		assertEquals(GroupChatActivity.class.getName(), enter.getComponent().getClassName());
		assertEquals(created.getGId(), ((GroupInfo) enter.getParcelableExtra("group_info")).getGId());
	}

	@Test
	public void shareReceiptEntersTheChannelWithItsInfo() throws Exception {
		GroupInfo info = new GroupInfo();
		info.setGId("42");
		info.setGName("夜聊");
		// PG.convertParcelable wraps the plain GroupInfo so that it can be put as the parcelable
		// extra the screen reads.
		Intent intent = new Intent().putExtra("group_info", com.baoyz.pg.PG.convertParcelable(info));
		ShareNewGroupActivity share = Robolectric.buildActivity(ShareNewGroupActivity.class, intent).setup().get();
		// The event is handed straight to the screen, with code 35, no sender and exeStatus "1",
		// without going through the server.
		share.onMessageEvent(null, 35, JSON.parseObject("{\"exeStatus\":\"1\"}"));
		Intent enter = shadowOf(share).getNextStartedActivity();
		assertEquals("42", ((GroupInfo) enter.getParcelableExtra("group_info")).getGId());
	}

	@Test
	public void pickPictureAndSendItInPrivateChat() throws Exception {
		// One picture, so the grid shows exactly two tiles.
		picture(64, 48);
		final Peer peer = new Peer(friend);
		Intent open = new Intent(main, PersonalChatActivity.class).putExtra("OBJ_ID", friend);
		ActivityController<PersonalChatActivity> controller = Robolectric.buildActivity(PersonalChatActivity.class, open).setup();
		PersonalChatActivity chat = controller.get();
		chat.findViewById(R.id.tv_empty).performClick();
		ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(PhotoGridViewActivity.class.getName(), request.intent.getComponent().getClassName());

		ShadowActivity grid = pickFirstPicture(request.intent);
		// 300 is the result code the grid sets on confirm; it is passed to the chat unchanged.
		assertEquals(300, grid.getResultCode());
		// Delivers the grid's result to the chat as its activity result; the chat then sends the
		// picture, which the peer reads below.
		shadowOf(chat).receiveResult(request.intent, grid.getResultCode(), grid.getResultIntent());

		// Blocks until the friend's connection receives a 004-001 frame; msgType "2" marks the
		// picture.
		JSONObject received = peer.next("004-001");
		peer.close();
		assertEquals("2", received.getJSONObject("sumy").getString("msgType"));
		assertEquals(me, received.getJSONObject("sumy").getString("senderId"));
		// leaving the chat, as the user does, closes it as the open conversation
		chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Drives the rest of the lifecycle so the chat is torn down before the next test.
		controller.pause().stop().destroy();
	}

	@Test
	public void cropNewAvatarAndSeeItUploaded() throws Exception {
		// A 400x300 picture is not square, so the square file checked at the end must come from
		// cropping.
		picture(400, 300);
		PersonInfoEditActivity edit = Robolectric.buildActivity(PersonInfoEditActivity.class).setup().get();
		edit.findViewById(R.id.ll_head_icon).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult toEditor = shadowOf(edit).getNextStartedActivityForResult();
		// 256 is the request code the edit screen uses for the photo editor.
		assertEquals(256, toEditor.requestCode);

		PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, toEditor.intent).setup().get();
		// The editor opens the picture grid by itself as it starts, so its first
		// started-for-result intent is the grid.
		ShadowActivity.IntentForResult toGrid = shadowOf(editor).getNextStartedActivityForResult();
		ShadowActivity grid = pickFirstPicture(toGrid.intent);
		shadowOf(editor).receiveResult(toGrid.intent, grid.getResultCode(), grid.getResultIntent());
		editor.findViewById(R.id.photo_edit_submit_btn).performClick();
		// Submitting returns RESULT_OK with the cropped image's path in the "image" extra.
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		String cropped = shadowOf(editor).getResultIntent().getStringExtra("image");
		assertNotNull(cropped);

		// Handing the editor's result to the edit screen starts the upload that the server records
		// as the user's photo.
		shadowOf(edit).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				String photo = state.users.get(me).getString("photo");
				return photo != null && !photo.isEmpty();
			}
		});
		// The server stores the upload under fileDir with the last name in the photo path.
		File stored = new File(state.fileDir, new File(state.users.get(me).getString("photo")).getName());
		assertTrue(stored.length() > 0);
		BufferedImage square = ImageIO.read(stored);
		// Equal sides show that the uploaded picture was cropped to a square.
		assertEquals(square.getWidth(), square.getHeight());
	}
}
