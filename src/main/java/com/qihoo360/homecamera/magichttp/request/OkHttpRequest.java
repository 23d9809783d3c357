/*
 * Base for requests that turn a URL, tag, parameters and headers into an okhttp Request.
 * Subclasses supply the body through createBody, may replace it in wrapBody, and finish the
 * request in buildRequest, which is where the HTTP method is set.
 */
package com.qihoo360.homecamera.magichttp.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 定义抽象的request
 */

public abstract class OkHttpRequest {
    protected Map<String, String> headers;
    protected Map<String, Object> params;
    protected String url;
    protected Object tag;

    /**
     * One builder per instance, reused by each generateRequest call.
     */
    protected Request.Builder requestBuilder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;

        // A null URL fails here with IllegalArgumentException, before any request can be built.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }

    }

    public final String getUrl() {
        return url;
    }

    protected abstract Request buildRequest(Request.Builder builder, RequestBody body);

    protected abstract RequestBody wrapBody(RequestBody body);

    protected abstract RequestBody createBody();

    /**
     * 构建请求的Request对象
     */
    public final Request generateRequest() {
        // buildRequest receives this body, as returned by wrapBody.
        RequestBody body = createBody();
        body = wrapBody(body);
        requestBuilder.url(url).tag(tag);
        Headers.Builder builder = new Headers.Builder();
        // Headers are applied only when the map has entries; a null or empty map leaves the reused
        // builder's headers as they were.
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builder.add(key, headers.get(key));
            }
            requestBuilder.headers(builder.build());
        }
        return buildRequest(requestBuilder, body);
    }

    @Override
    public String toString() {
        return "OkHttpRequest{" +
                "url='" + url + '\'' +
                ", tag=" + tag +
                ", params=" + params +
                ", headers=" + headers +
                '}';
    }
}
