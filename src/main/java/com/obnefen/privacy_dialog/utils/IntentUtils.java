package com.obnefen.privacy_dialog.utils;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Opens the system's settings pages of this app, where the user grants or takes back permissions.
 */
public class IntentUtils {

    public static void openAppSettings() {
        Application app = AppUtil.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", app.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    public static void openNotificationSettings() {
        Application app = AppUtil.getApp();
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppUtil.getApp()).areNotificationsEnabled();
    }
}
