package com.taltelio.legend.activity;

import android.view.View;

/**
 * The back arrow of the search bar: hides the keyboard and closes the search.
 */
class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        activity.finish();
    }
}
