package com.jd.sentry.performance.block.fps;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

/**
 * 统计主线程每秒绘制的帧数；第一次取用时开始计数，此前的一秒记为 0
 */
public final class FpsMonitor implements Choreographer.FrameCallback {
    private static final long SECOND_NANOS = 1000000000L;
    private static FpsMonitor instance;
    private long secondStartNanos;
    private int framesInSecond;
    private volatile int frameCount;

    private FpsMonitor() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Choreographer.getInstance().postFrameCallback(FpsMonitor.this);
            }
        });
    }

    public static synchronized FpsMonitor getInstance() {
        if (instance == null) {
            instance = new FpsMonitor();
        }
        return instance;
    }

    /**
     * 上一整秒的帧数
     */
    public int getFrameCount() {
        return frameCount;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (secondStartNanos == 0) {
            secondStartNanos = frameTimeNanos;
        }
        framesInSecond++;
        if (frameTimeNanos - secondStartNanos >= SECOND_NANOS) {
            frameCount = framesInSecond;
            framesInSecond = 0;
            secondStartNanos = frameTimeNanos;
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}
