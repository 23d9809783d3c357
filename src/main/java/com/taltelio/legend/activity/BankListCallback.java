package com.taltelio.legend.activity;

import com.taltelio.legend.retrofit.ApiCallback;

import java.util.List;

/**
 * Adds a row for each bank.
 */
public class BankListCallback extends ApiCallback<BankListActivity, List<BankBean>> {

    public BankListCallback(BankListActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(List<BankBean> banks) {
        host.progressDialog.dismiss();
        if (banks != null) {
            for (BankBean bank : banks) {
                host.addBankItem(bank);
            }
        }
    }

    @Override
    protected void onFailed(String message) {
        host.progressDialog.dismiss();
        showToast(host, message);
    }
}
