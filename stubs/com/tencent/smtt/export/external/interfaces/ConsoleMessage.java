package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 console message (see com.tencent.smtt.sdk.WebView): the message text only.
 */
public interface ConsoleMessage {
    String message();
}
