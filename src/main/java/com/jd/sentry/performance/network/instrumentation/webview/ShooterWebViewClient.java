package com.jd.sentry.performance.network.instrumentation.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 带页面加载监控的 WebViewClient，子类覆写时需调用 super
 */
public class ShooterWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ShooterWebviewInstrumentation.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ShooterWebviewInstrumentation.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ShooterWebviewInstrumentation.onReceivedError(view.getUrl(), failingUrl, errorCode, description);
    }
}
