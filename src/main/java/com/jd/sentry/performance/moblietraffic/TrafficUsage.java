/*
 * Returns the total bytes this app's UID has received and sent, read from TrafficStats. The UID is
 * looked up once from the package manager and cached in the static uid field, where -1 means not
 * yet resolved.
 */
package com.jd.sentry.performance.moblietraffic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import com.jd.sentry.Sentry;
import com.jd.sentry.util.Log;
import com.jd.sentry.util.ProcessUtil;

public class TrafficUsage {
    public static int uid = -1;

    public static long getTotalBytes() {
        Context context = Sentry.getApplication().getApplicationContext();
        long totalBytes = 0; // 返回0，表示不支持的设备
        if (context == null) {
            // A null context yields -1, distinct from the 0 returned when reading the counters
            // fails.
            return -1;
        }
        // If the lookup throws, uid stays -1, so the lookup is tried again on the next call.
        if (uid == -1)
            try {
                uid = context.getPackageManager().getApplicationInfo(ProcessUtil.getPackageName(),
                        PackageManager.GET_ACTIVITIES).uid;
                if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY)
                    Log.d("self_flowData", "uid= " + uid);
            } catch (PackageManager.NameNotFoundException e) {
                if (Log.LOGSWITCH)
                    e.printStackTrace();
            }
        try {
            long rxBytes = TrafficStats.getUidRxBytes(uid);
            long txBytes = TrafficStats.getUidTxBytes(uid);
            // Sum of both counters; for example 1200 received and 300 sent gives 1500.
            totalBytes = rxBytes + txBytes;
            if (Log.LOGSWITCH && Log.LOGSWICTH_ACTIVITY)
                Log.d("self_flowData",
                        "uid=" + uid + "  ;  totalBytes=" + totalBytes + "     ;  rxBytes=" + rxBytes + "     ;  txBytes="
                                + txBytes);
        } catch (Throwable e) {
            // Any failure while reading the counters leaves totalBytes at 0.
            if (Log.LOGSWITCH)
                e.printStackTrace();// 接口不通用。
        }
        return totalBytes;
    }

}
