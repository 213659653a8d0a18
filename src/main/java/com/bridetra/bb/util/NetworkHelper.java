/*
 * Queries the active network through ConnectivityManager and reports its type, subtype or
 * availability, shows a custom toast when a check fails, and opens the system settings screen.
 * Every query goes through getActiveNetworkInfo, which returns null when no network is active, and
 * each public method maps that null to -1, NETWORK_TYPE_UNKNOWN or false. Methods that accept a
 * null context substitute the application context first. getNetworkType, getNetworkSubtype and
 * openNetworkSettings need a non-null one.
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

/**
 * 
 * 网络帮助类，提供了网络相关的使用方法
 *
 */
public class NetworkHelper {
	/**
	 * 返回当前连接的网络类型
	 * 
	 * @param context
	 * @return
	 */
	public static int getNetworkType(Context context) {
		// Reads the type from whatever network is active at the moment of the call.
		// Returns -1 when there is no active network.
		NetworkInfo info = getActiveNetworkInfo(context);
		return info == null ? -1 : info.getType();
	}

	/**
	 * 获取当前连接的网络子类型
	 * 
	 * 网络连接子类型，或为未知如果类型没有子类型
	 * 
	 * @param context
	 * @return
	 */
	public static int getNetworkSubtype(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// With no active network the subtype is TelephonyManager.NETWORK_TYPE_UNKNOWN rather than
		// -1, so the two getters use different no-network values.
		return info == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : info.getSubtype();
	}

	/**
	 * 检查网络是否可用
	 * 
	 * 如果网络可连接为真
	 * 
	 * @param context
	 * @return boolean
	 */
	public static boolean isNetworkAvailable(Context context) {
		context = context == null ? BBApplication.getInstance().getApplicationContext() : context;
		NetworkInfo info = getActiveNetworkInfo(context);
		// False both when no network is active and when the active one reports that it is not
		// available.
		return (info != null && info.isAvailable()) ? true : false;
	}

	/**
	 * 检查网络是否可用，如果不可用则弹框提示
	 * 
	 * 网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkNetwork(Context context) {
		context = context == null ? BBApplication.getInstance().getApplicationContext() : context;
		boolean result = true;
		// A false result shows the toast as a side effect before returning false.
		if (!NetworkHelper.isNetworkAvailable(context)) {
			// Display toast
			NetworkHelper.showToast();

			// Return
			result = false;
		}
		return result;
	}

	/**
	 * 显示网络提示Toast
	 * 
	 * @return Toast
	 */
	public static Toast showToast() {
		Toast toast = null;
		// The toast is inflated and shown only when isAppInForeground returns false. Otherwise
		// nothing appears and null is returned, so callers must null-check the result.
		if (!BBApplication.getInstance().isAppInForeground()) {
			Context context = BBApplication.getInstance()
					.getApplicationContext();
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
		// Same check as the context overload, but it always reads through the application context.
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
	 * 连接信息或null如果没有信息（即没有网络连接被当前激活）
	 * 
	 * @param context
	 * @return
	 */
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}
}
