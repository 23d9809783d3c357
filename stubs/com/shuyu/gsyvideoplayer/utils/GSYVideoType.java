package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's display settings (not served): the system player scales as it does,
 * whatever the show type.
 */
public class GSYVideoType {

    public static void setShowType(int type) {
    }
}
