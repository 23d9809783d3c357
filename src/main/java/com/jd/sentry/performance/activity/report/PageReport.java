/*
 * Holds the fields of one page report and serializes them into a flat JSONObject with fixed keys.
 */
package com.jd.sentry.performance.activity.report;

import android.text.TextUtils;

import com.jd.sentry.Configuration;
import com.jd.sentry.util.IdGenerator;
import com.weltetia.sdk.baseinfo.BaseInfo;

import org.json.JSONObject;

public class PageReport {
    public int pageFramesNum;
    public String pageAddress;
    /**
     * Parsed for each instance from the configured string, so a non-numeric value makes
     * construction throw NumberFormatException.
     */
    private final int dataType = Integer.parseInt(Configuration.DATA_TYPE_ACTIVITY);
    public long occurTime;
    public String pageName;
    public long loadTime;
    public long memoryUsed;
    public long memoryMax;
    public long memoryGrowth;
    public long flow;
    public int cpuAppRate;
    public int cpuTotalRate;
    public String cpuArchitecture;
    public int threadNum;

    public PageReport() {
        // The device's supported ABIs are joined into one comma-separated string, e.g.
        // arm64-v8a,armeabi-v7a.
        cpuArchitecture = TextUtils.join(",", BaseInfo.getDeviceSuppportedABIs());
    }

    public JSONObject toJson() {
        final JSONObject data = new JSONObject();
        try {
            data.put("dataType", dataType);
            data.put("launchId", IdGenerator.getLaunchId());
            data.put("loadTime", loadTime);
            data.put("occurTime", occurTime);
            data.put("pageFramesNum", pageFramesNum);
            data.put("pageAddress", pageAddress);
            data.put("pageName", pageName);
            // Flow & Memory
            data.put("flow", flow);
            data.put("memoryGrowth", memoryGrowth);
            data.put("memoryMax", memoryMax);
            data.put("memoryUsed", memoryUsed);
            // CPU
            data.put("threadNum", threadNum);
            data.put("cpuArchitecture", cpuArchitecture);
            data.put("cpuAppRate", cpuAppRate);
            data.put("cpuTotalRate", cpuTotalRate);
        } catch (Exception e) {
        }
        return data;
    }
}
