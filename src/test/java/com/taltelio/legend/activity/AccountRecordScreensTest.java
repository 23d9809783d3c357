package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.Screens.shown;
import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.OrderTag;
import com.taltelio.legend.entity.PayStatus;
import com.taltelio.legend.entity.User;
import com.taltelio.legend.fragment.PaymentFragment;
import com.taltelio.legend.libraries.abase.entity.AbaseUpdate;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The account's screens: who one is, the banks for withdrawal, the settlement, an order's collections, a forced update. */
@RunWith(RobolectricTestRunner.class)
public class AccountRecordScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    @Test
    public void theAccountShowsTheUserHandedIn() {
        User user = new User();
        user.name = "王五";
        user.mobile = "13800000000";
        user.shopName = "示例门店";
        AccountInfoActivity activity = open(AccountInfoActivity.class, new Intent().putExtra("user", user));

        assertNotNull(shown(activity, "王五"));
        assertNotNull(shown(activity, "13800000000"));
        assertNotNull(shown(activity, "示例门店"));
    }

    @Test
    public void theBanksAreListedOneARow() throws Exception {
        Map<String, Object> icbc = new HashMap<>();
        icbc.put("bankName", "工商银行");
        Map<String, Object> boc = new HashMap<>();
        boc.put("bankName", "中国银行");
        server.put("/legend/app/withdraw/bankList", Arrays.asList(icbc, boc));
        BankListActivity activity = open(BankListActivity.class, new Intent());
        waitFor(() -> shown(activity, "中国银行") != null);

        assertNotNull(shown(activity, "工商银行"));
        assertEquals(2, activity.mLayout.getChildCount());
    }

    private static Customer order(String plate, OrderTag tag, PayStatus status) {
        Customer order = new Customer();
        order.carLicense = plate;
        order.orderTag = tag.getValue();
        order.payStatus = status.getValue();
        return order;
    }

    /** The view of the close-account page of one order kind, settled or not. */
    private static View page(CloseAccountActivity activity, OrderTag tag, boolean settled) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof PaymentFragment && page.getArguments().getInt("orderTag") == tag.getValue()
                    && page.getArguments().getBoolean("settled") == settled) {
                return page.getView();
            }
        }
        return null;
    }

    @Test
    public void theSettlementListsTheOrdersOfEachTabReloadsThemOnRefreshAndTheSettledChoiceShowsThePaidOnes() throws Exception {
        String closeAccount = "/legend/app/settlement/closeAccount";
        server.put(closeAccount, Arrays.asList(order("京A10001", OrderTag.KXKB, PayStatus.DJS),
                order("京A10002", OrderTag.ZHWX, PayStatus.GZ), order("京A10003", OrderTag.KXKB, PayStatus.YJS)));
        CloseAccountActivity activity = open(CloseAccountActivity.class, new Intent());
        waitFor(() -> shown(page(activity, OrderTag.ALL, false), "京A10002") != null);
        assertNotNull(shown(page(activity, OrderTag.ALL, false), "京A10001"));
        assertNull(shown(page(activity, OrderTag.ALL, false), "京A10003"));
        assertNotNull(shown(page(activity, OrderTag.KXKB, false), "京A10001"));
        assertNull(shown(page(activity, OrderTag.KXKB, false), "京A10002"));

        server.put(closeAccount, Arrays.asList(order("京A10004", OrderTag.KXKB, PayStatus.DJS),
                order("京A10003", OrderTag.KXKB, PayStatus.YJS)));
        click(activity.findViewById(R.id.actionbar_right_img));
        waitFor(() -> shown(page(activity, OrderTag.KXKB, false), "京A10004") != null);
        assertEquals(2, server.requests(closeAccount).size());
        assertNull(shown(page(activity, OrderTag.ALL, false), "京A10001"));
        click(activity.findViewById(R.id.close_account_rb_already));
        assertEquals(View.GONE, activity.findViewById(R.id.close_account_viewPager).getVisibility());
        waitFor(() -> shown(activity.findViewById(R.id.already_pay_layout), "京A10003") != null);
        assertNull(shown(activity.findViewById(R.id.already_pay_layout), "京A10004"));
    }

    @Test
    public void aFailedLoadOfTheCollectionsIsRetriedAndShowsEachPayment() throws Exception {
        server.fail("/legend/app/settlement/debitRecord", "500", "busy");
        ActivityUtil.launchCollectionRecord(Robolectric.buildActivity(Activity.class).setup().get(), 66);
        CollectionRecordActivity activity = Screens.started(CollectionRecordActivity.class);
        waitFor(() -> activity.findViewById(R.id.loading_fail_layout).getVisibility() == View.VISIBLE);
        assertEquals("66", server.requests("/legend/app/settlement/debitRecord").get(0).query.get("orderId"));

        Map<String, Object> payment = new HashMap<>();
        payment.put("name", "微信");
        payment.put("amount", "120.00");
        payment.put("operatorName", "李四");
        Map<String, Object> record = new HashMap<>();
        record.put("orderSn", "GD001");
        record.put("historyFlowVOList", Collections.singletonList(payment));
        server.put("/legend/app/settlement/debitRecord", record);
        click(activity.findViewById(R.id.loading_fail_retry));
        waitFor(() -> shown(activity, "微信 ¥120.00") != null);
        assertNotNull(shown(activity, "工单编号：GD001"));
        assertNotNull(shown(activity, "收银员：李四"));
    }

    @Test
    public void anOutdatedVersionOffersTheUpdateThenOnlyTheWayOut() {
        AbaseUpdate update = new AbaseUpdate();
        update.downloadUrl = "http://127.0.0.1/legend.apk";
        ForceUpdateDialogctivity activity = open(ForceUpdateDialogctivity.class, new Intent().putExtra("AbaseUpdate", update));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(offer).isCancelable());

        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(update.downloadUrl, shadowOf(app).getNextStartedActivity().getDataString());
        AlertDialog exitOnly = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, exitOnly.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        click(exitOnly.getButton(AlertDialog.BUTTON_NEGATIVE));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isExitApp", false));
    }
}
