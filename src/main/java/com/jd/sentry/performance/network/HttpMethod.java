/*
 * Lists the standard HTTP request methods as enum constants.
 */
package com.jd.sentry.performance.network;

/**
 * HTTP 请求方法
 */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    TRACE,
    OPTIONS,
    CONNECT

    ;
}
