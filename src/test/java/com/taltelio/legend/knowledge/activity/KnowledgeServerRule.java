package com.taltelio.legend.knowledge.activity;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/** The server stand-in around each knowledge screen test, with the app's Net pointed at it. */
final class KnowledgeServerRule extends ExternalResource {
    final Application app = RuntimeEnvironment.getApplication();
    StandInServer server;

    @Override
    protected void before() throws Exception {
        server = AppTestServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main thread until the screen shows what it waits for (at most 5 s). */
    static void waitFor(BooleanSupplier arrived) throws InterruptedException {
        AppTestServer.waitFor(arrived);
    }
}
