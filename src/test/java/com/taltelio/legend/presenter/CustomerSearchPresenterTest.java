package com.taltelio.legend.presenter;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.taltelio.legend.R;
import com.taltelio.legend.activity.CustomerSearchActivity;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Customer search pages: scrolling to the end asks for the next page of the query, a new query starts again at page 1. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSearchPresenterTest {
    private static final String SEARCH = "/legend/app/customer/archive/info";

    @Rule
    public final AppTestServer rule = new AppTestServer();

    /** The pages asked for, as "query:page". */
    private List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        for (StandInServer.Request request : rule.server.requests(SEARCH)) {
            pages.add(request.query.get("con") + ":" + request.query.get("page"));
        }
        return pages;
    }

    private static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 5f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The first move starts the drag (the list takes the gesture over), the next ones scroll it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 5000, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 5000, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y - 5000, 0));
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageAndANewQueryStartsAgain() throws Exception {
        List<Customer> page = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Customer customer = new Customer();
            customer.license = "浙A1000" + i;
            page.add(customer);
        }
        rule.server.put(SEARCH, page);
        CustomerSearchActivity activity = Robolectric.buildActivity(CustomerSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search_input);
        View list = activity.findViewById(R.id.recyclerView);

        input.setText("张");
        AppTestServer.waitFor(() -> pagesAsked().contains("张:1") && list.getVisibility() == View.VISIBLE);
        // Lets the frames run that lay the page out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dragUp(list);
        AppTestServer.waitFor(() -> pagesAsked().contains("张:2"));
        input.setText("张三");
        AppTestServer.waitFor(() -> pagesAsked().contains("张三:1"));

        List<String> asked = pagesAsked();
        asked.removeIf(asking -> asking.startsWith(":"));
        assertEquals("[张:1, 张:2, 张三:1]", asked.toString());
    }

    @Test
    public void aFailedSearchLeavesLaterTypingSearching() throws Exception {
        rule.server.fail(SEARCH, "1", "查询失败");
        CustomerSearchActivity activity = Robolectric.buildActivity(CustomerSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search_input);

        input.setText("张");
        AppTestServer.waitFor(() -> activity.findViewById(R.id.tv_search_tip).getVisibility() == View.VISIBLE);
        input.setText("张三");
        AppTestServer.waitFor(() -> pagesAsked().contains("张三:1"));

        List<String> asked = pagesAsked();
        asked.removeIf(asking -> asking.startsWith(":"));
        assertEquals("[张:1, 张三:1]", asked.toString());
    }
}
