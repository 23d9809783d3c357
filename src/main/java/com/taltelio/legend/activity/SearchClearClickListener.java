package com.taltelio.legend.activity;

import android.view.View;

/**
 * The clear button of the search bar: empties the search field.
 */
class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
