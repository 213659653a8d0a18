/*
 * Runs a QR scan screen. onResume opens the camera on the preview surface: at once if the surface
 * already exists, otherwise from surfaceCreated. Once the camera opens, initCamera creates a
 * CaptureHandler. handleDecode takes a scan result, beeps and vibrates, then parses the text as
 * JSON with ID and type and opens OppositeInfoActivity for type 0 or ChannelInfoActivity for type
 * 1. onPause stops the handler and closes the camera; onDestroy shuts down the inactivity timer
 * and releases the beep player.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.res.R;
import com.bridetra.bb.zxing.scanning.decode.CaptureHandler;
import com.bridetra.bb.zxing.scanning.decode.InactivityTimer;
import com.bridetra.bb.zxing.scanning.camera.CameraManager;
import com.bridetra.bb.zxing.scanning.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * Scans a QR code and opens the matching friend or group page.
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback {
	private static final String TAG = "MipcaActivityCapture";
	/**
	 * Null while the camera is closed. initCamera creates it only after openDriver succeeds, and
	 * getChatHandler exposes it.
	 */
	private CaptureHandler decodeHandler;
	private ViewfinderView viewfinder;
	/**
	 * True between surfaceCreated and surfaceDestroyed, which lets onResume open the camera
	 * without waiting for another surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on every resume and passed to CaptureHandler together with characterSet.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on each resume; false unless the ringer is in normal mode.
	 */
	private boolean playBeep;
	/**
	 * Relative volume on the 0 to 1 scale, applied to both channels.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	private boolean vibrate;
	private static final long VIBRATE_DURATION = 200L;
	private TextView titleView;
	private TextView backButton;
	private View titleLine;

	@Override
	public void registerListener() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		// CameraManager must be initialised before getInstance() is used.
		CameraManager.init(getApplication());
		viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
		titleView = (TextView) findViewById(R.id.title);
		backButton = (TextView) findViewById(R.id.btn_back);
		titleLine = findViewById(R.id.title_line);
		setupTitleBar();
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	private void setupTitleBar() {
		backButton.setText(R.string.txt_cancel);
		backButton.setVisibility(View.VISIBLE);
		backButton.setCompoundDrawables(null, null, null, null);
		titleLine.setVisibility(View.GONE);
		titleView.setText(R.string.txt_find_sweep);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent or vibrate ringer modes mute the beep, but vibrate is still set to true below.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (decodeHandler != null) {
			decodeHandler.quitSynchronously();
			// Clearing the field lets the next initCamera create a fresh handler, because it only
			// builds one when the field is null.
			decodeHandler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		// The player can be null when the beep was muted or failed to prepare.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Handles a decoded scan result.
	 * 
	 * @param result
	 * @param barcode
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		// Each result resets the inactivity timer.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = result.getText();
		LogUtils.logInfo(TAG, "resultString" + resultString);
		if (TextUtils.isEmpty(resultString)) {
			Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
		} else {
			try {
				// Expects JSON such as {"ID":"42","type":"1"}, which opens ChannelInfoActivity
				// with group_id 42. Text that fails to parse shows the scan-failed toast. A
				// missing field or any other type does nothing, and the screen stays open.
				JSONObject object = JSONObject.parseObject(resultString);
				String sid = object.getString("ID");
				String stype = object.getString("type");
				if(!TextUtils.isEmpty(sid)&&!TextUtils.isEmpty(stype)){
					if(stype.equals("0")){
						//好友
						Intent intent = new Intent(this,OppositeInfoActivity.class);
						intent.putExtra("OBJ_ID", sid);
						startIntentAndFinish(intent);
					}else if(stype.equals("1")){
						//群组
						Intent intent = new Intent(this,ChannelInfoActivity.class);
						intent.putExtra("group_id", sid);
						startIntentAndFinish(intent);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * If the camera fails to open, a message is shown and no decode handler is created.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
			return;
		} catch (RuntimeException e) {
			e.printStackTrace();
			Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Reuses an existing handler rather than creating a second one.
		if (decodeHandler == null) {
			decodeHandler = new CaptureHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void onMessageEvent(Object sender, int messageId,
			Object messageContent) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens the camera only once per surface, even if creation is reported again before
		// surfaceDestroyed.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		// The camera is closed as soon as its preview surface goes away.
		CameraManager.getInstance().closeDriver();
	}

	@Override
	public void unregisterListener() {

	}

	@Override
	public Handler getChatHandler() {
		return decodeHandler;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinder;
	}

	public void drawViewfinder() {
		viewfinder.drawViewfinder();
	}

	private void initBeepSound() {
		// Built once and reused across resumes; skipped while the beep is muted. The raw beep
		// resource is read through its file descriptor, which is closed after setDataSource. If
		// any step throws IOException, mediaPlayer is left null and no beep plays.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	private void playBeepAndVibrate() {
		// Plays only if the player was prepared. Vibration lasts 200 ms whenever vibrate is true,
		// and onResume always sets it.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}
}
