package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.ConfirmBillCoupon;
import com.taltelio.legend.entity.OrderInfo;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Order collection: the list of orders to settle, one order's settlement, a bill's confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SettlementScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void settlementListCountsThePendingAndOnAccountOrders() throws Exception {
        Map<String, Integer> counts = new HashMap<>();
        counts.put("0", 5);
        counts.put("1", 2);
        server.put("/legend/app/order/search/settlementOrderCount", counts);
        SettlementListActivity activity = Robolectric.buildActivity(SettlementListActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.close_account_rb).contains("5"));

        assertEquals(String.format("待结算工单%n(5)"), text(activity, R.id.close_account_rb));
        assertEquals(String.format("已挂账工单%n(2)"), text(activity, R.id.close_account_rb_already));
        activity.findViewById(R.id.close_account_rb_already).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payFrameLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vp_close_account).getVisibility());
    }

    @Test
    public void aMemberCardAmountAboveTheCardBalanceIsRefused() throws Exception {
        OrderInfo info = new OrderInfo();
        info.orderAmount = 300;
        info.payAmount = 200;
        info.paidAmount = 100;
        OrderInfo.HistoryPayment paid = new OrderInfo.HistoryPayment();
        paid.name = "现金";
        paid.amount = 100;
        info.historyPaymentList = Collections.singletonList(paid);
        ConfirmBillCoupon.DiscountCard card = new ConfirmBillCoupon.DiscountCard();
        card.cardId = 3;
        card.balance = 50;
        card.selected = true;
        card.cardTypeDiscountStr = "九折卡";
        Map<String, Object> payments = new HashMap<>();
        payments.put("paymentList", new ArrayList<>());
        server.put("/legend/app/settlement/debitOrder/info", info);
        server.put("/legend/app/shopMember/getMemberInfo/mobile", Collections.singletonList(card));
        server.put("/legend/app/settlement/paymentList", payments);
        ActivityUtil.launchSettlementDetails(app, 1, 77, true, false, "京A12345");
        SettlementDetailsActivity activity = Robolectric.buildActivity(SettlementDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> text(activity, R.id.tv_discount).equals("九折卡"));

        assertEquals("总计：300.00元", text(activity, R.id.tv_order_amount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history_layout).getVisibility());
        assertEquals("50.00元", text(activity, R.id.tv_membership_card_balance));
        EditText cardAmount = activity.findViewById(R.id.et_input_membership_card_balance);
        cardAmount.setText("60");
        assertEquals("", cardAmount.getText().toString());
        assertEquals("输入的会员金额不能大于会员余额", ShadowToast.getTextOfLatestToast());
        cardAmount.setText("40");
        assertEquals("40", cardAmount.getText().toString());
    }

    @Test
    public void theBillIsConfirmedForTheOrderWithTheAmountTheServerWorkedOut() throws Exception {
        server.put("/legend/app/settlement/getConfirmBillInfo", Collections.singletonMap("totalAmount", 300));
        Map<String, Object> coupons = new HashMap<>();
        coupons.put("discountAmount", 0);
        coupons.put("receiveAmount", 250);
        server.put("/legend/app/settlement/getCardAndCoupon", coupons);
        // the quote list's row
        ActivityUtil.launchConfirmBillFromFragment(Screens.callerFragment(), 2, 77, "京A12345");
        ConfirmBillActivity activity = Screens.started(ConfirmBillActivity.class);
        waitFor(() -> Screens.shown(activity, "不使用会员卡") != null);
        assertEquals("77", server.requests("/legend/app/settlement/getConfirmBillInfo").get(0).query.get("orderId"));

        ScreenTestServer.click(activity.findViewById(R.id.close_account_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(String.format("是否操作确认此订单，并收款？%n应收金额为：250.00元"), text(dialog, R.id.closeAccountContent));
        ScreenTestServer.click(dialog.findViewById(R.id.closeAccountConfirm));
        waitFor(() -> "确认账单成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject sent = server.requests("/legend/app/settlement/confirmBill").get(0).json();
        assertEquals(77, sent.get("orderId").getAsInt());
        assertEquals(250, sent.get("receiveAmount").getAsDouble(), 0.001);
    }

    @Test
    public void aDiscountOfJustAPointIsIgnored() throws Exception {
        server.put("/legend/app/settlement/getConfirmBillInfo", Collections.singletonMap("totalAmount", 300));
        server.put("/legend/app/settlement/getCardAndCoupon", Collections.singletonMap("receiveAmount", 300));
        ActivityUtil.launchConfirmBillFromFragment(Screens.callerFragment(), 2, 77, "京A12345");
        ConfirmBillActivity activity = Screens.started(ConfirmBillActivity.class);
        waitFor(() -> Screens.shown(activity, "不使用会员卡") != null);

        ((EditText) activity.findViewById(R.id.input_discounted_price)).setText(".");
        ScreenTestServer.click(activity.findViewById(R.id.submit_member_card_discount_btn));

        assertEquals(".", text(activity, R.id.input_discounted_price));
    }
}
