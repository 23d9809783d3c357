package com.taltelio.legend.components.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarSideBarTest {

    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(0, 0, action, 10, y, 0);
    }

    @Test
    public void touchingALetterShowsItAndTellsTheListenerOnce() {
        CarSideBar sideBar = new CarSideBar(RuntimeEnvironment.getApplication());
        TextView hint = new TextView(RuntimeEnvironment.getApplication());
        hint.setVisibility(View.GONE);
        final List<String> touched = new ArrayList<>();
        sideBar.setTextView(hint);
        sideBar.setOnTouchingLetterChangedListener(touched::add);
        sideBar.addLetter("热");
        sideBar.addLetter("A");
        sideBar.addLetter("A");
        sideBar.addLetter("B");
        sideBar.layout(0, 0, 20, 300);

        // Three letters share the 300 px: B is the bottom third.
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 250));
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 260));
        assertEquals("B", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120));
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 120));
        assertEquals(Arrays.asList("B", "A"), touched);
        assertEquals(View.GONE, hint.getVisibility());
    }
}
