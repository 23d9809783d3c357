package com.weltetia.jdreact.plugin.utils;

import android.content.res.Resources;

public class CommonUtil {

    /** Width of the screen in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
