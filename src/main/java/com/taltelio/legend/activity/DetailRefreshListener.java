package com.taltelio.legend.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the red envelope details: reloads from the first page.
 */
class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RedEnvelopeDetailActivity activity;

    DetailRefreshListener(RedEnvelopeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNumber = 1;
        activity.loadData();
    }
}
