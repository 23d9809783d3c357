package com.nordarex.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltelio.legend.activity.MainActivity;
import com.taltelio.legend.common.util.RouterUtil;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.util.ActivityUtil;
import com.google.gson.JsonObject;
import com.nordarex.module.login.R;
import com.nordarex.module.login.util.LoginHelper;
import com.taltelio.legend.business.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.login.LoginServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final AppTestServer rule = new AppTestServer();
    private LoginServer loginServer;

    @Before
    public void setUp() throws Exception {
        loginServer = new LoginServer().start();
        loginServer.addAccount("zhang", "secret");
        System.setProperty("wjlogin.host", loginServer.url());
        // Nobody is signed in to the login SDK (a session of an earlier sign-in server is dropped).
        LoginHelper.logout();
        ARouter.init(rule.app);
        RouterUtil.Companion.registerRoutes();
    }

    @After
    public void tearDown() {
        loginServer.stop();
        System.clearProperty("wjlogin.host");
    }

    private void singleShopAnswers() {
        rule.server.put("/legend/jd/app/login", Map.of("multipleShop", false,
                "shopInfo", Map.of("shopId", 3, "token", "tk-3", "uuid", "uu-3")));
        rule.server.put("/legend/app/shop/tag", List.of());
        rule.server.put("/legend/app/user/info", Map.of("userId", 7, "shopId", 3, "name", "张师傅",
                "roleList", List.of(Map.of("permission", 2, "roleName", "接待"))));
    }

    private static void signIn(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.etAccount)).setText(account);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void theRightPasswordSignsInWithTheTicketAndMainShowsTheRolesTabs() throws Exception {
        singleShopAnswers();
        ActivityUtil.launchMain(rule.app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(rule.app).getNextStartedActivity()).setup().get();
        // Nobody is signed in: Main opens the sign-in screen for its result (request 2).
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        shadowOf(login).setCallingActivity(main.getComponentName());
        shadowOf(rule.app).clearNextStartedActivities();

        signIn(login, "zhang", "secret");
        AppTestServer.waitFor(login::isFinishing);

        assertTrue(loginServer.received.contains("login 3 zhang"));
        String cookie = rule.server.requests("/legend/jd/app/login").get(0).header("Cookie");
        assertTrue(cookie, cookie.contains("wsKey=" + loginServer.tickets.get("zhang")));
        assertNull(shadowOf(rule.app).getNextStartedActivity());
        shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        AppTestServer.waitFor(() -> !rule.server.requests("/legend/app/icon/initIcon").isEmpty());
        assertTrue(((RadioButton) main.findViewById(com.taltelio.legend.R.id.main_tab_legend)).isChecked());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ReceptionLegendFragment"));
    }

    @Test
    public void aWrongPasswordShowsTheSignInServersRefusalAndAsksNotTheAppsServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        signIn(login, "zhang", "wrong");
        AppTestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("账号或密码不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests("/legend/jd/app/login").isEmpty());
        assertEquals("", LoginHelper.getWJLoginHelper().getA2());
    }

    @Test
    public void signingInAgainAfterSignOutOpensTheMainScreenWithTheUser() throws Exception {
        singleShopAnswers();
        // Sign-out opens route /login/LoginActivity with ActivityJumpUtil.jumpToLogin, for no result.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        signIn(login, "zhang", "secret");
        AppTestServer.waitFor(login::isFinishing);

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("张师傅", ((User) main.getSerializableExtra("user")).getName());
    }

    @Test
    public void aUserOfSeveralShopsChoosesOneAndIsHandedBack() throws Exception {
        rule.server.put("/legend/jd/app/login", Map.of("multipleShop", true, "multipleUuId", "m-1", "multipleShopList",
                List.of(Map.of("shopId", 11, "shopName", "一号店"), Map.of("shopId", 12, "shopName", "二号店"))));
        rule.server.put("/legend/jd/app/multiple", Map.of("token", "tk-12", "uuid", "uu-12"));
        rule.server.put("/legend/app/shop/tag", List.of("JCHZY"));
        rule.server.put("/legend/app/user/info", Map.of("shopId", 12, "name", "张师傅"));
        // MainActivity opens route /login/LoginActivity for a result when nobody is signed in.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(rule.app, LoginActivity.class)).setup().get();
        shadowOf(activity).setCallingActivity(new ComponentName(rule.app, MainActivity.class));

        signIn(activity, "zhang", "secret");
        RecyclerView shops = activity.findViewById(R.id.rvShops);
        AppTestServer.waitFor(() -> shops.getVisibility() == View.VISIBLE);
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shops.layout(0, 0, 1080, 1920);
        View second = shops.getChildAt(1);
        assertEquals("二号店", ((TextView) second.findViewById(R.id.tvStoreName)).getText().toString());
        second.performClick();
        AppTestServer.waitFor(activity::isFinishing);

        JsonObject chosen = rule.server.requests("/legend/jd/app/multiple").get(0).json();
        assertEquals(12, chosen.get("shopId").getAsInt());
        assertEquals("m-1", chosen.get("multipleUuId").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User user = (User) shadowOf(activity).getResultIntent().getSerializableExtra("user");
        assertEquals("张师傅", user.getName());
    }
}
