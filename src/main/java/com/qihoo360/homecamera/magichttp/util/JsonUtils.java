package com.qihoo360.homecamera.magichttp.util;

import com.google.gson.Gson;

/**
 * JSON of objects, as the SDK stores them.
 */
public final class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
