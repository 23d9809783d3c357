package com.taltelio.legend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.taltelio.legend.adapter.ImageGridAdapter;
import com.taltelio.legend.entity.ImageGridBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The paged list: the load-more row shows after a full page, and reaching it asks for the next page once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListRecyclerViewTest {

    @Test
    public void aFullPageShowsTheLoadMoreRowAndReachingItAsksOnceForTheNextPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListRecyclerView list = new ListRecyclerView(activity);
        View empty = new View(activity);
        View failed = new View(activity);
        list.setEmptyView(empty);
        list.setFailedView(failed);
        activity.setContentView(list, new FrameLayout.LayoutParams(1000, 2000));
        ImageGridAdapter adapter = new ImageGridAdapter(null);
        list.setAdapter(adapter);
        List<Integer> asked = new ArrayList<>();
        list.setOnRecyclerViewScrollBottomListener(() -> asked.add(adapter.getItemCount()));

        adapter.setData(new ArrayList<>());
        list.updateLoadState(false, 2, false);
        assertEquals(View.VISIBLE, empty.getVisibility());
        adapter.setData(new ArrayList<>(Arrays.asList(new ImageGridBean(null, "", false, false),
                new ImageGridBean(null, "", false, false))));
        list.updateLoadState(false, 2, false);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(3, adapter.getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        drag(list);
        assertFalse(list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        drag(list);
        assertEquals(Arrays.asList(3), asked);

        adapter.addData(new ArrayList<>(Arrays.asList(new ImageGridBean(null, "", false, false))));
        list.updateLoadState(false, 2, false);
        assertEquals(3, adapter.getItemCount());
        list.setLoadResult(true);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    private static void drag(ListRecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 500, 1000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 500, 1000, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
