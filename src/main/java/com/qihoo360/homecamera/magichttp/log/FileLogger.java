/*
 * Singleton front for file logging: log wraps each message in a LogWriteTask and passes it to
 * LogExecutor.
 */
package com.qihoo360.homecamera.magichttp.log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FileLogger {
    private static FileLogger instance = new FileLogger();
    /**
     * Shared by LogWriteTask for line timestamps and for the names of rotated log files.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss.SSS", Locale
            .getDefault());

    public static FileLogger getInstance() {
        return instance;
    }

    public final void log(final String message) {
        LogExecutor.execute(new LogWriteTask(this, message));
    }

    private FileLogger() {
    }
}
