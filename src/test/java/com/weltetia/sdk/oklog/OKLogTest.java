package com.weltetia.sdk.oklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.UserProfile;
import com.weltetia.jdsdk.server.SdkServer;
import com.weltetia.lib.lightlog.Logger;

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
        Application app = RuntimeEnvironment.getApplication();
        SdkServer server = SdkServer.start();
        try {
            // as Sentry starts the report SDK at the app's start
            ReportSdk.getInstance().i(app, new UserProfile(), new Logger(false));
            // as LoginPresenter does after login
            OKLog.updateAccountId("zhangsan");
            assertEquals("zhangsan", ReportSdk.getInstance().getUserProfile().getAccountId());
        } finally {
            server.stop();
        }
    }
}
