package com.weltetia.sdk.jdcrashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class JdCrashReportTest {

    @Test
    public void aCrashIsSavedWithTheUserAndTheDeviceThenHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The handler goes in once a process, which under Robolectric outlives each test's
        // application, so an earlier test's start may already have put it in.
        Field started = JdCrashReport.class.getDeclaredField("started");
        started.setAccessible(true);
        started.setBoolean(null, false);
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn[0] = error);
        try {
            JdCrashReport.init(app);
            JdCrashReport.updateUserId("zhangsan");
            RuntimeException boom = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);

            assertSame(boom, handedOn[0]);
            File[] reports = new File(app.getFilesDir(), "crash").listFiles();
            assertEquals(1, reports.length);
            JSONObject report = new JSONObject(new String(Files.readAllBytes(reports[0].toPath()), "UTF-8"));
            assertEquals("zhangsan", report.getString("userId"));
            assertEquals(Build.MODEL, report.getString("model"));
            assertEquals(Build.VERSION.SDK_INT, report.getInt("sdkVersion"));
            assertTrue(report.getString("stack").contains("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
