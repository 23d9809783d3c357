package com.mobile.netSDK;

import android.net.Uri;

/**
 * Picks the engine from the Uri's scheme: "hik" gives the device SDK engine, "rtsp" the RTSP
 * engine. Any other scheme gives null, which the players report as a missing engine.
 */
public final class NetSDKEngineFactory {
    private static final String DEVICE_SCHEME = "hik";
    private static final String RTSP_SCHEME = "rtsp";

    private NetSDKEngineFactory() {
    }

    public static NetSDKEngine createNetSDKEngine(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return null;
        }
        String scheme = uri.getScheme().toLowerCase();
        if (DEVICE_SCHEME.equals(scheme)) {
            return new DNetSDKEngine();
        }
        if (RTSP_SCHEME.equals(scheme)) {
            return new PNetSDKEngine();
        }
        return null;
    }
}
