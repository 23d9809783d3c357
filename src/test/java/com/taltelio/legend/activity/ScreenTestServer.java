package com.taltelio.legend.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.business.retrofit.NetParamConfig;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.server.StandInServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The server stand-in as the T-Z screens' tests use it: started on loopback for each test, with the
 * remote config the requests read, and the app's Net pointed at it.
 */
public final class ScreenTestServer extends ExternalResource {
    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = start();
    }

    /** Starts the stand-in with the remote config seeded and Net pointed at it. */
    static StandInServer start() throws IOException {
        Application application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("jd_mobile_config", 0).edit().putString("configs",
                "{\"app-online-param-space\":{\"NetworkConfig\":{\"encryptTransmission\":\"false\","
                        + "\"apiWhiteList\":\"[]\",\"userWhiteList\":\"\"}}}").commit();
        StandInServer server = StandInServer.start();
        Net.init(application, server.url(), NetParamConfig.baseParamsListener);
        return server;
    }

    @Override
    protected void after() {
        server.stop();
    }

    void put(String path, Object data) {
        server.put(path, data);
    }

    List<StandInServer.Request> requests() {
        return server.requests();
    }

    List<StandInServer.Request> requests(String path) {
        return server.requests(path);
    }

    /**
     * A tap as a user makes it; the main thread then runs, so ButterKnife's debounce lets the next
     * tap through.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the answer the screen waits for has arrived (at most 5 s). */
    static void waitFor(BooleanSupplier arrived) throws InterruptedException {
        for (int i = 0; i < 250 && !arrived.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
