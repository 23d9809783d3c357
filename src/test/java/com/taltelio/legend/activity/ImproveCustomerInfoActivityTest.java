package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.Customer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 洗车单信息完善 as the wash result opens it with the order's extras: the customer is found by plate. */
@RunWith(RobolectricTestRunner.class)
public class ImproveCustomerInfoActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();

    @Test
    public void theCustomerIsLoadedAndTheCompletedInfoSent() throws Exception {
        Customer customer = new Customer();
        customer.carId = 21;
        customer.contact = "王五";
        customer.contactMobile = "13800000000";
        screen.server.put("/legend/app/customer/search/carInfoByLicense", customer);
        screen.server.put("/legend/app/wash/improveCustomerInfo", "ok");
        Intent intent = new Intent(screen.app, ImproveCustomerInfoActivity.class)
                .putExtra("id", 66).putExtra("price", 30f).putExtra("name", "小李").putExtra("license", "浙A12345");
        ImproveCustomerInfoActivity activity = Robolectric.buildActivity(ImproveCustomerInfoActivity.class, intent).setup().get();
        EditText contact = activity.findViewById(R.id.contacts);
        ScreenTestServer.waitFor(() -> "王五".contentEquals(contact.getText()));
        assertEquals("30.0", ((TextView) activity.findViewById(R.id.price)).getText().toString());

        ((EditText) activity.findViewById(R.id.distance)).setText("12000");
        ScreenTestServer.click(activity.findViewById(R.id.submit));
        ScreenTestServer.waitFor(activity::isFinishing);

        JsonObject sent = screen.server.requests("/legend/app/wash/improveCustomerInfo").get(0).json();
        assertEquals(66, sent.get("orderId").getAsInt());
        assertEquals("浙A12345", sent.get("carLicense").getAsString());
        assertEquals("12000", sent.get("mileage").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
