package com.qihoo360.homecamera.magichttp.builder;

import java.util.Map;

/**
 * What every request builder collects: the url, a tag, the parameters and the headers.
 */
public abstract class BaseRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, Object> params;
    protected Map<String, String> headers;
}
