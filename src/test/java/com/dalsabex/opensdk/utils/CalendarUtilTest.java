package com.dalsabex.opensdk.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarUtilTest {

    @Test
    public void recordTimesRoundTripAndAbsTimeMonthsStartAtOne() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2020, Calendar.JANUARY, 2, 3, 4, 5);

        String recordTime = CalendarUtil.converTime(calendar);

        assertEquals("2020-01-02T03:04:05.000Z", recordTime);
        assertEquals("20200102T030405Z", CalendarUtil.converTimeTZ(calendar));
        assertEquals(calendar.getTimeInMillis(), CalendarUtil.converLongTime(recordTime));
        assertEquals(calendar.getTimeInMillis(), CalendarUtil.parseRecordTime(recordTime).getTimeInMillis());
        assertEquals(0, CalendarUtil.converLongTime("not a time"));
        assertEquals(1, CalendarUtil.calendarToABS(calendar).getMonth());
    }
}
