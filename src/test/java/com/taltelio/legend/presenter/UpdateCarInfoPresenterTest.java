package com.taltelio.legend.presenter;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.activity.UpdateCarInfoActivity;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The car state is checked before it is sent: without a mileage nothing goes out. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCarInfoPresenterTest {
    private static final String CAR = "/legend/app/quickOrder/query/carInfo/new";
    private static final String STATUS = "/legend/app/customer/car/status";

    @Rule
    public final AppTestServer rule = new AppTestServer();

    @Test
    public void carStateIsSentOnlyWithAMileage() throws Exception {
        Map<String, Object> car = new HashMap<>();
        car.put("license", "浙A12345");
        car.put("customerName", "张三");
        rule.server.put(CAR, car);
        rule.server.put(STATUS, "ok");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateCarInfoActivity.class).putExtra("carId", 7);
        final UpdateCarInfoActivity activity = Robolectric.buildActivity(UpdateCarInfoActivity.class, intent).setup().get();
        final TextView license = activity.findViewById(R.id.update_car_info_license);
        AppTestServer.waitFor(() -> "浙A12345".contentEquals(license.getText()));
        assertEquals("7", rule.server.requests(CAR).get(0).query.get("carId"));

        activity.findViewById(R.id.ok).performClick();
        assertEquals("请输入行驶里程", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests(STATUS).isEmpty());

        // The click handler takes the next click once the main thread has run (ButterKnife's debounce).
        AppTestServer.waitFor(() -> true);
        ((EditText) activity.findViewById(R.id.distance)).setText("12000");
        ((EditText) activity.findViewById(R.id.next_distance)).setText("15000");
        activity.findViewById(R.id.ok).performClick();
        AppTestServer.waitFor(activity::isFinishing);

        StandInServer.Request sent = rule.server.requests(STATUS).get(0);
        assertEquals("7", sent.query.get("carId"));
        assertEquals("12000", sent.query.get("mileage"));
        assertEquals("15000", sent.query.get("upkeepMileage"));
    }
}
