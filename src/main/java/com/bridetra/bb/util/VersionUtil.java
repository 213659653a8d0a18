package com.bridetra.bb.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.bridetra.res.BBApplication;

/**
 * 版本信息：版本号、渠道，以及闹钟唤醒的限制
 */
public class VersionUtil {

	private static PackageInfo getPackageInfo() {
		Context context = BBApplication.getInstance();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** versionCode, sent with every HTTP request */
	public static String getVersion() {
		return String.valueOf(getPackageInfo().versionCode);
	}

	/** The UMENG_CHANNEL meta-data of the application, "" when the manifest has none */
	public static String getChannel() {
		Context context = BBApplication.getInstance();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
				return String.valueOf(metaData.get("UMENG_CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Name and code together, so that any update (even one keeping the name) differs from the
	 * version AppPrefs saved.
	 */
	public static String getAppVersion() {
		PackageInfo info = getPackageInfo();
		return info.versionName + "_" + info.versionCode;
	}

	public static String getVersionName() {
		return getPackageInfo().versionName;
	}

	/** Battery saver defers alarms that wake the device (API 21+). */
	public static boolean isWakeupAlarmRestricted() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return false;
		}
		return getPowerManager().isPowerSaveMode();
	}

	/** In doze (device idle, API 23+) wakeup alarms are not delivered on time. */
	public static boolean isWakeupAlarmUnsupported() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return false;
		}
		return getPowerManager().isDeviceIdleMode();
	}

	private static PowerManager getPowerManager() {
		return (PowerManager) BBApplication.getInstance().getSystemService(Context.POWER_SERVICE);
	}
}
