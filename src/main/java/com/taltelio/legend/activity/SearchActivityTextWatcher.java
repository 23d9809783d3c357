package com.taltelio.legend.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches while typing: a changed keyword is searched from the first page, at most once per
 * half second; a change within that half second is searched once it has passed.
 */
class SearchActivityTextWatcher implements TextWatcher, Runnable {
    static final long SEARCH_INTERVAL = 500;
    final SearchActivity activity;

    SearchActivityTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        long now = System.currentTimeMillis();
        String input = s.toString().trim();
        if (input.equals(activity.keyword)) {
            return;
        }
        if (now - activity.lastSearchTime < SEARCH_INTERVAL) {
            activity.searchEdit.removeCallbacks(this);
            activity.searchEdit.postDelayed(this, SEARCH_INTERVAL - (now - activity.lastSearchTime));
            return;
        }
        activity.lastSearchTime = now;
        activity.pageNumber = 1;
        activity.search(input);
    }

    /** The text in the box, looked at again once the half second has passed. */
    @Override
    public void run() {
        afterTextChanged(activity.searchEdit.getText());
    }
}
