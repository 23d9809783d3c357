package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.server.StandInServer;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 新建预约 as a member's page opens it with the car's plate. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private NewOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestServer.start();
        Order known = new Order();
        known.contact = "李四";
        known.contactMobile = "13800000000";
        server.put("/legend/app/customer/search/carInfo", known);
        ActivityUtil.launchNewOrder(app, "浙A12345");
        activity = Robolectric.buildActivity(NewOrderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ScreenTestServer.waitFor(() -> "李四".contentEquals(((EditText) activity.findViewById(R.id.linkman)).getText()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCarsContactIsFilledInAndTheAppointmentIsSent() throws Exception {
        ScreenTestServer.click(activity.findViewById(R.id.order_time));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ScreenTestServer.click(picker.getContentView().findViewById(R.id.btn_confirm));
        ((EditText) activity.findViewById(R.id.iv_order_content)).setText("保养");
        server.put("/legend/app/appoint/create", 88L);

        ScreenTestServer.click(activity.findViewById(R.id.actionbar_right_btn));
        ScreenTestServer.waitFor(activity::isFinishing);

        JsonObject order = server.requests("/legend/app/appoint/create").get(0).json().getAsJsonObject("appoint");
        assertEquals("浙A12345", order.get("license").getAsString());
        assertEquals("李四", order.get("contact").getAsString());
        assertEquals("保养", order.get("appointContent").getAsString());
        assertEquals(12, shadowOf(activity).getResultCode());
    }

    @Test
    public void aWrongMobileIsRefusedBeforeAnyRequest() {
        ((EditText) activity.findViewById(R.id.phone_num)).setText("12345");

        ScreenTestServer.click(activity.findViewById(R.id.actionbar_right_btn));

        assertEquals("请输入正确的联系人手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/legend/app/appoint/create").isEmpty());
    }
}
