package com.shuyu.gsyvideoplayer;

import android.content.Context;

/**
 * Stand-in for GSYVideoPlayer's manager (not served). The stand-in player has no fullscreen
 * window, so there is never one to leave: p(context) answers false.
 */
public class GSYVideoManager {

    public static boolean p(Context context) {
        return false;
    }
}
