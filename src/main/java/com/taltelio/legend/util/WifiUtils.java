/*
 * Static helpers that query Android system services: whether music plays loudly with no headset or
 * Bluetooth route, the name of the connected Wi-Fi network, the network names from a scan, and
 * whether location is on, plus a way to open the location settings screen. Each method fetches its
 * service from the given Context on each call and keeps no state, so the calls need no order.
 */
package com.taltelio.legend.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiUtils {

    //获取媒体音量是否超过60%
    public static boolean isSpeakerOutput(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // True only when music volume is at least 60% of the maximum and no Bluetooth SCO, A2DP or
        // wired headset is active; with a maximum of 15 the threshold is 9.0, so volume 9 passes
        // and 8 fails.
        return !(am.getStreamVolume(AudioManager.STREAM_MUSIC) < (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.6)) &&
                !am.isBluetoothScoOn() && !am.isBluetoothA2dpOn() && !am.isWiredHeadsetOn();
    }

    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // Only a quoted name is unquoted and returned; any other form falls through to the
                // empty string.
                if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    return ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return "";
    }

    public static List<String> scanWifiSsids(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The scan runs in the background, so the results read next may be from an earlier scan.
        wifiManager.startScan(); //开始扫描
        List<ScanResult> ret = wifiManager.getScanResults(); // 拿到了扫描结果 
        List<String> ssidSet = new ArrayList<>();
        if (ret != null && ret.size() > 0) {
            Map<String, Integer> tmpMap = new HashMap<>();
            for (int i = 0; i < ret.size(); i++) {
                ScanResult item = ret.get(i);
                if (!item.SSID.isEmpty()) {
                    // Entries are deduplicated by name plus security capabilities, so one name
                    // with two security types is listed twice, while empty names are skipped.
                    String ssidKey = item.SSID + " " + item.capabilities;
                    if (!tmpMap.containsKey(ssidKey)) {
                        tmpMap.put(ssidKey, i);
                        ssidSet.add(item.SSID);
                    }
                }
            }
        }
        return ssidSet;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either the GPS or the network provider being on counts as enabled.
        return gps || network;
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

}
