package com.taltelio.legend.activity;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.server.StandInServer;

import org.junit.rules.ExternalResource;

/** The server stand-in around each test of the G-O screens (ScreenTestServer.start, then stop). */
final class ScreenServerRule extends ExternalResource {
    final Application app = RuntimeEnvironment.getApplication();
    StandInServer server;

    @Override
    protected void before() throws Exception {
        server = ScreenTestServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
