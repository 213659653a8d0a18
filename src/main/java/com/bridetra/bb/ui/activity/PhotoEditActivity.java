/*
 * Lets the user pick a picture and crops it to a height-to-width ratio. onCreate sizes the
 * on-screen frame to the screen width times the ratio; with OPTION_TAG "GET_PIC" it also opens
 * PhotoGridViewActivity. onActivityResult decodes the returned path, downsampled to near
 * MAX_WIDTH. The submit button crops the centre, saves it to a timestamped path in PhotoStorage's
 * directory, and returns that path. The source bitmap is shared by onActivityResult and onClick,
 * and submit does nothing while it is null.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridetra.res.R;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.PhotoStorage;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.ScreenUtils;

import java.io.IOException;

/**
 * 选取一张图片并按 "H_W_SCALE" (高/宽，没有时为正方形) 裁剪其中间部分，返回 RESULT_OK，
 * "image" 为裁剪后文件的路径
 */
public class PhotoEditActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code used for the picker; results for any other request code are ignored.
	 */
	private static final int REQUEST_PICK = 300;
	/** 裁剪结果的最大宽度 */
	private static final int MAX_WIDTH = 640;

	private ImageView photo_edit_Image;
	private float scale;
	private Bitmap source;

	@Override
	public void registerListener() {
	}

	@Override
	public void unregisterListener() {
	}

	@Override
	public void onMessageEvent(Object source, int event, Object obj) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_edit);
		photo_edit_Image = (ImageView) findViewById(R.id.photo_edit_Image);
		findViewById(R.id.photo_edit_cancle_btn).setOnClickListener(this);
		findViewById(R.id.photo_edit_submit_btn).setOnClickListener(this);
		// Height over width, 1.0 (square) when absent. For example, 0.5 gives a frame half as tall
		// as the screen is wide.
		scale = getIntent().getFloatExtra("H_W_SCALE", 1.0f);
		// 裁剪框与屏幕同宽，高度按比例
		View square = findViewById(R.id.photo_edit_square);
		ViewGroup.LayoutParams params = square.getLayoutParams();
		params.height = (int) (ScreenUtils.getScreenWidth(this) * scale);
		square.setLayoutParams(params);
		if ("GET_PIC".equals(getIntent().getStringExtra("OPTION_TAG"))) {
			startActivityForResult(new Intent(this, PhotoGridViewActivity.class), REQUEST_PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_PICK) {
			return;
		}
		// 选图页返回 300 (原图) 或 500 (预览处理过的图)
		if ((resultCode == 300 || resultCode == 500) && data != null) {
			source = decode(data.getStringExtra("mPhotoPath"));
		}
		// Reached with no picture when the picker was cancelled, returned another result code, or
		// the file would not decode; in those cases the page closes.
		if (source == null) {
			ActivityStackManager.getInstance().finishActivity(this);
			return;
		}
		photo_edit_Image.setImageBitmap(source);
	}

	/** 按最大宽度取样读图 */
	private Bitmap decode(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without loading any pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles the sample size while halving once more still leaves at least MAX_WIDTH. For a
		// 3000-wide image: 1500 ≥ 640 gives 2, 750 ≥ 640 gives 4, and 375 < 640 stops, so it
		// decodes at 750 wide.
		while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 取图片中间按比例最大的一块，宽度不超过 MAX_WIDTH */
	private Bitmap crop(Bitmap bitmap) {
		int width = bitmap.getWidth();
		// Starts from the full width. If the ratio asks for more height than exists, height is
		// capped and the width derived from it. For example, 1000x600 at scale 1.0: height 1000 >
		// 600, so a 600x600 crop is taken from x=200, y=0.
		int height = (int) (width * scale);
		if (height > bitmap.getHeight()) {
			height = bitmap.getHeight();
			width = (int) (height / scale);
		}
		Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
				(bitmap.getHeight() - height) / 2, width, height);
		// Only scales down. The output height is recomputed from MAX_WIDTH so the ratio holds; for
		// example, 750x750 becomes 640x640.
		if (width > MAX_WIDTH) {
			cropped = Bitmap.createScaledBitmap(cropped, MAX_WIDTH, (int) (MAX_WIDTH * scale), true);
		}
		return cropped;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_edit_cancle_btn:
			finishActivity();
			break;
		case R.id.photo_edit_submit_btn:
			if (source == null) {
				return;
			}
			// A millisecond timestamp names the file; getSaveDir's value is joined directly, so it
			// must supply any path separator.
			String path = PhotoStorage.getSaveDir() + System.currentTimeMillis() + ".jpg";
			try {
				PhotoStorage.saveBitmap(path, crop(source));
			} catch (IOException e) {
				DensityUtil.showToast(this, "图片保存失败");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("image", path);
			setResult(RESULT_OK, intent);
			ActivityStackManager.getInstance().finishActivity(this);
			break;
		default:
			break;
		}
	}
}
