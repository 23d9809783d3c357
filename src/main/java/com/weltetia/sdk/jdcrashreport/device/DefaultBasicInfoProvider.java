/*
 * Gathers device and OS facts for crash reports through the provider interface, reading Build
 * constants, system services, filesystem statistics and /proc/meminfo. Values that stay fixed for
 * the life of the process are kept in static fields shared by every instance. An empty string, a
 * null or empty array, or a non-positive number in those fields means the value has not been found
 * yet, so an empty or failed lookup is tried again on the next call. Methods needing a Context
 * take it from AppContext.getContext() and return a neutral default when it is null or the lookup
 * throws.
 */
package com.weltetia.sdk.jdcrashreport.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.weltetia.sdk.jdcrashreport.AppContext;
import com.weltetia.sdk.jdcrashreport.utils.FileUtils;
import com.weltetia.sdk.jdcrashreport.utils.Logger;
import com.weltetia.sdk.jdcrashreport.utils.SystemProperties;
import com.weltetia.sdk.jdcrashreport.basicinfo.protocol.IBasicInfoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提供基本信息的默认实现类
 */
public class DefaultBasicInfoProvider implements IBasicInfoProvider {

    private static String deviceManufacture = "";
    private static String deviceBrand = "";
    private static String deviceModel = "";
    private static String[] supportedAbis = null;
    private static long internalStorageCache = 0L;
    private static long memTotalCache = 0L;
    private static int sdkVersionCache = 0;
    private static String androidVersionCache = "";
    private static String osFingerprintCache = "";

    @Override
    public String getAndroidId() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getAndroidId");
        String androidId = "";
        return androidId;
    }

    @Override
    public int getAndroidSDKVersion() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getAndroidSDKVersion");
        // Zero marks the cache as unfilled; SDK_INT is always positive on a device, so the cache
        // is filled on the first call.
        if (sdkVersionCache == 0) {
            sdkVersionCache = android.os.Build.VERSION.SDK_INT;
        }

        return sdkVersionCache;
    }

    @Override
    public String getAndroidVersion() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getAndroidVersion");
        // A blank RELEASE is stored as "", which leaves the cache looking unfilled, so Build is
        // read again on each later call.
        if (TextUtils.isEmpty(androidVersionCache)) {
            androidVersionCache = TextUtils.isEmpty(android.os.Build.VERSION.RELEASE) ? "" : android.os.Build.VERSION.RELEASE;
        }

        return androidVersionCache;
    }


    @Override
    public int getAppVersionCode() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getAppVersionCode");
        return 0;
    }

    @Override
    public String getAppVersionName() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getAppVersionName");
        return "";
    }

    @Override
    public float getDensity() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getDensity");
        DisplayMetrics dm = resolveDisplayMetrics(AppContext.getContext());
        // With no context or no metrics, density falls back to 1.0f, the baseline scale, rather
        // than 0, so callers that scale by it get unchanged values.
        return dm == null ? 1.0f : dm.density;
    }

    @Override
    public String getDeviceBrand() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getDeviceBrand");
        // The same lazy pattern as the version caches: the value is read once and reused unless
        // Build.BRAND was blank.
        if (TextUtils.isEmpty(deviceBrand)) {
            deviceBrand = TextUtils.isEmpty(android.os.Build.BRAND) ? "" : android.os.Build.BRAND;
        }
        return deviceBrand;
    }

    @Override
    public String getDeviceManufacture() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getDeviceManufacture");
        if (TextUtils.isEmpty(deviceManufacture)) {
            deviceManufacture = TextUtils.isEmpty(android.os.Build.MANUFACTURER) ? "" : android.os.Build.MANUFACTURER;
        }
        return deviceManufacture;
    }

    @Override
    public String getDeviceModel() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getDeviceModel");
        if (TextUtils.isEmpty(deviceModel)) {
            // For one brand, the marketing name from the system property is preferred; the
            // getDeviceBrand() call also fills the brand cache as a side effect.
            if ("xiaomi".equalsIgnoreCase(getDeviceBrand())) {
                deviceModel = SystemProperties.get("ro.product.marketname", "");
            }

            // This runs both for other brands and when the property lookup returned "", so
            // Build.MODEL is the fallback in either case.
            if (TextUtils.isEmpty(deviceModel)) {
                deviceModel = TextUtils.isEmpty(android.os.Build.MODEL) ? "" : android.os.Build.MODEL;
            }
        }

        return deviceModel;
    }

    @Override
    public String[] getDeviceSuppportedABIs() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getDeviceSuppportedABIs");
        // The same array instance is stored and returned on later calls, so callers should not
        // modify its elements.
        if (supportedAbis == null || supportedAbis.length == 0) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                supportedAbis = android.os.Build.SUPPORTED_ABIS;
            } else {
                // Before API 21 there are at most two ABI fields. The secondary one is added only
                // when it is non-blank, so the result has one or two entries.
                if (TextUtils.isEmpty(android.os.Build.CPU_ABI2)) {
                    supportedAbis = new String[]{android.os.Build.CPU_ABI};
                } else {
                    supportedAbis = new String[]{android.os.Build.CPU_ABI, android.os.Build.CPU_ABI2};
                }
            }
        }

        return supportedAbis;
    }

    @Override
    public String getDisplayMetrics() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getDisplayMetrics");
        DisplayMetrics dm = resolveDisplayMetrics(AppContext.getContext());
        if (dm == null) {
            return "";
        } else {
            // The result is width and height in pixels joined by an asterisk, for example 1080 and
            // 2340 give "1080*2340".
            return dm.widthPixels + "*" + dm.heightPixels;
        }
    }

    @Override
    public long getInternalStorageSize() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getInternalStorageSize");
        // On failure, 0 is returned without being cached, so a later call tries the StatFs lookup
        // again.
        if (internalStorageCache <= 0L) {
            File path = Environment.getDataDirectory();
            try {
                // The size is measured on the data partition, which holds app-private storage, and
                // counts total capacity rather than free space.
                internalStorageCache  = getBlockStorageBytes(path.getPath());
            } catch (Exception e) {
                Logger.error("DefaultBasicInfoProvide", "An exception happens when call getRomSize()", e);
                return 0L;
            }
        }

        return internalStorageCache;
    }

    @Override
    public long getMemAvailSize() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getMemAvailSize");
        // Available memory changes over time, so unlike the total it is queried on every call and
        // never cached.
        try {
            if (AppContext.getContext() == null) {
                Logger.warn("DefaultBasicInfoProvide", "getMemAvailSize context is null");
                return 0L;
            }
            ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);

            // The value is in bytes as reported by ActivityManager.MemoryInfo.
            return mi.availMem;
        } catch (Exception e) {
            Logger.error("DefaultBasicInfoProvide", "An exception happens when call getMemAvailSize()", e);
            return 0L;
        }
    }

    @Override
    public long getMemTotalSize() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getMemTotalSize");
        // Success on either branch fills the shared cache. An exception returns 0 and leaves the
        // cache empty, so the lookup is retried on the next call.
        if (memTotalCache <= 0L) {
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                // API 16 (Android 4.1) and later provide MemoryInfo.totalMem
                if (AppContext.getContext() == null) {
                    Logger.warn("DefaultBasicInfoProvide", "getMemTotalSize context is null");
                    return 0L;
                }
                try {
                    ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(mi);
                    memTotalCache = mi.totalMem;
                } catch (Exception e) {
                    Logger.error("DefaultBasicInfoProvide", "An exception happens when call getMemTotalSize()", e);
                    return 0L;
                }
            } else {
                try {
                    // On older releases the value is parsed from the kernel's text table instead
                    // of ActivityManager.
                    memTotalCache = parseMemTotalFromProc();
                } catch (Exception e) {
                    Logger.error("DefaultBasicInfoProvide", "An exception happens when call getMemTotalSizeLowerAPI16()", e);
                    return 0L;
                }
            }
        }

        return memTotalCache;
    }

    @Override
    public String getNetworkType() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getNetworkType");
        String networkTypeStr = "";
        return networkTypeStr;
    }

    @Override
    public String getOSFingerprint() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getOSFingerprint");
        if (TextUtils.isEmpty(osFingerprintCache)) {
            osFingerprintCache = TextUtils.isEmpty(android.os.Build.FINGERPRINT) ? "" : android.os.Build.FINGERPRINT;
        }

        return osFingerprintCache;
    }

    @Override
    public String getOSName() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getOSName");
        return "";
    }

    @Override
    public String getRomName() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getRomName");
        String romName = "";
        return romName;
    }

    @Override
    public List<ActivityManager.RunningServiceInfo> getRunningServices(Context context) {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide getRunningServices");
        if (context == null) {
            Logger.warn("DefaultBasicInfoProvide", "getRunningServices context is null");
            // A fresh empty list is returned rather than null, so callers can iterate without a
            // null check.
            return new ArrayList<ActivityManager.RunningServiceInfo>();
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service with no cap on the count.
        return am.getRunningServices(Integer.MAX_VALUE);
    }

    @Override
    public boolean isRoot() {
        Logger.debug("JDCrashReport", "DefaultBasicInfoProvide isRoot");
        boolean isRoot = false;
        try {
            // Root is reported when any one of four common su binary locations exists; it is false
            // only when all four are absent.
            if((!(new File("/system/bin/su").exists()))
                    &&(!(new File("/system/xbin/su").exists()))
                    &&(!(new File("/su/bin/su").exists()))
                    &&(!(new File("/su/xbin/su").exists()))){
                isRoot = false;
            }else{
                isRoot = true;
            }
        } catch (Exception e) {
            // An exception, such as a SecurityException from the file checks, leaves the result
            // false.
            Logger.warn("DefaultBasicInfoProvide", "isRoot exception:" + e);
        }

        return isRoot;
    }

    private static long getBlockStorageBytes(String pathStr) {
        StatFs localStatFs = new StatFs(pathStr);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // From API 18 the long getters are used directly. Total bytes are block count times
            // block size, for example 2,000,000 blocks of 4096 bytes gives 8,192,000,000.
            return localStatFs.getBlockCountLong() * localStatFs.getBlockSizeLong();
        } else {
            // The int count is widened to long before multiplying. Without the cast, 2,000,000
            // times 4096 would overflow int, whose maximum is about 2.1 billion.
            return (long) localStatFs.getBlockCount() * localStatFs.getBlockSize();
        }
    }

    // Reads the MemTotal entry (in kB) from /proc/meminfo
    private static long parseMemTotalFromProc() {
        String memInfo = FileUtils.readFile("/proc/meminfo", true);
        // An empty read yields 0, which getMemTotalSize stores as still unfilled, so the file is
        // read again on the next call.
        if (memInfo.length() == 0) {
            return 0L;
        }
        int memTotalIndex = memInfo.indexOf("MemTotal:");
        // The offset 9 is the length of "MemTotal:". For a line "MemTotal:    3891234 kB" the text
        // between the label and "kB" is trimmed to "3891234" and parsed to 3891234.
        String memTotal = memInfo.substring(memTotalIndex + 9, memInfo.indexOf("kB", memTotalIndex)).trim();
        return Long.parseLong(memTotal);
    }

    /**
     * Package-private helper shared by getDensity and getDisplayMetrics. It returns null both for
     * a missing context and for a failed lookup, and each caller maps null to its own default.
     */
    static DisplayMetrics resolveDisplayMetrics(Context context) {
        if (context == null) {
            Logger.warn("DefaultBasicInfoProvide", "context is null");
            return null;
        }

        try {
            return context.getResources().getDisplayMetrics();
        } catch (Exception e) {
            Logger.error("DefaultBasicInfoProvide", "An exception happends when call getDisplayMetricsObject()", e);
            return null;
        }
    }
}
