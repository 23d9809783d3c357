package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;

/**
 * Stand-in for the X5 WebChromeClient (see WebView): a system WebChromeClient whose callbacks are
 * handed on to the X5 forms.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    @Override
    public final void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged((WebView) view, newProgress);
    }

    @Override
    public final boolean onConsoleMessage(final android.webkit.ConsoleMessage consoleMessage) {
        return onConsoleMessage(new ConsoleMessage() {
            @Override
            public String message() {
                return consoleMessage.message();
            }
        });
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }
}
