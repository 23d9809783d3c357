/*
 * Completes a login from a scanned QR code. loginByQrCode sends the scanned text as the uuid of a
 * QRLogin request. When the server reports success it logs the returned data, shows a toast and
 * tells the view. start only initializes the view.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.QRLogin;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.UserApi;
import com.taltelio.legend.util.AppUtil;

public class QRCodeLoginPresenter extends BasePresenter<QRCodeLoginPresenter.QRCodeLoginView> {

    public QRCodeLoginPresenter(QRCodeLoginView qrCodeLoginView) {
        super(qrCodeLoginView);
    }

    public void loginByQrCode(String result) {
        QRLogin qrLogin = new QRLogin();
        qrLogin.uuid = result;
        Net.createService(UserApi.class).qrCodeLogin(qrLogin).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<String>() {
            @Override
            public void onResult(Result<String> data) {
                // Only a set success flag runs the login steps; an unsuccessful result gets no
                // further handling in this method.
                if (data.success) {
                    Logger.instance.logError("二维码登录(QRCodeLoginPresenter)", data.data);
                    AppUtil.showToast("登录成功");
                    mView.onLoginSuccess();
                }
            }
        });
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
    }

    public interface QRCodeLoginView extends BaseView {
        void initView();

        void onLoginSuccess();
    }
}
