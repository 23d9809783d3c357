/*
 * Keeps a static debug switch and tag; log checks debugEnabled before doing anything with the
 * message.
 */
package com.weltetia.sdk.uuid;

public class Logger {

    public static final String TAG = UUID.class.getSimpleName();

    public static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void log(String msg) {
        if (debugEnabled) {
        }
    }
}
