package com.taltelio.legend.presenter;

import android.os.Looper;

import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;


import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The app's Net pointed at the server stand-in, and a wait that runs the main looper meanwhile. */
final class PresenterTestServer {

    static StandInServer start() throws Exception {
        StandInServer server = AppTestServer.start();
        return server;
    }

    /** Runs the main looper until the condition holds (at most 10 s), then once more. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PresenterTestServer() {
    }
}
