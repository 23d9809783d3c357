package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.taltelio.legend.R;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.fragment.ActiveDetailFragment;
import com.taltelio.legend.server.StandInServer;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.util.WebViewUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own sign-in as its route opens it: account, password and the privacy box. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestServer.start();
        activity = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.input_account)).setText("zhangsan");
        ((EditText) activity.findViewById(R.id.input_password)).setText("123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signingInSendsTheHashedPasswordAndReturnsTheUser() throws Exception {
        User user = new User();
        user.setUserId(9);
        user.setShopId(4);
        user.setAgreementStatus(1);
        server.put("/legend/app/user/login", user);
        server.put("/legend/app/user/info", user);

        ((CheckBox) activity.findViewById(R.id.login_tip)).setChecked(true);
        ScreenTestServer.click(activity.findViewById(R.id.login_activity_btn));
        ScreenTestServer.waitFor(activity::isFinishing);

        StandInServer.Request login = server.requests("/legend/app/user/login").get(0);
        assertEquals("POST", login.method);
        assertNull(login.query.get("password"));
        assertEquals("zhangsan", login.json().get("account").getAsString());
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", login.json().get("password").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(4, ((User) shadowOf(activity).getResultIntent().getSerializableExtra("user")).getShopId());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopThatAgreesOnTheAgreementScreenIsSignedInAndMainOpens() throws Exception {
        User unsigned = new User();
        unsigned.setShopId(4);
        server.put("/legend/app/user/login", unsigned);
        ((CheckBox) activity.findViewById(R.id.login_tip)).setChecked(true);
        ScreenTestServer.click(activity.findViewById(R.id.login_activity_btn));
        ScreenTestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult agreement = shadowOf(activity).getNextStartedActivityForResult();
        StallsProtocolActivity protocol = Robolectric.buildActivity(StallsProtocolActivity.class, agreement.intent).setup().get();

        User signed = new User();
        signed.setShopId(4);
        signed.setAgreementStatus(1);
        signed.setToken("tk-4");
        server.put("/legend/app/user/login", signed);
        server.put("/legend/app/user/info", signed);
        ScreenTestServer.click(protocol.findViewById(R.id.btn_sure));
        ScreenTestServer.waitFor(protocol::isFinishing);
        shadowOf(activity).receiveResult(agreement.intent, shadowOf(protocol).getResultCode(), shadowOf(protocol).getResultIntent());
        ScreenTestServer.waitFor(activity::isFinishing);

        StandInServer.Request next = server.requests("/legend/app/user/info").get(0);
        assertEquals("tk-4", next.query.get("token"));
        assertNotEquals("E10ADC3949BA59ABBE56E057F20F883E", next.query.get("deviceId"));
        assertTrue(SpUtil.isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the next start of the sign-in fills in the account and the saved password's stand-in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.input_account)).getText().toString());
        assertEquals("******", ((EditText) again.findViewById(R.id.input_password)).getText().toString());
    }

    @Test
    public void afterSigningInAPageGetsTheUsersTokenFromTheBridge() throws Exception {
        User user = new User();
        user.setAgreementStatus(1);
        user.setToken("tk-9");
        server.put("/legend/app/user/login", user);
        server.put("/legend/app/user/info", user);
        ((CheckBox) activity.findViewById(R.id.login_tip)).setChecked(true);
        ScreenTestServer.click(activity.findViewById(R.id.login_activity_btn));
        ScreenTestServer.waitFor(activity::isFinishing);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.launchWebPage(caller, "https://help.example/guide.html", "使用帮助");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView web = ((ActiveDetailFragment) page.getSupportFragmentManager().getFragments().get(0)).getWebView();
        WebViewUtil.JavaScriptInterface bridge =
                (WebViewUtil.JavaScriptInterface) shadowOf(web).getJavascriptInterface("TaltelioLegend");
        assertEquals("tk-9", bridge.getToken());
    }

    @Test
    public void withoutThePrivacyBoxNothingIsSent() {
        ((CheckBox) activity.findViewById(R.id.login_tip)).setChecked(false);
        assertTrue(activity.findViewById(R.id.login_activity_btn).isEnabled());

        ScreenTestServer.click(activity.findViewById(R.id.login_activity_btn));

        assertTrue(server.requests("/legend/app/user/login").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
