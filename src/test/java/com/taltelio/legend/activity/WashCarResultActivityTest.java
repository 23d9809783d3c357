package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WashCarResultActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void theResultShowsTodaysWashesAndANewOrderAnswersTheWashScreen() throws Exception {
        Map<String, Object> total = new HashMap<>();
        total.put("statsCount", 5);
        total.put("statsAmount", "120.00");
        server.put("/legend/app/wash/resultTotal", total);
        server.put("/legend/app/wash/resultItems", new java.util.HashMap<>(Collections.singletonMap("content", new java.util.ArrayList<>())));
        // as WashActivity opens it after an order (launchWashCarResult puts its bundle in)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WashCarResultActivity.class);
        intent.putExtra("id", 31);
        intent.putExtra("price", 25f);
        intent.putExtra("license", "浙A12345");
        WashCarResultActivity activity = Robolectric.buildActivity(WashCarResultActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.wash_car_result_totalmsg_car_number);
        ScreenTestServer.waitFor(() -> count.getText().toString().startsWith("今日洗车"));

        assertEquals("今日洗车：5单", count.getText().toString());
        assertEquals("累计收款：120.00元",
                ((TextView) activity.findViewById(R.id.wash_car_result_totalmsg_eceivables)).getText().toString());

        ScreenTestServer.click(activity.findViewById(R.id.create_wash_car_order_btn));
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
