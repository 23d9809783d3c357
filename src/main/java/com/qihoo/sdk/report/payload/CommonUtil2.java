/*
 * Static helpers for an analytics reporting SDK. They read device, app and network facts from
 * Android services, build and cache a device identifier, gzip and Base64-encode payloads, write
 * log lines to a file in debug mode, and start uploads through ReportTimer. Two pieces of state
 * are shared across calls: the static appKey, read from manifest meta-data on first use, and the
 * sequence counter behind generateId. Network readings flow from getRawNetworkType through
 * mapNetworkType and getNetworkCategory to getUploadCount, which picks a ReportConfig quota for
 * each category. Most failures are caught and turned into fallback values such as "", 0, -1 or
 * null, and several catch blocks report the stack trace through QHStatAgent when bit 2 of the
 * feedback flags is set.
 */
package com.qihoo.sdk.report.payload;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.model.LocationInfo;
import com.qihoo.sdk.report.timer.ReportTimer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@SuppressLint("SimpleDateFormat")
public class CommonUtil2 {
    /**
     * Each generateId call appends this counter to the timestamp and then increments it. It is
     * static, so it restarts at 0 with each new process.
     */
    private static long sequence = 0L;
    /**
     * Holds the app key once it has been set or read. The empty string means it is not yet known,
     * so getAppKey reads the manifest again.
     */
    private static String appKey = "";

    /**
     * Returns the cumulative received and sent byte counts for this app's uid, under "dn" and
     * "up". Both stay 0 when getAppUid returns -1 because its lookup failed.
     */
    public static HashMap getTrafficStats(Context context) {
        HashMap hashmap = new HashMap();
        long rxBytes = 0L;
        long txBytes = 0L;
        // The defaults go in first so the map always has both keys, even on the failure branch.
        hashmap.put("up", txBytes);
        hashmap.put("dn", rxBytes);
        int i = getAppUid(context);
        if(i < 0) {
            hashmap.put("up", txBytes);
            hashmap.put("dn", rxBytes);
        } else {
            rxBytes = TrafficStats.getUidRxBytes(i);
            txBytes = TrafficStats.getUidTxBytes(i);
            hashmap.put("up", Long.valueOf(txBytes));
            hashmap.put("dn", Long.valueOf(rxBytes));
        }
        return hashmap;
    }
    /**
     * Overrides whatever getAppKey would read from the manifest. An empty key makes getAppKey fall
     * back to the meta-data again.
     */
    public static void setAppKey(String key){
        appKey = key;
    }

    /**
     * Uses the application context for both the permission check and ConnectivityManager. Returns
     * true only when INTERNET is granted and an active network reports itself available. Unlike
     * getRawNetworkType, it does not require the network to be connected.
     */
    public static boolean isNetworkAvailable(Context paramContext) {
        Context application =  paramContext.getApplicationContext();
        if(CommonUtil2.hasPermission(application, "android.permission.INTERNET")) {
            ConnectivityManager connectivityManager =  (ConnectivityManager)application.getSystemService("connectivity");
            NetworkInfo networkInfo =  connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }

            CommonUtil2.logInfo("CommonUtil", "Network error");
            return false;
        }

        CommonUtil2.logInfo("CommonUtil", "lost----> android.permission.INTERNET");
        return false;
    }

    /**
     * The first non-empty result is kept in appKey. When DC_APPKEY is absent, getMetaData returns
     * "", which is stored but still counts as unknown, so every later call repeats the lookup.
     */
    public static String getAppKey(Context paramContext) {
        if(appKey.length() > 0) {
            return appKey;
        } else {
            String key = getMetaData(paramContext, "DC_APPKEY");
            appKey = key;
            return key;
        }
    }

    public static String hashString(String paramString) {
        return Md5Utils.getMd5(paramString);
    }

    /**
     * Prefers the channel set through QHStatAgent and reads the DC_CHANNEL manifest entry only
     * when that is null. An empty string from QHStatAgent is returned as is.
     */
    public static String getChannel(Context paramContext) {
        String channel = QHStatAgent.getChannel(paramContext);
        Object result;
        if(channel == null) {
            result = getMetaData(paramContext, "DC_CHANNEL");
        } else {
            result = channel;
        }

        return (String)result;
    }

    /**
     * UTF-8 is tried first. The platform default charset is used only if the runtime rejects the
     * UTF-8 name.
     */
    public static byte[] toUtf8Bytes(String paramString) {
        byte[] bytes = null;

        try {
            bytes = paramString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = paramString.getBytes();
        }

        return bytes;
    }

    /**
     * Relies on the default Object toString form: for example, "com.example.MainActivity@1a2b"
     * yields "MainActivity", the text between the last dot and the "@". Null gives "".
     */
    public static String getSimpleClassName(Context paramObject) {
        String name;
        if(paramObject == null) {
            name = "";
        } else {
            String text = paramObject.toString();
            name = text.substring(text.lastIndexOf(".") + 1, text.indexOf("@"));
        }

        return name;
    }

    /**
     * Appends one line per call: a "yyyy-MM-dd HH:mm:ss" timestamp, a tab, pid-tid, a tab, then
     * the message. Missing parent folders and the file itself are created first. Every failure is
     * printed and swallowed, so logging never throws to callers.
     */
    private static void writeLogToFile(String paramString) {
        try {
            String file = ReportConfig.getLogFilePath();
            File logFile = new File(file);
            File parent = logFile.getParentFile();
            if(!parent.exists()) {
                parent.mkdirs();
            }

            if(!logFile.exists()) {
                logDebug("CommonUtil", "开始创建文件" + file);

                try {
                    logFile.createNewFile();
                    logDebug("CommonUtil", "文件" + file + "创建成功");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Opening in append mode keeps earlier log lines. Closing the PrintStream also closes
            // the underlying file stream.
            FileOutputStream outputStream = new FileOutputStream(file, true);
            PrintStream printStream = new PrintStream(outputStream);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = dateFormat.format(new Date());
            printStream.println(time + "\t" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "\t" + paramString);
            printStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns -1 when the package lookup fails; getTrafficStats uses that value to skip the
     * TrafficStats calls.
     */
    public static int getAppUid(Context context) {
        int i = -1;
        PackageManager packagemanager = context.getPackageManager();
        try {
            int userid = packagemanager.getPackageInfo(context.getPackageName(), 0).applicationInfo.uid;
            return userid;
        } catch(Exception exception1) {
            logError("CommonUtil", "", exception1);
            return i;
        }
    }
    /**
     * Returns null when READ_PHONE_STATE is not granted, even though reading Build.VERSION.RELEASE
     * needs no permission, so callers must handle null.
     */
    public static String getOsVersion(Context context) {
        String s;
        if(hasPhoneStatePermission(context)) {
            s = Build.VERSION.RELEASE;
            if(QHStatAgent.isDebugMode()) {
                logDebug("android_osVersion", "OsVersion"+s);
            }
            return s;
        }  else {
            logInfo("CommonUtil", "OsVersion get failed");
            return null;
        }
    }

    /**
     * A missing or denied IMEI becomes "" before it is folded into the hashed identifier. The
     * result is whatever getDeviceIdentifier returns, which may be a previously stored value
     * rather than one derived from this IMEI.
     */
    public static String getDeviceId(Context paramContext) {
        TelephonyManager telephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
        String imei = null;
        try {
            imei = (String) telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            logError("CommonUtil", "", e);
        }
        if(imei == null){
            imei = "";
        }
        String deviceid =  getDeviceIdentifier(paramContext, imei);
        return deviceid;
    }


    public static boolean hasPhoneStatePermission(Context paramContext) {
        PackageManager packageManager = paramContext.getPackageManager();
        String permission = "android.permission.READ_PHONE_STATE";
        String packageName = paramContext.getPackageName();
        // 0 is PackageManager.PERMISSION_GRANTED.
        if(packageManager.checkPermission(permission, packageName) == 0) {
            return true;
        }

        return false;
    }

    /**
     * Reads a stored long with default 1 and narrows it to int.
     */
    public static int getReportPolicy(Context paramContext) {
        long policy = SettingsStore.getNamedLong("QH_SDK_ReportPolicy", paramContext, "local_report_policy", 1L);

        return (int)policy;
    }

    public static String getAppName(Context paramContext) {
        try {
            PackageManager packageManager =  paramContext.getPackageManager();
            ApplicationInfo applicationInfo =  packageManager.getApplicationInfo(paramContext.getPackageName(), 0);
            String appName = (String)packageManager.getApplicationLabel(applicationInfo);
            return appName;
        } catch (Exception e) {
            logError("CommonUtil", "AppName", e);
            return "";
        }
    }

    /**
     * Returns "" when the package lookup fails or versionName is null or empty, so callers never
     * see null.
     */
    public static String getVersionName(Context paramContext) {
        String fallback = "";

        String versionName;
        try {
            PackageManager packageManager =  paramContext.getPackageManager();
            PackageInfo packageInfo =  packageManager.getPackageInfo(paramContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            versionName = fallback;
            logError("CommonUtil", "VersionInfo", e);
            return versionName;
        }

        if(versionName != null && versionName.length() > 0) {
            return versionName;
        } else {
            return "";
        }
    }

    /**
     * Returns 0 for a null context or for any lookup failure.
     */
    public static int getVersionCode(Context paramContext) {
        int fallback = 0;

        int versionCode;
        try {
            if(paramContext == null) {
                fallback = 0;
                return fallback;
            }

            PackageManager packageManager =  paramContext.getPackageManager();
            PackageInfo packageInfo =  packageManager.getPackageInfo(paramContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            versionCode = fallback;
            logError("CommonUtil", "getVersionCode", e);
            return versionCode;
        }

        return versionCode;
    }

    public static void stopReportTimer(Context paramContext) {
        ReportTimer.getInstance(paramContext).stop();
    }

    /**
     * Returns the bytes the system reports as available, or -1 if getting or calling
     * ActivityManager throws.
     */
    public static long getAvailMemory(Context paramContext) {
        long fallback = -1L;

        long availMem;
        try {
           Object service =  paramContext.getSystemService("activity");
            ActivityManager activityManager = (ActivityManager)service;
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            availMem =  memoryInfo.availMem;
        } catch (Exception e) {
            availMem = fallback;
        }

        return availMem;
    }

    /**
     * Produces one fingerprint of the installed package set. The names are sorted, concatenated
     * with no separator and MD5-hashed. "OOM" or "E" is returned in place of a hash when memory
     * runs out or anything else throws.
     */
    public static String getInstalledPackagesHash(Context paramContext) {
        String string;
        try {
            ArrayList arrayList =  new ArrayList(256);
            PackageManager packageManager =  paramContext.getPackageManager();
            byte start = 0;
            List list =  packageManager.getInstalledPackages(0);

            int i;
            for(i = 0; i < list.size(); ++i) {
                PackageInfo packageInfo =  (PackageInfo)list.get(i);
                String packageName = packageInfo.packageName;
                arrayList.add(packageName);
            }

            // Sorting makes two calls over the same installed set give the same hash, whatever
            // order PackageManager returns the packages in.
            Collections.sort(arrayList);
            StringBuilder stringbuilder = new StringBuilder(10 + arrayList.size());
            for(i = start; i < arrayList.size(); ++i) {
                String packageName = (String)arrayList.get(i);
                stringbuilder.append(packageName);
            }

            string =  Md5Utils.getMd5(stringbuilder.toString());
        } catch (OutOfMemoryError outofmemoryerror) {
            return "OOM";
        } catch (Exception e) {
            return "E";
        }
        return string;
    }


    /**
     * Returns the codes of mapNetworkType: for example, mobile type 13 from getRawNetworkType
     * becomes 3.
     */
    public static int getNetworkCategory(Context paramContext) {
        int nType = getRawNetworkType(paramContext);
        return mapNetworkType(nType);
    }

    /**
     * Picks the per-network upload quota for the given level. Wifi (-101) uses the W count,
     * category 2 the 3G count and category 3 the 4G count. Every other category, including 1, 0
     * and -1 for no network, falls to the 2G count.
     */
    public static long getUploadCount(Context context, QHStatAgent.DataUploadLevel mLevel) {
        long uploadCount =0;
        switch (getNetworkCategory(context))
        {
            case -101:
                // wifi
                uploadCount = ReportConfig.getWTimes(context, mLevel);
                break;
            case 2:
                // g3
                uploadCount = ReportConfig.getG3Times(context, mLevel);
                break;
            case 3:
                uploadCount = ReportConfig.getG4Times(context, mLevel);
                break;
            default:
                uploadCount = ReportConfig.getG2Times(context, mLevel);
                break;
        }
        return uploadCount;
    }

    /**
     * When enabled, asks every provider for its last known fix. Each non-null fix overwrites the
     * previous one, so the last provider in the list that has a fix wins, and coordinates are
     * stored as strings. When disabled, or if a provider call throws, the returned LocationInfo
     * keeps whatever was set so far.
     */
    public static LocationInfo getLocation(Context paramContext, boolean paramBoolean){
        LocationInfo locationInfo = new LocationInfo();
        Location location;
        try {
            if (paramBoolean) {
                LocationManager locationManager =  ((LocationManager)paramContext.getSystemService("location"));
                for (String provider : locationManager.getAllProviders()) {
                    location =  locationManager.getLastKnownLocation(provider);
                    if(null == location) {
                        logDebug("QHStatAgent", "location is null");
                        continue;
                    }
                    locationInfo.latitude = location.getLatitude()+"";
                    locationInfo.longitude = location.getLongitude()+"";
                }
            } else {
                logDebug("QHStatAgent", "mUseLocationService is false");
            }
        } catch (Exception e) {
            logError("CommonUtil", "", e);
        }
        return locationInfo;
    }
    /**
     * Builds the exception's toString followed by each stack frame, each frame prefixed by "\n\t".
     * A null exception gives "", and a null stack trace gives only the toString text.
     */
    public static String getStackTraceString(Exception paramThrowable) {
        String result = "";
        String empty;
        if(paramThrowable == null) {
            empty = "";
        } else {
                result =  paramThrowable.toString();
            if(paramThrowable.getStackTrace() == null) {
                return result;
            }

            StackTraceElement[] stackTrace =  paramThrowable.getStackTrace();
            StackTraceElement[] elements = stackTrace;
            int length = stackTrace.length;
            int index = 0;

            // The loop exits only through the return, once every frame has been appended.
            do {
                if(index >= length) {
                    return result;
                }

                StackTraceElement element = elements[index];
                StringBuilder builder =  new StringBuilder();
                String line =  builder.append(result).append("\n\t").append(element).toString();
                ++index;
                result = line;
            } while(true);
        }

        return empty;
    }
    /**
     * Replaces three codes with one fixed name and two other codes with two other names, ignoring
     * case. Any other input, including null, is returned unchanged.
     */
    public static String getOperatorName(String paramString) {
        if(paramString != null) {
            if(!paramString.equalsIgnoreCase("46000") && !paramString.equalsIgnoreCase("46002") && !paramString.equalsIgnoreCase("46007")) {
                if(paramString.equalsIgnoreCase("46001")) {
                    paramString = "\u4E2D\u56FD\u8054\u901A";
                } else if(paramString.equalsIgnoreCase("46003")) {
                    paramString = "\u4E2D\u56FD\u7535\u4FE1";
                }
            } else {
                paramString = "中国移动";
            }
        }

        return paramString;
    }

    /**
     * Reverses encodeGzipBase64: Base64-decodes with flag 2 (NO_WRAP), then gunzips. Null, empty
     * input or a length that is not a multiple of 4 gives "". Ordinary exceptions are logged,
     * reported when feedback bit 2 is set, and give "". OutOfMemoryError, InternalError and
     * StackOverflowError are rethrown as a checked Exception naming the error.
     */
    public static String decodeGzipBase64(byte[] data) throws Exception {
        String decoded;
        if(data != null && data.length != 0) {
            if(data.length % 4 > 0) {
                return "";
            } else {
                try {
                    String text = "";
                    ByteArrayOutputStream outputStream =  new ByteArrayOutputStream();
                    ByteArrayInputStream inputStream =  new ByteArrayInputStream(Base64.decode(data, 2));
                    GZIPInputStream gzipStream =  new GZIPInputStream(inputStream);
                    byte[] buffer =  new byte[256];

                    int read;
                    while((read = gzipStream.read(buffer)) >= 0) {
                        outputStream.write(buffer, 0, read);
                    }

                    // The decompressed bytes become text in the platform default charset, not
                    // explicitly UTF-8.
                    text =  outputStream.toString();

                    try {
                        gzipStream.close();
                        inputStream.close();
                        outputStream.close();
                    } catch (Exception e) {
                        ;
                    }

                    decoded = text;
                } catch (Exception e) {
                    String empty = "";
                    if(isBitSet(ReportConfig.getFeedback(ReportConfig.getAppContext()), 2)) {
                        QHStatAgent.reportError(ReportConfig.getAppContext(), getStackTraceString(e), "dcsdk");
                    }

                    logError("CommonUtil", "", e);
                    return empty;
                } catch (OutOfMemoryError e) {
                    throw new Exception("OutOfMemoryError");
                } catch (InternalError e) {
                    throw new Exception("InternalError");
                } catch (StackOverflowError e) {
                    throw new Exception("StackOverflowError");
                }
            }
        } else {
            decoded = "";
        }

        return decoded;
    }

    /**
     * Ignores null and swallows any IOException from close, so it can run in finally blocks.
     */
    public static void closeQuietly(Closeable paramCloseable) {
        if(paramCloseable != null) {
            try {
                paramCloseable.close();
            } catch (IOException e) {
            }
        }

    }

    // Maps the raw network type to a category: -101 wifi, -1 none, 1 2G, 2 3G, 3 4G, 0 other
    private static int mapNetworkType(int paramInt) {
        int category;
        switch(paramInt) {
            case -1:
                category = -1;
                break;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                category = 1;
                break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                category = 2;
                break;
            case 13:
                category = 3;
                break;
            case -101:
                category = -101;
                break;
            default:
                category = 0;
        }

        return category;
    }


    /**
     * Tests bit paramInt of paramLong. For example, value 5 (binary 101) with bit 2 gives 5 & 4 =
     * 4 > 0, so true. Indices above 63 give false.
     */
    public static boolean isBitSet(long paramLong, int paramInt) {
        boolean set;
        if(paramInt > 63) {
            set = false;
        } else{
            set = (paramLong & 1L << paramInt) > 0L;
        }
        return set;
    }
    public static void logDebug(String tag, String message) {
        if(QHStatAgent.isDebugMode() && !tag.startsWith("QHStatAgent")) {
            StringBuilder builder =  new StringBuilder("QHStatAgent_");
            String prefixedTag = builder.append(tag).toString();
        }

    }

    /**
     * Adds the "QHStatAgent_" prefix to the tag unless it already starts with "QHStatAgent". The
     * stack trace is always printed; in debug mode the tag, message and trace also go to the log
     * file. paramThrowable must not be null, since printStackTrace is called unconditionally.
     */
    public static void logError(String tag, String message, Throwable paramThrowable) {
        if(!tag.startsWith("QHStatAgent")) {
            StringBuilder builder =  new StringBuilder("QHStatAgent_");
            String prefixedTag = builder.append(tag).toString();
            tag = prefixedTag;
        }

        if(QHStatAgent.isDebugMode()) {
            StringBuilder builder =  new StringBuilder();
            String line = builder.append(tag).append("\t").append(message).append("\n").append(Log.getStackTraceString(paramThrowable)).toString();
            writeLogToFile(line);
        }

        paramThrowable.printStackTrace();
    }
    /**
     * Returns true only when the package manager reports PERMISSION_GRANTED (0) for this app's own
     * package.
     */
    public static boolean hasPermission(Context paramContext, String paramString) {
        PackageManager packageManager =  paramContext.getPackageManager();
        String packageName = paramContext.getPackageName();
        if(packageManager.checkPermission(paramString, packageName) == 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns -1 when no active network is both available and connected. ConnectivityManager type
     * 1 (wifi) gives -101, and type 0 (mobile) gives the TelephonyManager network type. Any other
     * type, or a thrown exception, gives 0.
     */
    public static int getRawNetworkType(Context paramContext) {
        byte none = 0;
        int networkType;
        try {
            ConnectivityManager connectivityManager =  (ConnectivityManager)paramContext.getSystemService("connectivity");

            NetworkInfo networkInfo =  connectivityManager.getActiveNetworkInfo();
            if(networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
                return -1;
            }

            int type = networkInfo.getType();
            if(type == 1) {
                networkType = -101;
            } else {
                if(type != 0) {
                    return none;
                }

                networkType = ((TelephonyManager)paramContext.getSystemService("phone")).getNetworkType();
            }
        } catch (Exception e) {
            networkType = none;
            logError("CommonUtil", "", e);
            return networkType;
        }

        return networkType;
    }

    /**
     * Returns the first line of /proc/cpuinfo without its first two whitespace-separated tokens:
     * for example, "Processor : ARMv7 rev 1" gives "ARMv7 rev 1". If the second line is missing or
     * short, the exception is logged and the first-line text is still returned. An unreadable file
     * gives "".
     */
    public static String getCpuInfo() {
        BufferedReader reader = null;
        FileReader fileReader = null;
        String[] cpuInfo = new String[]{"", ""};

        try {
            fileReader = new FileReader("/proc/cpuinfo");
            reader =  new BufferedReader(fileReader, 8192);
            String line =  reader.readLine();
            if(line != null) {
                String[] parts =  line.split("\\s+");

                for(int i = 2; i < parts.length; ++i) {
                    cpuInfo[0] = cpuInfo[0] + parts[i] + " ";
                }

                String[] nextParts =  reader.readLine().split("\\s+");
                cpuInfo[1] = cpuInfo[1] + nextParts[2];
                reader.close();
            }

            return cpuInfo[0].trim();
        } catch (Exception e) {
            logError("CommonUtil", "", e);
            return cpuInfo[0].trim();
        } finally {
            // The readers are closed here whether reading succeeded or threw.
            closeQuietly(reader);
            closeQuietly(fileReader);
        }

    }
    /**
     * Returns the trimmed toString of the manifest meta-data value under key, so numeric entries
     * come back as text. A null context, missing meta-data, missing key, null value or lookup
     * error all give "".
     */
    public static String getMetaData(Context context, String key) {
        try {
            if (context == null)
                return "";
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null == app)
                return "";
            if (null == app.metaData)
                return "";
            if (!app.metaData.containsKey(key)) {
                return "";
            }
            Object obj = app.metaData.get(key);
            if (obj == null) {
                return "";
            } else {
                String obj2 = obj.toString();
                return obj2.trim();
            }
        } catch (Exception e) {
            String str = "CommonUtil";
            logError(str, "Could not read " + key + " meta-data from AndroidManifest.xml.", e);
        }
        return "";
    }

    /**
     * Counterpart of toUtf8Bytes: decodes as UTF-8 and falls back to the platform charset only if
     * UTF-8 is rejected.
     */
    public static String fromUtf8Bytes(byte[] paramArrayOfByte) {
        try {
            return new String(paramArrayOfByte, "UTF-8");
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
            ;
        }
       return new String(paramArrayOfByte);
    }

    /**
     * Does nothing in manual mode and otherwise hands off to scheduleUpload. A thrown exception is
     * swallowed and reported only when feedback bit 2 is set.
     */
    public static void reportIfNotManual(Context paramContext, boolean paramBoolean) {
        try {
            if(QHConfig.isManualMode(paramContext)) {
                logDebug("isManualMode", "true");
                return;
            }

            logDebug("isManualMode", "false");
            scheduleUpload(paramContext, paramBoolean);
        } catch (Exception e) {
            if(isBitSet(ReportConfig.getFeedback(paramContext), 2)) {
                QHStatAgent.reportError(paramContext, getStackTraceString(e), "dcsdk");
            }
        }

    }


    /**
     * Writes only to the log file, and only in debug mode; outside debug mode the call has no
     * effect.
     */
    public static void logInfo(String tag, String message) {
        if(!tag.startsWith("QHStatAgent")) {
            StringBuilder builder =  new StringBuilder("QHStatAgent_");
            String prefixedTag = builder.append(tag).toString();
            tag = prefixedTag;
        }

        if(QHStatAgent.isDebugMode()) {
            StringBuilder builder =  new StringBuilder();
            String line = builder.append(tag).append("\t").append(message).toString();
            writeLogToFile(line);
        }
    }

    /**
     * Null or empty input gives an empty array rather than a bare gzip header. The text is encoded
     * as UTF-8, and finish() writes the gzip trailer before the bytes are taken. Serious errors
     * are rethrown as a checked Exception naming them, while IOException propagates unchanged.
     */
    public static byte[] gzipCompress(String paramString) throws Exception{
        byte[] compressed;
        if(paramString == null || paramString.length() == 0) {
            compressed = new byte[0];
            return compressed;
        }

        try {
            ByteArrayOutputStream outputStream =  new ByteArrayOutputStream();
            GZIPOutputStream gzipStream =  new GZIPOutputStream(outputStream);
            byte[] bytes =  toUtf8Bytes(paramString);
            gzipStream.write(bytes);
            gzipStream.finish();
            gzipStream.close();
            compressed =  outputStream.toByteArray();
            outputStream.close();
        } catch (OutOfMemoryError localOutOfMemoryError) {
            throw new Exception("OutOfMemoryError");
        } catch (InternalError localInternalError) {
            throw new Exception("InternalError");
        } catch (StackOverflowError localStackOverflowError) {
            throw new Exception("StackOverflowError");
        }
        return compressed;
    }

    /**
     * Joins the current millisecond time and the running sequence with no separator: for example,
     * time 1000 and sequence 7 give "10007".
     */
    public static String generateId(){
        return String.valueOf(System.currentTimeMillis()) + String.valueOf(sequence++);
    }

    /**
     * Returns the BSSID of the current wifi connection, or null when the service or connection
     * info is unavailable or a call throws.
     */
    public static String getWifiBssid(Context context) {
        String wifibssid = null;
        try {
            WifiManager wifimanager = (WifiManager)context.getSystemService("wifi");
            if(wifimanager != null) {
                WifiInfo wifiinfo = wifimanager.getConnectionInfo();
                if(wifiinfo != null)
                    wifibssid = wifiinfo.getBSSID();
            }
        } catch(Exception exception) {
            logError("CommonUtil", "", exception);
        }
        return wifibssid;
    }

    /**
     * Returns the stored M2 value when one exists, so the identifier is computed once and then
     * reused. Otherwise it MD5-hashes the IMEI, Settings android_id and serial number joined
     * together. It then stores the hash through ReportConfig and the raw inputs under "M2_Info",
     * and returns the hash. A null android_id or serial becomes the text "null" in the join, and
     * errors give "".
     */
    public static String getDeviceIdentifier(Context paramContext, String sImei)  {
        try {
            String m2 = ReportConfig.getM2(paramContext);
            if (!TextUtils.isEmpty(m2)) {
                return m2;
            } else {
                String sAndroidId = Settings.System.getString(paramContext.getContentResolver(), "android_id");
                String sSerialNo = getSerialNo();
                String sImei2 = Md5Utils.getMd5(sImei + sAndroidId + sSerialNo);
                String sCustomRaw = "imei=" + sImei + ", androidId=" + sAndroidId + ", serialNo=" + sSerialNo + ", sImei2=" + sImei2;
                logDebug("getIMEI2", sCustomRaw);
                ReportConfig.setM2Value(paramContext, sImei2);
                SettingsStore.putString(paramContext, "M2_Info", sCustomRaw);
                return sImei2;
            }
        } catch (Exception e) {
            logError("CommonUtil", "", e);
        }
        return "";
    }

    /**
     * Reads ro.serialno by calling android.os.SystemProperties.get through reflection, because
     * that class is not in the public SDK. Returns null if the lookup fails.
     */
    private static String getSerialNo() {
        String serialNo = null;

        try {
            Class<?> localClass = Class.forName("android.os.SystemProperties");
            Method getMethod = localClass.getMethod("get", String.class);
            serialNo = (String)getMethod.invoke(localClass, "ro.serialno");
        } catch (Exception e) {
            logError("CommonUtil", "", e);
        }

        return serialNo;
    }


    /**
     * Uploads at once when immediately is true; otherwise starts the timer with the delay stored
     * in ReportConfig. Exceptions are swallowed and reported only when feedback bit 2 is set.
     */
    public static void scheduleUpload(Context paramContext , boolean immediately){
        try {
            if(immediately) {
                logDebug("QHStatAgent", "immediately");
                ReportTimer.getInstance(paramContext).upload();
            } else {
                long cacheValue = ReportConfig.getReportToSleepTimes(paramContext);
                ReportTimer.getInstance(paramContext).start2(cacheValue);
            }
        } catch (Exception e) {
            if(isBitSet(ReportConfig.getFeedback(paramContext), 2)) {
                QHStatAgent.reportError(paramContext, getStackTraceString(e), "dcsdk");
            }
        }

    }


    /**
     * Gzips the UTF-8 text, then Base64-encodes it with flag 2 (NO_WRAP) so the output has no line
     * breaks; decodeGzipBase64 reverses this.
     */
    public static byte[] encodeGzipBase64(String text) throws Exception {
        return Base64.encode(gzipCompress(text), 2);
    }

    /**
     * Returns the Base64 output of encodeGzipBase64 as a String.
     */
    public static String encodeToString(String text) throws Exception {
        return fromUtf8Bytes(encodeGzipBase64(text));
    }

}
