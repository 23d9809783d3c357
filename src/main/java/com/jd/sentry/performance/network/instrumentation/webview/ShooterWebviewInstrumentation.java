package com.jd.sentry.performance.network.instrumentation.webview;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.network.ActionDataReporter;
import com.jd.sentry.performance.network.instrumentation.WebViewTransactionData;

/**
 * WebView 页面监控：页面开始加载时建立 currentPageData，加载完成时记下耗时并上报，
 * 错误由 ActionDataReporter.updateErrorMessage 记入当前页面
 */
public final class ShooterWebviewInstrumentation {
    public static WebViewTransactionData currentPageData;

    private ShooterWebviewInstrumentation() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public static void onPageStarted(String url) {
        if (Sentry.getSentryConfig().isEnableWebViewInstrument() && !TextUtils.isEmpty(url)) {
            currentPageData = new WebViewTransactionData(url);
        }
    }

    public static void onPageFinished(String url) {
        WebViewTransactionData data = currentPageData;
        if (Sentry.getSentryConfig().isEnableWebViewInstrument() && data != null
                && TextUtils.equals(data.getPageUrl(), url) && !data.isPageReported) {
            data.finish();
            ActionDataReporter.webviewDataReport(data);
        }
    }

    public static void onReceivedError(String pageUrl, String failingUrl, int errorCode, String description) {
        if (Sentry.getSentryConfig().isEnableWebViewInstrument()) {
            ActionDataReporter.updateErrorMessage(pageUrl, failingUrl, errorCode, description);
        }
    }
}
