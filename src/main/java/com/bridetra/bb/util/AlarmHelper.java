/*
 * Schedules a one-shot broadcast to a given receiver class after a delay in seconds, cancelling
 * any earlier alarm for that class first, and also hands out the system AlarmManager.
 */
package com.bridetra.bb.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.bridetra.res.BBApplication;

/**
 * 闹钟帮助类
 */
public class AlarmHelper {

    /**
     * 计划闹钟
     * @param context
     * @param seconds
     * @param clz
     */
	public static void scheduleAlarm(Context context, int seconds, Class<?> clz) {
        // A null context falls back to the application context, so callers without an Activity can
        // pass null.
        if (context == null) {
            context = BBApplication.getInstance().getApplicationContext();
        }
        //The PendingIntent to be retrieved.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, new Intent(context, clz), 0);
        //Schedule an alarm
		AlarmManager mngr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The PendingIntent built from the same class with request code 0 matches one made by an
		// earlier call, so this clears an alarm that is still pending.
		mngr.cancel(sender);
		// 先取消已有的闹钟，时间大于零时再重新设置
		if (seconds > 0) {
			// When either VersionUtil check is true, the non-wakeup type is used, so the alarm
			// does not wake the device. For example, seconds = 60 fires 60000 ms after now on the
			// elapsed clock.
			if (VersionUtil.isWakeupAlarmRestricted() || VersionUtil.isWakeupAlarmUnsupported()) {
				mngr.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + seconds * 1000, sender);
			} else {
				mngr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + seconds * 1000, sender);
			}
		}
		
	}

    /**
     * 获取闹钟
     * @param context
     * @return
     */
    public static AlarmManager getAlarmManager(Context context) {
        // Unlike scheduleAlarm, this has no null fallback, so the context must be non-null.
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

}
