/*
 * Checks DateUtils.formatShortDate against a fixed now at 18:00. The same day shows only the time,
 * the day before shows the yesterday label with the time, two days before shows month-day and
 * time, and a time in the previous year shows the full year-month-day.
 */
package com.bridetra.bb.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** The short times of the chat, message and friend-request lists. */
public class DateUtilsTest {

	private static long at(int year, int month, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		// clear zeroes the seconds and milliseconds so the values are exact, and month - 1 turns
		// the 1-based month into Calendar's 0-based one.
		c.clear();
		c.set(year, month - 1, day, hour, minute);
		return c.getTimeInMillis();
	}

	@Test
	public void formatShortDateByDistanceFromNow() {
		long now = at(2016, 3, 10, 18, 0);
		assertEquals("09:05", DateUtils.formatShortDate(at(2016, 3, 10, 9, 5), now));
		assertEquals("昨天 23:59", DateUtils.formatShortDate(at(2016, 3, 9, 23, 59), now));
		assertEquals("03-08 07:30", DateUtils.formatShortDate(at(2016, 3, 8, 7, 30), now));
		assertEquals("2015-12-31", DateUtils.formatShortDate(at(2015, 12, 31, 12, 0), now));
	}
}
