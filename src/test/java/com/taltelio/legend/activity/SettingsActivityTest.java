package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nordarex.module.login.util.LoginHelper;
import com.taltelio.legend.R;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.common.util.RouterUtil;
import com.taltelio.legend.util.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import jd.wjlogin_sdk.util.ShareStore;

/** Settings' sign-out and account deletion, in a run of the app that started signed in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ARouter.init(app);
        RouterUtil.Companion.registerRoutes();
        com.taltelio.legend.business.util.SpUtil.INSTANCE.saveUser(new User());
        com.taltelio.legend.business.util.SpUtil.INSTANCE.markLoggedIn();
        // Signed in from an earlier run: nothing has started the login SDK in this process yet.
        for (Field field : new Field[]{ShareStore.class.getDeclaredField("appContext"),
                ShareStore.class.getDeclaredField("prefs"), LoginHelper.class.getDeclaredField("wjLoginHelper")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static void assertSignedOutToTheSignInScreen(SettingsActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.nordarex.module.login.activity.LoginActivity", next.getComponent().getClassName());
        assertFalse(SpUtil.isLoggedIn());
    }

    @Test
    public void signOutClearsTheLoginAndOpensTheSignInScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        click(activity.findViewById(R.id.txt_system_settings_logout));

        assertSignedOutToTheSignInScreen(activity);
    }

    @Test
    public void anAcceptedAccountDeletionSignsOutToTheSignInScreen() throws Exception {
        server.put("/legend/app/v1/logoff", "ok");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        click(activity.findViewById(R.id.rl_user_logout));
        Dialog reasons = ShadowDialog.getLatestDialog();
        RadioButton reason = (RadioButton) ((RadioGroup) reasons.findViewById(R.id.logoffReasonGroup)).getChildAt(0);
        click(reason);
        click(reasons.findViewById(R.id.button_complete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_complete));
        waitFor(activity::isFinishing);

        assertEquals(reason.getText().toString(), server.requests("/legend/app/v1/logoff").get(0).query.get("remark"));
        assertSignedOutToTheSignInScreen(activity);
    }
}
