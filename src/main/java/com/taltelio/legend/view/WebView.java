package com.taltelio.legend.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's web view: a platform WebView with JavaScript and DOM storage on.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
