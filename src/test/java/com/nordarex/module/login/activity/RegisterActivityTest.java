package com.nordarex.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonObject;
import com.nordarex.lib.jqui.JQUIGroupEditItemView;
import com.nordarex.module.login.R;
import com.taltelio.legend.business.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public final AppTestServer rule = new AppTestServer();

    @Test
    public void aCheckedCompanyRegistersItsAccountAndIsSignedIn() throws Exception {
        rule.server.put("/legend/openApi/shop/register/verifyEnterprise", Map.of("success", true));
        rule.server.put("/legend/openApi/shop/register/enterpriseWithCompany", Map.of("success", true));
        rule.server.put("/legend/jd/app/login", Map.of("multipleShop", false,
                "shopInfo", Map.of("shopId", 7, "token", "tk-7", "uuid", "uu-7")));
        rule.server.put("/legend/app/shop/tag", List.of());
        rule.server.put("/legend/app/user/info", Map.of("shopId", 7, "name", "新门店"));
        // The login screen opens route /login/RegisterActivity with the account it tried and its ticket.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("pin", "jd_pin").putExtra("password", "secret").putExtra("sid", "s-1").putExtra("a2", "ticket-1");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        ((JQUIGroupEditItemView) activity.findViewById(R.id.itemCompanyName)).getSecondTextView().setText("示例汽修有限公司");
        ((JQUIGroupEditItemView) activity.findViewById(R.id.itemUnifiedSocialCreditCode)).getSecondTextView().setText("91110000MA01ABCD2X");
        activity.findViewById(R.id.btnSubmit).performClick();
        AppTestServer.waitFor(() -> activity.findViewById(R.id.llAccountInfo).isShown());
        assertEquals("91110000MA01ABCD2X", rule.server.requests("/legend/openApi/shop/register/verifyEnterprise").get(0).json().get("orgCode").getAsString());

        ((EditText) activity.findViewById(R.id.etContactMobile)).setText("13800000000");
        activity.findViewById(R.id.btnRegisterAccount).performClick();
        AppTestServer.waitFor(() -> activity.findViewById(R.id.llRegisterDone).isShown());
        JsonObject company = rule.server.requests("/legend/openApi/shop/register/enterpriseWithCompany").get(0).json();
        assertEquals("13800000000", company.get("contactMobile").getAsString());
        assertEquals("示例汽修有限公司", company.get("companyName").getAsString());

        activity.findViewById(R.id.btnRegisterDone).performClick();
        AppTestServer.waitFor(activity::isFinishing);
        assertEquals("s-1", rule.server.requests("/legend/jd/app/login").get(0).json().get("sid").getAsString());
        assertTrue(rule.server.requests("/legend/jd/app/login").get(0).header("Cookie").contains("wsKey=ticket-1"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("新门店", ((User) shadowOf(activity).getResultIntent().getSerializableExtra("user")).getName());
    }
}
