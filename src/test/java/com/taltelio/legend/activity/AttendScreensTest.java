package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.Screens.callerFragment;
import static com.taltelio.legend.activity.Screens.shown;
import static com.taltelio.legend.activity.Screens.started;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.AttendWorkInfo;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Clock-ins (one's own, the shop's month) and a colleague's orders. */
@RunWith(RobolectricTestRunner.class)
public class AttendScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clockingInSendsWhereTheDeviceIsAndReloadsTheRecords() throws Exception {
        Map<String, Object> record = new HashMap<>();
        record.put("statusStr", "上班");
        record.put("rightTime", "09:01");
        record.put("leftTime", "正常");
        server.put("/legend/app/attendance/showUserAttendance", Collections.singletonMap("content", Collections.singletonList(record)));
        ActivityUtil.launchAttendFromFragment(callerFragment());
        AttendActivity activity = started(AttendActivity.class);
        waitFor(() -> shown(activity, "上班") != null);
        assertEquals("1", server.requests("/legend/app/attendance/showUserAttendance").get(0).query.get("page"));
        assertNotNull(shown(activity, "09:01  正常"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(activity.findViewById(R.id.attend_activity_sign));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        shadowOf(locations).simulateLocation(here);
        waitFor(() -> server.requests("/legend/app/attendance/showUserAttendance").size() == 2);

        assertEquals(1, server.requests("/legend/app/attendance/addUserAttendance").size());
        assertEquals("39.9", server.requests("/legend/app/attendance/addUserAttendance").get(0).json().get("latitude").getAsString());
        assertEquals("116.4", server.requests("/legend/app/attendance/addUserAttendance").get(0).json().get("longitude").getAsString());
        assertEquals("1", server.requests("/legend/app/attendance/showUserAttendance").get(1).query.get("page"));
    }

    @Test
    public void theMonthListsEachClockInAndATapOpensWhereItWasMade() throws Exception {
        Map<String, Object> work = new HashMap<>();
        work.put("workTimeStr", "08:58 上班");
        work.put("latitude", "39.9");
        work.put("longitude", "116.4");
        work.put("userName", "王师傅");
        Map<String, Object> person = new HashMap<>();
        person.put("userName", "王师傅");
        person.put("workInfoList", Collections.singletonList(work));
        Map<String, Object> day = new HashMap<>();
        day.put("dayStr", "2024-05-06");
        day.put("dayAttendanceInfo", Collections.singletonList(person));
        server.put("/legend/app/attendance/showUserAttendanceDetail", Collections.singletonList(day));
        // the boss tab asks for the month it shows
        ActivityUtil.launchAttendListFromFragment(callerFragment(), "2024-05");
        AttendListActivity activity = started(AttendListActivity.class);
        waitFor(() -> shown(activity, "王师傅") != null);

        assertEquals("2024-05", server.requests("/legend/app/attendance/showUserAttendanceDetail").get(0).query.get("selectTime"));
        assertNotNull(shown(activity, "2024-05-06"));
        click(shown(activity, "08:58 上班"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2024-05-06", detail.getStringExtra("time"));
        assertEquals("39.9", ((AttendWorkInfo) detail.getSerializableExtra("attend")).latitude);
        AttendDetailActivity where = Robolectric.buildActivity(AttendDetailActivity.class, detail).setup().get();
        assertNotNull(shown(where, "打卡详情 2024-05-06"));
    }

    @Test
    public void aColleaguesOrdersAreGroupedByStatusAndThePhoneCallsThem() throws Exception {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (String status : new String[]{"施工中", "待结算", "施工中"}) {
            Map<String, Object> order = new HashMap<>();
            order.put("orderInfoStatus", status);
            order.put("carLicense", "京A1234" + orders.size());
            orders.add(order);
        }
        server.put("/legend/app/supplier/colleague/order", orders);
        // the colleague list's row
        ActivityUtil.launchColleagueDetail(Robolectric.buildActivity(Activity.class).setup().get(), 12, "李四", "13900001111");
        ColleagueDetailActivity activity = started(ColleagueDetailActivity.class);
        waitFor(() -> shown(activity, "待结算") != null);

        assertEquals("12", server.requests("/legend/app/supplier/colleague/order").get(0).query.get("managerId"));
        assertNotNull(shown(activity, "施工中"));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.colleagueDetail_recyclerview)).getChildCount());
        click(activity.findViewById(R.id.actionbar_right_img));
        assertEquals("tel:13900001111", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
