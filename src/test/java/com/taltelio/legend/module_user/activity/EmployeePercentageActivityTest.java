package com.taltelio.legend.module_user.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.module_user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmployeePercentageActivityTest {
    @Rule
    public final AppTestServer rule = new AppTestServer();

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void partsPercentageRowOpensItsOrders() throws Exception {
        rule.server.put("/legend/app/StaffPerformance/percentage/collect", Map.of("salePerInfoVOList",
                List.of(Map.of("partsName", "机油", "partsPercentage", 12.5, "partsOrderCount", "3", "partsId", 7))));
        rule.server.put("/legend/app/StaffPerformance/percentage/detail", Map.of("salePerOrderVOList",
                List.of(Map.of("carLicense", "京A12345", "partsPercentage", 4.5, "partsCount", "1"))));
        // As ActivityUtil.launchEmployeePercentageFromFragment starts it: a day's parts percentage of user 42.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeePercentageActivity.class)
                .putExtra("date", "2026-12-01").putExtra("dateType", 1).putExtra("id", 42L).putExtra("type", 1);
        EmployeePercentageActivity activity = Robolectric.buildActivity(EmployeePercentageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        AppTestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("机油", ((TextView) row.findViewById(R.id.topTextView)).getText().toString());
        assertEquals("42", rule.server.requests("/legend/app/StaffPerformance/percentage/collect").get(0).query.get("userId"));

        row.performClick();
        RecyclerView orders = row.findViewById(R.id.recyclerView);
        AppTestServer.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        assertEquals("7", rule.server.requests("/legend/app/StaffPerformance/percentage/detail").get(0).query.get("id"));
        layout(orders);
        assertEquals("京A12345", ((TextView) orders.getChildAt(0).findViewById(R.id.leftTopTextView)).getText().toString());
    }
}
