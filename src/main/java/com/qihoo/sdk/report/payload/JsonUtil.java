/*
 * Null-tolerant helpers over org.json objects that read a field or fall back to a default, and
 * write fields either directly or into a nested "ext" object created on demand; JSON errors become
 * a default value or false instead of being thrown.
 */
package com.qihoo.sdk.report.payload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Returns the default when json has no "ext" key or when "ext" is not an object.
     */
    public static String getStringFromExt(JSONObject json, String key, String defaultValue) {
        try {
            if (json.has("ext")) {
                JSONObject ext = json.getJSONObject("ext");
                return getStringOrDefault(ext, key, defaultValue);
            }
        } catch (Exception ex) {
        }
        return defaultValue;
    }

    /**
     * Writes into json[v1].ext[k2]: for putExtField(o, "header", "id", 7) with o.header present,
     * o.header.ext.id becomes 7 and ext is created if absent; when o has no header nothing is
     * written and false is returned.
     */
    public static boolean putExtField(JSONObject json, String v1, String k2, Object v2) {
        try {
            if (json.has(v1)) {
                JSONObject ext = json.getJSONObject(v1);
                return JsonUtil.putExtObject(ext, k2, v2);
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public static String getStringOrDefault(JSONObject json, String key, String defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        try {
            return json.has(key) ? json.getString(key) : defaultValue;
        } catch (Exception ex) {
            CommonUtil2.logError("JSONUtil", "", ex);
        }
        return defaultValue;
    }

    /**
     * Throws JSONException when the key already holds a value that is not an array.
     */
    public static JSONArray getOrCreateJsonArray(JSONObject data, String commonKey) throws JSONException {
        JSONArray array;
        if (data.has(commonKey)) {
            array = data.getJSONArray(commonKey);
        } else {
            array = new JSONArray();
            data.put(commonKey, array);
        }
        return array;
    }

    public static boolean appendJsonObject(JSONObject dataJson, String arrayName, JSONObject logJson) {
        try {
            JSONArray array = JsonUtil.getOrCreateJsonArray(dataJson, arrayName);
            array.put(logJson);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * A present but non-numeric value is logged and the default returned.
     */
    public static Long getLongOrDefault(JSONObject json, String key, Long defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        try {
            return json.has(key) ? json.getLong(key) : defaultValue;
        } catch (Exception ex) {
            CommonUtil2.logError("JSONUtil", "", ex);
        }
        return defaultValue;
    }

    public static boolean putObject(JSONObject json, String name, Object value) {
        try {
            // In org.json, putting a null value removes the key instead of storing it.
            json.put(name, value);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns false when "ext" exists but is not a JSON object.
     */
    public static boolean putExtObject(JSONObject json, String name, Object value) {
        try {
            JSONObject ext;
            if (json.has("ext")) {
                ext = json.getJSONObject("ext");
            } else {
                ext = new JSONObject();
                json.put("ext", ext);
            }
            return putObject(ext, name, value);
        } catch (Exception ex) {
            return false;
        }
    }
}
