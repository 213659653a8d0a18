/*
 * Collects device facts (brand, model, OS release, screen size in pixels, Wi-Fi MAC, an
 * identifier) from the application context, so the helpers work without an activity, and writes a
 * one-line log entry at start-up combining date, device and app version.
 */
package com.bridetra.bb.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.bridetra.libs.util.LogUtils;
import com.bridetra.res.BBApplication;

/**
 * 设备信息（BasicData 上报用）与启动记录
 */
public class AppUtils {

	private static final String TAG = "AppUtils";

	/** 记录一次启动 */
	public static void onAppStart() {
		LogUtils.logInfo(TAG, "app start " + DateUtils.formatNowDefault() + " " + getBrand()
				+ "_" + getModel() + " " + getRelease() + " v" + VersionUtil.getVersionName());
	}

	/** IMEI; where the system refuses it (no permission, Android 10+) the ANDROID_ID */
	public static String getImei() {
		Context context = BBApplication.getInstance();
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Without phone-state permission this throws SecurityException, which is logged and
			// treated as a null IMEI.
			imei = tm.getDeviceId();
		} catch (SecurityException e) {
			LogUtils.logInfo(TAG, "no imei: " + e.getMessage());
		}
		// The fallback also covers devices where getDeviceId returns null without throwing.
		if (imei == null) {
			imei = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return imei;
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getRelease() {
		return Build.VERSION.RELEASE;
	}

	public static int getScreenWidth() {
		return getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return getDisplayMetrics().heightPixels;
	}

	public static String getMacAddress() {
		WifiManager wifi = (WifiManager) BBApplication.getInstance().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// A missing Wi-Fi service or connection gives "" instead of null.
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null ? "" : info.getMacAddress();
	}

	/**
	 * Read from the application resources, so the values are in pixels.
	 */
	private static DisplayMetrics getDisplayMetrics() {
		return BBApplication.getInstance().getResources().getDisplayMetrics();
	}
}
