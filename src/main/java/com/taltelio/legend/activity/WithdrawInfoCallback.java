package com.taltelio.legend.activity;

import com.taltelio.legend.retrofit.ApiCallback;
import com.taltelio.legend.retrofit.ApiService;

/**
 * Fills the withdraw form with the saved account and shows the least amount.
 */
public class WithdrawInfoCallback extends ApiCallback<WithdrawActivity, ApiService.WithdrawApi.WithdrawInfo> {

    public WithdrawInfoCallback(WithdrawActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(ApiService.WithdrawApi.WithdrawInfo info) {
        host.progressDialog.dismiss();
        if (info == null) {
            return;
        }
        host.accountId = info.withdrawAccountId;
        host.bankName = info.withdrawAccountBank;
        host.bankCardNumber = info.withdrawAccount;
        host.mWithdrawUserNameEdit.setText(info.userName);
        host.mWithdrawBankCardNumberEdit.setText(info.withdrawAccount);
        host.mWithdrawOpenBankEdit.setText(info.withdrawAccountBank);
        if (info.minAmount != null) {
            host.mWithdrawMinMoney.setText("最低提现金额" + info.minAmount + "元");
        }
    }

    @Override
    protected void onFailed(String message) {
        host.progressDialog.dismiss();
        showToast(host, message);
    }
}
