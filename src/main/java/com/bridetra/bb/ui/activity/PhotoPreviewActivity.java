/*
 * Shows a photo preview and returns a file path to the caller. In camera mode it launches the
 * system camera to write into a new file under DCIM/Camera, then decodes that file on a background
 * task when the result comes back. Otherwise it previews the path given in the intent. Photos over
 * 500000 bytes are decoded downsampled and saved to previewPath, while smaller ones are loaded
 * whole through ImageLoader. Confirm returns previewPath with result code 21, and cancel and back
 * delete the preview file.
 */
package com.bridetra.bb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.res.R;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.BitmapBlur;
import com.bridetra.bb.util.PhotoStorage;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener {

	public static final String ARG_KEY = "ARG";
	public static final String CAMERA_MODE = "CAMERA";
	public static final String PHOTO_MODE = "PHOTO";

	/**
	 * onActivityResult never compares the request code, so any result is treated as the camera's.
	 */
	private static final int REQUEST_CAMERA = 3;

	private Button cancelButton;
	private Button confirmButton;
	private String mode;
	/**
	 * Starts as the intent's "path" extra and is replaced by tempPath once a camera shot has been
	 * shown.
	 */
	String photoPath;
	/**
	 * Set once in loadPreview; the camera result task writes its downsampled copy to this same
	 * path.
	 */
	String previewPath;
	ImageView previewImage;
	/**
	 * Set only in startCamera, after the empty output file is created.
	 */
	String tempPath;
	private String photoDir;
	private String fileName;
	private Bitmap previewBitmap;

	@Override
	public void registerListener() {
	}

	@Override
	public void unregisterListener() {
	}

	@Override
	public void onMessageEvent(Object what, int arg1, Object obj) {
	}

	/**
	 * 删除指定文件
	 */
	private void deletePreviewFile(String path) {
		// Does nothing when the path is null or empty, or is not a regular file, and ignores the
		// result of delete.
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.isFile() && file.exists()) {
				file.delete();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK the captured file is decoded off the main thread while progress is shown.
		// On any other result, the empty file made in startCamera is removed and this screen
		// closes.
		if (resultCode == Activity.RESULT_OK) {
			new AsyncTask<Bitmap, Bitmap, Bitmap>() {
				private Bitmap loadedBitmap;
				private int retryCount;
				private Bitmap resultBitmap;
				private Bitmap sourceBitmap;

				@Override
				protected Bitmap doInBackground(Bitmap... params) {
					return loadBitmap(params);
				}

				protected Bitmap loadBitmap(Bitmap[] params) {
					try {
						// Uses the same threshold as loadPreview. A 2000000-byte shot is decoded
						// downsampled and saved to previewPath. A 300000-byte shot is loaded whole
						// and nothing is saved, so confirm falls back to the original path.
						if (new File(tempPath).length() > 500000L) {
							loadedBitmap = BitmapBlur.decodeSampledFile(tempPath);
							PhotoStorage.saveBitmap(previewPath, loadedBitmap);
						} else {
							loadedBitmap = ImageLoader.getInstance().loadImageSync("file://" + tempPath);

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// If decoding throws, the exception is printed and whatever loadedBitmap holds
					// is returned, possibly null.
					return loadedBitmap;
				}

				@Override
				protected void onPostExecute(Bitmap result) {
					showBitmap(result);
				}

				protected void showBitmap(Bitmap result) {
					super.onPostExecute(result);
					dismissProgress();
					// Points confirm's size check at the captured file instead of the intent's
					// path.
					photoPath = tempPath;
					previewImage.setImageBitmap(result);
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					showProgress();
				}

			}.execute();
		} else {
			File file = new File(tempPath);
			if (file.isFile() && file.exists()) {
				file.delete();
			}
			ActivityStackManager.getInstance().finishTopActivity();
		}
	}

	@Override
	public void onBackPressed() {
		deletePreviewFile(previewPath);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel button.
		case R.id.id_choose_dir:

			deletePreviewFile(previewPath);//如果选择了本次预览图片，手动删除之
			ActivityStackManager.getInstance().finishTopActivity();
			break;
		// Confirm button: the caller receives the path in the "previewpath" extra.
		case R.id.id_total_count:
			Intent intent = new Intent();

			System.out.println("mPhotoPath:" + photoPath);
			// Photos under 500000 bytes, or whose downsampled copy was not written, return the
			// original path as the preview path instead.
			if (new File(photoPath).length() < 500000L || !new File(previewPath).isFile()) {
				previewPath = photoPath;
			}
			intent.putExtra("previewpath", previewPath);
			this.setResult(21, intent);
			ActivityStackManager.getInstance().finishTopActivity();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_xml);
		// Ensures the camera output directory exists before startCamera creates a file in it.
		photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
		File dir = new File(photoDir);
		if (!dir.exists() && !dir.isFile()) {
			dir.mkdirs();
		}
		photoPath = getIntent().getStringExtra("path");
		mode = getIntent().getStringExtra(CAMERA_MODE);
		// The mode is read from the extra keyed CAMERA_MODE; views and the intent-path preview
		// load whether or not the camera is started.
		if (mode.equals(CAMERA_MODE)) {
			startCamera();
		}
		findViews();
		loadPreview();
		bindButtons();
	}

	private void startCamera() {

		int cameraid = REQUEST_CAMERA;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name is the current local date and time, so two shots within the same second map to
		// the same file.
		fileName = String.valueOf(new DateFormat().format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA))) + ".jpg";

		File photoFile = new File(photoDir, fileName);
		if (photoFile.getParentFile().exists() == false) {
			photoFile.getParentFile().mkdirs();
		}
		try {
			// If creation throws, tempPath and EXTRA_OUTPUT stay unset but the camera is still
			// launched.
			photoFile.createNewFile();
			tempPath = photoFile.getPath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		} catch (IOException e) {
			e.printStackTrace();
		}
		startActivityForResult(intent, cameraid);
	}

	private void bindButtons() {
		cancelButton.setEnabled(true);
		confirmButton.setEnabled(true);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	private void loadPreview() {
		cancelButton.setText("取消");
		// Timestamp-named ".bb" file, written only when the photo exceeds 500000 bytes.
		previewPath = PhotoStorage.getSaveDir() + System.currentTimeMillis() + ".bb";
		try {

			if (new File(photoPath).length() > 500000L) {
				previewBitmap = BitmapBlur.decodeSampledFile(photoPath);
				PhotoStorage.saveBitmap(previewPath, previewBitmap);
			} else {
				previewBitmap = ImageLoader.getInstance().loadImageSync("file://" + photoPath);

			}
			previewImage.setImageBitmap(previewBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		confirmButton.setEnabled(true);
		cancelButton.setEnabled(true);
	}

	private void findViews() {
		cancelButton = (Button) this.findViewById(R.id.id_choose_dir);
		confirmButton = (Button) this.findViewById(R.id.id_total_count);
		previewImage = (ImageView) this.findViewById(R.id.preview_imageview);
	}
}
