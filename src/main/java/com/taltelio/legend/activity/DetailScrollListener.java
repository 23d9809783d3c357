package com.taltelio.legend.activity;

import com.taltelio.legend.view.ListRecyclerView;

/**
 * The red envelope list scrolled to its bottom: loads the next page.
 */
class DetailScrollListener implements ListRecyclerView.OnRecyclerViewScrollBottomListener {
    final RedEnvelopeDetailActivity activity;

    DetailScrollListener(RedEnvelopeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollBottom() {
        activity.pageNumber++;
        activity.loadData();
    }
}
