package com.weltetia.sdk.jdcrashreport;

import android.content.Context;
import android.util.Log;

import com.weltetia.sdk.jdcrashreport.basicinfo.protocol.IBasicInfoProvider;
import com.weltetia.sdk.jdcrashreport.device.DefaultBasicInfoProvider;
import com.weltetia.sdk.jdcrashreport.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Crash report: once started, an uncaught exception is written as a JSON record (the user, the
 * thread, the stack and the device facts of the basic info provider) into the app's files under
 * "crash/", then handed on to the handler that was there before.
 */
public class JdCrashReport {

    private static final IBasicInfoProvider INFO = new DefaultBasicInfoProvider();
    private static volatile String userId = "";
    private static Thread.UncaughtExceptionHandler previous;
    private static boolean started;

    public static synchronized void init(Context context) {
        AppContext.setContext(context.getApplicationContext());
        if (started) {
            return;
        }
        started = true;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            save(buildReport(thread, error));
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    public static void updateUserId(String userId) {
        JdCrashReport.userId = userId == null ? "" : userId;
    }

    static JSONObject buildReport(Thread thread, Throwable error) {
        JSONObject report = new JSONObject();
        try {
            report.put("userId", userId);
            report.put("occurTime", System.currentTimeMillis());
            report.put("thread", thread.getName());
            report.put("stack", Log.getStackTraceString(error));
            report.put("androidId", INFO.getAndroidId());
            report.put("sdkVersion", INFO.getAndroidSDKVersion());
            report.put("androidVersion", INFO.getAndroidVersion());
            report.put("appVersionCode", INFO.getAppVersionCode());
            report.put("appVersionName", INFO.getAppVersionName());
            report.put("density", INFO.getDensity());
            report.put("brand", INFO.getDeviceBrand());
            report.put("manufacture", INFO.getDeviceManufacture());
            report.put("model", INFO.getDeviceModel());
            report.put("abis", new JSONArray(INFO.getDeviceSuppportedABIs()));
            report.put("displayMetrics", INFO.getDisplayMetrics());
            report.put("internalStorage", INFO.getInternalStorageSize());
            report.put("memAvail", INFO.getMemAvailSize());
            report.put("memTotal", INFO.getMemTotalSize());
            report.put("networkType", INFO.getNetworkType());
            report.put("osFingerprint", INFO.getOSFingerprint());
            report.put("osName", INFO.getOSName());
            report.put("romName", INFO.getRomName());
            report.put("root", INFO.isRoot());
            report.put("runningServices", INFO.getRunningServices(AppContext.getContext()).size());
        } catch (Throwable e) {
            Logger.error("JdCrashReport", "building the crash report failed", e);
        }
        return report;
    }

    private static void save(JSONObject report) {
        try {
            File dir = new File(AppContext.getContext().getFilesDir(), "crash");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            File file = new File(dir, "crash_" + report.optLong("occurTime") + ".json");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(report.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable e) {
            Logger.error("JdCrashReport", "saving the crash report failed", e);
        }
    }
}
