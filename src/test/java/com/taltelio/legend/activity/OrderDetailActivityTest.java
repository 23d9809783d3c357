package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;


import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.Order;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 预约单 as the appointment list opens it with the tapped order, for a result. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    @Test
    public void theAppointmentIsShownAndConfirmed() throws Exception {
        Order order = new Order();
        order.id = 5;
        order.appointSn = "YY0005";
        order.license = "浙A12345";
        order.statusName = "待确认";
        order.totalPrice = 120;
        screen.server.put("/legend/app/appoint/infoWithService", order);
        screen.server.put("/legend/app/appoint/confirm", true);
        Order tapped = new Order();
        tapped.id = 5;
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("order", tapped)).setup().get();
        TextView sn = activity.findViewById(R.id.order_id);
        ScreenTestServer.waitFor(() -> "YY0005".contentEquals(sn.getText()));
        assertEquals("浙A12345", ((TextView) activity.findViewById(R.id.license)).getText().toString());
        assertEquals("120.0元", ((TextView) activity.findViewById(R.id.total_count)).getText().toString());

        Button confirm = activity.findViewById(R.id.confirm_btn);
        ScreenTestServer.click(confirm);
        ScreenTestServer.waitFor(() -> "创建工单".contentEquals(confirm.getText()));

        assertEquals("5", screen.server.requests("/legend/app/appoint/confirm").get(0).query.get("aid"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
