package com.weltetia.jdsdk;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for the SDK pieces (base info, mobile config, upgrade); the app's start
 * hands it in once.
 */
public class JdSdk {

    private static final JdSdk INSTANCE = new JdSdk();

    private Application application;

    private JdSdk() {
    }

    public static JdSdk getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getApplicationContext() {
        return application;
    }
}
