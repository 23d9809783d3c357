package com.taltelio.legend.activity;

import com.taltelio.legend.view.ListRecyclerView;

/**
 * The result list scrolled to its bottom: loads the next page of the same keyword.
 */
class SearchScrollListener implements ListRecyclerView.OnRecyclerViewScrollBottomListener {
    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollBottom() {
        activity.pageNumber++;
        activity.search(activity.keyword);
    }
}
