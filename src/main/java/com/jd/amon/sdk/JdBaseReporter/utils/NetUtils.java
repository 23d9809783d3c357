package com.jd.amon.sdk.JdBaseReporter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型："wifi"、"mobile" 或 "none" (未连接)
 */
public final class NetUtils {
    public static final String WIFI = "wifi";
    public static final String MOBILE = "mobile";
    public static final String NONE = "none";

    private NetUtils() {
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    public static boolean isWifi(Context context) {
        return WIFI.equals(getNetworkType(context));
    }
}
