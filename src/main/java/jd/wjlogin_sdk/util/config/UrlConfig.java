package jd.wjlogin_sdk.util.config;

import jd.wjlogin_sdk.common.DevelopType;

/**
 * The login server's addresses. The formal and the test host are settings (system properties
 * wjlogin.host and wjlogin.test.host), so a run points them at a server of its choice.
 */
public class UrlConfig {

    public static String getUrl(String path) {
        String host = DevelopType.getDebugModel() == 0
                ? System.getProperty("wjlogin.host", "https://wlogin.example")
                : System.getProperty("wjlogin.test.host", "https://wlogin.test.example");
        return host + "/" + path;
    }
}
