package com.weltetia.sdk.jdcrashreport;

import android.content.Context;

import com.weltetia.jdsdk.JdSdk;

/**
 * The context the crash report reads the device with: the one JdCrashReport.init was given, else
 * the application the SDK holds.
 */
public class AppContext {

    private static Context context;

    static void setContext(Context context) {
        AppContext.context = context;
    }

    public static Context getContext() {
        return context != null ? context : JdSdk.getInstance().getApplicationContext();
    }
}
