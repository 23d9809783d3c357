package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.ShopManager;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 找回密码: the account is looked up, then each step opens the next as the screen itself does. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    private ForgetPasswordActivity open(int step) {
        ActivityUtil.launchForgetPasswordStep(app, 1, step);
        return Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theAccountIsLookedUpAndTheCodeStepOpensWithItsMobile() throws Exception {
        ShopManager manager = new ShopManager();
        manager.id = 7;
        manager.mobile = "13812345678";
        server.put("/legend/app/resetPassword/validateAccount", manager);
        ForgetPasswordActivity activity = open(1);

        ((EditText) activity.findViewById(R.id.account_text)).setText("boss");
        ScreenTestServer.click(activity.findViewById(R.id.btn_next));
        ScreenTestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("boss", server.requests("/legend/app/resetPassword/validateAccount").get(0).query.get("account"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("step", 0));
        assertEquals("13812345678", next.getStringExtra("mobile"));
    }

    @Test
    public void differentOrWeakNewPasswordsAreRefusedBeforeAnyRequest() {
        ForgetPasswordActivity activity = open(3);
        EditText password = activity.findViewById(R.id.new_password_edit);
        EditText again = activity.findViewById(R.id.check_password_edit);

        password.setText("abc123");
        again.setText("abc124");
        ScreenTestServer.click(activity.findViewById(R.id.btn_next));
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        password.setText("123456");
        again.setText("123456");
        ScreenTestServer.click(activity.findViewById(R.id.btn_next));
        assertEquals("输入的密码不符合规则", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/legend/app/resetPassword/reset").isEmpty());
    }
}
