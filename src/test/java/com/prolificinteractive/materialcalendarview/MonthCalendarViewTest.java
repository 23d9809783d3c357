package com.prolificinteractive.materialcalendarview;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonthCalendarViewTest {

    @Test
    public void tappingAMonthOfThePreviousYearReportsItAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonthCalendarView calendarView = new MonthCalendarView(activity);
        activity.setContentView(calendarView);
        final List<String> calls = new ArrayList<>();
        calendarView.setOnMonthClickListener(new MonthCalendarView.OnMonthClickListener() {
            @Override
            public void onMonthReleased() {
                calls.add("close");
            }

            @Override
            public void onMonthSelected(int selectedMonth, int selectedYear) {
                calls.add(selectedMonth + "/" + selectedYear);
            }
        });

        ViewGroup nav = (ViewGroup) calendarView.getChildAt(0);
        nav.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertEquals(String.valueOf(lastYear), ((TextView) nav.getChildAt(1)).getText().toString());

        MonthItemView march = findMonth(calendarView, 2);
        tap(march);

        assertEquals("[2/" + lastYear + ", close]", calls.toString());
        assertEquals("[2]", checkedMonths(calendarView).toString());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static MonthItemView findMonth(View view, int month) {
        if (view instanceof MonthItemView) {
            return ((MonthItemView) view).getTagId() == month ? (MonthItemView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MonthItemView found = findMonth(((ViewGroup) view).getChildAt(i), month);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<Integer> checkedMonths(MonthCalendarView calendarView) {
        List<Integer> checked = new ArrayList<>();
        for (int month = 0; month < 12; month++) {
            MonthItemView item = findMonth(calendarView, month);
            if (item.getBackground() != null
                    && ((android.graphics.drawable.ColorDrawable) item.getBackground()).getColor() == 0xFFE1251B) {
                checked.add(month);
            }
        }
        return checked;
    }
}
