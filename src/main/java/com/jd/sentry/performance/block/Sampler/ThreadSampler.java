/*
 * Takes periodic stack snapshots of one given thread into a static, timestamp-keyed map shared by
 * all instances, dropping the oldest once a count limit is reached. getStacks turns the snapshots
 * inside a time window into StackInfo records and merges consecutive snapshots whose top two
 * frames match. Each record gets a source frame chosen by StackFilter. The sampling period is the
 * config's minimum threshold.
 */
package com.jd.sentry.performance.block.Sampler;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.block.entity.StackTraceInfo;
import com.jd.sentry.performance.block.entity.StackInfo;
import com.jd.sentry.performance.block.utils.StackFilter;
import com.jd.sentry.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * block 堆栈采样器
 */
public class ThreadSampler extends BaseSampler {

    /**
     * Static, so every ThreadSampler writes to and reads from the same map; all access locks it.
     */
    private static final LinkedHashMap<Long, StackTraceInfo> stacks = new LinkedHashMap<>();
    /**
     * Defaults to 40; a value of 0 or less turns eviction off.
     */
    private int MAX_ENTRY_COUNT = 40;
    private Thread thread;

    public ThreadSampler(Thread thread, long interval) {
        this(thread, 40, interval);
    }

    public ThreadSampler(Thread thread, int maxCount, long interval) {
        super(interval);
        this.thread = thread;
        MAX_ENTRY_COUNT = maxCount;
    }

    public ArrayList<StackInfo> getStacks(long start, long end) {
        ArrayList<StackInfo> stackInfos = new ArrayList<>();

        synchronized (stacks) {
            String preStack = "";
            String preStack2 = "";
            for (long time : stacks.keySet()) {
                if (start < time && time < end) {
                    StackTraceInfo value = stacks.get(time);
                    if (value == null) continue;
                    // The first snapshot never merges, because frame text from toString is never
                    // empty.
                    if (value.threadName.equals(preStack) && value.note.equals(preStack2)) {
                        // A repeat raises the previous record's priority and sets isMain. Three
                        // identical consecutive snapshots give one record with priority raised by
                        // 2.
                        stackInfos.get(stackInfos.size() - 1).priority += 1;
                        stackInfos.get(stackInfos.size() - 1).isMain = true;
                        continue;
                    }
                    StackInfo stackInfo = new StackInfo();
                    stackInfo.occurTime = time;
                    stackInfo.firstStack = value.threadName;
                    stackInfo.secondStack = value.note;
                    stackInfo.stack = value.toStackString();
                    if (value.stackTrace != null && value.stackTrace.length > 1) {
                        // The source starts as the top frame and is replaced by the first frame
                        // StackFilter matches.
                        stackInfo.stackSource = stackInfo.firstStack;
                        for (StackTraceElement ste : value.stackTrace) {
                            if (StackFilter.getInstance().matches(ste.toString())) {
                                stackInfo.stackSource = ste.toString();
                                break;
                            }
                        }
                    }

                    stackInfos.add(stackInfo);
                    preStack = stackInfo.firstStack;
                    preStack2 = stackInfo.secondStack;
                }
            }
        }

        return stackInfos;
    }

    @Override
    protected void doSample() {
        if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK)
            Log.d("block", "StackSampler doSample");

        try {
            StackTraceInfo pooledInfo = StackTraceInfo.obtain();
            StackTraceElement[] stackTrace = thread.getStackTrace();

            synchronized (stacks) {
                // The check runs before inserting, so with a single sampler the map holds at most
                // MAX_ENTRY_COUNT entries.
                if (stacks.size() == MAX_ENTRY_COUNT && MAX_ENTRY_COUNT > 0) {
                    StackTraceInfo stackTraceBhv = stacks.remove(stacks.keySet().iterator().next());
                    if (stackTraceBhv != null)
                        stackTraceBhv.recycle();
                }

                // Snapshots of two or fewer frames are not stored. threadName holds the top
                // frame's text and note holds the second frame's text.
                if (stackTrace.length > 2) {
                    pooledInfo.stackTrace = stackTrace;
                    pooledInfo.threadName = stackTrace[0].toString();
                    pooledInfo.note = stackTrace[1].toString();
                    // A second snapshot in the same millisecond replaces the first.
                    stacks.put(System.currentTimeMillis(), pooledInfo);
                }
            }

        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    @Override
    long getInterval() {
        // The minimum threshold sets how often stacks are taken.
        return Sentry.getSentryConfig().getBlockContext().getMinThresholdMs();
    }

}
