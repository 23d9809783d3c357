/*
 * Base for chains that hand a Request through an ordered list of interceptors. Subclasses supply
 * the list. Each proceed call advances index, so the next interceptor is reached. Every chain uses
 * the same static instance of each interceptor.
 */
package com.weltetia.sdk.uuid;

import com.weltetia.sdk.uuid.interceptors.AndroidIdInterceptor;
import com.weltetia.sdk.uuid.interceptors.CacheInterceptor;
import com.weltetia.sdk.uuid.interceptors.FallbackInterceptor;

import java.util.List;

public abstract class InterceptorChain implements Interceptor.Chain{
    public final Request request;
    public int index = 0;


    public static class Interceptors {
        public static CacheInterceptor cacheInterceptor = new CacheInterceptor();
        public static AndroidIdInterceptor androidIdInterceptor = new AndroidIdInterceptor();
        public static FallbackInterceptor fallbackInterceptor = new FallbackInterceptor();
    }


    public InterceptorChain(Request request){
        this.request = request;
    }

    /**
     * The argument is ignored, and interceptors read the request stored on the chain. index is
     * never reset, so a chain object walks its list only once.
     */
    @Override public Response proceed(Request request) {
        List<Interceptor> interceptors = getInterceptors();

        if (index < interceptors.size()) {
            Interceptor interceptor2 = interceptors.get(index++);
            return interceptor2.proceed(this);
        }
        throw new AssertionError();
    }


    public abstract List<Interceptor> getInterceptors();
}
