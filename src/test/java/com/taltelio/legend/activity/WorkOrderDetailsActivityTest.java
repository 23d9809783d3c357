package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailsActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void theOrderShowsAndCanBeMadeInvalidAfterConfirming() throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("id", 31);
        order.put("orderSn", "GD2024050001");
        order.put("carLicense", "浙A12345");
        order.put("gmtCreateStr", "2024-05-17 10:00");
        order.put("orderStatusClientName", "已派工");
        order.put("isShowWX", true);
        order.put("isSelfShop", "0");
        order.put("orderAmount", 120.5);
        server.put("/legend/app/order/detail", order);
        server.put("/legend/app/order/invalid", "ok");
        // as the work order list opens it (launchWorkOrderDetailsForResultFromFragment)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailsActivity.class);
        intent.putExtra("id", 31);
        WorkOrderDetailsActivity activity = Robolectric.buildActivity(WorkOrderDetailsActivity.class, intent)
                .setup().get();
        TextView sn = activity.findViewById(R.id.id);
        ScreenTestServer.waitFor(() -> sn.getText().toString().startsWith("工单编号"));

        assertEquals("工单编号：GD2024050001", sn.getText().toString());
        assertEquals("浙A12345", ((TextView) activity.findViewById(R.id.license_edit)).getText().toString());
        assertEquals("¥120.50", ((TextView) activity.findViewById(R.id.should_money)).getText().toString());

        ScreenTestServer.click(activity.findViewById(R.id.invalid));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenTestServer.waitFor(activity::isFinishing);

        assertEquals("31", server.requests("/legend/app/order/invalid").get(0).query.get("orderId"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPendingOrderShowsWhatIsDueButNoPaymentsRemarkOrActions() throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("orderSn", "GD2024050002");
        order.put("isSelfShop", "0");
        order.put("orderAmount", 80);
        server.put("/legend/app/order/detail", order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailsActivity.class);
        intent.putExtra("id", 32);
        WorkOrderDetailsActivity activity = Robolectric.buildActivity(WorkOrderDetailsActivity.class, intent)
                .setup().get();
        TextView due = activity.findViewById(R.id.should_money);
        ScreenTestServer.waitFor(() -> "¥80.00".contentEquals(due.getText()));

        for (int row : new int[]{R.id.m_order, R.id.m_actual_should_money, R.id.actual_money, R.id.m_bad_money,
                R.id.remark_layout, R.id.bottom_btn}) {
            assertEquals(View.GONE, activity.findViewById(row).getVisibility());
        }
    }
}
