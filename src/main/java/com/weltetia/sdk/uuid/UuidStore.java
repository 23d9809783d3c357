package com.weltetia.sdk.uuid;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ids read so far (uuid, imei, mac, androidId, installationId), kept in memory and in the uuid
 * preferences; the first request loads what the preferences hold.
 */
public class UuidStore {

    private static UuidStore instance;

    public final Map<String, String> cache = new ConcurrentHashMap<>();
    private final SharedPreferences preferences;

    private UuidStore(SharedPreferences preferences) {
        this.preferences = preferences;
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                cache.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    public static synchronized void init(Request request) {
        if (instance == null) {
            instance = new UuidStore(UuidPreferences.getPreferences(request.getContext()));
        }
    }

    public static synchronized UuidStore getInstance() {
        return instance;
    }

    public void put(String key, String value) {
        cache.put(key, value);
        preferences.edit().putString(key, value).apply();
    }
}
