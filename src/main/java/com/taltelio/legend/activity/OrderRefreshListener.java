package com.taltelio.legend.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh: reloads the first page of the current list.
 */
class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final OrderListActivity activity;

    OrderRefreshListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadOrders();
    }
}
