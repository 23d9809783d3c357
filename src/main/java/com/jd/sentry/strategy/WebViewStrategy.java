/*
 * Strategy for the WebView feature that also carries JS and DOM switches set at construction.
 */
package com.jd.sentry.strategy;

import com.jd.sentry.Configuration;

public class WebViewStrategy extends BaseStrategy {

    /**
     * Public mutable flags that are false unless the two-argument constructor sets them.
     */
    public boolean jsEnabled = false;
    public boolean domEnabled = false;

    public WebViewStrategy() {
        super(Configuration.DATA_TYPE_WEBVIEW);
    }

    public WebViewStrategy(boolean jsEnabled, boolean domEnabled) {
        super(Configuration.DATA_TYPE_WEBVIEW);
        this.jsEnabled = jsEnabled;
        this.domEnabled = domEnabled;
    }
}
