/*
 * Receives VIEW intents carrying a URL, first offering the URL to a general scheme handler and
 * closing when that handler takes it. Otherwise it passes the URL to a presenter that checks it as
 * a QR code. The presenter reports back through view callbacks: showing or hiding progress,
 * opening order details for a valid code, or going back on error.
 */
package com.taltelio.legend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.presenter.HandlerUrlIntentPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

public class HandleUrlIntentActivity extends Activity {

    private HandlerUrlIntentPresenter urlPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.taltelio.legend.activity.HandleUrlIntentActivity");
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        urlPresenter = new HandlerUrlIntentPresenter(
                new HandlerUrlIntentPresenter.HandlerUrlIntentView() {
                    @Override
                    public void onQrCodeValid(String orderId) {
                        ActivityUtil.launchSprayOrderDetails(HandleUrlIntentActivity.this, orderId);
                        HandleUrlIntentActivity.this.finish();
                    }

                    @Override
                    public void dismiss() {
                        hideProgress();
                    }

                    @Override
                    public void onQrCodeError() {
                        HandleUrlIntentActivity.this.onBackPressed();
                    }

                    @Override
                    public void showProgress() {
                        JDProgress.Companion.show(HandleUrlIntentActivity.this);
                    }
                });
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            // A missing extra counts as coming from a push.
            boolean isFormPush = intent.getBooleanExtra("is_from_push", true);
            String url = intent.getDataString();
            boolean haveHandled = AppUtil.handleSchemeUrl(this, url, isFormPush);
            // 未 跳转，处理拦截http:
            if (!haveHandled) {
                // The activity stays open here until the presenter calls back with a valid order
                // or an error.
                urlPresenter.handleQrCode(url);
            } else {
                finish();
            }
        } else {
            // A null intent or any non-VIEW action closes the screen without handling anything.
            finish();
        }
    }

    private void hideProgress() {
        JDProgress.Companion.dismiss(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created before the intent check in onCreate, so it is set here even
        // when the activity finished early.
        urlPresenter.unRegistrePresenter();
    }


}
