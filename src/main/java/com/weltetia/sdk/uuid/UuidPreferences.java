/*
 * Lazily opens one private shared-preferences file and keeps it in a static field that the boolean
 * helpers read and write.
 */
package com.weltetia.sdk.uuid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper of SharedPreference
 *
 */
public class UuidPreferences {

    public static Context context;
    public static SharedPreferences preferences;

    public UuidPreferences() {
    }

    /**
     * Must run before getBoolean or putBoolean2, which use preferences directly. Later calls
     * replace the stored context but reuse the first preferences object.
     */
    public synchronized static SharedPreferences getPreferences(Context context) {
        UuidPreferences.context = context;
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences("JdAndroidUUID",
                            Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

}
