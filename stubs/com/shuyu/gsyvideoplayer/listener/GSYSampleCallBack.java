package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's callback adapter (not served), with the method names the app
 * overrides: R0 playback started, T2 prepared, m1 clicked, s1 left fullscreen, G3 completed.
 */
public class GSYSampleCallBack {

    public void R0(String url, Object... objects) {
    }

    public void T2(String url, Object... objects) {
    }

    public void m1(String url, Object... objects) {
    }

    public void s1(String url, Object... objects) {
    }

    public void G3(String url, Object... objects) {
    }
}
