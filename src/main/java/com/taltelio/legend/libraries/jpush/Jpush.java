package com.taltelio.legend.libraries.jpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's calls into JPush: resume reporting, push tags and opened notifications.
 */
public class Jpush {
    private static int sequence;

    public static void onResume(Context context) {
        JPushInterface.onResume(context);
    }

    /**
     * Sets the device's push tags; type "all" with no tags clears them, so the device only gets
     * pushes sent to everyone.
     */
    public static void send(Context context, String type, Set<String> tags) {
        JPushInterface.setTags(context, ++sequence, tags);
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        JPushInterface.reportNotificationOpened(context, msgId);
    }
}
