package com.jd.sentry.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 上报任务的后台线程
 */
public final class TaskExecutor {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Sentry-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
