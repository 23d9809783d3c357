package com.taltelio.legend.activity;

import com.taltelio.legend.retrofit.ApiCallback;
import com.taltelio.legend.retrofit.ApiService;

/**
 * Shows the red envelope balance and the withdrawal tip.
 */
public class AccountCallback extends ApiCallback<RedEnvelopeActivity, ApiService.RedEnvelopeApi.Account> {

    public AccountCallback(RedEnvelopeActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(ApiService.RedEnvelopeApi.Account account) {
        host.dismissProgress();
        if (account != null) {
            host.mAccountText.setText(account.amount);
            host.mTipText.setText(account.tip);
        }
    }

    @Override
    protected void onFailed(String message) {
        host.dismissProgress();
        showToast(host, message);
    }
}
