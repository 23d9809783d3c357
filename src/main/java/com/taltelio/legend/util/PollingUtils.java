package com.taltelio.legend.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * One-shot alarms that broadcast an action after some seconds, e.g. the end of a recording's time.
 */
public class PollingUtils {

    public static void startAlarm(Context context, int seconds, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + seconds * 1000L,
                pendingIntent(context, action));
    }

    public static void stopAlarm(Context context, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent(context, action));
    }

    private static PendingIntent pendingIntent(Context context, String action) {
        return PendingIntent.getBroadcast(context, 0, new Intent(action),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
