package com.weltetia.sdk.jdcrashreport.utils;

import java.lang.reflect.Method;

/**
 * Reads android.os.SystemProperties, which apps can only reach by reflection.
 */
public class SystemProperties {

    public static String get(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Throwable e) {
            Logger.warn("SystemProperties", "get " + key + ": " + e);
            return defaultValue;
        }
    }
}
