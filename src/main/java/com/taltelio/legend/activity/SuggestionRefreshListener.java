package com.taltelio.legend.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh: searches again from the first page with the text in the search box.
 */
class SuggestionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final OrderListActivity activity;

    SuggestionRefreshListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.search();
    }
}
