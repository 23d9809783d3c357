package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.Screens.shown;
import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.jdreact.JDReactNativeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Screens on the callback-style requests: the red envelopes and the customer search. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theBalanceShowsAndTheDetailsRetryAFailedFirstPage() throws Exception {
        Map<String, Object> account = new HashMap<>();
        account.put("amount", "12.50");
        account.put("tip", "满10元可提现");
        server.put("/legend/app/redEnvelope/account", account);
        RedEnvelopeActivity activity = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent(app, RedEnvelopeActivity.class)).setup().get();
        waitFor(() -> shown(activity, "12.50") != null);
        assertNotNull(shown(activity, "满10元可提现"));

        click(activity.findViewById(R.id.red_envelope_detail));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedEnvelopeDetailActivity.class.getName(), next.getComponent().getClassName());
        server.fail("/legend/app/redEnvelope/detailList", "500", "busy");
        RedEnvelopeDetailActivity details = Robolectric.buildActivity(RedEnvelopeDetailActivity.class, next).setup().get();
        waitFor(() -> details.findViewById(R.id.loading_fail_layout).getVisibility() == View.VISIBLE);

        Map<String, Object> award = new HashMap<>();
        award.put("awardType", "好评红包");
        award.put("awardAmount", "5.00");
        server.put("/legend/app/redEnvelope/detailList", Collections.singletonMap("content", Collections.singletonList(award)));
        click(details.findViewById(R.id.retry_button));
        waitFor(() -> shown(details, "+5.00") != null);
        assertNotNull(shown(details, "好评红包"));
        assertEquals("1", server.requests("/legend/app/redEnvelope/detailList").get(1).query.get("page"));
    }

    @Test
    public void typingSearchesAtMostTwiceASecondAndATappedCustomerOpensTheirPage() throws Exception {
        Map<String, Object> customer = new HashMap<>();
        customer.put("customerName", "张三");
        customer.put("license", "京A12345");
        customer.put("carId", 7);
        server.put("/legend/app/customer/search", Collections.singletonMap("content", Collections.singletonList(customer)));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        waitFor(() -> shown(activity, "张三-") != null);
        assertEquals("", server.requests("/legend/app/customer/search").get(0).query.get("keyword"));

        EditText keyword = activity.findViewById(R.id.search_edit);
        keyword.setText("京A");
        keyword.setText("京A1");
        waitFor(() -> server.requests("/legend/app/customer/search").size() == 2);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> server.requests("/legend/app/customer/search").size() == 3);
        assertEquals("京A", server.requests("/legend/app/customer/search").get(1).query.get("keyword"));
        assertEquals("京A1", server.requests("/legend/app/customer/search").get(2).query.get("keyword"));
        assertEquals("1", server.requests("/legend/app/customer/search").get(2).query.get("page"));

        View row = shown(activity, "张三-");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(JDReactNativeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("CustomerInfo", page.getStringExtra("routeName"));
        assertEquals("{\"carId\":7}", page.getStringExtra("routeProps"));
    }

    @Test
    public void aKeywordTypedWithinHalfASecondOfTheLastSearchIsSearchedOnceItHasPassed() throws Exception {
        server.put("/legend/app/customer/search", Collections.singletonMap("content",
                Collections.singletonList(Collections.singletonMap("customerName", "张三"))));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        waitFor(() -> server.requests("/legend/app/customer/search").size() == 1);

        EditText keyword = activity.findViewById(R.id.search_edit);
        keyword.setText("ab");
        keyword.setText("abc");
        // half a second passes, on the clock and on the main thread
        Thread.sleep(SearchActivityTextWatcher.SEARCH_INTERVAL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SearchActivityTextWatcher.SEARCH_INTERVAL));
        waitFor(() -> server.requests("/legend/app/customer/search").size() == 3);

        assertEquals("ab", server.requests("/legend/app/customer/search").get(1).query.get("keyword"));
        assertEquals("abc", server.requests("/legend/app/customer/search").get(2).query.get("keyword"));
    }
}
