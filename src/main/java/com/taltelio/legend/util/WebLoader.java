package com.taltelio.legend.util;

import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.callback.WebProgressCallback;
import com.taltelio.legend.interfaces.WebViewActionListener;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web page loader (WebViewUtil, with its JS bridge) for a screen that follows the load
 * through a WebProgressCallback.
 */
public class WebLoader {

    private final WebViewUtil webViewUtil;

    public WebLoader(BaseActivity activity, final WebProgressCallback callback) {
        webViewUtil = new WebViewUtil(activity, new WebViewActionListener() {
            @Override
            public void onPageLoadStateChanged() {
                callback.onPageStarted();
            }

            @Override
            public void onProgressChanged(int progress) {
                callback.onProgressChanged(progress);
            }
        });
    }

    public void load(WebView webView, String url) {
        webViewUtil.loadUrl(webView, url);
    }
}
