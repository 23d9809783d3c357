package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonParser;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 客户预约, opened from the manifest: the shop's appointments, then those the typed keyword finds. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    @Test
    public void theAppointmentsAreListedAndASearchSendsTheKeyword() throws Exception {
        // the callback-style requests read the host setting
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("test_config_host", screen.server.url()).commit();
        OrderListActivity activity = openWithOneAppointment("{\"license\":\"浙A12345\","
                + "\"appointContent\":\"保养\",\"appointTimeFormat\":\"05-17 09:30\"}");
        RecyclerView list = activity.findViewById(R.id.order_list);

        assertEquals("浙A12345", ((TextView) list.getChildAt(0).findViewById(R.id.order_licence)).getText().toString());
        assertEquals("预约:05-17 09:30", ((TextView) list.getChildAt(0).findViewById(R.id.order_time)).getText().toString());
        assertFalse(screen.server.requests("/legend/app/appoint/list").get(0).query.containsKey("keyword"));

        ((EditText) activity.findViewById(R.id.search_bar).findViewById(R.id.search_edit)).setText("浙A ");
        ScreenTestServer.click(activity.findViewById(R.id.button_search));
        ScreenTestServer.waitFor(() -> screen.server.requests("/legend/app/appoint/list").size() == 2);

        assertEquals("浙A", screen.server.requests("/legend/app/appoint/list").get(1).query.get("keyword"));
    }

    @Test
    public void aLaterPageThatFailedIsAskedAgainOnTheNextScrollToTheEnd() throws Exception {
        RecyclerView list = openWithOneAppointment("{\"license\":\"浙A12345\"}").findViewById(R.id.order_list);
        screen.server.fail("/legend/app/appoint/list", "500", "busy");
        for (int asked = 2; asked <= 3; asked++) {
            // a drag on the list that stops with its last row shown
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 200, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 200, 0));
            int requests = asked;
            ScreenTestServer.waitFor(() -> screen.server.requests("/legend/app/appoint/list").size() == requests);
        }

        assertEquals("2", screen.server.requests("/legend/app/appoint/list").get(1).query.get("page"));
        assertEquals("2", screen.server.requests("/legend/app/appoint/list").get(2).query.get("page"));
    }

    /** Opens the appointments, once the stand-in's one appointment is listed and laid out. */
    private OrderListActivity openWithOneAppointment(String appointment) throws Exception {
        screen.server.put("/legend/app/appoint/list", JsonParser.parseString("{\"content\":[" + appointment + "]}"));
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(app, OrderListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.order_list);
        ScreenTestServer.waitFor(() -> ((BaseRecyclerListAdapter<?, ?>) list.getAdapter()).getDataList().size() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return activity;
    }
}
