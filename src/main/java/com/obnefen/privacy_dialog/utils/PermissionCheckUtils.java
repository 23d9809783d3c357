package com.obnefen.privacy_dialog.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The runtime permissions behind each privacy setting, and whether the app holds them.
 */
public class PermissionCheckUtils {
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] LOCATION = LOCATION_PERMISSIONS;
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};
    public static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};
    public static final String[] ALBUM = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /** True when every one of them is granted. */
    public static boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppUtil.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(String... permissions) {
        return hasPermissions(permissions);
    }
}
