package com.qihoo.jiasdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Phone settings synced from the cloud (microphone type, voice config), kept in shared preferences.
 */
public final class ConfigStore {
    private static SharedPreferences prefs() {
        return ContextHolder.context.getSharedPreferences("jiasdk_config", Context.MODE_PRIVATE);
    }

    public static void setMicType(int micType) {
        prefs().edit().putInt("mic_type", micType).apply();
    }

    public static int getMicType() {
        return prefs().getInt("mic_type", 0);
    }

    public static void setVoiceConf(String conf) {
        prefs().edit().putString("voice_conf", conf).apply();
    }

    public static String getVoiceConf() {
        return prefs().getString("voice_conf", "");
    }

    public static void setUpdateTime(int seconds) {
        prefs().edit().putInt("update_time", seconds).apply();
    }
}
