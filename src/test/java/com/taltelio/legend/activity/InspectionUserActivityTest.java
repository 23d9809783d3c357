package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.EquipInfo;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device-binding request the sign-in opens when the shop must first approve this phone. */
@RunWith(RobolectricTestRunner.class)
public class InspectionUserActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    @Test
    public void theStaffIsShownAndTheBindingRequestIsSent() throws Exception {
        EquipInfo info = new EquipInfo();
        info.shopId = 3;
        info.userId = 8;
        info.userName = "赵六";
        info.roleName = "前台";
        info.applyStatus = 1;
        screen.server.put("/legend/app/equip/info", info);
        screen.server.put("/legend/app/equip/apply", "ok");
        ActivityUtil.launchInspectionUser(app, "zhaoliu", "E10ADC", 3);
        InspectionUserActivity activity = Robolectric.buildActivity(InspectionUserActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        ScreenTestServer.waitFor(() -> "员工:赵六".contentEquals(name.getText()));
        assertEquals("zhaoliu", screen.server.requests("/legend/app/equip/info").get(0).json().get("searchKey").getAsString());
        assertEquals("E10ADC", screen.server.requests("/legend/app/equip/info").get(0).json().get("equipNo").getAsString());

        Button cancel = activity.findViewById(R.id.btn_cancel);
        ScreenTestServer.click(activity.findViewById(R.id.btn_login));
        ScreenTestServer.waitFor(() -> !cancel.isEnabled());

        assertEquals(8, screen.server.requests("/legend/app/equip/apply").get(0).json().get("userId").getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_login).getVisibility());
        assertFalse(cancel.isEnabled());
    }
}
