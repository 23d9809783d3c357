/*
 * Converts between Calendar values, timestamp strings and the ABS_TIME type. Every formatter is
 * built per call with Locale.CHINA and the default time zone, so the string forms carry local
 * wall-clock time even where a literal Z is appended. The parsing methods return a fallback
 * instead of throwing: 0 from converLongTime, and the current time from parseRecordTime.
 */
package com.dalsabex.opensdk.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalsabex.mcrsdk.rtsp.ABS_TIME;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {
    public static String converTime(Calendar calendar) {
        // The trailing dot in the pattern acts as a marker: after formatting, the comma becomes T
        // and the dot becomes .000Z, giving yyyy-MM-ddTHH:mm:ss.000Z.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss.", Locale.CHINA);
        String time = simpleDateFormat.format(calendar.getTime());
        //把日期改成对应格式
        time = time.replace(',', 'T').replace(".", ".000Z");
        return time;
    }

    public static String converTimeTZ(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd,HHmmss.", Locale.CHINA);
        String time = simpleDateFormat.format(calendar.getTime());
        //把日期改成对应格式
        time = time.replace(',', 'T').replace(".", "Z");
        return time;
    }

    public static long converLongTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        long longtime = 0;
        // A trailing Z left after these replacements is ignored, because DateFormat.parse(String)
        // stops reading once the pattern is satisfied.
        time = time.replace("T", " ").replace(".000", "");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // The result is epoch milliseconds, read in the default time zone; an unparseable
            // string leaves it at 0.
            longtime = dateFormat.parse(time).getTime();
        } catch (ParseException e) {
        }
        return longtime;
    }

    @NonNull
    public static Calendar parseRecordTime(String recordTime) {
        Calendar calendar = Calendar.getInstance();
        if(TextUtils.isEmpty(recordTime)) {
            return calendar;
        }
        // Stripping Z and .000 reduces inputs such as yyyy-MM-ddTHH:mm:ss.000Z to the pattern
        // below.
        recordTime = recordTime.replace("Z", "").replace(".000", "");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        try {
            Date date = simpleDateFormat.parse(recordTime);
            calendar.setTime(date);
        } catch (ParseException e) {
            // 解析失败时返回当前时间
        }
        return calendar;
    }

    public static ABS_TIME calendarToABS(Calendar calendar) {
        ABS_TIME outTime = new ABS_TIME();
        outTime.setYear(calendar.get(Calendar.YEAR));
        // Calendar months are zero-based, so 1 is added to give January as 1; milliseconds are
        // dropped.
        outTime.setMonth(calendar.get(Calendar.MONTH) + 1);
        outTime.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        outTime.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        outTime.setMinute(calendar.get(Calendar.MINUTE));
        outTime.setSecond(calendar.get(Calendar.SECOND));
        return outTime;
    }
}
