package com.taltelio.legend.knowledge.activity;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in around each knowledge screen test, with the app's Net pointed at it, on a
 * device that is on Wi-Fi (Robolectric's default network is a mobile one of unknown generation,
 * which the app's TQSubscriber counts as offline and so sends nothing).
 */
public final class KnowledgeServerRule extends ExternalResource {
    public final Application app = RuntimeEnvironment.getApplication();
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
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
