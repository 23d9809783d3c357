package com.obnefen.privacy_dialog.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The privacy dialogs' own settings (e.g. when a dialog was last shown).
 */
public class SharedPreferencesUtil {
    private static SharedPreferences prefs() {
        return AppUtil.getApp().getSharedPreferences("privacy_dialog", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
