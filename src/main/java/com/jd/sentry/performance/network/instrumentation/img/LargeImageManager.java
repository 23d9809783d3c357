package com.jd.sentry.performance.network.instrumentation.img;

import com.jd.sentry.performance.network.instrumentation.TransactionData;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片请求按 url 暂存，等待图片解码；只保留最近的 MAX_SIZE 条
 */
public final class LargeImageManager {
    private static final int MAX_SIZE = 50;

    public static final Map<String, TransactionData> IMAGE_REQUEST_INFO_MAP = Collections.synchronizedMap(
            new LinkedHashMap<String, TransactionData>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, TransactionData> eldest) {
                    return size() > MAX_SIZE;
                }
            });

    private LargeImageManager() {
    }
}
