/*
 * Shows a rating detail page in a WebView. The caller passes a relative url and a title as extras,
 * and the url is prefixed with the application's host value before WebLoader loads it. Loading
 * progress comes back through onProgressChanged, which drives both an inline progress bar and a
 * progress dialog.
 */
package com.taltelio.legend.knowledge.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.tencent.smtt.sdk.WebView;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.callback.WebProgressCallback;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.util.WebLoader;

public class GradeWebViewActivity extends BaseActivity implements WebProgressCallback {
    @Bind(R.id.grade_wv)
    WebView mWebView;
    @Bind(R.id.grade_webview_progress)
    ProgressBar mProgressBar;
    private ProgressDialog loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_grade;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no page to load, so a toast is shown and the screen closes.
        if (bundle != null) {
            String url = bundle.getString("url");
            String title = bundle.getString("title");
            initActionBar(title);
            url = MyApplicationLike.getHostUrlValue() + url;
            new WebLoader(this, this).load(mWebView, url);
        } else {
            Toast.makeText(thisActivity, "显示评级详情失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onPageStarted() {

    }

    @Override
    public void onProgressChanged(int progress) {
        // At 100 the bar hides and the dialog closes. Below 100 a dialog is created only when none
        // is showing, so progress 20 then 60 opens one dialog and moves the bar twice.
        if (progress == 100) {
            mProgressBar.setVisibility(View.GONE);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = DialogHelper.showProgressDialog(this);
            }
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(progress);
        }
    }
}
