package com.taltelio.legend.libraries.umeng;

import android.content.Context;

/**
 * Usage statistics events, reported through Umeng.
 */
public class UmengStatistics {

    public static void onEvent(Context context, String eventId) {
        Umeng.onEvent(context, eventId);
    }
}
