package com.taltelio.legend.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "mdpi")
public class ListGesturesAndLayoutTest {

    @Test
    public void flowLayoutStartsANewLineForATagThatDoesNotFit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout tags = new FlowLayout(activity);
        for (int i = 0; i < 3; i++) {
            tags.addView(new View(activity), new ViewGroup.LayoutParams(100, 20));
        }
        tags.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 300, tags.getMeasuredHeight());
        // 8 dp between tags and lines: two tags on the first line, the third below.
        assertEquals(48, tags.getMeasuredHeight());
        assertEquals(108, tags.getChildAt(1).getLeft());
        assertEquals(0, tags.getChildAt(2).getLeft());
        assertEquals(28, tags.getChildAt(2).getTop());
    }

    private static boolean swipe(SwipeDeleteTouchListener listener, float fromX, float toX, float y) {
        listener.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        listener.onTouch(null, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        listener.onTouch(null, MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        return listener.onTouch(null, MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void aRowSwipedPastAThirdOfItsWidthIsDeleted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        final List<Integer> deleted = new ArrayList<>();
        SwipeDeleteTouchListener listener = new SwipeDeleteTouchListener(list, (listView, positions) -> deleted.add(positions[0]));
        float secondRow = list.getChildAt(1).getTop() + 5;

        assertTrue(swipe(listener, 10, 60, secondRow));
        assertEquals(0, deleted.size());
        swipe(listener, 10, 250, secondRow);
        assertEquals(Arrays.asList(1), deleted);
        assertEquals(0f, list.getChildAt(1).getTranslationX(), 0f);
    }
}
