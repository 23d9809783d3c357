package com.weltetia.sdk.jdcrashreport.basicinfo.protocol;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The device and app facts a crash report carries.
 */
public interface IBasicInfoProvider {

    String getAndroidId();

    int getAndroidSDKVersion();

    String getAndroidVersion();

    int getAppVersionCode();

    String getAppVersionName();

    float getDensity();

    String getDeviceBrand();

    String getDeviceManufacture();

    String getDeviceModel();

    String[] getDeviceSuppportedABIs();

    String getDisplayMetrics();

    long getInternalStorageSize();

    long getMemAvailSize();

    long getMemTotalSize();

    String getNetworkType();

    String getOSFingerprint();

    String getOSName();

    String getRomName();

    List<ActivityManager.RunningServiceInfo> getRunningServices(Context context);

    boolean isRoot();
}
