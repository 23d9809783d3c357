package com.taltelio.legend.common.util;

/**
 * Marks a value whose unchecked cast or use follows. The marks change nothing: a null value stays
 * the caller's to handle.
 */
public final class WarnUtil {
    private WarnUtil() {
    }

    public static void check(Object value) {
    }

    public static void checkNotNull(Object value) {
    }

    public static void suppressUnchecked(Object value) {
    }

    public static void validate(Object value) {
    }

    public static void warn(Object value) {
    }

    public static void warnIfNull(Object value) {
    }
}
