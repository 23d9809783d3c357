package com.jd.sentry.performance.block.utils;

import android.text.TextUtils;

/**
 * 解析一帧栈信息，如 "com.a.B.run(B.java:12)"：文件名 "B.java"，行号 "12"，摘要 "com.a.B.run"
 */
public final class StackUtils {

    private StackUtils() {
    }

    public static String getFileName(String frame) {
        String location = location(frame);
        int colon = location.indexOf(':');
        return colon < 0 ? location : location.substring(0, colon);
    }

    public static String getFileNum(String frame) {
        String location = location(frame);
        int colon = location.indexOf(':');
        return colon < 0 ? "" : location.substring(colon + 1);
    }

    public static String getStackSummary(String frame) {
        if (TextUtils.isEmpty(frame)) {
            return "";
        }
        int paren = frame.indexOf('(');
        return paren < 0 ? frame : frame.substring(0, paren);
    }

    /**
     * 括号中的 "B.java:12"
     */
    private static String location(String frame) {
        if (TextUtils.isEmpty(frame)) {
            return "";
        }
        int start = frame.indexOf('(');
        int end = frame.lastIndexOf(')');
        return start < 0 || end <= start ? "" : frame.substring(start + 1, end);
    }
}
