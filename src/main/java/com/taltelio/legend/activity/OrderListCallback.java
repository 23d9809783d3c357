package com.taltelio.legend.activity;

import android.view.View;

import com.taltelio.legend.entity.Order;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.retrofit.ApiCallback;

import java.util.List;

/**
 * One page of the appointments: the first page replaces the list (an empty one shows the empty
 * view), a later one is appended; a failed first page shows the failed view, a failed later page
 * a toast, and the next scroll to the end asks that page again.
 */
public class OrderListCallback extends ApiCallback<OrderListActivity, ContentResult<List<Order>>> {

    public OrderListCallback(OrderListActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(ContentResult<List<Order>> page) {
        host.hideLoading();
        List<Order> orders = page == null ? null : page.content;
        if (host.page == 1) {
            host.orderAdapter.setDataList(orders);
            if (orders == null || orders.isEmpty()) {
                host.mEmptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            host.orderAdapter.addDataList(orders);
        }
    }

    @Override
    protected void onFailed(String message) {
        host.hideLoading();
        if (host.page == 1) {
            host.mFailLayout.setVisibility(View.VISIBLE);
        } else {
            host.page--;
            showToast(host, message);
        }
    }
}
