package com.weltetia.sdk.oklog.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.jd.sentry.ApmTestEnv;
import com.weltetia.sdk.oklog.OKLog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StrategyLogReporterTest {

    @Test
    public void theStrategysLifecycleStepsAndLevelsReachTheReportServer() throws Exception {
        // the report server's strategy: logs (type 7) on, for activity creation and W/E lines
        ApmTestEnv env = new ApmTestEnv("{\"interval\":1,\"wifiInterval\":1,\"features\":{\"7\":{\"ret\":\"1\","
                + "\"param\":\"{\\\"alc\\\":\\\"create\\\",\\\"level\\\":\\\"W,E\\\"}\"}}}");
        try {
            env.startSentry();
            OKLog.init(RuntimeEnvironment.getApplication());

            Robolectric.buildActivity(Activity.class).setup();
            OKLog.d("Upload", "not reported");
            OKLog.w("Upload", "slow network");

            JSONObject warning = env.awaitRecord(record -> "slow network".equals(record.optString("logMsg")));
            assertEquals("W", warning.getString("logLevel"));
            assertEquals("Upload", warning.getString("logTag"));
            assertEquals("7", warning.getString("dataType"));
            JSONObject created = env.awaitRecord(record -> record.optString("logMsg").contains("[create]"));
            assertEquals("ALC", created.getString("logTag"));
            String posted = String.join("\n", env.server.bodiesOf("apmReport"));
            assertFalse(posted.contains("[resume]"));
            assertFalse(posted.contains("not reported"));
        } finally {
            env.stop();
        }
    }
}
