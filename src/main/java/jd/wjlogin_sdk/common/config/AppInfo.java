package jd.wjlogin_sdk.common.config;

import android.content.Context;

import jd.wjlogin_sdk.common.AppContext;

/**
 * The host app's package details, read from the context the SDK was started with.
 */
public class AppInfo {

    public static String getPackageName() {
        Context context = AppContext.getContext();
        return context == null ? "" : context.getPackageName();
    }

    /**
     * Empty when the package can't be read.
     */
    public static String getVersionName() {
        try {
            Context context = AppContext.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Extra data for tag 101; the app sets none.
     */
    public static String getExtraData() {
        return "";
    }
}
