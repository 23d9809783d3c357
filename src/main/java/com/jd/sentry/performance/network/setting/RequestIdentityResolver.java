package com.jd.sentry.performance.network.setting;

/**
 * 由请求 url 得出请求的标识，网络监控的黑白名单按此标识匹配
 */
public interface RequestIdentityResolver {
    String resolve(String url);
}
