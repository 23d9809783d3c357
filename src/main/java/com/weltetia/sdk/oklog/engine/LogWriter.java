package com.weltetia.sdk.oklog.engine;

import android.util.Log;

/**
 * Writes a log line to logcat, with the stack trace of the throwable after the message.
 */
public class LogWriter {

    public void write(int priority, String tag, String msg, Throwable thr) {
        String text = msg == null ? "" : msg;
        if (thr != null) {
            text = text + "\n" + Log.getStackTraceString(thr);
        }
        Log.println(priority, tag, text);
    }
}
