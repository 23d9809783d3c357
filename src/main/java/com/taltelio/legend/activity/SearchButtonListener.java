package com.taltelio.legend.activity;

import android.view.View;

/**
 * The search button searches with the text in the search box.
 */
class SearchButtonListener implements View.OnClickListener {

    private final OrderListActivity activity;

    SearchButtonListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search();
    }
}
