package com.taltelio.legend.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.taltelio.legend.MyApplicationLike;

/**
 * The Wi-Fi helpers of WifiUtils, plus the connection the device is on.
 */
public class NetworkUtil extends WifiUtils {

    /** The current Wi-Fi connection, or null without Wi-Fi. */
    public static WifiInfo getWifiInfo() {
        WifiManager wifiManager = (WifiManager) MyApplicationLike.appContext.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
