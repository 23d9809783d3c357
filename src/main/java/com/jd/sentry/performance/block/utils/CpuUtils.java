package com.jd.sentry.performance.block.utils;

import android.text.TextUtils;

public final class CpuUtils {

    private CpuUtils() {
    }

    /**
     * 把采样的百分比文本转为整数，如 "20.5%" 为 20；无法解析时为 0
     */
    public static int parseCpuRate(String rate) {
        if (TextUtils.isEmpty(rate)) {
            return 0;
        }
        try {
            return (int) Float.parseFloat(rate.replace("%", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
