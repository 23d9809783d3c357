package com.jd.sentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jd.amon.sdk.JdBaseReporter.utils.PayloadUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SentryTest {

    @Test
    public void startSendsTheProfileAndTheServersStrategyTurnsMonitorsOn() throws Exception {
        ApmTestEnv env = new ApmTestEnv("{\"features\":{\"4\":{\"ret\":\"1\"}}}");
        try {
            ApmTestEnv.resetReportSdk();
            SentryConfig config = SentryConfig.newBuilder(RuntimeEnvironment.getApplication())
                    .setAppId("legend").setAccountId("u1").build();
            Sentry.initialize(config);
            ApmTestEnv.pumpUntil(config::isEnableBlockDetect);

            JSONObject sent = new JSONObject(env.server.bodiesOf("apmStrategy").get(0));
            assertEquals("legend", sent.getString("appId"));
            assertEquals("u1", sent.getString("accountId"));
            assertFalse(config.isEnableNetworkInstrument());

            Sentry.updateAccountId("u2");
            assertEquals("u2", new JSONObject(PayloadUtils.encode(new JSONArray())).getString("accountId"));
        } finally {
            env.stop();
        }
    }
}
