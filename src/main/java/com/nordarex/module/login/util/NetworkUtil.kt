package com.nordarex.module.login.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

object NetworkUtil {
    /** The Wi-Fi connection's info while the device is on Wi-Fi, else null. */
    @JvmStatic
    fun getWifiInfo(context: Context): WifiInfo? {
        val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        if (network == null || !network.isConnected || network.type != ConnectivityManager.TYPE_WIFI) {
            return null
        }
        return (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
    }
}
