package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonParser;
import com.taltelio.legend.R;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.entity.MemberDetail;
import com.taltelio.legend.entity.Work;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 客户详情 opened for a member's car ("carId"): the car and its owner, and the way to its archives. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    @Test
    public void theCarIsShownAndItsArchivesOpen() throws Exception {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.saveUser(new User());
        MemberDetail detail = new MemberDetail();
        detail.carId = 21;
        detail.license = "浙A12345";
        detail.customerName = "王五";
        detail.mobile = "13800000000";
        detail.hasCompleteModel = true;
        detail.hasJYSupport = true;
        screen.server.put("/legend/app/quickOrder/query/carInfo/new", detail);
        screen.server.put("/legend/app/customer/carMaintainSearch", JsonParser.parseString("[]"));
        MemberDetailActivity activity = Robolectric.buildActivity(MemberDetailActivity.class,
                new Intent(app, MemberDetailActivity.class).putExtra("carId", 21)).setup().get();
        TextView license = activity.findViewById(R.id.car_license);

        ScreenTestServer.waitFor(() -> "浙A12345".contentEquals(license.getText()));
        assertEquals("车主：王五（13800000000）", ((TextView) activity.findViewById(R.id.car_onwer_name)).getText().toString());
        assertEquals("21", screen.server.requests("/legend/app/quickOrder/query/carInfo/new").get(0).query.get("carId"));

        ScreenTestServer.click(activity.findViewById(R.id.member_detail_dangan));

        Intent archives = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArchivesActivity.class.getName(), archives.getComponent().getClassName());
        assertEquals("浙A12345", ((Work) archives.getSerializableExtra("work")).carLicense);
    }
}
