package com.taltelio.legend.activity;

import android.view.View;

/**
 * The cancel button empties the search box, drops the keyword and hides the keyboard.
 */
class SearchCancelListener implements View.OnClickListener {

    private final OrderListActivity activity;

    SearchCancelListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyword = null;
        activity.searchEdit.setText("");
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
    }
}
