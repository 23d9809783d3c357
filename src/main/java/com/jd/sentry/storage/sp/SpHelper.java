/*
 * Lazily opens one private SharedPreferences file named "shooter_strategyInfo" through the Sentry
 * application context, caches it in a static field, and offers int and boolean read and write
 * helpers over it.
 */
package com.jd.sentry.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.sentry.Sentry;

/**
 * 基本sp封装.
 */
public class SpHelper {
    private static SharedPreferences prefs;

    /**
     * Synchronized so that concurrent first calls create the cached instance only once;
     * Sentry.getApplication() must already be set before the first call.
     */
    public static synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = Sentry.getApplication().getApplicationContext().getSharedPreferences("shooter_strategyInfo", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static int readInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static void writeInt(String key, int value) {
        // apply() writes asynchronously, but a readInt right after it already sees the new value
        // in memory.
        getPrefs().edit().putInt(key, value).apply();
    }

    public static boolean readBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void writeBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }
}
