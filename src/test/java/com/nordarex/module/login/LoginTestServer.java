package com.nordarex.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.business.retrofit.NetParamConfig;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.server.StandInServer;
import com.weltetia.jdsdk.JdSdk;

import java.util.function.BooleanSupplier;

/** The app's server stand-in as the login screens' tests use it, with the app pointed at it. */
public final class LoginTestServer {

    private LoginTestServer() {
    }

    public static StandInServer start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("jd_mobile_config", 0).edit().putString("configs",
                "{\"app-online-param-space\":{\"NetworkConfig\":{\"encryptTransmission\":\"false\","
                        + "\"apiWhiteList\":\"[]\",\"userWhiteList\":\"\"}}}").commit();
        JdSdk.getInstance().setApplication(application);
        StandInServer server = StandInServer.start();
        Net.init(application, server.url(), NetParamConfig.baseParamsListener);
        return server;
    }

    /** Runs the main thread until the screen shows what it waits for (at most 5 s). */
    public static void waitFor(BooleanSupplier arrived) throws InterruptedException {
        for (int i = 0; i < 250 && !arrived.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
