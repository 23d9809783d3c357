package com.jd.sentry;

/**
 * Sentry 上报常量。数据类型 (dataType) 也是各模块在上报 SDK 中的策略 id (chId)；
 * "7" 为 OKLog 的日志类型。
 */
public final class Configuration {
    public static final String DATA_TYPE_NETWORK = "1";
    public static final String DATA_TYPE_IMAGE = "2";
    public static final String DATA_TYPE_ACTIVITY = "3";
    public static final String DATA_TYPE_BLOCK = "4";
    public static final String DATA_TYPE_START_UP = "5";
    public static final String DATA_TYPE_WEBVIEW = "6";

    public static final String MODULE_ACTIVITY = "activity";
    public static final String MODULE_BLOCK = "block";
    public static final String MODULE_APP_FOREGROUD = "foreground";

    public static final String ITEM_ACTIVITY = DATA_TYPE_ACTIVITY;
    public static final String ITEM_BLOCK = DATA_TYPE_BLOCK;
    public static final String ITEM_APP_FOREGROUD = "8";

    private Configuration() {
    }
}
