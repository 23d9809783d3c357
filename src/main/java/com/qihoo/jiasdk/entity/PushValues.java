package com.qihoo.jiasdk.entity;

import com.google.gson.JsonElement;
import com.qihoo.jiasdk.util.JsonParser;

/**
 * A head with a data part, as a command's answer or a push's value carries it.
 */
public class PushValues extends Head {
    public String sn;
    public JsonElement data;

    public <T> T getData(Class<T> type) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        try {
            return JsonParser.gson.fromJson(data, type);
        } catch (Exception e) {
            return null;
        }
    }
}
