package com.jd.phc;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's PHC transport-encryption engine (not served). It keeps the calls Net
 * makes when the encryption switch is on: b() packs the "body" value into one opaque string and
 * a() unpacks such a string into {"result": text}. The packing is plain Base64, not encryption.
 */
public class PHCEngine {
    private static PHCEngine instance;

    public static synchronized PHCEngine d(Context context) {
        if (instance == null) {
            instance = new PHCEngine();
        }
        return instance;
    }

    /** Packs params.get("body"). */
    public String b(Map<String, String> params) {
        String body = params.get("body");
        return Base64.encodeToString((body == null ? "" : body).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Unpacks what b() packed; null when the content is not such a string. */
    public Map<String, String> a(String content) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("result", new String(Base64.decode(content, Base64.NO_WRAP), StandardCharsets.UTF_8));
            return map;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
