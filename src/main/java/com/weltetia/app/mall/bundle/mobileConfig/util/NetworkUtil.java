/*
 * Reads the device's connection and telephony state through the context held by
 * MobileConfigManager, wrapping each system-service call so that a failure prints a stack trace
 * and yields null, -1 or false. getCurrentStatus goes through loadStatus, which checks
 * isNetworkAvailable, sorts Wi-Fi from mobile with getConnectionType, stores that result in the
 * shared static currentNetworkType and builds a NetworkStatus. Building a NetworkStatus with
 * arguments fills a class-wide SimInfo cache on first use. getNetworkTypeName reads that status
 * and the telephony network type to produce a coarse label such as "wifi" or "4g".
 */
package com.weltetia.app.mall.bundle.mobileConfig.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.weltetia.app.mall.bundle.mobileConfig.MobileConfigManager;

public class NetworkUtil {

    /**
     * Holds the last result of getConnectionType (0, 1 or 2); loadStatus updates it only when a
     * network is available, so it keeps its old value while offline.
     */
    public static int currentNetworkType;
    private static String cachedExtraInfo = "";

    public static boolean enabled = true;

    /**
     * Connection snapshot whose type follows getConnectionType; the no-argument constructor leaves
     * type at 0 and extraInfo null, and is used for the offline case.
     */
    public static class NetworkStatus {
        /**
         * Shared by every instance and filled at most once, so SIM and operator details are not
         * refreshed after the first lookup.
         */
        private static SimInfo simInfoCache = null;
        private int type = 0;
        private String extraInfo;

        public NetworkStatus() {
        }

        public NetworkStatus(int i, String str) {
            this.type = i;
            this.extraInfo = str;
            loadSimInfo();
        }

        /**
         * An empty SimInfo is stored before the telephony lookup, so a missing TelephonyManager
         * leaves null fields, and an exception leaves the cache partly filled; neither case is
         * retried, because the cache is no longer null.
         */
        private synchronized void loadSimInfo() {
            if (simInfoCache == null) {
                simInfoCache = new SimInfo();
                TelephonyManager telephonyManager = SystemServices.getTelephonyManager();
                if (telephonyManager == null) {
                    return;
                }
                try {
                    simInfoCache = new SimInfo();
                    simInfoCache.simState = Integer.valueOf(telephonyManager.getSimState());
                    simInfoCache.operatorName = telephonyManager.getNetworkOperatorName();
                    simInfoCache.operator = telephonyManager.getNetworkOperator();
                    int networkType = telephonyManager.getNetworkType();
                    // Kept as a decimal string, so a raw type of 13 is stored as "13".
                    simInfoCache.networkType = networkType + "";
                    simInfoCache.networkLabel = getNetworkTypeLabel(networkType);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        @SuppressLint({"NewApi"})
        public String getNetworkTypeLabel(int i) {
            switch (i) {
                case 1:
                    return "GPRS";
                case 2:
                    return "EDGE";
                case 3:
                    return "UMTS";
                case 4:
                    return "CDMA";
                case 5:
                    return "CDMA - EvDo rev. 0";
                case 6:
                    return "CDMA - EvDo rev. A";
                case 7:
                    return "CDMA - 1xRTT";
                case 8:
                    return "HSDPA";
                case 9:
                    return "HSUPA";
                case 10:
                    return "HSPA";
                default:
                    return "UNKNOWN";
            }
        }
    }

    public static class SimInfo {
        public Integer simState;
        public String networkType;
        public String networkLabel;
        public String operator;
        public String operatorName;
    }

    public static class SystemServices {
        public static TelephonyManager getTelephonyManager() {
            try {
                return (TelephonyManager) MobileConfigManager.getInstance().getContext().getSystemService("phone");
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }

        public static ConnectivityManager getConnectivityManager() {
            try {
                return (ConnectivityManager) MobileConfigManager.getInstance().getContext().getSystemService("connectivity");
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }

        public static NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
            if (connectivityManager == null) {
                return null;
            }
            try {
                return connectivityManager.getActiveNetworkInfo();
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }

        public static NetworkInfo getNetworkInfo(ConnectivityManager connectivityManager, int i) {
            if (connectivityManager == null) {
                return null;
            }
            try {
                return connectivityManager.getNetworkInfo(i);
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }

        /**
         * Starts at -1, so a null manager or a thrown exception both return -1, which
         * getNetworkTypeName treats as unknown.
         */
        public static int getNetworkType(TelephonyManager telephonyManager) {
            int i = -1;
            if (telephonyManager == null) {
                return -1;
            }
            try {
                i = telephonyManager.getNetworkType();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return i;
        }
    }

    /** Returns 1 for Wi-Fi, 2 for mobile data, 0 when neither is connected or connecting. */
    public static int getConnectionType(ConnectivityManager connectivityManager) {
        NetworkInfo.State state;
        // Index 0 is the mobile network and index 1 is Wi-Fi, following the ConnectivityManager
        // type constants.
        NetworkInfo networkInfo = SystemServices.getNetworkInfo(connectivityManager, 0);
        NetworkInfo.State state2 = null;
        if (networkInfo != null) {
            state = networkInfo.getState();
        } else {
            state = null;
        }
        NetworkInfo networkInfo2 = SystemServices.getNetworkInfo(connectivityManager, 1);
        if (networkInfo2 != null) {
            state2 = networkInfo2.getState();
        }
        // Wi-Fi is checked first, so it wins when both are up: Wi-Fi CONNECTING with mobile
        // CONNECTED returns 1.
        if (state2 == NetworkInfo.State.CONNECTED || state2 == NetworkInfo.State.CONNECTING) {
            return 1;
        }
        return (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) ? 2 : 0;
    }

    public static NetworkStatus getCurrentStatus() {
        return loadStatus(MobileConfigManager.getInstance().getContext());
    }

    public static NetworkStatus loadStatus(Context context) {
        NetworkStatus networkStatus = new NetworkStatus();
        // Offline, this returns the default status (type 0) without touching currentNetworkType or
        // the SimInfo cache.
        if (!isNetworkAvailable()) {
            return networkStatus;
        }
        ConnectivityManager connectivityManager = SystemServices.getConnectivityManager();
        int connectionType = getConnectionType(connectivityManager);
        currentNetworkType = connectionType;
        return new NetworkStatus(connectionType, getExtraInfo(SystemServices.getActiveNetworkInfo(connectivityManager)));
    }

    /**
     * Gives "" only for a missing NetworkInfo; a present NetworkInfo may still return null.
     */
    public static String getExtraInfo(NetworkInfo networkInfo) {
        return networkInfo == null ? "" : networkInfo.getExtraInfo();
    }

    /**
     * True only when an active network exists and is connected or connecting; any Throwable along
     * the way gives false.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = SystemServices.getConnectivityManager();
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = SystemServices.getActiveNetworkInfo(connectivityManager);
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isConnectedOrConnecting()) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Mobile connections are grouped by telephony code, so type 2 with code 13 gives "4g" and code
     * 20 gives "5g"; type 0 or a code outside the lists gives "UNKNOWN".
     */
    public static String getNetworkTypeName() {
        NetworkStatus currentStatus = getCurrentStatus();
        if (currentStatus.type == 1) {
            return "wifi";
        }
        if (currentStatus.type == 2) {
            TelephonyManager telephonyManager = SystemServices.getTelephonyManager();
            if (telephonyManager == null) {
                return "UNKNOWN";
            }
            switch (SystemServices.getNetworkType(telephonyManager)) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return "2g";
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    return "3g";
                case 13:
                case 18:
                    return "4g";
                case 20:
                    return "5g";
                default:
                    break;
            }
        }
        return "UNKNOWN";
    }
}
