package com.jd.sentry.performance.block.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间查询
 */
public final class StorageProbe {
    private static final StorageProbe instance = new StorageProbe();

    public enum StorageType {
        INTERNAL
    }

    public static StorageProbe getInstance() {
        return instance;
    }

    /**
     * 可用字节数
     */
    public long getAvailableSize(StorageType type) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes();
    }
}
