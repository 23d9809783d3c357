/*
 * Skips the stored-identifier step: the list holds the Android ID interceptor and then the
 * fallback. The fallback runs only when no usable Android ID is found, and the list is built once
 * per chain.
 */
package com.weltetia.sdk.uuid;

import java.util.ArrayList;
import java.util.List;

public class ReducedInterceptorChain extends InterceptorChain {
    public ReducedInterceptorChain(Request request) {
        super(request);
    }

    public List<Interceptor> interceptors = null;


    @Override public List<Interceptor> getInterceptors() {
        if (null != interceptors) {
            return interceptors;
        }
        interceptors = new ArrayList<>();

        interceptors.add(Interceptors.androidIdInterceptor);
        interceptors.add(Interceptors.fallbackInterceptor);

        return interceptors;
    }

}
