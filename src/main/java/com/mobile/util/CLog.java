/*
 * Static logging front end for the Android log. Each of the five methods writes the message under
 * the fixed tag "CLog" at its own level, and puts a non-empty label in front as "label : message".
 * Every call is gated by the DEBUG constant, which is false, so as written no method emits
 * anything.
 */
package com.mobile.util;

import android.util.Log;

public final class CLog {
    private CLog() {
    }

    /**
     * Compile-time constant. With false, each logging branch is dead code, but callers still build
     * the argument strings before the call.
     */
    private static final boolean DEBUG = false;

    public static void d(String label, String message) {
        if (DEBUG) {
            // A null or empty label logs the bare message. For example, d("Net", "ok") would log
            // "Net : ok", while d(null, "ok") would log just "ok".
            if (label == null || label.isEmpty()) {
                Log.d("CLog", message);
            } else {
                Log.d("CLog", label + " : " + message);
            }
        }
    }

    public static void v(String label, String message) {
        if (DEBUG) {
            if (label == null || label.isEmpty()) {
                Log.v("CLog", message);
            } else {
                Log.v("CLog", label + " : " + message);
            }
        }
    }

    public static void i(String label, String message) {
        if (DEBUG) {
            if (label == null || label.isEmpty()) {
                Log.i("CLog", message);
            } else {
                Log.i("CLog", label + " : " + message);
            }
        }
    }

    public static void w(String label, String message) {
        if (DEBUG) {
            if (label == null || label.isEmpty()) {
                Log.w("CLog", message);
            } else {
                Log.w("CLog", label + " : " + message);
            }
        }
    }

    public static void e(String label, String message) {
        if (DEBUG) {
            if (label == null || label.isEmpty()) {
                Log.e("CLog", message);
            } else {
                Log.e("CLog", label + " : " + message);
            }
        }
    }
}
