package com.jd.sentry.performance.network.setting;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 默认以 host 加 path (不含参数) 标识请求，如 "api.example.com/user/info"
 */
public class DefaultRequestIdentityResolver implements RequestIdentityResolver {
    @Override
    public String resolve(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getHost())) {
            return url;
        }
        return uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
    }
}
