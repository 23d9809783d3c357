package com.jd.sentry.platform;

import android.app.Activity;

/**
 * ForegroundMonitor 分发的页面生命周期及前后台切换回调，子类只覆写关心的方法
 */
public abstract class AppLifecycleListener {

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityStoped(Activity activity) {
    }

    /**
     * 前台页面变为另一个页面
     */
    public void onChange(Activity activity) {
    }

    public void onAppForeground() {
    }

    public void onAppBackground() {
    }
}
