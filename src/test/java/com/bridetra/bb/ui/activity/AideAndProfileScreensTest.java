/*
 * Exercises the assistant chat and the user's own profile through real screens, with Harness
 * started once for the class. Two users are made from phone numbers, one acting as me and one as
 * staff. Tests log in with Harness.logIn and move between screens with FriendScreensTest helpers.
 * Outcomes are checked both in the UI and in Harness.state, where users, reports and uploaded
 * files are kept. Editor results are mostly injected with receiveResult, but ChangeTextActivity is
 * actually run for the signature. Listeners on the shared core controller are cleared after each
 * test.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.Harness;
import com.bridetra.bb.Harness.Peer;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.zxing.scanning.camera.CameraManager;
import com.bridetra.bb.widget.MySpecialItemView;
import com.bridetra.res.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * The assistant chat, and my own profile with its pictures, QR code and sharing, through the
 * screens against the replacements on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AideAndProfileScreensTest {

	private static String me;
	private static String staff;

	@BeforeClass
	public static void startServer() throws Exception {
		Harness.start();
		me = Harness.user("13600000001");
		staff = Harness.user("13600000002");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Harness.stop();
	}

	@After
	public void tearDown() {
		// The controller is shared by every screen, so listeners left by one test are removed
		// before the next.
		BBCoreController.getInstance().clearListeners();
	}

	@Test
	public void assistantMessageShownThenFeedbackSentWithReceipt() throws Exception {
		MainActivity main = Harness.logIn(me);
		// the service desk writes as the assistant
		Peer desk = new Peer(staff);
		// A frame naming 999999, the id later seen as the report's targetId, is sent to me over
		// the staff user's connection. That connection is closed at once, since only the delivered
		// message is needed.
		desk.send(Peer.frame("004-001", "999999", me, "0", "body", "欢迎使用BB"));
		desk.close();
		// Opens the conversation at position 2 from the main screen; next returns the
		// BBAideActivity that this starts.
		FriendScreensTest.openConversation(main, 2);
		BBAideActivity aide = FriendScreensTest.next(main, BBAideActivity.class);
		final ListView list = (ListView) aide.findViewById(R.id.content_view);
		// The list fills after the screen opens, so the test waits until the adapter exists and
		// holds exactly the one welcome message.
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 1;
			}
		});
		assertEquals("欢迎使用BB", ((MsgLog) list.getAdapter().getItem(0)).getMsgContent());

		((EditText) aide.findViewById(R.id.message_text)).setText("语音有回声");
		// A message sent to the assistant doubles as feedback. The list gains it with status 1,
		// and the last report carries the text, 999999 as targetId and my id as userId.
		aide.findViewById(R.id.send_message_btn).performClick();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 2;
			}
		});
		MsgLog sent = (MsgLog) list.getAdapter().getItem(1);
		assertEquals("语音有回声", sent.getMsgContent());
		assertEquals(1, sent.getMsgStatus());
		JSONObject report = Harness.state.reports.get(Harness.state.reports.size() - 1);
		assertEquals("语音有回声", report.getString("suggestion"));
		assertEquals("999999", report.getString("targetId"));
		assertEquals(me, report.getString("userId"));
		// once shown, the list keeps it once
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		aide.finishActivity();

		// both are kept for the next visit
		BBAideActivity again = Robolectric.buildActivity(BBAideActivity.class).setup().get();
		final ListView kept = (ListView) again.findViewById(R.id.content_view);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return kept.getAdapter() != null;
			}
		});
		assertEquals(2, kept.getAdapter().getCount());
		again.finishActivity();
	}

	/** A picture as PhotoEditActivity hands it back (its own flow is in MessageAndPhotoScreensTest). */
	static Intent edited(String name) throws Exception {
		// Writes a blank 40 by 30 JPEG into the app cache and returns its path under "image". Its
		// bytes are later compared with what the server stored.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return new Intent().putExtra("image", file.getAbsolutePath());
	}

	static byte[] stored(String url) throws Exception {
		// Maps an uploaded file's URL to the server's file directory by its last path segment. A
		// URL ending in /a.jpg, for example, is read from fileDir/a.jpg.
		return Files.readAllBytes(new File(Harness.state.fileDir, new File(url).getName()).toPath());
	}

	@Test
	public void backgroundMicCardSexAndSignatureAreSaved() throws Exception {
		MainActivity main = Harness.logIn(me);
		// The edit button lives on the personal fragment of the main screen, so its view is found
		// through the fragment manager.
		main.getSupportFragmentManager().findFragmentById(R.id.fragment_personal).getView()
				.findViewById(R.id.tv_edit).performClick();
		final PersonInfoEditActivity edit = FriendScreensTest.next(main, PersonInfoEditActivity.class);

		edit.findViewById(R.id.ll_head_bg).performClick();
		ShadowActivity.IntentForResult toEditor = shadowOf(edit).getNextStartedActivityForResult();
		// Tapping the background row must ask for a picture with request code 512, and the display
		// card row below uses 768. Each result is fed back through receiveResult as if the editor
		// had finished.
		assertEquals(512, toEditor.requestCode);
		Intent bg = edited("bg.jpg");
		shadowOf(edit).receiveResult(toEditor.intent, Activity.RESULT_OK, bg);
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// bgPicture stays empty until the upload and profile update reach the server. Then
				// the stored bytes must equal the local file byte for byte.
				return !Harness.state.users.get(me).getString("bgPicture").isEmpty();
			}
		});
		assertArrayEquals(Files.readAllBytes(new File(bg.getStringExtra("image")).toPath()),
				stored(Harness.state.users.get(me).getString("bgPicture")));

		// Idling first lets the previous update settle on the UI before the next row is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		edit.findViewById(R.id.ll_display_card).performClick();
		toEditor = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(768, toEditor.requestCode);
		assertTrue(toEditor.intent.getBooleanExtra("get_display_card", false));
		Intent card = edited("card.jpg");
		shadowOf(edit).receiveResult(toEditor.intent, Activity.RESULT_OK, card);
		// uploaded, then read back from the server
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waiting on AppPrefs confirms the client side holds the new path, and
				// isSettedDisplay must be true as well.
				return !TextUtils.isEmpty(AppPrefs.getDisplay());
			}
		});
		assertTrue(AppPrefs.isSettedDisplay());
		assertArrayEquals(Files.readAllBytes(new File(card.getStringExtra("image")).toPath()), stored(AppPrefs.getDisplay()));

		shadowOf(Looper.getMainLooper()).idle();
		edit.findViewById(R.id.msi_sex).performClick();
		ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
		// The last item in the sex dialog is picked. It must save "0" both on the server and in
		// AppPrefs, and the row must show 女.
		items.getChildAt(items.getChildCount() - 1).performClick();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "0".equals(Harness.state.users.get(me).getString("sex"))
						&& "0".equals(AppPrefs.getSex());
			}
		});
		assertEquals("女", ((MySpecialItemView) edit.findViewById(R.id.msi_sex)).showRightText().getText().toString());

		edit.findViewById(R.id.msi_signature).performClick();
		toEditor = shadowOf(edit).getNextStartedActivityForResult();
		// ChangeTextActivity is built from the very intent the edit screen sent. Its result code
		// and intent are then handed back to the edit screen, which must show the text and keep it
		// in AppPrefs.
		ChangeTextActivity sign = Robolectric.buildActivity(ChangeTextActivity.class, toEditor.intent).setup().get();
		((EditText) sign.findViewById(R.id.et_content)).setText("每晚十点开麦");
		sign.findViewById(R.id.btn_right).performClick();
		FriendScreensTest.waitFinished(sign);
		// The signature reaches the server from the text screen itself, before the edit screen
		// gets its result.
		assertEquals("每晚十点开麦", Harness.state.users.get(me).getString("signature"));
		shadowOf(edit).receiveResult(toEditor.intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
		assertEquals("每晚十点开麦", ((MySpecialItemView) edit.findViewById(R.id.msi_signature)).showRightText().getText().toString());
		assertEquals("每晚十点开麦", AppPrefs.getSignature());
	}

	@Test
	public void myQrCodeShownThenChannelCodeScannedAndAppShared() throws Exception {
		MainActivity main = Harness.logIn(me);
		View personal = main.getSupportFragmentManager().findFragmentById(R.id.fragment_personal).getView();
		personal.findViewById(R.id.msi_my_code).performClick();
		GenerateQRCodeActivity code = FriendScreensTest.next(main, GenerateQRCodeActivity.class);
		assertEquals("BB号:" + me, ((TextView) code.findViewById(R.id.tv_bb)).getText().toString());
		// the code drawn, as a camera would read it (transparent = the white page)
		Bitmap drawn = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
		// Copies the drawn bitmap into ARGB pixels for ZXing's luminance source.
		int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
		drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
		// A pixel of 0 becomes opaque white, 0xffffffff; every other pixel stays as drawn, so the
		// decoder sees dark modules on a light page.
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i];
		Result read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(drawn.getWidth(), drawn.getHeight(), pixels))));
		// My code must hold JSON with my id and type "0"; the channel code scanned below uses type
		// "1".
		assertEquals("{\"ID\":\"" + me + "\",\"type\":\"0\"}", read.getText());

		// a channel's code opens its info
		final String channel = Harness.state.addGroup(staff, "夜聊").getString("groupId");
		((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		shadowOf(Looper.getMainLooper()).idle();
		ActivityController<MipcaActivityCapture> scanning = Robolectric.buildActivity(MipcaActivityCapture.class).setup();
		MipcaActivityCapture scanner = scanning.get();
		// The surface callback is called by hand to open the camera. The Camera object is then
		// read from CameraManager's private camera field to learn the preview size.
		scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
		Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A preview frame of that size is built from the channel's JSON, so the scanner receives
		// it as if from the camera.
		byte[] frame = MipcaActivityCaptureTest.previewFrame("{\"ID\":\"" + channel + "\",\"type\":\"1\"}", size.width, size.height);
		Intent started = null;
		// Feeds the same frame up to 1000 times, 10 ms apart, idling the looper each round, until
		// the scanner starts an activity. If none starts, started stays null and the check below
		// fails.
		for (int i = 0; i < 1000 && started == null; i++) {
			shadowOf(camera).invokePreviewCallback(frame);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(scanner).getNextStartedActivity();
		}
		// The scanner is torn down before the assertions, so the camera is released whatever they
		// find.
		scanning.pause().stop().destroy();
		assertEquals(ChannelInfoActivity.class.getName(), started.getComponent().getClassName());
		// ChannelInfoActivity runs with the intent the scanner started, and must load the
		// channel's name from the server.
		final ChannelInfoActivity info = Robolectric.buildActivity(ChannelInfoActivity.class, started).setup().get();
		Harness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "夜聊".equals(((TextView) info.findViewById(R.id.tv_channel_name)).getText().toString());
			}
		});

		// sharing the app hands its link to the system's share sheet
		personal.findViewById(R.id.msi_share).performClick();
		ShareAppActivity share = FriendScreensTest.next(main, ShareAppActivity.class);
		GridView grid = (GridView) share.findViewById(R.id.gv_share_list);
		// The first share target is clicked through the grid's item click path, at position 0.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The chooser is started from the application context, so it is read from the
		// application's shadow rather than the share screen's.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The text handed to the chooser must contain the /des.html link, and the success toast
		// must follow.
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/des.html"));
		assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
		share.findViewById(R.id.iv_share_close).performClick();
		assertTrue(share.isFinishing());
		// ButterKnife takes clicks again once the looper has run
		shadowOf(Looper.getMainLooper()).idle();
	}
}
