/*
 * Builds full endpoint URLs by joining one of two base addresses with a fixed relative path. The
 * decision and strategy URLs use the cert base, and all others use the sdk base.
 */
package com.selroza.risk.util.httputil;

public class RiskEndpoints {
    //服务器地址
    public static String certBaseUrl = "https://cert.example/";
    //sdk服务器地址
    public static String sdkBaseUrl = "https://sdk.example/";

    private static String decisionPath = "decision.json";
    private static String strategyPath = "strategy/pull.json";
    private static String cpPath = "cp.json";
    private static String tkPath = "tk.json";
    private static String rtPath = "rt.json";
    private static String stgPath = "stg.json";
    private static String ds1Path = "ds.json";
    private static String ds2Path = "ds2.json";

    public static String getDecisionUrl() {
        return certBaseUrl + decisionPath;
    }

    public static String getStrategyUrl() {
        return certBaseUrl + strategyPath;
    }

    public static String getTkUrl() {
        return sdkBaseUrl + tkPath;
    }

    public static String getRtUrl() {
        return sdkBaseUrl + rtPath;
    }

    public static String getStgUrl() {
        return sdkBaseUrl + stgPath;
    }

    public static String getDs1Url() {
        return sdkBaseUrl + ds1Path;
    }

    public static String getDs2Url() {
        return sdkBaseUrl + ds2Path;
    }

    public static String getCpUrl() {
        return sdkBaseUrl + cpPath;
    }
}
