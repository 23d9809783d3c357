package com.nordarex.lib.videoplayer.util;

import android.content.Context;

/**
 * Stand-in for the maker's video player library's screen-size helper (not part of the app's source): the
 * screen width and dp conversion that the camera screens size their views with.
 */
public class DensityUtil {

    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}
