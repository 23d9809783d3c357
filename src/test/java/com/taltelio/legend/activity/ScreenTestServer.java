package com.taltelio.legend.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.taltelio.legend.business.retrofit.NetParamConfig;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.server.StandInServer;

/**
 * The server stand-in as the T-Z screens' tests use it: started on loopback, with the remote
 * config the requests read, and the app's Net pointed at it.
 */
final class ScreenTestServer {

    private ScreenTestServer() {
    }

    static StandInServer start() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        application.getSharedPreferences("jd_mobile_config", 0).edit().putString("configs",
                "{\"app-online-param-space\":{\"NetworkConfig\":{\"encryptTransmission\":\"false\","
                        + "\"apiWhiteList\":\"[]\",\"userWhiteList\":\"\"}}}").commit();
        StandInServer server = StandInServer.start();
        Net.init(application, server.url(), NetParamConfig.baseParamsListener);
        return server;
    }

    /**
     * A tap as a user makes it; the main thread then runs, so ButterKnife's debounce lets the next
     * tap through.
     */
    static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the answer the screen waits for has arrived (at most 5 s). */
    static void waitFor(java.util.function.BooleanSupplier arrived) throws InterruptedException {
        for (int i = 0; i < 250 && !arrived.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
