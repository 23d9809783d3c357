/*
 * Lifecycle listener that gathers per-Activity performance data in a map keyed by class name and
 * reports it when the Activity stops. Create and start record creation time, traffic counter,
 * start time and a frame sample; resume records the first resume time and starts frame tracing,
 * and pause stops it. Stop records end stamps and queues a ReportTask on the shared executor. That
 * task fills traffic, load time and the frame-gap value into the PageReport, sends it if the
 * timings are valid, and then removes the entry. Stamps are recorded only while the activity
 * strategy is enabled in the Sentry config.
 */
package com.jd.sentry.performance.activity.core;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.activity.core.sample.ActivitySampleSource;
import com.jd.sentry.performance.activity.core.sample.ActivitySampler;
import com.jd.sentry.performance.activity.core.trace.FrameTrace;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.jd.sentry.performance.activity.report.PageDataReporter;
import com.jd.sentry.performance.activity.report.PageReport;
import com.jd.sentry.performance.moblietraffic.TrafficUsage;
import com.jd.sentry.platform.AppLifecycleListener;
import com.jd.sentry.util.Log;
import com.jd.sentry.util.TaskExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Activity性能监控器
 */
public class ActivityPerfMonitor extends AppLifecycleListener {
    /**
     * Lazily created by getInstance with double-checked locking.
     */
    private static ActivityPerfMonitor instance;
    /**
     * perfData 临时保存
     */
    private ConcurrentHashMap<String, ActivityPerfData> activityPerfMap;
    /**
     * Set by onChange; getCurrentPerfData reads it.
     */
    private String currentActivityName;
    /**
     * Set on create and start; getLatestReport reads it.
     */
    private String latestActivityName;

    public ActivityPerfMonitor() {
        activityPerfMap = new ConcurrentHashMap<>();
    }

    public static ActivityPerfMonitor getInstance() {
        if (instance == null) {
            synchronized (ActivityPerfMonitor.class) {
                if (instance == null) {
                    instance = new ActivityPerfMonitor();
                }
            }
        }
        return instance;
    }

    private void scheduleReport(String activityName) {
        // Empty names are skipped; the report itself runs on the executor, off the calling thread.
        if (TextUtils.isEmpty(activityName)) return;
        TaskExecutor.getExecutor().execute(new ReportTask(activityName));
    }

    public PageReport getLatestReport() {
        // Null until some Activity has been created or started.
        if (TextUtils.isEmpty(latestActivityName)) return null;
        return getReport(latestActivityName);
    }

    void stopFrameTrace(Activity activity) {
        // Frame tracing is used only on API 16 and above. Unlike startFrameTrace, this stops
        // tracing without checking the config flags.
        if (Build.VERSION.SDK_INT >= 16) {
            FrameTrace.getInstance().stopDrawListening(activity);
            FrameTrace.getInstance().stop();
        }
    }

    public boolean containsActivity(String activityName) {
        return activityPerfMap.containsKey(activityName);
    }

    public PageReport getReport(String activityName) {
        // Looking up an unknown name adds a fresh entry to the map as a side effect.
        ActivityPerfData data = getOrCreatePerfData(activityName);
        return data.report;
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    void startFrameTrace(Activity activity) {

        // Needs API 16 or above, the activity strategy enabled and FPS enabled in the
        // ActivityPerfContext.
        if (Build.VERSION.SDK_INT >= 16
                && Sentry.getSentryConfig().isEnableActivityInstrument()
                && Sentry.getSentryConfig().getActivtyPerfContext().isFpsEnabled()
                ) {
            FrameTrace.getInstance().startDrawListening(activity);
            FrameTrace.getInstance().start();
            if (Log.LOGSWITCH) {
                if (Log.LOGSWICTH_ACTIVITY)
                    Log.d(ActivityPerfMonitor.class.getSimpleName(), "resume FrameTrace");
            }
        }
    }

    public ActivityPerfData getCurrentPerfData() {
        if (TextUtils.isEmpty(currentActivityName)) return null;
        return getOrCreatePerfData(currentActivityName);
    }

    public ActivityPerfData getOrCreatePerfData(String activityName) {
        ActivityPerfData perfData;
        // Entries are keyed by class name, so two live instances of one Activity class share the
        // same record.
        perfData = activityPerfMap.get(activityName);
        if (perfData == null) {
            perfData = ActivityPerfData.ActivityPerfDataFactory.create();
            perfData.activityName = activityName;
            activityPerfMap.put(activityName, perfData);
        }
        return perfData;
    }

    public Map<String, ActivityPerfData> getPerfMap() {
        // Returns the live map itself; ReportTask removes entries through it.
        return activityPerfMap;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        if (Log.LOGSWITCH) {
            if (Log.LOGSWICTH_ACTIVITY)
                Log.d(ActivityPerfMonitor.class.getSimpleName(), "onActivityCreated: " + activity);
        }
        String ac = activity.getComponentName().getClassName();
        ActivityPerfData perf = getOrCreatePerfData(ac);
        if (Sentry.getSentryConfig().isEnableActivityInstrument()) {
            perf.getTimings().onCreateTimeStamp = SystemClock.elapsedRealtime();
        }
        latestActivityName = ac;
    }

    @Override
    public void onActivityPause(Activity activity) {
        if (Log.LOGSWITCH) {
            if (Log.LOGSWICTH_ACTIVITY)
                Log.d(ActivityPerfMonitor.class.getSimpleName(), "onActivityPause: " + activity);
        }
        stopFrameTrace(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        if (Log.LOGSWITCH) {
            if (Log.LOGSWICTH_ACTIVITY)
                Log.d(ActivityPerfMonitor.class.getSimpleName(), "onActivityResume: " + activity);
        }

        ActivityPerfData perf = getOrCreatePerfData(activity.getComponentName().getClassName());
        if (Sentry.getSentryConfig().isEnableActivityInstrument()) {
            // Start-up end goes to StartUpTrace on every resume. The page's own resume stamp is
            // kept only from the first resume, so load time reflects the initial display.
            StartUpTrace.recordActivityStartUpEndTime(activity.getComponentName().getClassName());
            if (perf != null && perf.getTimings().onResumeTimeStamp == 0) {
                perf.getTimings().onResumeTimeStamp = SystemClock.elapsedRealtime();
            }
        }
        startFrameTrace(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (Log.LOGSWITCH) {
            if (Log.LOGSWICTH_ACTIVITY)
                Log.d(ActivityPerfMonitor.class.getSimpleName(), "onActivityStarted: " + activity);
        }

        latestActivityName = activity.getComponentName().getClassName();
        ActivityPerfData perf = getOrCreatePerfData(latestActivityName);

        // 开启Activity监控才记录性能
        if (Sentry.getSentryConfig().isEnableActivityInstrument()) {
            // Traffic and start time are overwritten on each start, so stay time and traffic cover
            // the last visible span before stop.
            perf.getTimings().startFlowStamp = TrafficUsage.getTotalBytes();
            perf.getTimings().startTimestamp = SystemClock.elapsedRealtime();
            // Feeds the frame-gap tracker; only the first sample for this record becomes its
            // reference.
            perf.addFrameTime(ActivitySampleSource.sample());
        }

        // The sampler is started after launch or after onAppBackground has stopped it; otherwise
        // it is refreshed.
        if (!ActivitySampler.getInstance().isRunning()) {
            ActivitySampler.getInstance().start();
        } else {
            ActivitySampler.getInstance().refresh();
        }
    }

    @Override
    public void onActivityStoped(Activity activity) {
        if (Log.LOGSWITCH) {
            if (Log.LOGSWICTH_ACTIVITY)
                Log.d(ActivityPerfMonitor.class.getSimpleName(), "onActivityStoped: " + activity);
        }
        String className = activity.getComponentName().getClassName();
        ActivityPerfData perf = getOrCreatePerfData(className);
        if (Sentry.getSentryConfig().isEnableActivityInstrument()) {
            // End stamps are taken, and a report queued, only while instrumentation is enabled;
            // otherwise the entry stays in the map.
            perf.getTimings().endFlowStamp = TrafficUsage.getTotalBytes();
            perf.getTimings().endTimestamp = SystemClock.elapsedRealtime();

            scheduleReport(className);
        }
    }

    @Override
    public void onAppBackground() {
        if (Log.LOGSWITCH) {
            if (Log.LOGSWICTH_ACTIVITY)
                Log.d(ActivityPerfMonitor.class.getSimpleName(), "onAppBackground: ");
        }

        ActivitySampler.getInstance().stop();
    }

    @Override
    public void onAppForeground() {
        if (Log.LOGSWITCH) {
            if (Log.LOGSWICTH_ACTIVITY)
                Log.d(ActivityPerfMonitor.class.getSimpleName(), "onAppForeground: ");
        }
    }

    @Override
    public void onChange(Activity activity) {
        if (Log.LOGSWITCH) {
            if (Log.LOGSWICTH_ACTIVITY)
                Log.d(ActivityPerfMonitor.class.getSimpleName(), "onChange: " + activity);
        }
        if (Build.VERSION.SDK_INT >= 16 &&
                Sentry.getSentryConfig().isEnableActivityInstrument() &&
                Sentry.getSentryConfig().getActivtyPerfContext().isFpsEnabled()
                ) {
            // Tags subsequent frame data with this Activity's class name.
            FrameTrace.getInstance().setSceneName(activity.getComponentName().getClassName());
        }

        currentActivityName = activity.getComponentName().getClassName();
    }

    class ReportTask implements Runnable {
        private String activityName;

        public ReportTask(String activityName) {
            this.activityName = activityName;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(activityName))
                return;
            // If an earlier task already removed the entry, this creates an empty record whose
            // timings are invalid. Nothing is then sent, and the entry is removed again.
            ActivityPerfData perf = getOrCreatePerfData(activityName);
            ActivityPerfData.ActivityTimings timings = perf.timings;
            // Only valid timings are reported; see isInvalid for the rule.
            if (timings != null && timings.isInvalid() == false) {
                PageReport report = perf.report;
                report.flow = timings.getTrafficFlowCost();
                report.loadTime = timings.getStartUpTimeCost();
                // memoryGrowth receives the converted value from getMaxFrameGap.
                report.memoryGrowth = perf.getMaxFrameGap();
                if (Log.LOGSWITCH) {
                    if (Log.LOGSWICTH_ACTIVITY)
                        Log.d("Shooter" + ActivityPerfMonitor.class.getSimpleName(), "onActivityStopped report data.");
                }
                PageDataReporter.reportPage(perf, report);
            }
            // Removal happens whether or not a report was sent, so the next visit starts with a
            // fresh record and trace id.
            getPerfMap().remove(activityName);
        }
    }
}
