package com.taltelio.legend.activity;

import androidx.fragment.app.Fragment;

import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.fragment.PaymentFragment;
import com.taltelio.legend.retrofit.ApiCallback;

import java.util.List;

/**
 * The settlement's orders loaded: the screen keeps them, each of its pages shows its own, and its
 * progress closes.
 */
public class CloseAccountCallback extends ApiCallback<CloseAccountActivity, List<Customer>> {

    public CloseAccountCallback(CloseAccountActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(List<Customer> data) {
        host.orders = data;
        host.loaded = true;
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (page instanceof PaymentFragment) {
                ((PaymentFragment) page).showOrders();
            }
        }
        host.dismissDialog();
    }

    @Override
    protected void onFailed(String message) {
        host.dismissDialog();
        showToast(host, message);
    }
}
