package jd.wjlogin_sdk.config;

/**
 * The host configuration that the app picked through BaseApi.setConfigMode.
 */
public class ConfigHostMode {
    private static int configMode;

    public static void setConfigMode(int configMode) {
        ConfigHostMode.configMode = configMode;
    }
}
