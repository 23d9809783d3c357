package com.jd.sentry.performance.startup;

/**
 * 本次启动的类型，SentryConfig 构建时从 StartUpTimeRecorder 取得，随启动耗时一起上报
 */
public class StartUpState {
    /**
     * 安装或升级后的首次启动
     */
    public static final int FIRST_LAUNCH = 1;
    public static final int NORMAL_LAUNCH = 0;

    public static int state = NORMAL_LAUNCH;
}
