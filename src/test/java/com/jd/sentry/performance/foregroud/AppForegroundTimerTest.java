package com.jd.sentry.performance.foregroud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jd.sentry.ApmTestEnv;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppForegroundTimerTest {

    @Test
    public void timeInTheForegroundIsPostedWhenTheAppGoesToTheBackground() throws Exception {
        ApmTestEnv env = new ApmTestEnv("{\"interval\":1,\"features\":{\"8\":{\"ret\":\"1\"}}}");
        try {
            env.startSentry();
            ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).create().start();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            page.stop();

            JSONObject record = env.awaitRecord(r -> "8".equals(r.optString("dataType")));
            assertEquals("1500", record.getString("usage"));
        } finally {
            env.stop();
        }
    }
}
