package com.taltelio.legend.activity;

import android.view.View;

/**
 * Cancels the typed search: empties the field and hides the keyboard.
 */
class SearchCancelClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchCancelClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
    }
}
