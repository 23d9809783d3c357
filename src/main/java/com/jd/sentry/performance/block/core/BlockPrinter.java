/*
 * Detects long main-thread messages by acting as a Printer whose println calls come in pairs. The
 * first call of a pair records wall and thread-CPU start times and starts the thread and CPU
 * samplers. The second stops them and, when the gap exceeds the configured threshold, posts the
 * times to the writer thread, where the BlockListener builds the report. Each line is first
 * forwarded to the printer that was on the main Looper when this one was built.
 */
package com.jd.sentry.performance.block.core;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.jd.sentry.Sentry;

import java.lang.reflect.Field;

public class BlockPrinter implements Printer {
    private long blockThreshold = 1000;
    private long blockStartTime = 0;
    private long blockStartCpuTime = 0;
    private BlockListener listener = null;
    private boolean inBlock = false;
    private Printer originalPrinter = null;
    private final long createTime;

    BlockPrinter(BlockListener listener, long startTime) {
        this.listener = listener;
        this.createTime = startTime;
        originalPrinter = getOriginalPrinter();
    }

    /**
     * Uses the threshold from the Sentry config, and a gap equal to the threshold is not a block:
     * with start 1000 and threshold 1000, end 2000 gives false and end 2001 gives true.
     */
    private boolean isBlockTimeout(long blockEndTime) {
        if (!Sentry.getSentryConfig().isEnableBlockDetect()) {
            return false;
        }
        if (blockEndTime - blockStartTime > Sentry.getSentryConfig().getBlockContext().getBlockThresholdMs()) {
            return true;
        }
        return false;
    }

    private void startSampling() {
        if (Sentry.getSentryConfig().isEnableBlockDetect()) {
            if (BlockMonitor.getInstance().threadSampler!=null ){
                BlockMonitor.getInstance().threadSampler.start();

            }

            if (BlockMonitor.getInstance().cpuSampler!=null ){
                BlockMonitor.getInstance().cpuSampler.start();
            }
        }
    }

    private void reportBlock(final long blockEndTime) {
        // The fields are copied to finals because the next println on the main thread overwrites
        // them before the posted task runs. The CPU end time is read here because
        // currentThreadTimeMillis measures the calling thread.
        final long startTime = blockStartTime;
        final long endTime = blockEndTime;
        final long cpuStartTime = blockStartCpuTime;
        final long cpuEndTime = SystemClock.currentThreadTimeMillis();
        BlockThreads.getWriterHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onBlock(startTime, endTime, cpuStartTime, cpuEndTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void stopSampling() {
        if (BlockMonitor.getInstance().threadSampler!=null ){
            BlockMonitor.getInstance().threadSampler.stop();

        }
        if (BlockMonitor.getInstance().cpuSampler!=null ){
            BlockMonitor.getInstance().cpuSampler.stop();
        }

    }

    public Printer getOriginalPrinter() {

        try {
            // Reads Looper's private mLogging field by reflection, and returns null when no
            // printer is set or the field can't be read.
            Field field = Looper.class.getDeclaredField("mLogging");
            field.setAccessible(true);
            Printer printer = (Printer) field.get(Looper.getMainLooper());
            if (printer != null) {
                return printer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void println(final String s) {
        if (originalPrinter != null) {
            originalPrinter.println(s);
        }

        boolean isBlockStart = inBlock;
        long nowTime = System.currentTimeMillis();
        if (!isBlockStart) {
            blockStartTime = nowTime;
            blockStartCpuTime = SystemClock.currentThreadTimeMillis();
            inBlock = true;
            startSampling();
        } else {
            // The flag flips back before the timeout check, and sampling stops whether or not a
            // block is reported.
            inBlock = false;
            if (isBlockTimeout(nowTime)) {
                reportBlock(nowTime);
            }
            stopSampling();
        }
    }

    public interface BlockListener {
        void onBlock(long startTime, long endTime, long startCpuTime, long endCpuTime);
    }

}
