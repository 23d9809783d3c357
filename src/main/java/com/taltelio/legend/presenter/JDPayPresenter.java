/*
 * Shows a payment page for an order. If the launching intent already carries payment HTML, start
 * shows it directly. Otherwise it asks the smart-container API for the page using the bill number
 * and order id. The constructor calls initView at once, so the view must be able to initialise
 * while the presenter is being built. An unsuccessful response opens a JD React screen with an
 * "orderSubmitFailure" marker, and a request error shows the error body.
 */
package com.taltelio.legend.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.SCParam;
import com.taltelio.legend.entity.SCParamRoot;
import com.taltelio.legend.entity.SCStick;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.SmartContainerApi;
import com.taltelio.legend.util.JDReactActivityUtilKt;

public class JDPayPresenter extends BasePresenter<JDPayPresenter.JDPayView> {

    /**
     * Read from the intent in start and passed to requestJdPayUrl from there.
     */
    private String orderId;

    public JDPayPresenter(JDPayView view) {
        super(view);
        mView.initView();
    }

    public void requestJdPayUrl(String billNo, String orderId, String returnUrl) {
        TQSubscriber<String> subscriber = new TQSubscriber<String>() {
            @Override
            public void onResult(Result<String> result) {
                // Covers both a null result and a response whose success flag is false. Either way
                // no HTML is shown; the JD React screen opens with three empty strings and the
                // failure marker.
                if (result == null || !result.success) {
                    String isJD = "orderSubmitFailure";
                    JDReactActivityUtilKt.startJDReactActivity(mView.getContext(), "", "", "", isJD);
                } else {
                    mView.showPayHtml(result.data);
                }

            }

            @Override
            public void onRequestError(ErrorType errorType) {
                // The base handler runs first, and then the view shows the error body text.
                super.onRequestError(errorType);
                mView.showPayError(errorType.getErrorBody());
            }
        };
        // The request names the action "getJdPayUrl". The stick carries the bill number, the order
        // id, five empty strings and the return URL, in that order.
        SCParamRoot paramRoot = new SCParamRoot(new SCParam("getJdPayUrl"), new SCStick
                (billNo, orderId, "", "", "", "", "", returnUrl));
        Net.createService(SmartContainerApi.class).getJdPayUrl(paramRoot).compose(initProgressDialogObservable()).subscribe(subscriber);
    }

    @Override
    public void start(Bundle savedInstanceState) {
        orderId = mIntent.getStringExtra("orderId");
        String billNo = mIntent.getStringExtra("billNo");
        String jdPayHtml = mIntent.getStringExtra("jdpaydata_html");
        // TextUtils.isEmpty is true for both null and "", so a missing extra also triggers the
        // network request.
        if (TextUtils.isEmpty(jdPayHtml)) {
            // A fixed pay-success page address is passed as the return URL.
            requestJdPayUrl(billNo, orderId, "https://app.shop.example/promotion/activity/pay_success.html");
        } else {
            mView.showPayHtml(jdPayHtml);
        }
    }

    public interface JDPayView extends BaseView {
        void initView();

        void showPayHtml(String payHtml);

        void showPayError(String error);

        Context getContext();
    }
}
