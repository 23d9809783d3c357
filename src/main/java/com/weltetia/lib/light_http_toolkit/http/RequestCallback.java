package com.weltetia.lib.light_http_toolkit.http;

/**
 * Answer of an {@link HttpRequest}, heard on the main thread.
 */
public interface RequestCallback {

    /** The server answered with status 200; the body as text. */
    void onSuccess(String response);

    /** The request failed: the error, and the body the server sent with it, if any. */
    void onFailure(Throwable error, String content);
}
