/*
 * Checks a scanned QR code value with the server and tells the view whether to accept it. A valid
 * answer passes the original value back to the view. An invalid code and a failed request both end
 * in onQrCodeError, so the view has a single failure path. start does nothing, so handleQrCode is
 * the only entry point.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.ToastUtil;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.SprayApi;

/**
 * Function:处理二维码
 */

public class HandlerUrlIntentPresenter extends BasePresenter<HandlerUrlIntentPresenter.HandlerUrlIntentView> {
    public HandlerUrlIntentPresenter(HandlerUrlIntentView mView) {
        super(mView);
    }

    /**
     * The value is final so the callback can hand the same string to onQrCodeValid.
     */
    public void handleQrCode(final String qrCodeValue) {
        Net.create(SprayApi.class).checkQrCode(qrCodeValue)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<Integer>() {
                    @Override
                    public void onRequestError(ErrorType errorType) {
                        // The base error handling runs first, then the view gets the same error
                        // callback as for an invalid code.
                        super.onRequestError(errorType);
                        mView.onQrCodeError();
                    }

                    @Override
                    public void onResult(Result<Integer> result) {
                        //判断二维码是否合法 11：合法
                        if (result.data == 11) {
                            mView.onQrCodeValid(qrCodeValue);
                        } else {
                            // Any code other than 11 lands here, where a toast is shown before the
                            // view is told.
                            ToastUtil.Companion.showToast(MyApplicationLike.appContext, "二维码有误");
                            mView.onQrCodeError();
                        }
                    }
                });
    }

    @Override
    public void start(Bundle bundle) {

    }

    public interface HandlerUrlIntentView extends BaseView {
        void onQrCodeValid(String body);

        void onQrCodeError();
    }
}
