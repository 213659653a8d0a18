package com.bridetra.bb.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 背景模糊（毛玻璃效果），模糊本身由 BitmapBlur 完成
 */
public class BlurUtils {

	/**
	 * Draws src's background scaled down by scale, blurs it with radius and sets the result as
	 * dst's background. Before layout the drawable's own size is used; without a size nothing
	 * changes.
	 */
	public static void blurViewBackground(View src, View dst, float radius, float scale) {
		Drawable background = src.getBackground();
		if (background == null) {
			return;
		}
		int width = src.getWidth() > 0 ? src.getWidth() : background.getIntrinsicWidth();
		int height = src.getHeight() > 0 ? src.getHeight() : background.getIntrinsicHeight();
		int w = (int) (width / scale);
		int h = (int) (height / scale);
		if (w <= 0 || h <= 0) {
			return;
		}
		Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(small);
		android.graphics.Rect bounds = background.copyBounds();
		background.setBounds(0, 0, w, h);
		background.draw(canvas);
		background.setBounds(bounds);
		Bitmap blurred = BitmapBlur.blurBitmap(src.getContext(), small, (int) radius);
		if (blurred != null) {
			dst.setBackgroundDrawable(new BitmapDrawable(src.getResources(), blurred));
		}
	}
}
