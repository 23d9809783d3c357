/*
 * Sends performance data to the reporting SDK under a feature id, either as one JSON object or as
 * a list of them, with the fixed second argument "3.0.8" on both paths.
 */
package com.jd.sentry.report;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Sentry数据上报
 */
public class ReportSender {
    public static void sendObject(JSONObject data, String featureId) {
        try {
            // Any Throwable from getting the SDK instance or from reporting is caught and printed,
            // so a failed send never reaches the caller.
            ReportSdk.getInstance().report(data , "3.0.8", featureId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void sendList(ArrayList<JSONObject> list, String featureId) {
        try {
            ReportSdk.getInstance().reportList(list, "3.0.8", featureId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
