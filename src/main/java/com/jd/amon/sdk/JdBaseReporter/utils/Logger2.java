/*
 * Routes the reporting SDK's log messages to the Logger held by ReportSdk's singleton. The logger
 * is fetched again on every call, so one set after this class loads is still used. Each method
 * checks isDebug first, so nothing is written while no logger is set or its logging is disabled.
 */
package com.jd.amon.sdk.JdBaseReporter.utils;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.weltetia.lib.lightlog.Logger;

/**
 * 上报 SDK 的日志，写到初始化时传入的 Logger；未初始化时不输出
 */
public final class Logger2 {
    /**
     * The eager singleton exists so callers can reach logException, the only instance method.
     */
    private static final Logger2 instance = new Logger2();

    private Logger2() {
    }

    public static Logger2 getInstance() {
        return instance;
    }

    private static Logger logger() {
        return ReportSdk.getInstance().getLogger();
    }

    public static boolean isDebug() {
        Logger logger = logger();
        return logger != null && logger.isEnableLog();
    }

    public static void verbose(String msg) {
        if (isDebug()) logger().v(msg);
    }

    public static void debug(String msg) {
        if (isDebug()) logger().d(msg);
    }

    public static void debugWithTag(String tag, String msg) {
        if (isDebug()) logger().d(tag, msg);
    }

    public static void info(String msg) {
        if (isDebug()) logger().i(msg);
    }

    public static void warn(String msg) {
        if (isDebug()) logger().w(msg);
    }

    public static void error(String msg, Throwable e) {
        if (isDebug()) logger().e(msg, e);
    }

    /**
     * Uses the tagged error overload, unlike the static error method.
     */
    public void logException(String tag, String msg, Throwable e) {
        if (isDebug()) logger().e(tag, msg, e);
    }
}
