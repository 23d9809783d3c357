package com.taltelio.legend.activity;

import com.taltelio.legend.retrofit.ApiCallback;
import com.taltelio.legend.util.IntentHelper;

/**
 * The technician check before a withdrawal: a certified technician goes on to the withdraw screen,
 * another gets the certification prompt.
 */
public class TechnicianCheckCallback extends ApiCallback<RedEnvelopeActivity, Boolean> {

    public TechnicianCheckCallback(RedEnvelopeActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(Boolean certified) {
        host.dismissProgress();
        if (Boolean.TRUE.equals(certified)) {
            IntentHelper.toWithdraw(host, 1);
        } else {
            host.showAuthDialog();
        }
    }

    @Override
    protected void onFailed(String message) {
        host.dismissProgress();
        showToast(host, message);
    }
}
