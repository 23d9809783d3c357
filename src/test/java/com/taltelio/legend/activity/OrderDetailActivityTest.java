package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.entity.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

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
        Service wash = new Service();
        wash.serviceName = "精洗";
        order.serviceList = Collections.singletonList(wash);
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

        order.statusName = "已确认";
        screen.server.put("/legend/app/appoint/infoWithService", order);
        Button confirm = activity.findViewById(R.id.confirm_btn);
        ScreenTestServer.click(confirm);
        TextView status = activity.findViewById(R.id.status);
        ScreenTestServer.waitFor(() -> "已确认".contentEquals(status.getText()));
        assertEquals("创建工单", confirm.getText().toString());

        assertEquals("5", screen.server.requests("/legend/app/appoint/confirm").get(0).query.get("aid"));
        // the order loaded again after 确认 lists its service once
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.service_list)).getChildCount());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
