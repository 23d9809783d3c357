package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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

    @Test
    public void theCategoryIsSearchedByTheTypedWordAndOnlyANamedOneIsReturned() throws Exception {
        Map<String, Object> hot = new HashMap<>();
        hot.put("id", 3);
        hot.put("name", "机油");
        server.put("/legend/app/goods/hotCategory", Collections.singletonList(hot));
        ScreenTestServer.click(activity.findViewById(R.id.tv_fitting_category));
        FittingTypeSearchActivity search = Robolectric.buildActivity(FittingTypeSearchActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        ScreenTestServer.waitFor(() -> Screens.shown(search, "机油") != null);

        Map<String, Object> unnamed = new HashMap<>();
        unnamed.put("id", 0);
        unnamed.put("name", "未分类");
        Map<String, Object> filter = new HashMap<>();
        filter.put("id", 12);
        filter.put("name", "滤清器");
        server.put("/legend/app/goods/category", Arrays.asList(unnamed, filter));
        ((EditText) search.findViewById(R.id.et_common_search)).setText("滤");
        ScreenTestServer.waitFor(() -> Screens.shown(search, "滤清器") != null);
        assertEquals("滤", server.requests("/legend/app/goods/category").get(0).query.get("nameLike"));
        assertEquals(View.GONE, search.findViewById(R.id.hot_tag_wrapper).getVisibility());

        ScreenTestServer.click((View) Screens.shown(search, "未分类").getParent());
        assertFalse(search.isFinishing());
        ScreenTestServer.click((View) Screens.shown(search, "滤清器").getParent());
        assertEquals(12, shadowOf(search).getResultIntent().getIntExtra("id", 0));
        assertEquals("滤清器", shadowOf(search).getResultIntent().getStringExtra("name"));
    }
}
