/*
 * Shows a payment web page inside the app. afterViews reads the relative url and title from the
 * intent extras, prefixes the host domain and loads the result through WebViewUtil, with this
 * activity as the listener. Progress callbacks drive the progress bar. The back key and the action
 * bar button both step back through the web history before leaving the screen.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.tencent.smtt.sdk.WebView;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.interfaces.WebViewActionListener;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.WebViewUtil;

public class InsurancePayActivity extends BaseActivity implements WebViewActionListener {

    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_pay;
    }

    /**
     * Web history is consumed first, and only when it is empty does the activity pop itself.
     */
    private void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            popLastActivity();
        }
    }

    @Override
    public void onTitleReceived(String title) {
    }


    /**
     * Any progress below 100 re-shows the bar, so a new page load brings it back after an earlier
     * one finished.
     */
    @Override
    public void onProgressChanged(int newProgress) {
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        // The bar is shown before the first progress callback so the wait is visible at once.
        mProgressBar.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String url = bundle.getString("url");
            String title = bundle.getString("title");
            // The title extra becomes the action bar title; a missing one arrives as null.
            initActionBar(title);
            showLeftBtn();
            actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
            String saasHostDomain = MyApplicationLike.getSaasHostDomain();
            // The host domain and url are joined by plain concatenation, so url must already fit
            // after the domain; a missing url appends the text "null".
            String loadUrl = saasHostDomain + url;
            // This activity is passed as both the context and the WebViewActionListener that
            // receives title, progress and finish callbacks.
            WebViewUtil webViewUtil = new WebViewUtil(this, this);
            webViewUtil.loadUrl(mWebView, loadUrl);
        } else {
            // Without extras there is no url to load, so the user sees a toast and the screen
            // closes.
            AppUtil.showToast(thisActivity, "显示支付页面失败");
            finish();
        }
    }

    @Override
    public void onPageFinished() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true keeps super from also handling back, which would close the screen
            // despite web history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
