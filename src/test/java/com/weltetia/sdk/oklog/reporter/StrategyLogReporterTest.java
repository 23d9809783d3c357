package com.weltetia.sdk.oklog.reporter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.UserProfile;
import com.weltetia.jdsdk.server.SdkServer;
import com.weltetia.lib.lightlog.Logger;
import com.weltetia.sdk.oklog.OKLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StrategyLogReporterTest {

    @Test
    public void theStrategysLifecycleStepsAndLevelsReachTheReportServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkServer server = SdkServer.start();
        try {
            ReportSdk.getInstance().i(app, new UserProfile(), new Logger(false));
            // the strategy the report server hands out: logs (type 7) on, activity creation and W/E lines
            ReportSdk.getInstance().getStrategy().updateStrategy("{\"interval\":1,\"wifiInterval\":1,"
                    + "\"features\":{\"7\":{\"ret\":\"1\",\"param\":\"{\\\"alc\\\":\\\"create\\\",\\\"level\\\":\\\"W,E\\\"}\"}}}");
            OKLog.init(app);

            Robolectric.buildActivity(Activity.class).setup();
            OKLog.w("Upload", "slow network");
            OKLog.d("Upload", "not reported");

            String posted = "";
            for (int i = 0; i < 300 && !(posted.contains("slow network") && posted.contains("[create]")); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
                List<String> bodies = server.bodiesOf("apmReport");
                posted = String.join("\n", bodies);
            }
            assertTrue(posted, posted.contains("slow network"));
            assertTrue(posted.contains("[create]"));
            assertFalse(posted.contains("[resume]"));
            assertFalse(posted.contains("not reported"));
        } finally {
            server.stop();
        }
    }
}
