package com.jd.amon.sdk.JdBaseReporter.core.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.ReportEntity;
import com.jd.amon.sdk.JdBaseReporter.storage.ReportDatabase;
import com.jd.sentry.ApmTestEnv;
import com.sun.net.httpserver.HttpServer;
import com.weltetia.lib.light_http_toolkit.LightHttpToolkit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ScheduleReporterTest {

    @Test
    public void rowsAreKeptAfterAFailedPostAndDeletedAfterASuccessfulOne() throws Exception {
        ApmTestEnv env = new ApmTestEnv("{\"interval\":1,\"features\":{\"3\":{\"ret\":\"1\"}}}");
        String serverHost = System.getProperty(LightHttpToolkit.HOST_PROPERTY);
        // the report server answering every post with an error
        AtomicInteger failedPosts = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            failedPosts.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            env.startSentry();
            System.setProperty(LightHttpToolkit.HOST_PROPERTY, "http://" + failing.getAddress().getHostString()
                    + ":" + failing.getAddress().getPort());
            ReportSdk.getInstance().report(new JSONObject().put("pageName", "PageA"), "3.0.8", "3");
            ApmTestEnv.pumpUntil(() -> failedPosts.get() > 0 && rowsWith("PageA") == 1);
            ApmTestEnv.pumpUntil(() -> failedPosts.get() > 1);
            assertEquals(1, rowsWith("PageA"));

            System.setProperty(LightHttpToolkit.HOST_PROPERTY, serverHost);
            env.server.putApmStrategy(new JSONObject("{\"interval\":1,\"features\":{\"6\":{\"ret\":\"1\"}}}"));
            ApmTestEnv.pumpUntil(() -> rowsWith("PageA") == 0);
            assertTrue(env.server.bodiesOf("apmReport").toString().contains("PageA"));
            assertNotNull(ReportSdk.getInstance().getStrategyEntity("6"));
        } finally {
            failing.stop(0);
            env.stop();
        }
    }

    @Test
    public void recordsComingInMoreOftenThanTheIntervalAreStillPosted() throws Exception {
        ApmTestEnv env = new ApmTestEnv("{\"interval\":30,\"wifiInterval\":30,\"features\":{\"3\":{\"ret\":\"1\"}}}");
        try {
            env.startSentry();
            // a record every 5 s, for 80 s
            for (int i = 0; i < 16 && !env.server.bodiesOf("apmReport").toString().contains("Steady"); i++) {
                ReportSdk.getInstance().report(new JSONObject().put("pageName", "Steady" + i), "3.0.8", "3");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                Thread.sleep(100);
            }
            assertTrue(env.server.bodiesOf("apmReport").toString().contains("Steady"));
        } finally {
            env.stop();
        }
    }

    private static int rowsWith(String text) {
        ReportDatabase db = ReportDatabase.getInstance(RuntimeEnvironment.getApplication());
        int n = 0;
        for (ReportDatabase.ReportLevel level : ReportDatabase.ReportLevel.values()) {
            for (ReportEntity row : db.getTable(level).query(10000)) {
                n += row.getContent().contains(text) ? 1 : 0;
            }
        }
        return n;
    }
}
