package com.taltelio.legend.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of appointments once the list has been scrolled to its last row.
 */
class OrderListScrollListener extends RecyclerView.OnScrollListener {

    private final OrderListActivity activity;

    OrderListScrollListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getAdapter() == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = recyclerView.getAdapter().getItemCount();
        if (count > 0 && layoutManager.findLastVisibleItemPosition() == count - 1) {
            activity.page++;
            activity.loadOrders();
        }
    }
}
