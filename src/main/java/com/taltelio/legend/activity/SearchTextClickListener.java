package com.taltelio.legend.activity;

import android.view.View;

/**
 * The search button of the search bar: searches the typed keyword from the first page.
 */
class SearchTextClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchTextClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        activity.pageNumber = 1;
        activity.search(activity.searchEdit.getText().toString().trim());
    }
}
