package com.weltetia.sdk.baseinfo;

import android.content.Context;
import android.provider.Settings;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.jdcrashreport.device.DefaultBasicInfoProvider;

/**
 * Device facts for the SDKs, read with the application the SDK holds. Memory sizes are in kB,
 * the storage size in bytes.
 */
public class BaseInfo {

    private static final DefaultBasicInfoProvider DEVICE = new DefaultBasicInfoProvider();

    /** The Android id; "" without a context. */
    public static String getAndroidId() {
        Context context = JdSdk.getInstance().getApplicationContext();
        if (context == null) {
            return "";
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String[] getDeviceSuppportedABIs() {
        return DEVICE.getDeviceSuppportedABIs();
    }

    public static long getMemTotalSize() {
        return DEVICE.getMemTotalSize() / 1024;
    }

    public static long getMemAvailSize() {
        return DEVICE.getMemAvailSize() / 1024;
    }

    public static long getRomSize() {
        return DEVICE.getInternalStorageSize();
    }

    public static boolean isRoot() {
        return DEVICE.isRoot();
    }

    public static String getRomName() {
        return DEVICE.getRomName();
    }
}
