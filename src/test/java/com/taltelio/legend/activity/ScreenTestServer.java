package com.taltelio.legend.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;


import com.taltelio.legend.server.AppTestServer;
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
        return AppTestServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    String url() {
        return server.url();
    }

    void put(String path, Object data) {
        server.put(path, data);
    }

    void fail(String path, String errorCode, String errorMsg) {
        server.fail(path, errorCode, errorMsg);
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
        AppTestServer.waitFor(arrived);
    }
}
