package com.qihoo.sdk.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Front of the usage-report SDK: counts events by id, keeps the reported errors, and says whether
 * reporting is on and what the report header holds.
 */
public final class QHStatAgent {
    private static final String PREFS = "qhstat_agent";
    private static boolean debugMode;
    private static String channel;
    private static int filesNotOpened;

    public enum DataUploadLevel {
        L1, L2, L3, L4, L5, L6, L7, L8, L9
    }

    public enum SamplingPlan {
        A, B
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Counts one occurrence of the event with this id. */
    public static void n(Context context, String eventId) {
        if (context == null || !isReportEnabled(context)) {
            return;
        }
        SharedPreferences p = prefs(context);
        p.edit().putLong("event_" + eventId, p.getLong("event_" + eventId, 0) + 1).apply();
    }

    public static long getEventCount(Context context, String eventId) {
        return prefs(context).getLong("event_" + eventId, 0);
    }

    public static void reportError(Context context, String error, String tag) {
        Log.e("QHStatAgent", tag + ": " + error);
        if (context != null) {
            prefs(context).edit().putString("last_error", tag + ": " + error).apply();
        }
    }

    public static void onError(Context context, String error, String tag) {
        reportError(context, error, tag);
    }

    public static void onFileNotOpened() {
        filesNotOpened++;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static String getChannel(Context context) {
        return channel;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setReportEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("enabled", enabled).apply();
    }

    public static boolean isReportEnabled(Context context) {
        return prefs(context).getBoolean("enabled", true);
    }

    public static JSONObject getHeader(Context context, boolean full) {
        JSONObject header = new JSONObject();
        try {
            header.put("pkg", context.getPackageName());
            header.put("os", "android");
            header.put("osv", Build.VERSION.RELEASE);
            header.put("model", Build.MODEL);
            if (channel != null) {
                header.put("channel", channel);
            }
            if (full) {
                header.put("brand", Build.BRAND);
            }
        } catch (JSONException e) {
            Log.e("QHStatAgent", "header", e);
        }
        return header;
    }
}
