package com.nordarex.module.login;



import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import java.util.function.BooleanSupplier;

/** The app's server stand-in as the login screens' tests use it, with the app pointed at it. */
public final class LoginTestServer {

    private LoginTestServer() {
    }

    public static StandInServer start() throws Exception {
        return AppTestServer.start();
    }

    /** Runs the main thread until the screen shows what it waits for (at most 5 s). */
    public static void waitFor(BooleanSupplier arrived) throws InterruptedException {
        AppTestServer.waitFor(arrived);
    }
}
