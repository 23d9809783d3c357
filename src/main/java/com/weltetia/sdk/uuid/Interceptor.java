package com.weltetia.sdk.uuid;

/**
 * Interceptor contract: each step returns a Response for the given chain.
 */
public interface Interceptor {
    Response proceed(Chain chain);

    interface Chain {
        Response proceed(Request request);
    }
}
