package com.taltelio.legend.activity;

import android.view.View;

import com.taltelio.legend.retrofit.ApiCallback;

/**
 * A withdrawal accepted: the form gives way to the success text and the button reads "我知道了"
 * (its next tap closes the screen with RESULT_OK).
 */
public class WithdrawCallback extends ApiCallback<WithdrawActivity, Object> {

    public WithdrawCallback(WithdrawActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(Object data) {
        host.progressDialog.dismiss();
        host.mWithdrawPasswordLayout.setVisibility(View.GONE);
        host.mWithdrawSuccessLayout.setVisibility(View.VISIBLE);
        host.mWithdrawBtn.setText("我知道了");
    }

    @Override
    protected void onFailed(String message) {
        host.progressDialog.dismiss();
        showToast(host, message);
    }
}
