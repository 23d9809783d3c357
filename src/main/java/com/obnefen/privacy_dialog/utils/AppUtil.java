package com.obnefen.privacy_dialog.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * The app this library runs in: the privacy screens and utils need no context handed in.
 */
public class AppUtil {

    /** The running application, as the framework's ActivityThread holds it. */
    @SuppressLint("PrivateApi")
    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application", e);
        }
    }

    /** The app's label, as the launcher shows it. */
    public static String getAppName() {
        Application app = getApp();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }
}
