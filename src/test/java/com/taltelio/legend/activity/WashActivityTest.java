package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.AddOrderResult;
import com.taltelio.legend.entity.Payment;
import com.taltelio.legend.entity.ServicePrice;
import com.taltelio.legend.entity.WashCar;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WashActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private static WashCar.WashCarChoose choice(int id, String name) {
        WashCar.WashCarChoose choose = new WashCar.WashCarChoose();
        choose.id = id;
        choose.name = name;
        return choose;
    }

    private WashActivity open(ArrayList<ServicePrice> prices) throws Exception {
        return open(prices, 2, "现金");
    }

    private WashActivity open(ArrayList<ServicePrice> prices, int paymentId, String payment) throws Exception {
        WashCar init = new WashCar();
        init.shopServiceInfoList = prices;
        init.shopServiceVOList = prices;
        init.shopManagerList = new ArrayList<>(Arrays.asList(choice(7, "王师傅")));
        init.paymentList = new ArrayList<>(Arrays.asList(choice(paymentId, payment)));
        init.payment = new Payment();
        init.payment.id = paymentId;
        init.payment.name = payment;
        server.put("/legend/app/wash/init", init);
        // as the member detail screen opens it (launchWash)
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.launchWash(caller, "浙A12345", 1);
        WashActivity activity = Robolectric.buildActivity(WashActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        TextView pay = activity.findViewById(R.id.pay_text);
        ScreenTestServer.waitFor(() -> payment.contentEquals(pay.getText()));
        return activity;
    }

    @Test
    public void theChosenPriceIsOrderedWithTheShopsPaymentAndTheResultOpens() throws Exception {
        server.put("/legend/app/wash/addOrder", new AddOrderResult(55, 1, null, null));
        WashActivity activity = open(new ArrayList<>(Arrays.asList(new ServicePrice(11, 25f), new ServicePrice(12, 40f))));
        assertEquals("25.0", ((TextView) activity.findViewById(R.id.Price1)).getText().toString());
        // a cash wash offers no member card
        assertEquals(View.GONE, activity.findViewById(R.id.member_layout).getVisibility());

        ScreenTestServer.click(activity.findViewById(R.id.Price2));
        ScreenTestServer.click(activity.findViewById(R.id.submit_btn));
        ScreenTestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        JsonObject sent = server.requests("/legend/app/wash/addOrder").get(0).json();
        assertEquals(12, sent.get("orderServiceId").getAsInt());
        assertEquals(40f, sent.get("servicePrice").getAsFloat(), 0.001);
        assertEquals(2, sent.getAsJsonObject("debitBillFlowBO").get("paymentId").getAsInt());
        ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WashCarResultActivity.class.getName(), result.intent.getComponent().getClassName());
        assertEquals(3, result.requestCode);
        assertEquals(55, result.intent.getIntExtra("id", 0));
    }

    @Test
    public void aShopWhoseDefaultPaymentIsTheMemberCardShowsTheMemberPart() throws Exception {
        WashActivity activity = open(new ArrayList<>(Arrays.asList(new ServicePrice(11, 25f))), -1, "会员卡");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.member_layout).getVisibility());
    }

    @Test
    public void aCustomPriceOfJustThePointIsTakenAsGiven() throws Exception {
        WashActivity activity = open(new ArrayList<>(Arrays.asList(new ServicePrice(11, 25f))));

        ScreenTestServer.click(activity.findViewById(R.id.priceCustom));
        ((TextView) activity.findViewById(R.id.customEdit)).setText(".");
        ScreenTestServer.click(activity.findViewById(R.id.submit_custom_edit_btn));

        assertEquals("自定义价格:.", ((TextView) activity.findViewById(R.id.priceCustom)).getText().toString());
    }

    @Test
    public void withoutAServiceChosenNoOrderIsSent() throws Exception {
        WashActivity activity = open(new ArrayList<>(Arrays.asList(new ServicePrice(11, 25f))));

        ScreenTestServer.click(activity.findViewById(R.id.morePrice));
        ScreenTestServer.click(activity.findViewById(R.id.submit_btn));

        assertEquals("请选择洗车服务", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/legend/app/wash/addOrder").isEmpty());
    }
}
