package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.server.StandInServer;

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
        assertEquals("zhangsan", login.query.get("account"));
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", login.query.get("password"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(4, ((User) shadowOf(activity).getResultIntent().getSerializableExtra("user")).getShopId());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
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
