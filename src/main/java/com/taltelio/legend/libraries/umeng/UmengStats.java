package com.taltelio.legend.libraries.umeng;

import android.content.Context;

/**
 * Usage statistics events, reported through Umeng.
 */
public class UmengStats {

    public static void trackEvent(Context context, String eventId) {
        Umeng.onEvent(context, eventId);
    }
}
