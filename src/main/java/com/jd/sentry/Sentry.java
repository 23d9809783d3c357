package com.jd.sentry;

import android.app.Application;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.sentry.performance.activity.core.ActivityPerfMonitor;
import com.jd.sentry.performance.block.BlockDetector;
import com.jd.sentry.performance.foregroud.AppForegroundTimer;
import com.jd.sentry.platform.ForegroundMonitor;
import com.jd.sentry.util.Log;

/**
 * 性能监控入口。SentryConfig.Builder 记下 application，build() 初始化上报 SDK 并注册各模块策略；
 * initialize 保存配置并在主进程挂上页面、卡顿、前后台时长的生命周期监听。
 * 初始化前 getSentryConfig 返回 getDefault()，各模块均视为关闭。
 */
public final class Sentry {
    private static Application application;
    private static volatile SentryConfig sentryConfig = SentryConfig.getDefault();

    private Sentry() {
    }

    public static synchronized void initialize(SentryConfig config) {
        sentryConfig = config;
        if (config.isMainProcess()) {
            ForegroundMonitor.getInstance().register(config.getApplication(),
                    ActivityPerfMonitor.getInstance(), BlockDetector.getInstance(), AppForegroundTimer.getInstance());
        }
    }

    public static SentryConfig getSentryConfig() {
        return sentryConfig;
    }

    public static Application getApplication() {
        return application;
    }

    static void setApplication(Application app) {
        application = app;
    }

    static void setIsDebug(boolean isDebug) {
        Log.LOGSWITCH = isDebug;
    }

    /**
     * 登录、登出后更新上报数据所带的账号
     */
    public static void updateAccountId(String accountId) {
        ReportSdk.getInstance().updateAccountId(accountId);
    }
}
