package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.FastOrderServices.FastOrderServicesItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;

/** 快修快保 as the reception page opens it (no extras): parts chosen are priced into the total. */
@RunWith(RobolectricTestRunner.class)
public class FastOrderActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    private static FastOrderServicesItem part(int id, String name, double price, int number) {
        FastOrderServicesItem item = new FastOrderServicesItem();
        item.id = id;
        item.name = name;
        item.goodsFrom = 1;
        item.warehouseType = "货柜";
        item.soldPrice = price;
        item.number = new BigDecimal(number);
        return item;
    }

    @Test
    public void chosenPartsArePricedAndTheTotalFollowsTheQuantity() {
        FastOrderActivity activity = Robolectric.buildActivity(FastOrderActivity.class, new Intent(app, FastOrderActivity.class)).setup().get();
        ScreenTestServer.click(activity.findViewById(R.id.add_fitting_btn));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FastOrderChooseActivity.class.getName(), chooser.getComponent().getClassName());

        ArrayList<FastOrderServicesItem> parts = new ArrayList<>();
        parts.add(part(1, "机油滤芯", 10.5, 2));
        parts.add(part(2, "空气滤芯", 30, 1));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("list", parts));
        shadowOf(Looper.getMainLooper()).idle();

        TextView total = activity.findViewById(R.id.total_price_text);
        assertEquals("51.0", total.getText().toString());
        LinearLayout rows = activity.findViewById(R.id.fitting_layout);
        ((EditText) rows.getChildAt(0).findViewById(R.id.number_text)).setText("3");
        assertEquals("61.5", total.getText().toString());
    }
}
