package com.jd.sentry.platform;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听 Activity 生命周期，统计前台页面数，分发给各 AppLifecycleListener：
 * 第一个页面 start 时回到前台，最后一个页面 stop 时进入后台。
 */
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    private static final ForegroundMonitor instance = new ForegroundMonitor();
    private final List<AppLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private int foregroundActivityCount;
    private Activity currentActivity;
    private Application application;

    public static ForegroundMonitor getInstance() {
        return instance;
    }

    public synchronized void register(Application application, AppLifecycleListener... lifecycleListeners) {
        for (AppLifecycleListener listener : Arrays.asList(lifecycleListeners)) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        if (this.application != application) {
            this.application = application;
            foregroundActivityCount = 0;
            currentActivity = null;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public int getForegroundActivityCount() {
        return foregroundActivityCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (AppLifecycleListener listener : listeners) {
            listener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++foregroundActivityCount == 1) {
            for (AppLifecycleListener listener : listeners) {
                listener.onAppForeground();
            }
        }
        for (AppLifecycleListener listener : listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        boolean changed = activity != currentActivity;
        currentActivity = activity;
        for (AppLifecycleListener listener : listeners) {
            if (changed) {
                listener.onChange(activity);
            }
            listener.onActivityResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (AppLifecycleListener listener : listeners) {
            listener.onActivityPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (AppLifecycleListener listener : listeners) {
            listener.onActivityStoped(activity);
        }
        if (foregroundActivityCount > 0 && --foregroundActivityCount == 0) {
            for (AppLifecycleListener listener : listeners) {
                listener.onAppBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }
}
