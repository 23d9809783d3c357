package com.weltetia.lib.light_http_toolkit;

import com.weltetia.lib.lightlog.Logger;

/**
 * Shared pieces of the light HTTP toolkit: its logger and the host its requests go to. The host is
 * a setting: the system property {@value #HOST_PROPERTY} points the SDK's servers (log upload,
 * upgrade check, mobile config) at another address, e.g. the loopback stand-in.
 */
public class LightHttpToolkit {

    public static final String HOST_PROPERTY = "jdsdk.host";
    private static final String DEFAULT_HOST = "https://sdk.example";

    private static final Logger LOGGER = new Logger().setFixedTag("LightHttpToolkit");

    private LightHttpToolkit() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static String getHost() {
        return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    }
}
