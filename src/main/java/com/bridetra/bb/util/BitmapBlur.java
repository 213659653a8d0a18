/*
 * Blurs bitmaps and decodes image files at reduced size. blurBitmap leaves its input untouched and
 * blurs a mutable copy. It uses the RenderScript blur intrinsic on API 17 and later, and otherwise
 * a Java stack blur that runs first along rows, then down columns. blurBitmapRenderScript always
 * uses radius 25 and recycles its source, so callers must not touch src afterwards.
 * decodeSampledFile opens the file twice, once to read the bounds and once to decode.
 */
package com.bridetra.bb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapBlur {

	public static boolean enabled = true;
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static List<String> paths = new ArrayList<String>();
	
	public static int count = 0;
	// Render script 模糊图片
	public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
		Bitmap outBitmap = null;
		int build = Build.VERSION.SDK_INT;
		// ScriptIntrinsicBlur exists from API 17, so only SDK_INT values above 16 take this path.
		if (build > 16) {
			// 创建需要返回的模糊图片，使用输入的高宽，Config 使用原图片的 Config
			Bitmap bmpOut = bitmap.copy(bitmap.getConfig(), true);
			// 创建 Render Script 实例
			RenderScript rs = RenderScript.create(context);
			// 创建需要使用的脚本
			ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			// 输入数据
			// 申请内存空间，内存大小由 Type 指定
			Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 
					Allocation.USAGE_SCRIPT);
			// The output allocation shares the input's type, so its size matches bmpOut for
			// copyTo.
			Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
			theIntrinsic.setRadius(radius);
			theIntrinsic.setInput(tmpIn);
			theIntrinsic.forEach(tmpOut);
			tmpOut.copyTo(bmpOut);
			// Destroyed only after copyTo, because the pixels must leave the allocation first.
			rs.destroy();
			outBitmap = bmpOut;
		} else {
			// 低版本在 Java 中逐像素做模糊：先按行，再按列
			Bitmap bmpOut = bitmap.copy(bitmap.getConfig(), true);
			// A radius below 1 returns null here, after the copy has already been made.
			if (radius < 1) {
				return null;
			}
			int w = bmpOut.getWidth();
			int h = bmpOut.getHeight();
			int wm = w - 1;
			int hm = h - 1;
			int wh = w * h;
			// Window width; for example, radius 2 gives 5 samples.
			int div = radius + radius + 1;
			int r[] = new int[wh];
			int g[] = new int[wh];
			int b[] = new int[wh];
			int rs_, gs, bs, wi = 0;
			int vmin[] = new int[Math.max(w, h)];
			// divsum equals (radius + 1) squared, the total weight of the triangular kernel;
			// radius 2 gives 9. dv maps each weighted sum up to 255 times divsum to its average,
			// so dv[18] is 2.
			int divsum = (div + 1) >> 1;
			divsum *= divsum;
			int dv[] = new int[256 * divsum];
			for (int i_ = 0; i_ < 256 * divsum; i_++) {
				dv[i_] = (i_ / divsum);
			}
			int[] bmpOutPixels = new int[w * h];
			bmpOut.getPixels(bmpOutPixels, 0, w, 0, 0, w, h);
			wi = 0;
			// Circular buffer holding the RGB of the div pixels currently in the window.
			int[][] stack = new int[div][3];
			int stackpointer;
			int stackstart;
			int sir[];
			int rbs;
			int r1 = radius + 1;
			int routsum, goutsum, boutsum;
			int rinsum, ginsum, binsum;
			int p;
			for (int y = 0; y < h; y++) {
				rinsum = ginsum = binsum = routsum = goutsum = boutsum = rbs = rs_ = gs = bs = 0;
				// Primes the window for x = 0. Negative offsets clamp to the first pixel, and the
				// weights are radius + 1 - |i|, so radius 2 weighs the samples 1,2,3,2,1. outsum
				// collects the left half with the centre, and insum collects the right half.
				for (int i_ = -radius; i_ <= radius; i_++) {
					p = bmpOutPixels[wi + Math.min(wm, Math.max(i_, 0))];
					sir = stack[i_ + radius];
					sir[0] = (p & 0xff0000) >> 16;
					sir[1] = (p & 0x00ff00) >> 8;
					sir[2] = (p & 0x0000ff);
					rbs = r1 - Math.abs(i_);
					rs_ += sir[0] * rbs;
					gs += sir[1] * rbs;
					bs += sir[2] * rbs;
					if (i_ > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
				}
				stackpointer = radius;
				// For each pixel, stores the average, then slides the window one step. The
				// leftmost sample leaves through outsum, and the pixel at x + radius + 1, clamped
				// to the last column, enters through insum.
				for (int x = 0; x < w; x++) {
					r[wi] = dv[rs_];
					g[wi] = dv[gs];
					b[wi] = dv[bs];
					rs_ -= routsum;
					gs -= goutsum;
					bs -= boutsum;
					stackstart = stackpointer - radius + div;
					sir = stack[stackstart % div];
					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];
					// The clamped column index depends only on x, so it is filled on the first row
					// and reused for the others.
					if (y == 0) {
						vmin[x] = Math.min(x + radius + 1, wm);
					}
					p = bmpOutPixels[y * w + vmin[x]];
					sir[0] = (p & 0xff0000) >> 16;
					sir[1] = (p & 0x00ff00) >> 8;
					sir[2] = (p & 0x0000ff);
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
					rs_ += rinsum;
					gs += ginsum;
					bs += binsum;
					stackpointer = (stackpointer + 1) % div;
					sir = stack[(stackpointer) % div];
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					wi++;
				}
			}
			// The column pass repeats the sliding window over the row-blurred channel arrays,
			// stepping indexes by w.
			for (int x = 0; x < w; x++) {
				rinsum = ginsum = binsum = routsum = goutsum = boutsum = rbs = rs_ = gs = bs = 0;
				int yp = -radius * w;
				for (int i_ = -radius; i_ <= radius; i_++) {
					int yi = Math.max(0, yp) + x;
					sir = stack[i_ + radius];
					sir[0] = r[yi];
					sir[1] = g[yi];
					sir[2] = b[yi];
					rbs = r1 - Math.abs(i_);
					rs_ += r[yi] * rbs;
					gs += g[yi] * rbs;
					bs += b[yi] * rbs;
					if (i_ > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
					// yp stops advancing near the bottom, so the priming stays inside images
					// shorter than the window.
					if (i_ < hm) {
						yp += w;
					}
				}
				int yi = x;
				stackpointer = radius;
				for (int y = 0; y < h; y++) {
					// Keeps the source alpha and replaces only RGB with the averaged channels.
					bmpOutPixels[yi] = (0xff000000 & bmpOutPixels[yi]) | 
							dv[rs_] << 16 | dv[gs] << 8 | dv[bs];
					rs_ -= routsum;
					gs -= goutsum;
					bs -= boutsum;
					stackstart = stackpointer - radius + div;
					sir = stack[stackstart % div];
					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];
					if (x == 0) {
						// vmin is reused to hold clamped row offsets, already multiplied by w,
						// filled on the first column.
						vmin[y] = Math.min(y + r1, hm) * w;
					}
					p = x + vmin[y];
					sir[0] = r[p];
					sir[1] = g[p];
					sir[2] = b[p];
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
					rs_ += rinsum;
					gs += ginsum;
					bs += binsum;
					stackpointer = (stackpointer + 1) % div;
					sir = stack[stackpointer];
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					yi += w;
				}
			}
			bmpOut.setPixels(bmpOutPixels, 0, w, 0, 0, w, h);
			outBitmap = bmpOut;
		}
		return outBitmap;
	}
	
	/**
	 * 应用 Render Script 模糊图片
	 */
	public static Bitmap blurBitmapRenderScript(Bitmap src, Context context) {
		// The result is a fresh ARGB_8888 bitmap of the source's size.
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		RenderScript rs = RenderScript.create(context);
		ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		Allocation input = Allocation.createFromBitmap(rs, src);
		Allocation output = Allocation.createFromBitmap(rs, result);
		blur.setRadius(25F);
		blur.setInput(input);
		blur.forEach(output);
		output.copyTo(result);
		// Recycles the source once the blur has been copied out.
		if (src != null && !src.isRecycled()) {
			src.recycle();
		}
		rs.destroy();
		System.gc();
		return result;
	}
	
	public static Bitmap decodeSampledFile(String imagePath) throws IOException {
		// "".endsWith(imagePath) is true only for an empty path, so null and "" return null.
		if (imagePath == null || "".endsWith(imagePath)) {
			return null;
		}
		BufferedInputStream bin = new BufferedInputStream(new FileInputStream(new File(imagePath)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass fills only outWidth and outHeight. It consumes the stream, which is why
		// a second stream is opened below.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bin, null, options);
		bin.close();
		int sampleSize = 0;
		while (options.outWidth >> sampleSize > options.outWidth / 10 || 
				options.outHeight >> sampleSize > options.outHeight / 10) {
			sampleSize++;
		}
		BufferedInputStream bin2 = new BufferedInputStream(new FileInputStream(new File(imagePath)));
		// Asks the decoder for a sample factor of 10, so the bitmap is decoded well below full
		// size.
		options.inSampleSize = 10;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(bin2, null, options);
		bin2.close();
		return bitmap;
	}
	
}
