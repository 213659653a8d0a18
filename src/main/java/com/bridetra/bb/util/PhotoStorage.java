package com.bridetra.bb.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片存放目录（都以 "/" 结尾）与保存
 */
public class PhotoStorage {

	/** 应用在 SD 卡上的根目录 */
	public static String getStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/BB/";
	}

	/** 拍照、发送图片与二维码图片 */
	public static String getPhotoDir() {
		return getStorageDir() + "photo/";
	}

	/** 预览后保存的图片 */
	public static String getSaveDir() {
		return getStorageDir() + "save/";
	}

	/**
	 * Writes the bitmap as JPEG (quality 80) to path, creating the folders first.
	 */
	public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
		} finally {
			out.close();
		}
	}
}
