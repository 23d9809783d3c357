package com.weltetia.sdk.jdupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.server.SdkServer;
import com.weltetia.sdk.jdupgrade.config.UpgradeConfig;
import com.weltetia.sdk.jdupgrade.inner.ui.RemindActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class JDUpgradeTest {

    @Test
    public void aNewerVersionOnTheServerPopsTheRemindDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JdSdk.getInstance().setApplication(app);
        SdkServer server = SdkServer.start();
        try {
            server.publishVersion(new JSONObject().put("versionCode", 999).put("versionName", "6.0.0")
                    .put("title", "发现新版本").put("subtitle", "V6.0.0").put("content", "修复了已知问题")
                    .put("force", false).put("url", "https://download.example/legend.apk"));

            // as SettingsActivity does when the version row is tapped
            Intent started = checkAndAwaitTheScreen(app);
            assertNotNull(started);
            assertEquals(RemindActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(server.bodiesOf("upgradeCheck").get(0).contains("\"versionCode\""));

            RemindActivity activity = Robolectric.buildActivity(RemindActivity.class, started).setup().get();
            TextView title = activity.findViewById(R.id.upgrade_title);
            assertEquals("发现新版本", title.getText().toString());
            assertEquals(UpgradeConfig.getTitleStyle().color, title.getCurrentTextColor());
            assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
            assertEquals("修复了已知问题", ((TextView) activity.findViewById(R.id.upgrade_content)).getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.upgrade_cancel).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.upgrade_reject).getVisibility());

            activity.findViewById(R.id.upgrade_confirm).performClick();
            Intent download = shadowOf(activity).getNextStartedActivity();
            assertEquals("https://download.example/legend.apk", download.getDataString());
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aForcedUpgradeStaysUpWhenItsScreenIsRecreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JdSdk.getInstance().setApplication(app);
        SdkServer server = SdkServer.start();
        try {
            server.publishVersion(new JSONObject().put("versionCode", 999).put("title", "发现新版本").put("force", true));
            Intent started = checkAndAwaitTheScreen(app);

            // as when the device turns
            ActivityController<RemindActivity> screen = Robolectric.buildActivity(RemindActivity.class, started).setup().recreate();
            assertFalse(screen.get().isFinishing());
            assertEquals("发现新版本", ((TextView) screen.get().findViewById(R.id.upgrade_title)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Asks the server for a newer version and gives the screen the answer starts, if any within 5 s. */
    private static Intent checkAndAwaitTheScreen(Application app) throws InterruptedException {
        JDUpgrade.unlimitedCheckAndPop(null);
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }
}
