package com.bridetra.bb.zxing.scanning.decode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.bridetra.res.R;
import com.bridetra.bb.ui.activity.MipcaActivityCapture;
import com.bridetra.bb.zxing.scanning.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫描界面的消息处理：预览帧交给解码线程，解码结果回到界面线程交给 handleDecode。
 */
public final class CaptureHandler extends Handler {
	private final MipcaActivityCapture activity;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private State state;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	/**
	 * Null or empty formats let the reader try every format; a null charset lets it guess.
	 */
	public CaptureHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
		state = State.SUCCESS;
		// The preview starts at once and the first frame goes to the decoder.
		CameraManager.getInstance().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.auto_focus:
			// Focus again while scanning; after a result the loop stops.
			if (state == State.PREVIEW) {
				CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
			}
			break;
		case R.id.restart_preview:
			restartPreviewAndDecode();
			break;
		case R.id.decode_succeeded:
			state = State.SUCCESS;
			activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable("barcode_bitmap"));
			break;
		case R.id.decode_failed:
			// Nothing found in this frame: ask for the next one.
			state = State.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeHandler, R.id.decode);
			break;
		case R.id.return_scan_result:
			activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
			activity.finish();
			break;
		case R.id.launch_product_query:
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) message.obj));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			activity.startActivity(intent);
			break;
		}
	}

	/**
	 * Stops the preview and waits for the decode thread to end, so no result arrives after this.
	 */
	public void quitSynchronously() {
		state = State.DONE;
		CameraManager.getInstance().stopPreview();
		Message.obtain(decodeHandler, R.id.quit).sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}
		// Results the decoder sent before it stopped are dropped.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeHandler, R.id.decode);
			CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
			activity.drawViewfinder();
		}
	}

	/**
	 * Runs on the decode thread: reads one preview frame and answers decode_succeeded or
	 * decode_failed.
	 */
	private static final class DecodeHandler extends Handler {
		private final Handler captureHandler;
		private final MultiFormatReader multiFormatReader = new MultiFormatReader();

		DecodeHandler(Looper looper, Handler captureHandler, Hashtable<DecodeHintType, Object> hints) {
			super(looper);
			this.captureHandler = captureHandler;
			multiFormatReader.setHints(hints);
		}

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case R.id.decode:
				decode((byte[]) message.obj, message.arg1, message.arg2);
				break;
			case R.id.quit:
				Looper.myLooper().quit();
				break;
			}
		}

		/**
		 * The frame is YUV from the camera; its first width * height bytes are the luminance.
		 */
		private void decode(byte[] data, int width, int height) {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
					width, height, false);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			Result rawResult = null;
			try {
				rawResult = multiFormatReader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				// continue
			} finally {
				multiFormatReader.reset();
			}
			if (rawResult != null) {
				Message message = Message.obtain(captureHandler, R.id.decode_succeeded, rawResult);
				// A small grey picture of the frame goes along with the result.
				int[] pixels = source.renderThumbnail();
				Bitmap thumbnail = Bitmap.createBitmap(pixels, source.getThumbnailWidth(),
						source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
				message.getData().putParcelable("barcode_bitmap", thumbnail);
				message.sendToTarget();
			} else {
				Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
			}
		}
	}
}
