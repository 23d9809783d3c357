package com.weltetia.sdk.oklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.sentry.ApmTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OKLogTest {

    @Test
    public void callsAreDroppedBeforeInitThenWrittenThroughTheEngine() throws Exception {
        // a fresh process: no init has run yet
        Field config = OKLog.class.getDeclaredField("sOKLogConfig");
        config.setAccessible(true);
        config.set(null, null);
        OKLog.d("OKLogTest", "dropped");
        assertTrue(ShadowLog.getLogsForTag("OKLogTest").isEmpty());

        OKLog.init(RuntimeEnvironment.getApplication());
        OKLog.d("OKLogTest", "size", 3, "x", 4);
        OKLog.e("OKLogTest", "upload failed", new IllegalStateException("no network"));
        OKLog.json("OKLogTest", "{\"code\":0}");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OKLogTest");
        assertEquals(3, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("size 3 x 4", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertTrue(logs.get(1).msg.startsWith("upload failed\njava.lang.IllegalStateException: no network"));
        assertEquals("{\n  \"code\": 0\n}", logs.get(2).msg);
    }

    @Test
    public void theAccountIdAfterLoginGoesToTheReportProfile() throws Exception {
        ApmTestEnv env = new ApmTestEnv("{}");
        try {
            env.startSentry();
            // as LoginPresenter does after login
            OKLog.updateAccountId("zhangsan");
            assertEquals("zhangsan", ReportSdk.getInstance().getUserProfile().getAccountId());
        } finally {
            env.stop();
        }
    }
}
