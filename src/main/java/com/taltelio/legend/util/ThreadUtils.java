/*
 * Hands Runnables to one of three process-wide executors, chosen by the Type given to create. The
 * executors are static and built lazily by selectExecutor, which also rebuilds any that has been
 * shut down, so every instance of the same type shares one pool. CHAIN runs tasks one at a time in
 * submission order, CACHED adds threads as needed, and SCHEDULED keeps ten core threads for
 * delayed work. shutdownScheduled stops the scheduled pool, and the next schedule call builds a
 * fresh one.
 */
package com.taltelio.legend.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private Type type;
    private static ExecutorService chainPool;
    private static ExecutorService cachedPool;
    private static ScheduledExecutorService scheduledPool;

    private ThreadUtils() {
    }

    public enum Type {
        // 缓存大小无上线的线程池
        CACHED,
        // 链式线程池,异步执行
        CHAIN,
        // 定时任务线程池 用于计时任务的处理
        SCHEDULED
    }

    /**
     * A null type makes the switch throw NullPointerException, so create must be given a real
     * Type. The pool checks are not synchronized, so two threads racing here on a fresh type can
     * each build a pool.
     */
    private ExecutorService selectExecutor() {
        ExecutorService executorService = null;
        switch (type) {
            case CACHED:
                if (cachedPool == null || cachedPool.isShutdown()) {
                    cachedPool = Executors.newCachedThreadPool();
                }
                executorService = cachedPool;
                break;
            case CHAIN:
                if (chainPool == null || chainPool.isShutdown()) {
                    chainPool = Executors.newSingleThreadExecutor();
                }
                executorService = chainPool;
                break;
            case SCHEDULED:
                if (scheduledPool == null || scheduledPool.isShutdown()) {
                    scheduledPool = Executors.newScheduledThreadPool(10);
                }
                executorService = scheduledPool;
                break;
        }
        return executorService;
    }


    public static ThreadUtils create(Type type) {
        ThreadUtils threadUtils = new ThreadUtils();
        threadUtils.type = type;
        return threadUtils;
    }

    /**
     * 在定时线程池中延迟执行 runnable
     *
     * @param runnable 可执行的runnable
     * @param time     延迟时间
     * @param timeUnit 时间单位
     */
    public void schedule(Runnable runnable, long time, TimeUnit timeUnit) {
        // Called only so a missing or shut-down scheduled pool is built; whatever this instance's
        // type, the task still goes to scheduledPool.
        create(Type.SCHEDULED).selectExecutor();
        if (scheduledPool == null) return;
        scheduledPool.schedule(runnable, time, timeUnit);
    }

    /**
     * 立即关闭定时线程池,返回是否已关闭
     */
    public static boolean shutdownScheduled() {
        // Returns false when no pool was ever built. shutdownNow interrupts running tasks and
        // drops queued ones; a later schedule or SCHEDULED execute call starts a new pool.
        if (scheduledPool == null) return false;
        scheduledPool.shutdownNow();
        return scheduledPool.isShutdown();
    }

    public void execute(Runnable runnable) {
        ExecutorService executorService = selectExecutor();
        executorService.execute(runnable);
    }


}
