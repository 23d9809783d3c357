package com.weltetia.sdk.uuid;

/**
 * Interceptor contract: each step returns a Response2 for the given chain.
 */
public interface Interceptor2 {
    Response2 proceed(Chain chain);

    interface Chain {
        Response2 proceed(Request request);
    }
}
