package com.jd.sentry.performance.network.instrumentation;

import android.os.SystemClock;

import com.jd.sentry.Configuration;
import com.jd.sentry.util.IdGenerator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个 WebView 页面的加载数据，及页面内子 url 的错误
 */
public class WebViewTransactionData {
    private final String pageUrl;
    private final long occurTime = System.currentTimeMillis();
    private final long startTime = SystemClock.elapsedRealtime();
    private long loadTime = -1;
    private int statusCode = 200;
    private int errorCode;
    public String errorMsg;
    public boolean isPageReported;
    public List<SubUrlEntry> subUrlEntries;

    public WebViewTransactionData(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 页面加载完成，记下加载耗时
     */
    public void finish() {
        loadTime = SystemClock.elapsedRealtime() - startTime;
    }

    public SubUrlEntry addSubUrlError(String url, int code, String errorMsg) {
        if (subUrlEntries == null) {
            subUrlEntries = new ArrayList<>();
        }
        SubUrlEntry entry = new SubUrlEntry(url, code, errorMsg);
        subUrlEntries.add(entry);
        return entry;
    }

    public JSONObject data2JSON() {
        JSONObject data = base();
        try {
            data.put("loadTime", loadTime);
            data.put("httpCode", statusCode);
            data.put("errorCode", errorCode);
            data.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            // plain values, put does not fail here
        }
        return data;
    }

    private JSONObject base() {
        JSONObject data = new JSONObject();
        try {
            data.put("dataType", Configuration.DATA_TYPE_WEBVIEW);
            data.put("launchId", IdGenerator.getLaunchId());
            data.put("occurTime", occurTime);
            data.put("pageUrl", pageUrl);
        } catch (JSONException e) {
            // plain values, put does not fail here
        }
        return data;
    }

    public class SubUrlEntry {
        private final String url;
        private final int code;
        private final String errorMsg;

        SubUrlEntry(String url, int code, String errorMsg) {
            this.url = url;
            this.code = code;
            this.errorMsg = errorMsg;
        }

        public JSONObject toJSON() {
            JSONObject data = base();
            try {
                data.put("subUrl", url);
                data.put("errorCode", code);
                data.put("errorMsg", errorMsg);
            } catch (JSONException e) {
                // plain values, put does not fail here
            }
            return data;
        }
    }
}
