/*
 * Builds a one-entry list holding only the fallback interceptor, so the first proceed call goes
 * straight to it. The list is created lazily and reused afterwards.
 */
package com.weltetia.sdk.uuid;

import java.util.ArrayList;
import java.util.List;

public class MinimalInterceptorChain extends InterceptorChain {

    public MinimalInterceptorChain(Request request) {
        super(request);
    }

    public List<Interceptor> interceptors = null;

    @Override public List<Interceptor> getInterceptors() {
        if (null != interceptors) {
            return interceptors;
        }
        interceptors = new ArrayList<>();
        interceptors.add(Interceptors.fallbackInterceptor);
        return interceptors;
    }
}
