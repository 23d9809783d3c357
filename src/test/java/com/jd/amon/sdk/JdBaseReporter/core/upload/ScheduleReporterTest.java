package com.jd.amon.sdk.JdBaseReporter.core.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.ReportEntity;
import com.jd.amon.sdk.JdBaseReporter.storage.ReportDatabase;
import com.jd.sentry.ApmTestEnv;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScheduleReporterTest {
    private ApmTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new ApmTestEnv("{\"interval\":1,\"features\":{\"3\":{\"ret\":\"1\"}}}");
        env.startSentry();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void rowsAreKeptAfterAFailedPostAndDeletedAfterASuccessfulOne() throws Exception {
        env.failing = true;
        ReportSdk.getInstance().report(new JSONObject().put("pageName", "PageA"), "3.0.8", "3");
        ReportSdk.getInstance().report(new JSONObject().put("dataType", "4").put("catonTime", 1500), "3.0.8", "4");
        env.awaitRecord(record -> "PageA".equals(record.optString("pageName")));
        assertEquals(1, rowsWith("PageA"));

        env.failing = false;
        env.strategy = "{\"interval\":1,\"features\":{\"3\":{\"ret\":\"1\"},\"6\":{\"ret\":\"1\"}}}";
        ApmTestEnv.pumpUntil(() -> rowsWith("PageA") + rowsWith("1500") == 0);
        assertNotNull(ReportSdk.getInstance().getStrategyEntity("6"));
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
