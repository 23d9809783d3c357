package com.taltelio.legend.activity;

import android.view.View;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;

/**
 * A tapped customer opens the customer's detail.
 */
class SearchItemClickListener implements BaseRecyclerListAdapter.OnRecyclerViewItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.openCustomerDetail(activity.resultAdapter.getItem(position));
    }
}
