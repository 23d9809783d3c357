package com.taltelio.legend.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key: searches the typed keyword from the first page.
 */
class SearchActivityEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchActivityEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        activity.pageNumber = 1;
        activity.search(v.getText().toString().trim());
        return true;
    }
}
