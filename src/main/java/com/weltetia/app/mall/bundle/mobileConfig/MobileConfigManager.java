package com.weltetia.app.mall.bundle.mobileConfig;

import android.content.Context;

import com.weltetia.jdsdk.JdSdk;

/**
 * Gives the mobile config pieces (JDMobileConfig, NetworkUtil) the application context.
 */
public class MobileConfigManager {

    private static final MobileConfigManager INSTANCE = new MobileConfigManager();

    public static MobileConfigManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return JdSdk.getInstance().getApplicationContext();
    }
}
