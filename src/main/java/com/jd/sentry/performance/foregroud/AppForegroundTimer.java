/*
 * Measures how long the app stays in the foreground and reports each span off the calling thread.
 * onAppForeground stamps a start time, and onAppBackground turns it into a duration and clears it.
 * If the Sentry config enables it, onAppBackground then queues a ForegroundReportTask on the
 * shared TaskExecutor, which builds a JSON record and hands it to ReportSdk. A background event
 * with no foreground event before it is ignored, because the stamp is zero.
 */
package com.jd.sentry.performance.foregroud;

import android.os.SystemClock;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.sentry.Configuration;
import com.jd.sentry.Sentry;
import com.jd.sentry.platform.AppLifecycleListener;
import com.jd.sentry.util.IdGenerator;
import com.jd.sentry.util.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class AppForegroundTimer extends AppLifecycleListener {
    private static AppForegroundTimer instance = null;
    private long foregroundStartTime;

    private AppForegroundTimer() {
    }

    public static AppForegroundTimer getInstance() {
        // Lazily creates the single instance; the second null check inside the lock stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AppForegroundTimer.class) {
                if (instance == null)
                    instance = new AppForegroundTimer();
            }
        }
        return instance;
    }

    @Override
    public void onAppBackground() {
        if (foregroundStartTime == 0L)
            return;
        long duration = SystemClock.elapsedRealtime() - foregroundStartTime;
        // Clearing the stamp makes a repeated background call, without a new foreground event, a
        // no-op.
        foregroundStartTime = 0L;
        if (duration <= 0)
            return;
        if (Sentry.getSentryConfig().isEnableAppForegroud()) {
            TaskExecutor.getExecutor().execute(new ForegroundReportTask(duration));
        }
    }

    @Override
    public void onAppForeground() {
        // elapsedRealtime counts from boot, including deep sleep, so the span is not affected by
        // wall-clock changes.
        foregroundStartTime = SystemClock.elapsedRealtime();
    }

    class ForegroundReportTask implements Runnable {

        private long duration;

        public ForegroundReportTask(long duration) {
            this.duration = duration;
        }

        @Override
        public void run() {
            JSONObject data = new JSONObject();
            try {
                data.put("typeId", Configuration.MODULE_APP_FOREGROUD);
                data.put("chId", Configuration.ITEM_APP_FOREGROUD);
                data.put("occurTime", System.currentTimeMillis());
                data.put("sessionId", IdGenerator.getSessionId());
                // Sent as a string of milliseconds, e.g. foreground at 10000 and background at
                // 25000 sends "15000".
                data.put("usage", String.valueOf(duration));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The report is still sent if a put failed, carrying only the fields added before the
            // exception.
            ReportSdk.getInstance().report(data, "3.0.8", Configuration.ITEM_APP_FOREGROUD);
        }

    }
}
