/*
 * Static helpers that read display metrics from the window manager, stamp the current time, and
 * turn counts into short strings with the 万 or 亿 suffix.
 */
package com.bridetra.bb.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.SimpleDateFormat;

/**
 * 格式化工具类
 */
public class FormatUtils {
    /**
     * 获取屏幕分辨率
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime() {
        long timeMillis = System.currentTimeMillis();
        // Uses the device's default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeMillis);
    }

    /**
     * 计数格式处理
     */
    public static String formatCount(int value) {
        // Integer division drops the remainder: 123456 becomes 12万 and 250000000 becomes 2亿, while
        // anything below 100000, negatives included, comes back unchanged.
        if (value < 100000) {
            return value + "";
        } else if (value >= 100000 && value <= 99999999) {
            return value / 10000 + "万";
        } else if (value >= 100000000) {
            return value / 100000000 + "亿";
        }
        return null;
    }

    /**
     * Place holder if string is empty.
     */
    public static String placeholderIfEmpty(final String str) {
        // Input made only of whitespace also yields the placeholder.
        if (str == null || TextUtils.isEmpty(str.trim()))
            return "[]";
        else
            return str;
    }

    /**
     * Shortens a numeric string by cutting its last digits and appending 万 or 亿.
     */
    public static String abbreviateCount(String count) {
        // Null and empty input both give an empty string.
        if (count == null || "".equals(count)) {
            return "";
        }
        // Cuts characters instead of dividing: "56789" loses its last four to give 5万 and
        // "123456789" gives 1亿, while non-numeric input makes Integer.valueOf throw
        // NumberFormatException.
        if (Integer.valueOf(count) < 10000) {
            return count;
        } else if (Integer.valueOf(count) >= 10000 && Integer.valueOf(count) < 100000000) {
            count = count.substring(0, count.length() - 4) + "万";
        } else if ((Integer.valueOf(count) >= 100000000)) {
            count = count.substring(0, count.length() - 8) + "亿";
        }
        return count;
    }

}
