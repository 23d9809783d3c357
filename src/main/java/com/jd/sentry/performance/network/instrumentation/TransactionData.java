package com.jd.sentry.performance.network.instrumentation;

import android.os.SystemClock;

import com.jd.sentry.Configuration;
import com.jd.sentry.Sentry;
import com.jd.sentry.util.IdGenerator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次 HTTP 请求的监控数据，由 OkHttp 与 URLConnection 的监控生成
 */
public class TransactionData {
    private final String url;
    private final String host;
    private final String method;
    private final long occurTime = System.currentTimeMillis();
    private final long startTime = SystemClock.elapsedRealtime();
    private long elapse = -1;
    private int statusCode;
    private long responseSize;
    private boolean imageRequest;
    private String exception;

    public TransactionData(String url, String method) {
        this.url = url;
        this.method = method;
        this.host = Sentry.getSentryConfig().getRequestIdentityResolver().resolve(url);
    }

    /**
     * 请求得到响应
     */
    public void end(int statusCode, String contentType, long responseSize) {
        this.elapse = SystemClock.elapsedRealtime() - startTime;
        this.statusCode = statusCode;
        this.responseSize = responseSize;
        this.imageRequest = contentType != null && contentType.startsWith("image/");
    }

    /**
     * 请求失败，异常记为 "类名 : 信息"，如 "java.io.IOException : Canceled"
     */
    public void fail(Exception e) {
        this.elapse = SystemClock.elapsedRealtime() - startTime;
        this.exception = e.getClass().getName() + " : " + e.getMessage();
    }

    public String getUrl() {
        return url;
    }

    /**
     * 请求标识 (RequestIdentityResolver 所得)，黑白名单按它匹配
     */
    public String getHost() {
        return host;
    }

    public boolean isImageRequest() {
        return imageRequest;
    }

    public String getException() {
        return exception;
    }

    public JSONObject toJSON() {
        JSONObject data = new JSONObject();
        try {
            data.put("dataType", Configuration.DATA_TYPE_NETWORK);
            data.put("launchId", IdGenerator.getLaunchId());
            data.put("occurTime", occurTime);
            data.put("url", url);
            data.put("host", host);
            data.put("method", method);
            data.put("httpCode", statusCode);
            data.put("elapse", elapse);
            data.put("responseSize", responseSize);
            if (exception != null) {
                data.put("exception", exception);
            }
        } catch (JSONException e) {
            // keys and values are plain, put does not fail here
        }
        return data;
    }
}
