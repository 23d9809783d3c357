package com.qihoo.jiasdk.util;

import com.google.gson.Gson;

/**
 * The one Gson the SDK parses cloud and push JSON with.
 */
public final class JsonParser {
    public static final Gson gson = new Gson();
}
