package com.jd.sentry;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SentryTimeWatcherTest {

    @Test
    public void startUpCostIsUploadedWhenTheStartUpStrategyArrives() throws Exception {
        ApmTestEnv env = new ApmTestEnv("{\"interval\":1,\"features\":{}}");
        try {
            env.startSentry();
            Application app = RuntimeEnvironment.getApplication();
            SentryTimeWatcher.recordMethodTimeStart(app);
            ShadowSystemClock.advanceBy(Duration.ofMillis(250));
            SentryTimeWatcher.recordMethodTimeEnd(app);
            SentryTimeWatcher.upload(app);

            String startUpOn = "{\"interval\":1,\"features\":{\"5\":{\"ret\":\"1\"}}}";
            env.server.putApmStrategy(new JSONObject(startUpOn));
            ReportSdk.getInstance().getStrategy().updateStrategy(startUpOn);
            JSONObject record = env.awaitRecord(r -> "5".equals(r.optString("dataType")));
            JSONArray methods = record.getJSONArray("methods");
            boolean timed = false;
            for (int i = 0; i < methods.length(); i++) {
                timed |= methods.getJSONObject(i).getLong("cost") == 250;
            }
            assertTrue(methods.toString(), timed);
        } finally {
            env.stop();
        }
    }
}
