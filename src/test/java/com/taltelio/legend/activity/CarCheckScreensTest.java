package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.Screens.shown;
import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.CarPreCheckParam;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The car's detection (damage, devices used) hands on to its pre-check, whose chosen results are sent. */
@RunWith(RobolectricTestRunner.class)
public class CarCheckScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private static Map<String, Object> option(int id, String name, List<?> subList) {
        Map<String, Object> option = new HashMap<>();
        option.put("id", id);
        option.put("itemName", name);
        option.put("subList", subList);
        return option;
    }

    @Test
    public void theDevicesCheckedGoOnToThePreCheckWhichClosesTheDetectionWhenDone() throws Exception {
        Map<String, Object> gauge = new HashMap<>();
        gauge.put("deviceId", 4);
        gauge.put("deviceName", "胎压计");
        Map<String, Object> lamp = new HashMap<>();
        lamp.put("deviceId", 5);
        lamp.put("deviceName", "检测灯");
        server.put("/legend/app/precheck/init/goods", Arrays.asList(gauge, lamp));
        CarPreCheckParam param = new CarPreCheckParam();
        param.setCustomerCarId(21);
        // the member's page opens the detection for its car
        ActivityUtil.launchCarDetect(Robolectric.buildActivity(Activity.class).setup().get(), param);
        CarDetectActivity activity = Screens.started(CarDetectActivity.class);
        waitFor(() -> shown(activity, "检测灯") != null);

        click(shown(activity, "检测灯"));
        click(activity.findViewById(R.id.submitView));
        Intent preCheck = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CarPreCheckActivity.class.getName(), preCheck.getComponent().getClassName());
        CarPreCheckParam handedOn = (CarPreCheckParam) preCheck.getSerializableExtra("carPreCheckParam");
        assertEquals(21, handedOn.getCustomerCarId());
        assertEquals(1, handedOn.getCarDetectList().size());
        assertEquals(5, handedOn.getCarDetectList().get(0).getId());

        shadowOf(activity).receiveResult(preCheck, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChosenResultIsSentWithItsAreaAndPartAndTheReportOpens() throws Exception {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.saveUser(new User());
        Map<String, Object> oil = option(10, "机油", Arrays.asList(option(101, "正常", new ArrayList<>()), option(102, "需更换", new ArrayList<>())));
        server.put("/legend/app/customer/prechecks/itemsList", Collections.singletonList(option(1, "发动机舱", Collections.singletonList(oil))));
        server.put("/legend/app/precheck/create/v1", 88);
        CarPreCheckParam param = new CarPreCheckParam();
        param.setCustomerCarId(21);
        param.setPrecheckType(2);
        // the detection's submit
        ActivityUtil.launchCarPreCheck(Robolectric.buildActivity(Activity.class).setup().get(), param, 3);
        CarPreCheckActivity activity = Screens.started(CarPreCheckActivity.class);
        waitFor(() -> shown(activity, "需更换") != null);
        assertNotNull(shown(activity, "车辆预检（24项）"));

        click(shown(activity, "需更换"));
        click(activity.findViewById(R.id.nextBtn));
        waitFor(activity::isFinishing);

        JsonObject sent = server.requests("/legend/app/precheck/create/v1").get(0).json();
        assertEquals(21, sent.get("customerCarId").getAsInt());
        JsonArray results = sent.getAsJsonArray("overhaulResultList");
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getAsJsonObject().get("areaId").getAsInt());
        assertEquals(10, results.get(0).getAsJsonObject().get("partId").getAsInt());
        assertEquals("需更换", results.get(0).getAsJsonObject().get("resultName").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("预检报告", report.getStringExtra("title"));
    }

    @Test
    public void aPartWithASingleResultShowsAndItsChoiceIsSent() throws Exception {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.saveUser(new User());
        Map<String, Object> fluid = option(20, "刹车油", Collections.singletonList(option(201, "正常", new ArrayList<>())));
        server.put("/legend/app/customer/prechecks/itemsList", Collections.singletonList(option(2, "底盘", Collections.singletonList(fluid))));
        server.put("/legend/app/precheck/create/v1", 89);
        CarPreCheckParam param = new CarPreCheckParam();
        param.setCustomerCarId(21);
        ActivityUtil.launchCarPreCheck(Robolectric.buildActivity(Activity.class).setup().get(), param, 3);
        CarPreCheckActivity activity = Screens.started(CarPreCheckActivity.class);
        waitFor(() -> shown(activity, "正常") != null);

        click(shown(activity, "正常"));
        click(activity.findViewById(R.id.nextBtn));
        waitFor(activity::isFinishing);
        JsonArray results = server.requests("/legend/app/precheck/create/v1").get(0).json().getAsJsonArray("overhaulResultList");
        assertEquals("正常", results.get(0).getAsJsonObject().get("resultName").getAsString());
    }
}
