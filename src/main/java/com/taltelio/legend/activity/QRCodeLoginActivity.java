/*
 * Confirms a login with a scanned QR code. The scanned value arrives as the "scanValue" intent
 * extra, and the login button passes it to the presenter's loginByQrCode. The presenter answers
 * through showProgress, dismiss and onLoginSuccess, which closes the screen. The back button
 * finishes without logging in.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.presenter.QRCodeLoginPresenter;

/**
 * 二维码登录
 */
public class QRCodeLoginActivity extends BaseActivity<QRCodeLoginPresenter> implements QRCodeLoginPresenter.QRCodeLoginView {


    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    protected QRCodeLoginPresenter initPresenter() {
        return new QRCodeLoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_login;
    }

    @Override
    public void initView() {
        initActionBar("二维码登录");
        showLeftBtn();
    }

    /**
     * These ids must match the ones the generated binder attaches listeners to.
     */
    @OnClick({R.id.btn_qr_login, R.id.btn_left})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_qr_login:
                // A missing extra yields null, which is passed to the presenter unchanged.
                String scanValue = mIntent.getStringExtra("scanValue");
                mPresenter.loginByQrCode(scanValue);
                break;
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }
}
