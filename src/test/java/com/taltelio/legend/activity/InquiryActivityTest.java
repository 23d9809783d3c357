package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;


import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonParser;
import com.taltelio.legend.R;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 查询 of the orders as the order pages open it: the filter panel is filled from the server's tags. */
@RunWith(RobolectricTestRunner.class)
public class InquiryActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    @Test
    public void theFilterPanelListsTheOrderTypesAndClosesOnConfirm() throws Exception {
        screen.server.put("/legend/app/order/tagAndReceiver/list", JsonParser.parseString("{\"orderTagList\":[{\"id\":3,\"name\":\"保养\"},"
                + "{\"id\":8,\"name\":\"钣喷\"}],\"orderReceiverList\":[],\"orderStatusVOList\":[]}"));
        ActivityUtil.launchInquiry(app, false, false);
        InquiryActivity activity = Robolectric.buildActivity(InquiryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View panel = activity.findViewById(R.id.screen_layout);

        ScreenTestServer.click(activity.findViewById(R.id.actionbar_right_btn));
        ScreenTestServer.waitFor(() -> panel.getVisibility() == View.VISIBLE);

        LinearLayout row = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.order_type_layout)).getChildAt(0);
        assertEquals("保养", ((CheckBox) row.getChildAt(0)).getText().toString());
        assertEquals("钣喷", ((CheckBox) row.getChildAt(1)).getText().toString());
        ScreenTestServer.click(activity.findViewById(R.id.inquiry_sure_btn));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theTypedKeywordSearchesTheOrders() throws Exception {
        screen.server.put("/legend/app/order/search/list", JsonParser.parseString("{\"content\":[]}"));
        ActivityUtil.launchInquiry(app, false, false);
        InquiryActivity activity = Robolectric.buildActivity(InquiryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.search_input)).setText("浙A12345 ");
        ScreenTestServer.click(activity.findViewById(R.id.search_btn));
        ScreenTestServer.waitFor(() -> screen.server.requests("/legend/app/order/search/list").stream()
                .anyMatch(r -> "浙A12345".equals(r.query.get("likeKeyWords"))));

        assertEquals("浙A12345", screen.server.requests("/legend/app/order/search/list").stream()
                .reduce((first, last) -> last).get().query.get("likeKeyWords"));
    }
}
