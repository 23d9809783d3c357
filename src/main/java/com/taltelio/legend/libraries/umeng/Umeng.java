package com.taltelio.legend.libraries.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's usage statistics through Umeng: events, page views and the activity lifecycle.
 */
public class Umeng {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
