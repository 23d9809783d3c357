/*
 * Formats millisecond durations and instants as fixed-pattern strings. Durations are split by
 * integer arithmetic, and every date method builds a new SimpleDateFormat per call, using the
 * JVM's default time zone. Long inputs go through format(Object), which accepts any Number as
 * epoch milliseconds.
 */
package com.taltelio.legend.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    /** The same object, under the names its Java callers use. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    /**
     * 根据时间显示时长
     * @param millis 毫秒数
     * @return 格式：01:10:10
     */
    fun formatDuration(millis: Long): String {
        // Any fraction of a second is dropped. For example, 3723456 ms becomes 3723 s, which
        // splits into 1 h, 2 min and 3 s and gives "01:02:03".
        val totalSeconds = (millis / 1000).toInt()
        val seconds = (totalSeconds % 60).toString()
        val minutes = (totalSeconds / 60 % 60).toString()
        // Hours never wrap at 24, so 360000000 ms gives "100:00:00". Only one-digit parts get a
        // leading zero.
        val hours = (totalSeconds / 3600).toString()
        return (if (hours.length == 1) "0$hours" else hours) + ':' +
                (if (minutes.length == 1) "0$minutes" else minutes) + ':' +
                if (seconds.length == 1) "0$seconds" else seconds
    }

    fun formatTime(millis: Long): String = SimpleDateFormat(
            "HH:mm:ss", Locale.SIMPLIFIED_CHINESE
    ).format(millis)

    fun formatMonthDay(date: Date): String = SimpleDateFormat(
            "MM-dd", Locale.SIMPLIFIED_CHINESE
    ).format(date)

    fun formatDate(date: Date): String = SimpleDateFormat(
            "yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE
    ).format(date)

    fun formatDateMillis(millis: Long): String = SimpleDateFormat(
            "yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE
    ).format(millis)

    fun formatDateTime(date: Date): String = SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE
    ).format(date)

    fun formatTimestamp(millis: Long): String = SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss", Locale.SIMPLIFIED_CHINESE
    ).format(millis)

    fun formatYearMonth(date: Date): String = SimpleDateFormat(
            "yyyy-MM", Locale.SIMPLIFIED_CHINESE
    ).format(date)
}
