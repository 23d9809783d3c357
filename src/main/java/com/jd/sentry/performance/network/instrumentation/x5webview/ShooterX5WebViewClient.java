package com.jd.sentry.performance.network.instrumentation.x5webview;

import android.graphics.Bitmap;

import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 带页面加载监控的 X5 WebViewClient，子类覆写时需调用 super
 */
public class ShooterX5WebViewClient extends WebViewClient {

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
