package com.jd.sentry.performance.activity.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.TrafficStats;
import android.os.Looper;

import com.jd.sentry.ApmTestEnv;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActivityPerfMonitorTest.UidTraffic.class)
public class ActivityPerfMonitorTest {

    /**
     * The device's per-app traffic counter, which Robolectric leaves unsupported.
     */
    @Implements(TrafficStats.class)
    public static class UidTraffic {
        static long received = 10240;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return received;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return 0;
        }
    }

    @Test
    public void pageLoadTimeAndTrafficArePosted() throws Exception {
        ApmTestEnv env = new ApmTestEnv("{\"interval\":1,\"features\":{\"3\":{\"ret\":\"1\"}}}");
        try {
            env.startSentry();
            ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).create();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
            page.start().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            UidTraffic.received += 5120;
            page.pause().stop();

            JSONObject record = env.awaitRecord(r -> "Activity".equals(r.optString("pageName")));
            assertEquals(120, record.getLong("loadTime"));
            assertEquals(5, record.getLong("flow"));
        } finally {
            env.stop();
        }
    }
}
