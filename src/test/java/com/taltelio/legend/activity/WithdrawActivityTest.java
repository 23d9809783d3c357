package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.util.IntentHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private WithdrawActivity open(Map<String, Object> info) {
        server.put("/legend/app/withdraw/info", info);
        // the callback requests go to the API host setting, as the start's Net does
        MyApplicationLike.defaultPrefs.edit().putString("test_config_host", server.url()).commit();
        // as the red envelope screen opens it (IntentHelper.toWithdraw)
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentHelper.toWithdraw(caller, 3);
        return Robolectric.buildActivity(WithdrawActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSavedAccountFillsTheFormWhichIsSentOnceComplete() throws Exception {
        Map<String, Object> info = new HashMap<>();
        info.put("userName", "张三");
        info.put("withdrawAccount", "6222000011112222");
        info.put("withdrawAccountBank", "工商银行");
        info.put("withdrawAccountId", 4);
        info.put("minAmount", "10");
        server.put("/legend/app/withdraw/apply", "ok");
        WithdrawActivity activity = open(info);
        TextView least = activity.findViewById(R.id.withdraw_min_money);
        ScreenTestServer.waitFor(() -> least.getText().toString().startsWith("最低"));

        assertEquals("最低提现金额10元", least.getText().toString());
        assertNull(Screens.shown(activity, "提现申请已提交"));
        assertEquals("张三", ((EditText) activity.findViewById(R.id.withdraw_user_name_edit)).getText().toString());
        TextView button = activity.findViewById(R.id.withdraw_btn);
        assertFalse(button.isEnabled());

        ((EditText) activity.findViewById(R.id.withdraw_money_edit)).setText("12.5");
        ((EditText) activity.findViewById(R.id.withdraw_password_edit)).setText("123456");
        assertTrue(button.isEnabled());
        ScreenTestServer.click(button);
        ScreenTestServer.waitFor(() -> "我知道了".contentEquals(button.getText()));
        assertNotNull(Screens.shown(activity, "提现申请已提交"));

        JsonObject sent = server.requests("/legend/app/withdraw/apply").get(0).json();
        assertEquals(12.5, sent.get("amount").getAsDouble(), 0.001);
        assertEquals(4, sent.get("withdrawAccountId").getAsInt());
        assertNotEquals("123456", sent.get("passWord").getAsString());
        ScreenTestServer.click(button);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutALeastAmountTheFormShowsNone() throws Exception {
        Map<String, Object> info = new HashMap<>();
        info.put("userName", "张三");
        WithdrawActivity activity = open(info);
        EditText name = activity.findViewById(R.id.withdraw_user_name_edit);
        ScreenTestServer.waitFor(() -> "张三".contentEquals(name.getText()));

        assertEquals("", ((TextView) activity.findViewById(R.id.withdraw_min_money)).getText().toString());
    }
}
