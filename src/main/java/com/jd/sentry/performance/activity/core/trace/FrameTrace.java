/*
 * Measures the frame rate and frame drops of the current page by pairing Choreographer frame
 * callbacks with view-tree draw notifications. start() arms a per-frame callback on the main
 * thread. onDraw() marks that the decor view drew, and doFrame() records the interval since the
 * previous vsync only for frames that actually drew. stop() pauses tracking and sends the buffered
 * intervals as an fps metric with drop-level counts, while fillReport() turns them into one fps
 * figure on a page report. Both consumers swap out the list under the class lock, so each batch of
 * intervals is consumed only once.
 */
package com.jd.sentry.performance.activity.core.trace;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.ViewTreeObserver;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.activity.core.ActivityPerfContext;
import com.jd.sentry.performance.activity.core.ActivityPerfMonitor;
import com.jd.sentry.performance.activity.core.sample.SampleTrace;
import com.jd.sentry.performance.activity.report.PageDataReporter;
import com.jd.sentry.performance.activity.report.PageReport;
import com.jd.sentry.platform.ForegroundMonitor;
import com.jd.sentry.util.Log;
import com.jd.sentry.util.ProcessUtil;

import java.util.HashMap;
import java.util.LinkedList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FrameTrace extends SampleTrace implements Choreographer.FrameCallback, ViewTreeObserver.OnDrawListener {
    public final static String TAG = FrameTrace.class.getSimpleName();
    private Choreographer choreographer;

    /**
     * Each level value is used as an index into arrays sized by values().length, so the five
     * levels must stay distinct and within 0..4.
     */
    public static enum DropLevel {
        DROPPED_FROZEN(4), DROPPED_HIGH(3), DROPPED_MIDDLE(2), DROPPED_NORMAL(1), DROPPED_BEST(0);
        int level;

        DropLevel(int level) {
            this.level = level;
        }
    }

    private static FrameTrace instance;
    /**
     * Timestamp of the previous Choreographer frame; 0 means there is no baseline yet, so the next
     * frame only sets it.
     */
    private long lastFrameNanos;
    // 标识是否完成初始化
    private boolean initialized;
    // 是否暂停
    private volatile boolean paused = true;
    private float totalJankMs;
    private String sceneName;
    /**
     * Intervals in milliseconds, guarded by the FrameTrace.class lock; null until the first
     * start() on the main thread.
     */
    private LinkedList<Float> frameIntervals;

    public static synchronized FrameTrace getInstance() {
        if (null == instance) {
            instance = new FrameTrace();
        }
        return instance;
    }

    private FrameTrace() {

    }

    // 记录帧间隔
    private void accumulateFrame(long nanos) {
        // Interval from the previous vsync, e.g. 1_016_000_000 - 1_000_000_000 ns = 16 ms; gaps of
        // 5 s or more only log a warning and are still recorded.
        long diff = (nanos - lastFrameNanos);
        if (diff >= 5000000000L) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY) {
                Log.w(TAG, "[handleDoFrame] WARNING drop frame! offset: " + diff + " ,scene: " + sceneName);
            }
        }
        synchronized (FrameTrace.class) {
            // Intervals are discarded while no scene name is set, so setSceneName must run before
            // any are kept.
            if (!TextUtils.isEmpty(sceneName)) {
                float frameIntervalMs = nanosToMillis(diff);
                totalJankMs += frameIntervalMs;
                frameIntervals.add(frameIntervalMs);
            }
        }
    }

    private float nanosToMillis(long nanos) {
        return nanos / 1000000f;
    }

    private Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            reportFrameStats();
        }
    };

    private void reportFrameStats() {
        LinkedList<Float> frames;
        float frameIntervalMs;
        // Swapping in a fresh list under the lock lets doFrame keep appending while this batch is
        // processed outside the lock; an empty batch reports nothing.
        synchronized (FrameTrace.class) {
            if (frameIntervals.isEmpty()) {
                return;
            }
            // 拿到当前的frames
            frames = frameIntervals;
            // 创建一个新的frameIntervals
            frameIntervals = new LinkedList<>();
            frameIntervalMs = 0;
            totalJankMs = 0;
        }
        HashMap<String, String> fpsData = new HashMap<>();
        int nonIntervalFrames = 0;
        int droppedCounts[] = new int[DropLevel.values().length];
        int droppedSum[] = new int[DropLevel.values().length];
        final ActivityPerfContext perfContext = Sentry.getSentryConfig().getActivtyPerfContext();

        // 统计掉帧信息及计算fps
        for (Float interval : frames) {
            frameIntervalMs += interval;
            ++nonIntervalFrames;
            // Counts whole 16 ms slots beyond the first: 50 ms gives (int)3.125 - 1 = 2 dropped
            // frames, 16.7 ms gives 0, and anything under 16 ms gives -1.
            int dropFrameSize = (int) (interval / 16) - 1;

            //取配置的阈值
            if (dropFrameSize >= perfContext.getFpsDropFrozenLimit()) {
                ++droppedCounts[DropLevel.DROPPED_FROZEN.level];
                droppedSum[DropLevel.DROPPED_FROZEN.level] += dropFrameSize;
            } else if (dropFrameSize >= perfContext.getFpsDropHighLimit()) {
                ++droppedCounts[DropLevel.DROPPED_HIGH.level];
                droppedSum[DropLevel.DROPPED_HIGH.level] += dropFrameSize;
            } else if (dropFrameSize >= perfContext.getFpsDropMiddleLimit()) {
                ++droppedCounts[DropLevel.DROPPED_MIDDLE.level];
                droppedSum[DropLevel.DROPPED_MIDDLE.level] += dropFrameSize;
            } else if (dropFrameSize >= perfContext.getFpsDropNormalLimit()) {
                ++droppedCounts[DropLevel.DROPPED_NORMAL.level];
                droppedSum[DropLevel.DROPPED_NORMAL.level] += dropFrameSize;
            } else {
                ++droppedCounts[DropLevel.DROPPED_BEST.level];
                droppedSum[DropLevel.DROPPED_BEST.level] += dropFrameSize >= 0 ? dropFrameSize : 0;
            }
        }
        // Frame count over total duration, capped at 240; for example, 60 intervals totalling 1000
        // ms give 60 fps.
        float fps = Math.min(240f,
                (nonIntervalFrames - 0) * 1000f / frameIntervalMs);
        if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY) {
            Log.d(TAG, "scene : " + sceneName + " , fps ====> " + fps);
        }
        // Only the integer fps and the four non-best drop counts are sent, as metrics type 3,
        // against the page data the monitor currently holds.
        fpsData.put("value", String.valueOf((int) fps));
        fpsData.put("frozen", String.valueOf(droppedCounts[DropLevel.DROPPED_FROZEN.level]));
        fpsData.put("high", String.valueOf(droppedCounts[DropLevel.DROPPED_HIGH.level]));
        fpsData.put("middle", String.valueOf(droppedCounts[DropLevel.DROPPED_MIDDLE.level]));
        fpsData.put("normal", String.valueOf(droppedCounts[DropLevel.DROPPED_NORMAL.level]));
        PageDataReporter.reportMetrics(3, ActivityPerfMonitor.getInstance().getCurrentPerfData(), fpsData);

    }

    private boolean drawPending = false;
    private boolean drawListenerDetached = false;

    public void startDrawListening(final Activity activity) {
        drawListenerDetached = false;
        // Posting to the decor view runs the registration on the UI thread; the detached flag is
        // cleared first so draws count again.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                //先去掉再添加 OnDrawListener,保证不会重复
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(FrameTrace.this);
                activity.getWindow().getDecorView().getViewTreeObserver().addOnDrawListener(FrameTrace.this);
            }
        });
    }

    @Override
    public void fillReport(PageReport report) {
        LinkedList<Float> frames;
        float frameIntervalMs = 0;
        // Uses the same swap as reportFrameStats, so whichever of the two runs first consumes the
        // buffered intervals; a null list means start() never initialized it.
        synchronized (FrameTrace.class) {
            if (frameIntervals == null || frameIntervals.isEmpty()) {
                return;
            }
            // 拿到当前的frames
            frames = frameIntervals;
            // 创建一个新的frameIntervals
            frameIntervals = new LinkedList<>();
            totalJankMs = 0;
        }
        HashMap<String, String> fpsData = new HashMap<>();
        int nonIntervalFrames = 0;
        // 计算fps
        for (Float interval : frames) {
            frameIntervalMs += interval;
            ++nonIntervalFrames;
        }
        float fps = Math.min(240f,
                (nonIntervalFrames - 0) * 1000f / frameIntervalMs);
        if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY) {
            Log.d(TAG, "scene : " + sceneName + " , fps ====> " + fps);
        }
        report.pageFramesNum = (int) fps;
    }


    // 来自Choreographer
    @Override
    public void doFrame(long frameTimeNanos) {

        // 暂停时不处理
        if (paused) {
            return;
        }

        // The first frame after start or stop (baseline 0), or a timestamp going backwards, only
        // resets the baseline.
        if (frameTimeNanos >= lastFrameNanos && lastFrameNanos > 0) {
            // Only frames with an onDraw since the previous frame are recorded, so idle vsyncs
            // with no drawing do not lower the fps.
            if (!drawListenerDetached && drawPending) {
                accumulateFrame(frameTimeNanos);
            }

            if (null != choreographer) {
                // A frame callback fires once, so it is reposted every frame; the early return
                // while paused ends the chain.
                choreographer.postFrameCallback(this);
            }
            lastFrameNanos = frameTimeNanos;
            drawPending = false;
        } else {
            lastFrameNanos = frameTimeNanos;
            if (null != choreographer) {
                choreographer.postFrameCallback(this);
            }
        }
    }

    // 来自ViewTreeObserver
    @Override
    public void onDraw() {
        drawPending = true;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void stop() {
        // Before start() the list is null, so stop returns before reporting.
        if (!initialized) {
            return;
        }

        paused = true;
        // 页面暂停时上报这一段的帧率与掉帧
        reportFrameStats();
        if (null != choreographer) {
            choreographer.removeFrameCallback(this);
            this.lastFrameNanos = 0L;
        }
    }

    public void stopDrawListening(Activity activity) {
        // The flag makes doFrame ignore a draw that is already marked pending, which removing the
        // listener alone would not clear.
        drawListenerDetached = true;
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }

    public void start() {
        // Choreographer.getInstance() is bound to the calling thread's looper, so initialization
        // is refused off the main thread.
        if (!ProcessUtil.isMainThread(Thread.currentThread().getId())) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY) {
                Log.e("FrameTrace init must create on main thread.");
            }
            return;
        }
        if (!initialized) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY) {
                Log.d("FrameTrace init.");
            }
            initialized = true;
            frameIntervals = new LinkedList<>();
            choreographer = Choreographer.getInstance();
        }

        //后台 不开始监控
        if (ForegroundMonitor.getInstance().getForegroundActivityCount() > 0) {
            Log.ACTIVITY.d("isForeground");
            paused = false;
            if (null != choreographer) {
                // Removing before posting keeps a single pending callback even when start is
                // called repeatedly.
                choreographer.removeFrameCallback(this);
                choreographer.postFrameCallback(this);
                this.lastFrameNanos = 0L;
            }
        } else {
            Log.ACTIVITY.e("not Foreground");
        }
    }
}
