package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import org.robolectric.RuntimeEnvironment;

import com.obnefen.privacy_dialog.dialog.InfoCollectPromptDialog;
import com.taltelio.legend.R;
import com.taltelio.legend.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The splash as the launcher starts it: privacy consent, then the ad countdown or main after 1 s. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LoadingActivity launch() {
        return Robolectric.buildActivity(LoadingActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    private static void tapPrivacyButton(LoadingActivity activity, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(InfoCollectPromptDialog.class.getName());
        ScreenTestServer.click(dialog.getView().findViewById(id));
    }

    @Test
    public void refusingThePrivacyStatementClosesTheApp() {
        LoadingActivity activity = launch();

        tapPrivacyButton(activity, R.id.tvDisAgree);

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(SpUtil.isPrivacyStatementShown());
    }

    @Test
    public void agreeingAsksForThePhoneAndEitherAnswerGoesOnToMain() throws Exception {
        LoadingActivity activity = launch();

        tapPrivacyButton(activity, R.id.tvAgree);
        assertFalse(SpUtil.isPrivacyStatementShown());
        // The phone prompt: refusing still goes on.
        ScreenTestServer.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left));

        // main opens, and the splash closes, on the timer's thread: wait until both are done
        ScreenTestServer.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCachedAdCountsDownAndItsSkipOpensMain() {
        SpUtil.setPrivacyStatementShown(false);
        SpUtil.setLoadingImage("file:///android_asset/ad.png");
        SpUtil.setLastTime(3);
        LoadingActivity activity = launch();
        TextView skip = activity.findViewById(R.id.loading_time);

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("跳过(1)", skip.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        ScreenTestServer.click(activity.findViewById(R.id.loading_time_layout));

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAdCountdownOpensMainWhenItEnds() {
        SpUtil.setPrivacyStatementShown(false);
        SpUtil.setLoadingImage("file:///android_asset/ad.png");
        SpUtil.setLastTime(2);
        launch();

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
