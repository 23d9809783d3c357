package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 新建配件 as the fitting choice opens it: a serial number is fetched, the category is picked, the part is sent. */
@RunWith(RobolectricTestRunner.class)
public class FittingCreateActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private FittingCreateActivity activity;

    @Before
    public void setUp() throws Exception {
        server.put("/legend/app/serialNumber", "PJ0001");
        ActivityUtil.launchFittingCreate(app);
        activity = Robolectric.buildActivity(FittingCreateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView sn = activity.findViewById(R.id.et_fitting_sn);
        ScreenTestServer.waitFor(() -> sn.getText().toString().contains("PJ0001"));
        ((EditText) activity.findViewById(R.id.et_fitting_name)).setText("机油滤芯");
        ((EditText) activity.findViewById(R.id.et_fitting_shortage_number)).setText("5");
    }

    @Test
    public void theChosenCategoryAndPriceAreSent() throws Exception {
        ScreenTestServer.click(activity.findViewById(R.id.tv_fitting_category));
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("id", 12).putExtra("name", "滤清器"));
        ((EditText) activity.findViewById(R.id.et_fitting_no_tax_price)).setText("35.5");
        server.put("/legend/app/goods/create", true);

        ScreenTestServer.click(activity.findViewById(R.id.submit_btn));
        ScreenTestServer.waitFor(activity::isFinishing);

        JsonObject sent = server.requests("/legend/app/goods/create").get(0).json();
        assertEquals("PJ0001", sent.get("goodsSn").getAsString());
        assertEquals(12, sent.get("catId").getAsInt());
        assertEquals("滤清器", sent.get("goodsCat").getAsString());
        assertEquals(35.5, sent.get("price").getAsDouble(), 0.001);
    }

    @Test
    public void anEmptyPriceIsRefusedBeforeAnyRequest() {
        ScreenTestServer.click(activity.findViewById(R.id.submit_btn));

        assertEquals("请输入正确的零售单价", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/legend/app/goods/create").isEmpty());
    }
}
