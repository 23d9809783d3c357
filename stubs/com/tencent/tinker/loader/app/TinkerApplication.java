/*
 * Stand-in for Tinker's TinkerApplication (Tinker, the hot-patch loader, is not served). It patches
 * nothing: it creates the delegate class named in the constructor, with the Application as its one
 * argument, and hands it the application's lifecycle.
 */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.tencent.tinker.entry.ApplicationLifeCycle;

public abstract class TinkerApplication extends Application {
    private final String delegateClassName;
    private ApplicationLifeCycle delegate;

    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
        this.delegateClassName = delegateClassName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            delegate = (ApplicationLifeCycle) Class.forName(delegateClassName)
                    .getConstructor(Application.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("createDelegate failed: " + delegateClassName, e);
        }
        delegate.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        delegate.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        delegate.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        delegate.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        delegate.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        delegate.onConfigurationChanged(newConfig);
    }
}
