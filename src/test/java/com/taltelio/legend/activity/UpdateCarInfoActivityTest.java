package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.MemberDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UpdateCarInfoActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void theCarShowsAndItsMileageIsNeededBeforeTheUpdateIsSent() throws Exception {
        MemberDetail car = new MemberDetail();
        car.license = "浙A12345";
        car.customerName = "张三";
        car.mobile = "13800000000";
        server.put("/legend/app/quickOrder/query/carInfo/new", car);
        server.put("/legend/app/customer/car/status", "ok");
        UpdateCarInfoActivity activity = Robolectric.buildActivity(UpdateCarInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateCarInfoActivity.class).putExtra("carId", 9))
                .setup().get();
        TextView license = activity.findViewById(R.id.update_car_info_license);
        ScreenTestServer.waitFor(() -> "浙A12345".contentEquals(license.getText()));
        assertEquals("张三(13800000000)", ((TextView) activity.findViewById(R.id.onwer_name)).getText().toString());

        ScreenTestServer.click(activity.findViewById(R.id.ok));
        assertEquals("请输入行驶里程", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/legend/app/customer/car/status").isEmpty());

        ((EditText) activity.findViewById(R.id.distance)).setText("52000");
        ScreenTestServer.click(activity.findViewById(R.id.ok));
        ScreenTestServer.waitFor(activity::isFinishing);
        Map<String, String> sent = server.requests("/legend/app/customer/car/status").get(0).query;
        assertEquals("9", sent.get("carId"));
        assertEquals("52000", sent.get("mileage"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
