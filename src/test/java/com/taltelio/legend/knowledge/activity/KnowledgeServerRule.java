package com.taltelio.legend.knowledge.activity;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in around each knowledge screen test, with the app's Net pointed at it.
 */
public final class KnowledgeServerRule extends ExternalResource {
    public final Application app = RuntimeEnvironment.getApplication();
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        server = AppTestServer.start();
    }

    @Override
    protected void after() {
        // Runs what the test's last clicks posted: ButterKnife's click debouncing is enabled again
        // by a posted task, and stays off for every later test if that task is dropped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main thread until the screen shows what it waits for (at most 5 s). */
    public static void waitFor(BooleanSupplier arrived) throws InterruptedException {
        AppTestServer.waitFor(arrived);
    }
}
