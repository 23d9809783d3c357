package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for the JPush SDK (not served). There is no push server here: the device is never
 * registered (empty registration id), and tags and reports go nowhere.
 */
public class JPushInterface {
    private static boolean stopped;

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void onResume(Context context) {
        stopped = false;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }
}
