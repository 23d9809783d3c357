package com.jd.sentry.util;

/**
 * Sentry 日志。LOGSWITCH 由 Sentry.setIsDebug 打开，模块开关再按模块过滤。
 */
public final class Log {
    private static final String TAG = "Sentry";
    public static boolean LOGSWITCH = false;
    public static boolean LOGSWICTH_ACTIVITY = true;
    public static boolean LOGSWICTH_BLOCK = true;
    public static boolean LOGSWICTH_REPORT_STRATEGY = true;

    public static final Module START_UP = new Module("Sentry-startUp");
    public static final Module ACTIVITY = new Module("Sentry-activity");

    private Log() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (LOGSWITCH) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (LOGSWITCH) android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (LOGSWITCH) android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (LOGSWITCH) android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        if (LOGSWITCH) android.util.Log.e(TAG, String.valueOf(msg), e);
    }

    /**
     * 按模块打 tag 的日志
     */
    public static final class Module {
        private final String tag;

        Module(String tag) {
            this.tag = tag;
        }

        public void d(String msg) {
            Log.d(tag, msg);
        }

        public void i(String msg) {
            if (LOGSWITCH) android.util.Log.i(tag, String.valueOf(msg));
        }

        public void e(String msg) {
            Log.e(tag, msg);
        }
    }
}
