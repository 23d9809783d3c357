package com.jd.sentry.performance.activity.core.sample;

import android.os.Handler;
import android.os.HandlerThread;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.activity.core.ActivityPerfContext;
import com.jd.sentry.performance.activity.core.ActivityPerfData;
import com.jd.sentry.performance.activity.core.ActivityPerfMonitor;
import com.jd.sentry.performance.activity.core.trace.FrameTrace;

/**
 * 应用在前台时按 FPS 收集周期为当前页面采样：开启采样时记录内存 (字节记入 addFrameTime，
 * 报告中为 MB)，再由各 SampleTrace (FrameTrace) 填入帧率
 */
public class ActivitySampler {
    private static final long MB = 1024 * 1024;
    private static final ActivitySampler instance = new ActivitySampler();
    private final Handler handler;
    private volatile boolean running;

    private final Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            sample();
            if (running) {
                handler.postDelayed(this, Sentry.getSentryConfig().getActivtyPerfContext().getFpsPeriodMillis());
            }
        }
    };

    private ActivitySampler() {
        HandlerThread thread = new HandlerThread("Sentry-activitySampler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ActivitySampler getInstance() {
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        refresh();
    }

    /**
     * 立即为 (新的) 当前页面采样，并重新计时
     */
    public void refresh() {
        handler.removeCallbacks(sampleTask);
        handler.post(sampleTask);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(sampleTask);
    }

    private void sample() {
        ActivityPerfData perf = ActivityPerfMonitor.getInstance().getCurrentPerfData();
        if (perf == null || !Sentry.getSentryConfig().isEnableActivityInstrument()) {
            return;
        }
        ActivityPerfContext perfContext = Sentry.getSentryConfig().getActivtyPerfContext();
        if (perfContext.isSampleEnabled()) {
            long used = ActivitySampleSource.sample();
            perf.addFrameTime(used);
            perf.report.memoryUsed = used / MB;
            perf.report.memoryMax = Runtime.getRuntime().maxMemory() / MB;
            perf.report.threadNum = Thread.activeCount();
        }
        FrameTrace.getInstance().fillReport(perf.report);
    }
}
