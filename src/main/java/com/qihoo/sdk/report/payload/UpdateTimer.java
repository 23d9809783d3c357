/*
 * Stores wall-clock times and day-of-year marks in ValueCache under caller-chosen keys, then
 * compares against them later to tell whether an interval has passed or the day has changed.
 */
package com.qihoo.sdk.report.payload;

import android.content.Context;

import java.util.Calendar;

public class UpdateTimer {
	public static void recordTime(Context context, String key) {
		ValueCache.putLong(context, key,
				System.currentTimeMillis());
	}

	public static boolean isIntervalElapsed(Context context,
			String key, long interval) {
		long savedTime = ValueCache.getLong(context, key, 0L);

		// The stored value is in milliseconds while interval is in seconds. With nothing stored
		// the saved time is 0, so any realistic interval, such as 3600, passes.
		long elapsedSeconds = (System.currentTimeMillis() - savedTime) / 1000L;
		CommonUtil2.logDebug("TimeCache", "checkInterval:" + key
				+ "," + elapsedSeconds + "-" + interval);
		return elapsedSeconds >= interval;
	}

	public static boolean isSameDate(Context context, String key) {
		long savedDate = ValueCache.getLong(context, key, 0L);

		// Field 6 is Calendar.DAY_OF_YEAR, so a mark from the same day one year earlier also
		// matches. An unset key reads 0, which never matches because days start at 1.
		long today = Calendar.getInstance().get(6);
		CommonUtil2.logDebug("TimeCache", "checkDateIsSame:" + key + "," + today + "-"
				+ savedDate + "");
		return today == savedDate;
	}

	public static void recordDate(Context context, String key) {
		long today = Calendar.getInstance().get(6);
		CommonUtil2.logDebug("TimeCache", "setCurrentDate:" + key + "," + today);
		ValueCache.putLong(context, key, today);
	}

	public static enum TimeKey {
		SurvivalSendTime, SurvivalSendDate, SurvivalSaveDate, LastSendDate, TodayNumber, ControlUpdateTime, StartDate, TodayExceptionDate;
	}
}
