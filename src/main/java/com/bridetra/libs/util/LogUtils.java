package com.bridetra.libs.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志打印工具类
 */
public class LogUtils {
    /**
     * Only one Toast is kept. Each showToast cancels the previous one, so messages replace each
     * other instead of queuing.
     */
    private static Toast toast;
    /**
     * Setting this to false turns off both logging and toasts.
     */
    public static boolean enabled = true;
    /**
     * A message prints only when logLevel is strictly greater than its level. With 6 all five
     * levels print, with 3 only error and warn print, and with 1 or lower nothing prints, not even
     * errors.
     */
    public static int logLevel = 6;
    public static int levelError = 1;
    public static int levelWarn = 2;
    public static int levelInfo = 3;
    public static int levelDebug = 4;
    public static int levelVerbose = 5;

    /**
     * 显示Toast
     *
     * @param context
     * @param resId
     */
    public static void showToast(Context context, int resId) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        if (enabled) {
            if (toast != null) {
                toast.cancel();
            }
            // The new Toast stays referenced by the static field until the next call replaces it.
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param text
     */
    public static void showToast(Context context, String text) {
        if (enabled) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * 打印Error日志
     *
     * @param cla 要记录的类
     * @param msg 日志内容
     */
    public static void logError(Class<?> cla, String msg) {
        // cla must not be null. Its getSimpleName becomes the tag, and that tag is empty for an
        // anonymous class.
        if (enabled) {
            if (logLevel > levelError) {
                Log.e(cla.getSimpleName(), msg);
            }
        }
    }

    /**
     * 打印Error日志
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void logError(String tag, String msg) {
        if (enabled) {
            if (logLevel > levelError) {
                Log.e(tag, msg);
            }
        }
    }

    /**
     * 打印Warn日志
     *
     * @param cla 要记录的类
     * @param msg 日志内容
     */
    public static void logWarn(Class<?> cla, String msg) {
        if (enabled) {
            if (logLevel > levelWarn) {
                Log.w(cla.getSimpleName(), msg);
            }
        }
    }

    /**
     * 打印Warn日志
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void logWarn(String tag, String msg) {
        if (enabled) {
            if (logLevel > levelWarn) {
                Log.w(tag, msg);
            }
        }
    }

    /**
     * 打印Info日志
     *
     * @param cla 要记录的类
     * @param msg 日志内容
     */
    public static void logInfo(Class<?> cla, String msg) {
        if (enabled) {
            if (logLevel > levelInfo) {
                Log.i(cla.getSimpleName(), msg);
            }
        }
    }

    /**
     * 打印Info日志
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void logInfo(String tag, String msg) {
        if (enabled) {
            if (logLevel > levelInfo) {
                Log.i(tag, msg);
            }
        }
    }

    /**
     * 打印Debug日志
     *
     * @param cla 要记录的类
     * @param msg 日志内容
     */
    public static void logDebug(Class<?> cla, String msg) {
        if (enabled) {
            if (logLevel > levelDebug) {
                Log.d(cla.getSimpleName(), msg);
            }
        }
    }

    /**
     * 打印Debug日志
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void logDebug(String tag, String msg) {
        if (enabled) {
            if (logLevel > levelDebug) {
                Log.d(tag, msg);
            }
        }
    }

    /**
     * 打印Verbose日志
     *
     * @param cla 要记录的类
     * @param msg 日志内容
     */
    public static void logVerbose(Class<?> cla, String msg) {
        if (enabled) {
            if (logLevel > levelVerbose) {
                Log.v(cla.getSimpleName(), msg);
            }
        }
    }

    /**
     * 打印Verbose日志
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void logVerbose(String tag, String msg) {
        if (enabled) {
            if (logLevel > levelVerbose) {
                Log.v(tag, msg);
            }
        }
    }
}
