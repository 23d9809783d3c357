package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.server.StandInServer;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 编辑车辆 as a member's page opens it for a result, and 新建车辆 from a plate. */
@RunWith(RobolectricTestRunner.class)
public class NewCarActivityTest {
    private StandInServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestServer.start();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NewCarActivity open() {
        return Robolectric.buildActivity(NewCarActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aMembersCarIsLoadedEditedAndSavedForTheCaller() throws Exception {
        Customer customer = new Customer();
        customer.carId = 21;
        customer.license = "浙A12345";
        customer.customerName = "王五";
        customer.carName = "大众 朗逸";
        server.put("/legend/app/customer/search/carInfoByLicense", customer);
        server.fail("/legend/app/customer/picture", "40004", "");
        server.put("/legend/app/customer/createOrUpdateCar", 21);
        ActivityUtil.launchNewCarWithMember(caller, "浙A12345", 2);
        NewCarActivity activity = open();
        EditText name = activity.findViewById(R.id.new_car_customer_name);
        ScreenTestServer.waitFor(() -> "王五".contentEquals(name.getText()));
        assertEquals("大众 朗逸", ((TextView) activity.findViewById(R.id.new_car_model)).getText().toString());

        ((EditText) activity.findViewById(R.id.new_car_mileage)).setText("32000");
        ScreenTestServer.click(activity.findViewById(R.id.actionbar_right_btn));
        ScreenTestServer.waitFor(activity::isFinishing);

        JsonObject car = server.requests("/legend/app/customer/createOrUpdateCar").get(0).json();
        assertEquals("32000", car.get("mileage").getAsString());
        assertEquals(21, car.get("customerCarId").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(21, shadowOf(activity).getResultIntent().getIntExtra("carId", 0));
    }

    @Test
    public void aCarWithoutAPlateIsNotSaved() {
        ActivityUtil.launchNewCarWithVin(caller, "LSVAM4187C2184847");
        NewCarActivity activity = open();

        ScreenTestServer.click(activity.findViewById(R.id.actionbar_right_btn));

        assertEquals("请输入车牌", ShadowToast.getTextOfLatestToast());
        assertEquals("LSVAM4187C2184847", ((EditText) activity.findViewById(R.id.new_car_vin)).getText().toString());
        assertTrue(server.requests("/legend/app/customer/createOrUpdateCar").isEmpty());
    }
}
