package com.taltelio.legend.activity;

import com.taltelio.legend.retrofit.ApiCallback;

/**
 * The settlement data loaded: the screen is marked loaded and its progress closed.
 */
public class AccountCallback2 extends ApiCallback<CloseAccountActivity, Object> {

    public AccountCallback2(CloseAccountActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(Object data) {
        host.loaded = true;
        host.dismissDialog();
    }

    @Override
    protected void onFailed(String message) {
        host.dismissDialog();
        showToast(host, message);
    }
}
