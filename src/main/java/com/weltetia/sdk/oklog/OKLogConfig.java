package com.weltetia.sdk.oklog;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.weltetia.sdk.oklog.engine.LogEngine;
import com.weltetia.sdk.oklog.provider.EngineProvider;
import com.weltetia.sdk.oklog.reporter.StrategyLogReporter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OKLog's settings, and the logging it runs once started: each call goes through the engine of an
 * {@link EngineProvider} (logcat, then the strategy reporter).
 */
public class OKLogConfig {

    /** The application of the started config; the reporter registers its lifecycle callbacks on it. */
    public static Application CXT;
    /** When the config started; reports carry the time since. */
    public static long START_STAMP = System.currentTimeMillis();
    private static boolean debug;

    private final Application application;
    private String appId = "";
    private LogEngine engine;

    public OKLogConfig(Application application) {
        this.application = application;
    }

    public static Builder newBuilder(Application application) {
        return new Builder(application);
    }

    /** Whether the started application is a debuggable build. */
    public static boolean isDebug() {
        return debug;
    }

    public void start() {
        CXT = application;
        START_STAMP = System.currentTimeMillis();
        debug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LogEngine engine = new EngineProvider().getEngine();
        engine.setReporter(new StrategyLogReporter());
        this.engine = engine;
    }

    private void log(int priority, String tag, String msg, Throwable thr) {
        if (engine != null) {
            engine.log(priority, tag, msg, thr);
        }
    }

    private static String join(Object... args) {
        return args == null ? "" : TextUtils.join(" ", args);
    }

    public void v(String tag, Object... args) { log(OKLog.VERBOSE, tag, join(args), null); }

    public void v(String tag, String msg, Throwable thr) { log(OKLog.VERBOSE, tag, msg, thr); }

    public void v(String tag, Throwable thr) { log(OKLog.VERBOSE, tag, "", thr); }

    public void v(String tag, String log) { log(OKLog.VERBOSE, tag, log, null); }

    public void d(String tag, Object... args) { log(OKLog.DEBUG, tag, join(args), null); }

    public void d(String tag, String msg, Throwable thr) { log(OKLog.DEBUG, tag, msg, thr); }

    public void d(String tag, Throwable thr) { log(OKLog.DEBUG, tag, "", thr); }

    public void d(String tag, String log) { log(OKLog.DEBUG, tag, log, null); }

    public void i(String tag, Object... args) { log(OKLog.INFO, tag, join(args), null); }

    public void i(String tag, String msg, Throwable thr) { log(OKLog.INFO, tag, msg, thr); }

    public void i(String tag, Throwable thr) { log(OKLog.INFO, tag, "", thr); }

    public void i(String tag, String log) { log(OKLog.INFO, tag, log, null); }

    public void w(String tag, Object... args) { log(OKLog.WARN, tag, join(args), null); }

    public void w(String tag, String msg, Throwable thr) { log(OKLog.WARN, tag, msg, thr); }

    public void w(String tag, Throwable thr) { log(OKLog.WARN, tag, "", thr); }

    public void w(String tag, String log) { log(OKLog.WARN, tag, log, null); }

    public void e(String tag, Object... args) { log(OKLog.ERROR, tag, join(args), null); }

    public void e(String tag, String msg, Throwable thr) { log(OKLog.ERROR, tag, msg, thr); }

    public void e(String tag, Throwable thr) { log(OKLog.ERROR, tag, "", thr); }

    public void e(String tag, String log) { log(OKLog.ERROR, tag, log, null); }

    /** Logs the JSON indented at debug level; text that is no JSON object or array is logged as it is. */
    public void json(String tag, String json) {
        String text = json;
        try {
            String trimmed = json.trim();
            text = trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (Exception ignore) {
        }
        log(OKLog.DEBUG, tag, text, null);
    }

    public static class Builder {
        private final OKLogConfig config;

        Builder(Application application) {
            config = new OKLogConfig(application);
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public OKLogConfig build() {
            return config;
        }
    }
}
