package com.weltetia.sdk.jdcrashreport.utils;

import android.util.Log;

/**
 * The crash report's own log: debug lines only when debugging is on, warnings and errors always.
 */
public class Logger {

    public static boolean debugEnabled = false;

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
