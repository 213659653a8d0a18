/*
 * Shows a QR card either for the current user or for a group passed in the intent, and can save a
 * screenshot of the card to the media library. onCreate picks the mode from whether the group
 * extra is present. initView then fills the header, builds a small JSON string holding the id and
 * a type ("0" for a user, "1" for a group), and draws it through encodeQRCode. The save button
 * runs saveQRCodeImage. It flashes the glint overlay, captures the screen below the title bar and
 * writes a JPEG named after the id. It then deletes older media entries with that name, inserts
 * the file into the media store and broadcasts its path to the scanner.
 */
package com.bridetra.bb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.data.model.User;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.PhotoStorage;
import com.bridetra.bb.util.ViewAnimator;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.util.ScreenUtils;
import com.bridetra.libs.widget.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

/**
 * 该activity 是展示用户或频道的二维码名片界面
 */
public class GenerateQRCodeActivity extends BaseActivity {
	private static final String TAG = "GenerateQRCodeActivity";
	/**
	 * Key of the parcelable GroupInfo extra; when the extra is absent the screen shows the current
	 * user.
	 */
	public static final String EXTRA_GROUP_INFO = "GROUP_INFO";
	// title
	@InjectView(R.id.btn_right) TextView btn_right;
	@InjectView(R.id.btn_back) TextView btn_back;
	// 二维码部分
	@InjectView(R.id.qr_code) ImageView qr_code;
	// name
	@InjectView(R.id.tv_name) TextView tv_name;
	@InjectView(R.id.title) TextView title;
	// icon
	@InjectView(R.id.icon_arrow) CircleImageView icon_arrow;
	@InjectView(R.id.icon) CircleImageView icon;
	// BB号
	@InjectView(R.id.tv_txt_notice) TextView tv_txt_notice;
	@InjectView(R.id.tv_bb) TextView tv_bb;
	// 当含有闪烁背景View
	@InjectView(R.id.rl_glint) RelativeLayout rl_glint;
	/**
	 * Always loaded in initView, even in group mode, but only read while showingUser is true.
	 */
	private User user;
	private GroupInfo groupInfo;
	/**
	 * onCreate sets exactly one of these two flags, so they are never both true or both false.
	 */
	private boolean showingUser;// 显示用户的
	private boolean showingGroup;// 显示组的
	/**
	 * For a user id of 123 this holds {"ID":"123","type":"0"}.
	 */
	private String qrContent;

	@OnClick({
		R.id.btn_back, R.id.btn_right
	})
	public void handleClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				// Closes the screen through the shared activity stack rather than calling finish
				// directly.
				ActivityStackManager.getInstance().finishTopActivity();
				break;
			case R.id.btn_right:
				saveQRCodeImage();
				break;
		}
	}

	@SuppressWarnings("static-access")
	private String getRealPathFromUri(Context context, Uri contentUri) {
		String result = null;
		if (contentUri != null) {
			Cursor cursor = context.getContentResolver().query(contentUri,
					null, null, null, null);
			if (null == cursor) {
				throw new IllegalArgumentException("Query on " + contentUri
						+ " returns null result.");
			}
			try {
				// Zero or several rows fall into the empty branch and leave result null.
				if ((cursor.getCount() != 1) || !cursor.moveToFirst()) {
				} else {
					result = cursor.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
			} finally {
				// Closed in finally so the cursor is released even if the column lookup throws.
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 检测到已经有了图片就删除图片
	 * 设置到媒体库的图片不能使用文件.delete()的方式删除 
	 */
	private void deleteMediaByDescription(String description) {
		String QUERY_URI =
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
		String[] mediaColumns = {
				"_id", MediaStore.Images.ImageColumns.DATE_TAKEN,
				MediaStore.Images.ImageColumns.DESCRIPTION
		};
		// The cursor is only used as a non-null check; the real removal is the delete below with
		// the same selection.
		Cursor cur = managedQuery(Uri.parse(QUERY_URI), mediaColumns,
				MediaStore.Images.ImageColumns.DESCRIPTION + " = ?",
				new String[] {
					description
				}, null);

		try {
			/**
			 * 清除媒体库中当前的历史记录数据
			 */
			if (cur != null) {
				// ret is the number of media rows removed, 0 when no earlier save exists.
				int ret =
						getContentResolver().delete(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								MediaStore.Images.ImageColumns.DESCRIPTION
										+ " = ?", new String[] {
									description
								});
				LogUtils.logInfo(TAG, "删除成功" + ret);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				cur.close();
			}
		}
	}

	/**
	 * 保存图片到相册
	 */
	private void saveQRCodeImage() {
		// 执行动画
		ViewAnimator.fadeIn(rl_glint, 200, 0);
		// 延时结束闪烁动画
		rl_glint.postDelayed(new GlintFadeOutRunnable(this), 300);
		// 获取需要保存的图片
		Bitmap bitmap =
				ScreenUtils.captureScreen(this, (int) getResources().getDimension(
						R.dimen.includ_title) + 1);
		// 保存图片
		String img = "";
		// The file name comes from the id, so user id 42 gives "user42.jpg" and group id 7 gives
		// "group7.jpg"; saving the same card again overwrites the same file.
		if (showingUser) {
			img = "user" + user.getUserId() + ".jpg";
		} else {
			img = "group" + groupInfo.getGId() + ".jpg";
		}
		File file = new File(PhotoStorage.getPhotoDir(), img);
		// Creates the photo directory on first use so that opening the stream does not fail.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		// 使用流保存图片
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
			// 刷新输出缓冲
			outStream.flush();

			LogUtils.logDebug(TAG, "二维码截图保存成功.");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A file that cannot be opened ends the save before the toast and before any
			// media-store change.
			return;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// This toast is shown even when compressing or flushing the file failed.
		DensityUtil.showToast(this, "保存成功");
		// The file name also serves as the title and description in insertImage, so this removes
		// the entry left by an earlier save of the same card and keeps the gallery from collecting
		// duplicates.
		deleteMediaByDescription(img);
		String insertPath;
		// If insertImage throws, insertPath stays "", and no broadcast is sent.
		try {
			insertPath =
					MediaStore.Images.Media.insertImage(
							getContentResolver(),
							file.getAbsolutePath(), img,
							img);
		} catch (Exception e) {
			e.printStackTrace();
			insertPath = "";
		}
		// A null or empty result means no media row was created, so there is no path to scan.
		if (insertPath == null || insertPath.length() == 0) {
			return;
		}
		// Turns the inserted content URI back into its file path, so the scanner receives a file
		// URI.
		Intent intent =
				new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.parse("file://" + getRealPathFromUri(this,
								Uri.parse(insertPath))));
		this.sendBroadcast(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generate);
		ButterKnife.inject(this);
		// Only the presence of this extra decides the mode; the rest of the intent is ignored.
		groupInfo = getIntent().getParcelableExtra(EXTRA_GROUP_INFO);
		if (groupInfo != null) {
			showingGroup = true;
		} else {
			showingUser = true;
		}
		// Must run after ButterKnife.inject, since initView writes to the injected views.
		initView();
	}

	private void initView() {
		btn_right.setText("保存");
		// 获取当前用户
		user = BBApplication.getInstance().getCurrentUser();
		// 判断是否用户
		if (showingUser) {
			title.setText("我的二维码");
			// 获取用户名,用户头像，以及用户id，用户性别
			ImageLoader.getInstance().displayImage(user.getPhoto(), icon,
					BBApplication.getDisplayOptions(Integer.valueOf(user
							.getSex())));
			// A sex of "1" selects icon_nan; any other value selects icon_nv.
			if (user.getSex().equals("1")) {
				icon_arrow.setImageResource(R.drawable.icon_nan);
			} else {
				icon_arrow.setImageResource(R.drawable.icon_nv);
			}
			tv_name.setText(user.getNickName());
			String bbNumber = user.getUserId();
			tv_bb.setText("BB号:" + bbNumber);
			qrContent = "{\"ID\":\"" + bbNumber + "\",\"type\":\"" + "0" + "\"}";
			tv_txt_notice.setText(R.string.txt_scan_qrcode);
		} else if (showingGroup) {
			title.setText("频道二维码");
			// 获取用户头像 频道名称
			ImageLoader.getInstance().displayImage(groupInfo.getGIcon(), icon,
					BBApplication.getDisplayOptions(2));
			// Groups have no sex icon, so the view is removed from layout instead of being left
			// blank.
			icon_arrow.setVisibility(View.GONE);
			tv_name.setText(groupInfo.getGName());
			qrContent =
					"{\"ID\":\"" + groupInfo.getGId() + "\",\"type\":\"" + "1"
							+ "\"}";
			tv_txt_notice.setText(R.string.txt_scan_qrcode_group);
		}
		// On a WriterException the image view stays empty and the screen still shows.
		try {
			Bitmap bitmap = encodeQRCode(qrContent, BarcodeFormat.QR_CODE);
			qr_code.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 生成二维码
	 * @param str 内容字符串
	 * @param formatType 二维码格式
	 * @return 返回二维码位图
	 * @throws WriterException
	 */
	public Bitmap encodeQRCode(String str, BarcodeFormat formatType)
			throws WriterException {
		Bitmap bitmap = null;
		BitMatrix matrix = null;
		// ZXing may return a matrix larger than this request, so the loops below use the matrix's
		// own size.
		int WIDTH = 400, HEIGTH = 400;
		MultiFormatWriter writer = new MultiFormatWriter();
		Map<EncodeHintType, Object> hints =
				new Hashtable<EncodeHintType, Object>();
		// UTF-8 keeps non-ASCII characters intact in the encoded content.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		matrix = writer.encode(str, formatType, WIDTH, HEIGTH, hints);
		// 使用参数初始化二维码
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// Unset entries stay 0, which in ARGB_8888 is fully transparent, so only set modules are
		// painted black.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// Row-major index; in a 400-wide matrix, x=3 and y=2 map to 2*400+3 = 803.
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * The screen listens for no events, so these hooks are left empty.
	 */
	@Override
	public void registerListener() {}

	@Override
	public void unregisterListener() {}

	@Override
	public void onMessageEvent(Object arg0, int arg1, Object arg2) {};

	/**
	 * 结束闪烁背景动画
	 */
	static class GlintFadeOutRunnable implements Runnable {
		/**
		 * Posted 300 ms after the 200 ms fade-in starts, so the overlay is fully shown for about
		 * 100 ms before this fades it out over 200 ms.
		 */
		final GenerateQRCodeActivity activity;

		GlintFadeOutRunnable(GenerateQRCodeActivity activity) {
			this.activity = activity;
		}

		@Override public void run() {
			ViewAnimator.fadeOut(activity.rl_glint, 200, 0);
		}
	}
}
