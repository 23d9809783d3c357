/*
 * Runs a self-repeating sampling loop on the block loop handler. start sets the running flag and
 * posts a runnable after the lag threshold. Each run calls the subclass's doSample and, while the
 * flag is still set, posts itself again after getInterval. stop clears the flag and removes any
 * pending run.
 */
package com.jd.sentry.performance.block.Sampler;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.block.core.BlockThreads;
import com.jd.sentry.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * block 性能基础采样器
 * cpu
 * 线程堆栈
 */
public abstract class BaseSampler {
    protected long interval;

    protected AtomicBoolean running = new AtomicBoolean(false);

    private Runnable sampleRunnable = new Runnable() {
        @Override
        public void run() {
            if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
                Log.d("block", "mRunnable start doSample ====> " + getClass().getSimpleName());
            }
            doSample();
            // The flag is checked after doSample, so a stop() that lands during sampling ends the
            // loop instead of posting another run.
            if (running.get()) {
                BlockThreads.getLoopHandler().postDelayed(sampleRunnable, getInterval());
            }
        }
    };

    public BaseSampler(long interval) {
        this.interval = interval;
    }

    abstract void doSample();

    abstract long getInterval();

    public void start() {
        if (running.get())
            return;
        running.set(true);
        // Any pending run is removed before posting, so only one queued instance of the loop is
        // left.
        BlockThreads.getLoopHandler().removeCallbacks(sampleRunnable);
        BlockThreads.getLoopHandler().postDelayed(sampleRunnable, Sentry.getSentryConfig().getBlockContext().getLagThresholdMs());
    }

    public void stop() {
        if (!running.get())
            return;
        running.set(false);
        BlockThreads.getLoopHandler().removeCallbacks(sampleRunnable);
    }

}
