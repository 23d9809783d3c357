package com.jd.sentry.performance.block.utils;

import com.jd.sentry.Sentry;

/**
 * 判断一帧栈是否属于应用自己的代码：应用包名或卡顿配置中允许的包名
 */
public final class StackFilter {
    private static final StackFilter instance = new StackFilter();

    public static StackFilter getInstance() {
        return instance;
    }

    public boolean matches(String frame) {
        if (frame == null) {
            return false;
        }
        if (frame.startsWith(Sentry.getApplication().getPackageName() + ".")) {
            return true;
        }
        for (String pkg : Sentry.getSentryConfig().getBlockContext().getAllowedPackages()) {
            if (frame.startsWith(pkg + ".") || frame.contains("." + pkg + ".")) {
                return true;
            }
        }
        return false;
    }
}
