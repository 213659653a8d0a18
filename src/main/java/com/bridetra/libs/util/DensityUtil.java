/*
 * Static helpers that convert between dp, px and sp using the context's display metrics, and that
 * show short toasts from a string or a string resource.
 */
package com.bridetra.libs.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 尺寸换算和Toast工具类
 */
public class DensityUtil {

    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Gives the same result as dip2px, as does dpToPx.
     */
    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * px转sp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static float pxToSp(Context context, float pxValue) {
        // Divides by scaledDensity, which includes the user's font scale, and returns an unrounded
        // float: 42 px at scaledDensity 3 is 14 sp.
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param text
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
