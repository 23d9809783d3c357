/*
 * Static in-memory maps in front of SettingsStore: writes go to both the map and the store, and
 * reads try the map first, filling it from the store on a miss. Long and string values live in
 * separate maps. Values stored under a file name are cached under the file name and key joined
 * together.
 */
package com.qihoo.sdk.report.payload;

import android.content.Context;

import java.util.HashMap;

public class ValueCache {


    /**
     * Process-wide caches shared by all callers. A read adds a value here only when the stored
     * value differs from the default.
     */
    private static HashMap<String, Long> longValues = new HashMap();
    private static HashMap<String, String> stringValues = new HashMap();

    /**
     * Removes the key from both caches and from the store, so the next read goes back to
     * SettingsStore.
     */
    public static void clearValue(Context paramContext, String key) {
        longValues.remove(key);
        stringValues.remove(key);
        SettingsStore.remove(paramContext.getApplicationContext(), key);
    }

    public static void putLong(Context paramContext, String key, long value) {
        longValues.put(key, value);
        SettingsStore.put(paramContext.getApplicationContext(), key, value);
    }

    public static void putString(Context paramContext, String key, String value) {
        stringValues.put(key, value);
        SettingsStore.put(paramContext.getApplicationContext(), key, value);
    }

    /**
     * Caches the value under key + keyName, so file "a" and name "b" become "ab", matching the
     * lookup in getStringByKey.
     */
    public static void putStringByKey(String key, Context paramContext, String keyName, String value) {
        stringValues.put((key + keyName), value);
        SettingsStore.putInFile(key, paramContext.getApplicationContext(), keyName, value);
    }

    /**
     * A result equal to defVal is not cached, so a missing key is read from the store again on
     * every call.
     */
    public static long getLong(Context paramContext, String key, long defVal) {
        if (longValues.containsKey(key)) {
            return longValues.get(key);
        }
        long value= SettingsStore.getLong3(paramContext.getApplicationContext(), key, defVal);
        if (value!=defVal) {
            longValues.put(key, value);
        }
        return value;
    }

    public static String getString(Context paramContext, String key, String defVal) {
        if (stringValues.containsKey(key)) {
            return  stringValues.get(key);
        }
        String value= SettingsStore.getString3(paramContext.getApplicationContext(), key, defVal);
        // The comparison is by reference. If the store returns the defVal object itself, nothing
        // is cached; a different object is cached even if its text is equal.
        if (value!=defVal) {
            stringValues.put(key, value);
        }
        return value;
    }
    public static String getStringByKey(String key, Context paramContext, String keyname, String defVal) {
        if (stringValues.containsKey(key + keyname)) {
            return stringValues.get(key + keyname);
        }
        String value = SettingsStore.getStringInFile(key, paramContext.getApplicationContext(), keyname, defVal);
        if (value != defVal) {
            stringValues.put(key + keyname, value);
        }
        return value;
    }

}
