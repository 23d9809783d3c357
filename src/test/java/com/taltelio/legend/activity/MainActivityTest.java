package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltelio.legend.R;
import com.taltelio.legend.business.model.Role;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.common.util.RouterUtil;
import com.taltelio.legend.server.StandInServer;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** The home screen as the splash opens it: sign-in first, then the role's tabs, or a lock screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestServer.start();
        // main preloads a React instance, whose loader reads the app's native library folder
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getPath();
        ARouter.init(app);
        RouterUtil.Companion.registerRoutes();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity launchMain() {
        ActivityUtil.launchMain(app);
        Intent launch = shadowOf(app).getNextStartedActivity();
        // Robolectric lists every start among the starts for a result too, and hands out the latest first: the
        // launch is cleared, so that a wait for main's own start can't take it when main's answer comes late.
        shadowOf(app).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static User user(int permission) {
        User user = new User();
        user.setUserId(7);
        user.setShopId(3);
        user.setRoleList(Collections.singletonList(new Role(permission, "接待")));
        return user;
    }

    @Test
    public void nobodySignedInOpensTheSignInAndItsUserGetsTheRolesTabs() throws Exception {
        MainActivity activity = launchMain();

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.nordarex.module.login.activity.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(2, login.requestCode);

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("user", user(2)));
        ScreenTestServer.waitFor(() -> !server.requests("/legend/app/icon/initIcon").isEmpty());

        assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_legend)).isChecked());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ReceptionLegendFragment"));
        assertEquals(3, SpUtil.getUser().getShopId());
    }

    @Test
    public void aFrozenAccountOpensTheNoWorkTimeScreen() throws Exception {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.saveUser(user(1));
        com.taltelio.legend.business.util.SpUtil.INSTANCE.markLoggedIn();
        server.fail("/legend/app/user/info", "20429802", "账号已冻结");
        MainActivity activity = launchMain();

        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        ScreenTestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);

        assertEquals(NoWorkTimeActivity.class.getName(), next[0].intent.getComponent().getClassName());
        assertEquals(5, next[0].requestCode);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("BossLegendFragment"));
    }
}
