package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.widget.TextView;


import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.R;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lock screens as the home screen opens them for a frozen account or a locked device. */
@RunWith(RobolectricTestRunner.class)
public class NoWorkTimeActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    @Test
    public void theTimeLeftCountsDownAndBackAnswersOk() throws Exception {
        // Half a second over 1:02:03, so the first tick still shows 03 however many ms pass before it.
        screen.server.put("/legend/app/user/remainingTime", 3723500L);
        ActivityUtil.launchNoWorkTime(app, 5);
        NoWorkTimeActivity activity = Robolectric.buildActivity(NoWorkTimeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView hour = activity.findViewById(R.id.hour);

        ScreenTestServer.waitFor(() -> "01".equals(hour.getText().toString()));

        assertEquals("02", ((TextView) activity.findViewById(R.id.minute)).getText().toString());
        assertEquals("03", ((TextView) activity.findViewById(R.id.second)).getText().toString());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aLockedDeviceScreenOffersTheNetworkSettingsAndRefreshCloses() {
        ActivityUtil.launchNoWorkNetwork(app, 6);
        NoWorkNetworkActivity activity = Robolectric.buildActivity(NoWorkNetworkActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        ScreenTestServer.click(activity.findViewById(R.id.btn_set));
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        ScreenTestServer.click(activity.findViewById(R.id.btn_refresh));
        assertTrue(activity.isFinishing());
    }
}
