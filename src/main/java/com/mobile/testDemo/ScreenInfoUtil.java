package com.mobile.testDemo;

import android.content.Context;

/**
 * Screen sizes for the demo screens.
 */
public final class ScreenInfoUtil {
    private ScreenInfoUtil() {
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
