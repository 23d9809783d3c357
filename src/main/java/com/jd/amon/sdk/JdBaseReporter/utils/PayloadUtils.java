package com.jd.amon.sdk.JdBaseReporter.utils;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.entity.UserProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报请求体：用户信息加一批记录
 */
public final class PayloadUtils {

    private PayloadUtils() {
    }

    public static String encode(JSONArray array) {
        UserProfile profile = ReportSdk.getInstance().getUserProfile();
        try {
            return new JSONObject()
                    .put("appId", profile.getAppId())
                    .put("accountId", profile.getAccountId())
                    .put("sdkVersion", profile.getSdkVersion())
                    .put("data", array)
                    .toString();
        } catch (JSONException e) {
            return array.toString();
        }
    }
}
