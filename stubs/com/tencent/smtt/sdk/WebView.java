package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * Stand-in for the Tencent X5 WebView (the X5 SDK is not served): the system WebView under the X5
 * name. X5 clients (WebViewClient, WebChromeClient) are system clients that hand this view to their
 * X5 callbacks. Only the members the app calls.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The page title, "" rather than null before a page has one (callers treat the X5 title as
     * never null).
     */
    @NonNull
    @Override
    public String getTitle() {
        String title = super.getTitle();
        return title == null ? "" : title;
    }
}
