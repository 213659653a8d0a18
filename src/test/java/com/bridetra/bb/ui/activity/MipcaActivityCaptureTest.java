/*
 * Feeds hand-made preview frames through Robolectric's ShadowCamera to drive the QR scanner of
 * MipcaActivityCapture. The test silences the ringer and starts the activity. It calls
 * surfaceCreated so that CameraManager opens the camera, whose private field is then read. A blank
 * grey frame goes in first, then a frame carrying a user code is fed repeatedly until a screen
 * opens. previewFrame draws a zxing QR matrix into the luminance plane of an NV21 buffer of the
 * preview size.
 */
package com.bridetra.bb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.bridetra.res.R;
import com.bridetra.bb.zxing.scanning.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * The camera is a device: the test plays it, handing preview frames to the scanner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MipcaActivityCaptureTest {

	@Test
	public void frameWithoutCodeKeepsScanningThenUserCodeOpensProfile() throws Exception {
		// Ringer off: no beep player is built.
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		ActivityController<MipcaActivityCapture> controller =
				Robolectric.buildActivity(MipcaActivityCapture.class).setup();
		MipcaActivityCapture activity = controller.get();
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
		// Calling surfaceCreated by hand makes CameraManager open the camera; its private camera
		// field is then read by reflection.
		activity.surfaceCreated(preview.getHolder());
		Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
		ShadowCamera shadowCamera = shadowOf(camera);
		// Frames must match the preview size the camera parameters report.
		Camera.Size size = camera.getParameters().getPreviewSize();

		// NV21 takes width*height*3/2 bytes; for example, 640x480 gives 307200 luminance bytes
		// plus 153600 chroma bytes, 460800 in all. Filling it with 0x80 gives a uniform grey with
		// no code in it.
		byte[] blank = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(blank, (byte) 0x80);
		shadowCamera.invokePreviewCallback(blank);
		// A frame the decoder takes only once it has asked for the next one after the blank frame.
		byte[] code = previewFrame("{\"ID\":\"10086\",\"type\":\"0\"}", size.width, size.height);
		Intent started = null;
		// Up to 1000 tries with 10 ms sleeps, about ten seconds; each pass idles the main looper,
		// so the decoder's result is handled before the started activity is checked.
		for (int i = 0; i < 1000 && started == null; i++) {
			shadowCamera.invokePreviewCallback(code);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull("no screen opened", started);
		assertEquals(OppositeInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("10086", started.getStringExtra("OBJ_ID"));
		// Frames kept coming until the screen opened, yet exactly one screen was started.
		assertNull(shadowOf(activity).getNextStartedActivity());
		controller.pause().stop().destroy();
	}

	/**
	 * The QR code as GenerateQRCodeActivity draws it, black on white, as the luminance plane of
	 * an NV21 preview frame.
	 */
	static byte[] previewFrame(String content, int width, int height) throws Exception {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// For example, a 640x480 preview gives a side of 480*3/4 = 360 pixels.
		int side = Math.min(width, height) * 3 / 4;
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, side, side, hints);
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 0x80);
		// Chroma stays at the neutral 0x80, and the whole luminance plane is set to white before
		// the dark modules are drawn as 0.
		Arrays.fill(frame, 0, width * height, (byte) 0xff);
		// Centres the code; for 640x480 with a 360 matrix, left is 140 and top is 60.
		int left = (width - matrix.getWidth()) / 2;
		int top = (height - matrix.getHeight()) / 2;
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				if (matrix.get(x, y)) {
					// The luminance plane is row-major, so pixel (left+x, top+y) is at
					// (top+y)*width + left+x.
					frame[(top + y) * width + left + x] = 0;
				}
			}
		}
		return frame;
	}
}
