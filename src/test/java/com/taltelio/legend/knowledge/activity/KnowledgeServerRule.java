package com.taltelio.legend.knowledge.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.business.retrofit.NetParamConfig;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.server.StandInServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/** The server stand-in around each knowledge screen test, with the app's Net pointed at it. */
final class KnowledgeServerRule extends ExternalResource {
    final Application app = RuntimeEnvironment.getApplication();
    StandInServer server;

    @Override
    protected void before() throws Exception {
        app.getSharedPreferences("jd_mobile_config", 0).edit().putString("configs",
                "{\"app-online-param-space\":{\"NetworkConfig\":{\"encryptTransmission\":\"false\","
                        + "\"apiWhiteList\":\"[]\",\"userWhiteList\":\"\"}}}").commit();
        server = StandInServer.start();
        Net.init(app, server.url(), NetParamConfig.baseParamsListener);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main thread until the screen shows what it waits for (at most 5 s). */
    static void waitFor(BooleanSupplier arrived) throws InterruptedException {
        for (int i = 0; i < 250 && !arrived.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
