/*
 * Formats times for display with SimpleDateFormat in the default time zone. The short form
 * compares the year and then the day of year against the current time to choose a pattern.
 */
package com.bridetra.bb.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式处理
 */
public class DateUtils {

	/**
	 * 列表中的短时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd"。
	 */
	public static String formatShortDate(long millis) {
		return formatShortDate(millis, System.currentTimeMillis());
	}

	/**
	 * Takes the current time as a parameter so a fixed now can be supplied; the public overload
	 * passes the clock.
	 */
	static String formatShortDate(long millis, long nowMillis) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(nowMillis);
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(millis);
		Date date = time.getTime();
		// A different year always gives the full date, so 31 Dec seen on 1 Jan shows "yyyy-MM-dd"
		// instead of "昨天".
		if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
			return new SimpleDateFormat("yyyy-MM-dd").format(date);
		}
		// A time later today in the same year gives a negative difference and falls to "MM-dd
		// HH:mm", as do differences of 2 or more.
		int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
		if (days == 0) {
			return new SimpleDateFormat("HH:mm").format(date);
		} else if (days == 1) {
			return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
		}
		return new SimpleDateFormat("MM-dd HH:mm").format(date);
	}

	/** 当前时间，用于提示文字 */
	public static String formatNow() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** 当前时间，完整格式 */
	public static String formatNowDefault() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
