package com.weltetia.sdk.oklog.engine;

import android.util.Log;

import com.weltetia.sdk.oklog.reporter.AbsLogReporter;
import com.weltetia.sdk.oklog.strategy.LogStrategyParam;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Writes every line to each writer, then reports it when the reporter's feature is on and its
 * strategy takes the line's priority. A report carries the same fields as the reporter's own
 * lifecycle lines, with the level as a letter (V, D, I, W, E).
 */
public class DefaultLogEngine implements LogEngine {

    private final List<LogWriter> writers = new CopyOnWriteArrayList<>();
    private volatile AbsLogReporter reporter;

    @Override
    public void addWriter(LogWriter writer) {
        writers.add(writer);
    }

    @Override
    public void setReporter(AbsLogReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable thr) {
        for (LogWriter writer : writers) {
            writer.write(priority, tag, msg, thr);
        }
        AbsLogReporter reporter = this.reporter;
        if (reporter != null && reporter.isFeatureEnable() && reporter.isReportable(priority)) {
            HashMap<String, Object> data = reporter.getAdditionalData();
            data.put("occurTime", System.currentTimeMillis());
            data.put("excType", thr == null ? "" : thr.getClass().getName());
            data.put("excMethodStack", thr == null ? "" : Log.getStackTraceString(thr));
            data.put("className", callerClassName());
            data.put("logMsg", msg);
            data.put("logLevel", LogStrategyParam.levelLetter(priority));
            data.put("logTag", tag);
            reporter.report(data);
        }
    }

    /** The first class on the stack outside OKLog itself: the one that logged. */
    private static String callerClassName() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().startsWith("com.weltetia.sdk.oklog.")) {
                return element.getClassName();
            }
        }
        return "";
    }
}
