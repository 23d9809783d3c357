/*
 * Builds the single block-detection hub for the main thread: a thread sampler on the main looper's
 * thread, a CPU sampler, a memory collector and a BlockPrinter, all sharing one start timestamp.
 * The printer detects a long main-thread message and calls the listener defined here. The listener
 * gathers the sampled stacks and CPU samples for that window into a BlockInfo under a fresh
 * session id, then hands it to the memory collector.
 */
package com.jd.sentry.performance.block.core;

import android.os.Looper;

import com.jd.sentry.performance.block.Sampler.CpuSampler;
import com.jd.sentry.performance.block.Sampler.ThreadSampler;
import com.jd.sentry.performance.block.entity.BlockInfo;
import com.jd.sentry.performance.block.entity.StackInfo;
import com.jd.sentry.performance.block.memory.MemoryCollector;
import com.jd.sentry.util.IdGenerator;

import java.util.ArrayList;

public final class BlockMonitor {

    private static BlockMonitor instance;

    public  BlockPrinter blockPrinter;

    public  ThreadSampler threadSampler;

    public  MemoryCollector memoryCollector;

    public  CpuSampler cpuSampler;

    private long startTime = 0;

    /**
     * Creates the instance lazily under a class lock, and checks for null again inside the lock so
     * that two racing callers construct only one monitor.
     */
    public static BlockMonitor getInstance() {
        if (instance == null) {
            synchronized (BlockMonitor.class) {
                if (instance == null) {
                    instance = new BlockMonitor();
                }
            }
        }
        return instance;
    }

    private BlockMonitor() {
        startTime = System.currentTimeMillis();
        threadSampler = new ThreadSampler(Looper.getMainLooper().getThread(), startTime);
        cpuSampler = new CpuSampler(startTime);
        memoryCollector = new MemoryCollector();

        final BlockPrinter.BlockListener listener = new BlockPrinter.BlockListener() {
            @Override
            public void onBlock(final long startTime, final long endTime,
                                final long blockStartCpuTime, final long blockEndCpuTime) {
                String sessionId = IdGenerator.generateSessionId();
                ArrayList<StackInfo> stackInfos = threadSampler.getStacks(startTime, endTime);
                BlockInfo blockInfo = new BlockInfo(startTime, endTime);
                blockInfo.sessionId = sessionId;
                blockInfo.setStackInfos(stackInfos);
                blockInfo.setCpuInfos(cpuSampler.getSamples(sessionId,startTime, endTime));
                // Reads the field once into a local, so the null check and the collect call see
                // the same reference.
                MemoryCollector memoryCollector = BlockMonitor.this.memoryCollector;
                if (memoryCollector != null) {
                    memoryCollector.collect(blockInfo);
                }

            }
        };

        blockPrinter = new BlockPrinter(listener, startTime);
    }


}
