package com.taltelio.legend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.interfaces.WebViewActionListener;
import com.taltelio.legend.util.WebViewUtil;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows the page named by the "url" argument in a web view that carries the app's JavaScript
 * bridge (WebViewUtil). The host hears the load progress through WebPageLoadListener; what the
 * bridge asked the host for (a car type, a scanned plate or VIN, an uploaded photo) goes back to
 * the page through its "...Callback" functions.
 */
public class ActiveDetailFragment extends BaseFragment implements WebViewActionListener {

    public interface WebPageLoadListener {
        void onProgressChanged(int newProgress);
    }

    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.webview_progress)
    ProgressBar mProgressBar;

    private WebViewUtil jsBridge;
    private WebPageLoadListener webPageLoadListener;

    public void setWebPageLoadListener(WebPageLoadListener listener) {
        this.webPageLoadListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_page;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        jsBridge = new WebViewUtil((BaseActivity) getActivity(), this);
        jsBridge.loadUrl(mWebview, getArguments() == null ? null : getArguments().getString("url"));
    }

    @Override
    public void onLoadProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            mProgressBar.setProgress(progress);
        }
        if (webPageLoadListener != null) {
            webPageLoadListener.onProgressChanged(progress);
        }
    }

    public WebViewUtil getJsBridge() {
        return jsBridge;
    }

    public WebView getWebView() {
        return mWebview;
    }

    public boolean canGoBack() {
        return mWebview != null && mWebview.canGoBack();
    }

    public void goBack() {
        mWebview.goBack();
    }

    /**
     * The photo that the page asked for (takePhoto) is uploaded by the host; its URL goes to the
     * page.
     */
    public void handleUploadEntity(UploadEntity uploadEntity) {
        if (mWebview != null && uploadEntity != null) {
            callPage("takePhotoCallback", uploadEntity.url);
        }
    }

    /**
     * Request 2 is the car type the page asked for (getCarTypeInfo); request 3 the plate or VIN
     * scan (getPlateInfo, getVinCode).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || mWebview == null) {
            return;
        }
        if (requestCode == 2) {
            callPage("getCarTypeInfoCallback", data.getStringExtra("carName"), data.getStringExtra("nordarexId"));
        } else if (requestCode == 3) {
            if (data.hasExtra("license")) {
                callPage("getPlateInfoCallback", data.getStringExtra("license"));
            } else if (data.hasExtra("vin")) {
                callPage("getVinCodeCallback", data.getStringExtra("vin"));
            }
        }
    }

    private void callPage(String function, String... args) {
        StringBuilder js = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i > 0 ? ", " : "").append('"').append(args[i]).append('"');
        }
        mWebview.loadUrl(js.append(')').toString());
    }
}
