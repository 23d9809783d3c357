package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 ValueCallback (see WebView): the system ValueCallback under the X5 name.
 */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
