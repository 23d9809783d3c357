package com.jd.sentry.performance.activity.core.sample;

/**
 * 页面采样的数据源：本进程 Java 堆已用字节数
 */
public final class ActivitySampleSource {

    private ActivitySampleSource() {
    }

    public static long sample() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
