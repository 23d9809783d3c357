package com.weltetia.sdk.oklog.engine;

import com.weltetia.sdk.oklog.reporter.AbsLogReporter;

/**
 * Takes each log line to its writers and, where the reporter's strategy asks for it, to the
 * reporter.
 */
public interface LogEngine {

    void addWriter(LogWriter writer);

    void setReporter(AbsLogReporter reporter);

    void log(int priority, String tag, String msg, Throwable thr);
}
