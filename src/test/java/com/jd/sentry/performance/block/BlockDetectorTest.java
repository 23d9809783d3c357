package com.jd.sentry.performance.block;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Printer;

import com.jd.sentry.ApmTestEnv;
import com.jd.sentry.performance.block.core.BlockMonitor;
import com.jd.sentry.performance.block.entity.StackInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BlockDetectorTest {

    @Test
    public void slowMainThreadMessageIsPostedAsABlockWithItsStack() throws Exception {
        ApmTestEnv env = new ApmTestEnv("{\"interval\":1,\"features\":{\"4\":{\"ret\":\"1\",\"param\":"
                + "\"{\\\"Timeout\\\":200,\\\"CpuCyc\\\":100,\\\"StackCyc\\\":20,\\\"DelayTime\\\":80}\"}}}");
        try {
            env.startSentry();
            Robolectric.buildActivity(Activity.class).setup();

            // the main looper's message logging, around one slow message
            Printer looperLogging = BlockMonitor.getInstance().blockPrinter;
            looperLogging.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0");
            slowWork();
            looperLogging.println("<<<<< Finished to Handler (android.os.Handler) {1} null");

            // one record per sampled stack: one may have caught slowWork's check inside the sampler
            JSONObject record = env.awaitRecord(r -> "4".equals(r.optString("dataType"))
                    && "BlockDetectorTest.java".equals(r.optString("fileName")));
            assertTrue(record.getLong("catonTime") >= 400);
        } finally {
            env.stop();
        }
    }

    /**
     * Holds the main thread for 400 ms (the samplers wait on the looper clock, blocks are timed on
     * the wall clock), and until the stack sampler has caught it here.
     */
    private static void slowWork() throws InterruptedException {
        long start = System.currentTimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        while (!sampledHere() && System.currentTimeMillis() - start < 5000) {
            Thread.sleep(20);
        }
        Thread.sleep(Math.max(0, 400 - (System.currentTimeMillis() - start)));
    }

    private static boolean sampledHere() {
        for (StackInfo stack : BlockMonitor.getInstance().threadSampler.getStacks(0, Long.MAX_VALUE)) {
            if (stack.stack != null && stack.stack.contains("slowWork")) {
                return true;
            }
        }
        return false;
    }
}
