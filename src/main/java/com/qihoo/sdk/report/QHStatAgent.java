package com.qihoo.sdk.report;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Front of the usage-report SDK: counts the events it is told of, by event id.
 */
public final class QHStatAgent {
    private static final String PREFS = "qhstat_agent";

    /** Counts one occurrence of the event with this id. */
    public static void n(Context context, String eventId) {
        if (context == null) {
            return;
        }
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        p.edit().putLong("event_" + eventId, p.getLong("event_" + eventId, 0) + 1).apply();
    }
}
