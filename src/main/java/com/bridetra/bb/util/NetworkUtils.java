/*
 * Provides the same network queries as NetworkHelper: the active network's type, subtype and
 * availability, a check that shows a custom toast on failure, and a shortcut to the system
 * settings. Every query reads ConnectivityManager's active network, and a missing network turns
 * into -1, NETWORK_TYPE_UNKNOWN or false. The availability checks and checkNetwork accept a null
 * context and use the application context instead.
 */
package com.bridetra.bb.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;

public class NetworkUtils {

    /**
     * 返回当前连接的网络类型
     * @param context
     * @return
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Returns -1 when no network is active; otherwise the type comes straight from
        // NetworkInfo.
        return info == null ? -1 : info.getType();
    }

    /**
     * 获取当前连接的网络子类型
     * @param context
     * @return
     */
    public static int getNetworkSubtype(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // No active network yields NETWORK_TYPE_UNKNOWN rather than -1.
        return info == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : info.getSubtype();
    }

    /**
     * 检查网络是否可用
     * @param context
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = null;
        // A null context is replaced by the application context only for this lookup; the
        // parameter itself is left unchanged.
        if (context == null) {
            info = getActiveNetworkInfo(BBApplication.getInstance().getApplicationContext());
        } else {
            info = getActiveNetworkInfo(context);
        }
        return (info != null && info.isAvailable()) ? true : false;
    }

    /**
     * 检查网络是否可用，如果不可用则弹框提示
     * @param context
     * @return  网络是否可用
     */
    public static boolean checkNetwork(Context context) {
        if (context == null) {
            context = BBApplication.getInstance().getApplicationContext();
        }
        boolean result = true;
        // When the network is unavailable, the toast is attempted and false is returned. The
        // toast's own foreground check may still suppress it.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Display toast
            NetworkUtils.showToast();

            // Return
            result = false;
        }
        return result;
    }
    public static Toast showToast() {
        Toast toast = null;
        // Builds the layout_toast view and shows it centered for a short duration, only while
        // isAppInForeground is false. In the foreground case nothing is shown and null is
        // returned.
        if (!BBApplication.getInstance().isAppInForeground()) {
            Context context = BBApplication.getInstance().getApplicationContext();
            toast = new Toast(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_toast, null);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
        }
        return toast;
    }
    /**
     * 检查网络是否可用
     *
     * @return boolean
     */
    public static boolean isNetworkAvailable() {
        // Context-free variant that always reads through the application context.
        Context context = BBApplication.getInstance().getApplicationContext();
        NetworkInfo info = getActiveNetworkInfo(context);
        return (info != null && info.isAvailable()) ? true : false;
    }

    /**
     * 打开网络设置界面
     *
     * @param context
     */
    public static void openNetworkSettings(Context context) {
        Intent intent = null;
        // API大于13时打开系统设置界面，否则打开无线设置界面
        if (Build.VERSION.SDK_INT > 13) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        }
        context.startActivity(intent);
    }

    /**
     * 获取当前激活的网络信息
     *
     * @param context
     * @return
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Requires a non-null context, since getNetworkType, getNetworkSubtype and
        // openNetworkSettings pass theirs through without a fallback.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
