/*
 * Reports the display size in pixels and captures an activity's window as a bitmap, cropped to
 * start at the content area plus an extra top offset.
 */
package com.bridetra.libs.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 截取当前界面,去掉顶部top像素
     *
     * @param activity
     * @param top 顶部裁掉的高度(px)
     * @return
     */
    public static Bitmap captureScreen(Activity activity, int top) {
        View view = activity.getWindow().getDecorView();
        // The decor view is drawn into a new bitmap of its own size; it must already be laid out,
        // because a zero width or height makes createBitmap throw.
        Bitmap full = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(full));
        // 去掉状态栏和标题栏
        View content = activity.findViewById(android.R.id.content);
        int[] location = new int[2];
        content.getLocationInWindow(location);
        // Example: with the content top at 210 and a top of 100 on a 1920-high bitmap, rows 310 to
        // 1919 are kept; the clamp always leaves at least one row.
        int y = Math.min(location[1] + top, full.getHeight() - 1);
        Bitmap bitmap = Bitmap.createBitmap(full, 0, y, full.getWidth(), full.getHeight() - y);
        // createBitmap can return the source itself when the crop covers all of it, so the full
        // bitmap is recycled only when a new one was made.
        if (bitmap != full) {
            full.recycle();
        }
        return bitmap;
    }
}
