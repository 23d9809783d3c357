/*
 * Records when an activity's creation begins and when its first drawing ends, as elapsed-realtime
 * milliseconds in the per-activity timings held by ActivityPerfMonitor.
 */
package com.jd.sentry.performance.activity.core.trace;

import android.os.SystemClock;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.activity.core.ActivityPerfData;
import com.jd.sentry.performance.activity.core.ActivityPerfMonitor;

/**
 * 记录StartUp的启动耗时
 */

public class StartUpTrace {
    /**
     * 记录Activity的create开始时间
     *
     * @param name Activity名称
     */
    public static void recordActivityOnCreateStart(String name) {
        // The data record is created even when instrumentation is disabled, but the begin
        // timestamp and the finished flag are reset only when it is enabled.
        ActivityPerfData data = ActivityPerfMonitor.getInstance().getOrCreatePerfData(name);
        if (Sentry.getSentryConfig().isEnableActivityInstrument()){
            data.getTimings().traceDrawFinished = false;
            data.getTimings().beginDrawTimeStamp = SystemClock.elapsedRealtime();
        }
    }

    /**
     * 记录Activity启动结束时间
     *
     * @param name Activity名称
     */
    public static void recordActivityStartUpEndTime(String name) {
        final ActivityPerfData perfData = ActivityPerfMonitor.getInstance().getOrCreatePerfData(name);
        // The end time is stored only for an activity the monitor already tracks.
        if (ActivityPerfMonitor.getInstance().containsActivity(name)) {
            // Only the first end call after a create is kept; later calls leave endDrawTimeStamp
            // unchanged.
            if (!perfData.getTimings().traceDrawFinished) {
                perfData.getTimings().traceDrawFinished = true;
                perfData.getTimings().endDrawTimeStamp = SystemClock.elapsedRealtime();
            }
        }
    }

}
