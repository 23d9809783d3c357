package com.jd.sentry.performance.network.instrumentation.x5webview;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 WebView 的页面监控，数据与系统 WebView 一样记入 ShooterWebviewInstrumentation.currentPageData
 */
public final class ShooterX5WebviewInstrumentation {

    private ShooterX5WebviewInstrumentation() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
