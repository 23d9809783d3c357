/*
 * Builds the longest interceptor list: the stored identifier first, then the Android ID, then the
 * fallback. A later step runs only when an earlier one passes the request onward.
 */
package com.weltetia.sdk.uuid;

import java.util.ArrayList;
import java.util.List;

public class FullInterceptorChain extends InterceptorChain {

    public FullInterceptorChain(Request request) {
        super(request);
    }

    public List<Interceptor> interceptors = null;

    @Override public List<Interceptor> getInterceptors() {
        if (null != interceptors) {
            return interceptors;
        }
        interceptors = new ArrayList<>();
        interceptors.add(Interceptors.cacheInterceptor);
        interceptors.add(Interceptors.androidIdInterceptor);
        interceptors.add(Interceptors.fallbackInterceptor);
        return interceptors;
    }
}
