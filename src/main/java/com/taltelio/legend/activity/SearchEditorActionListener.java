package com.taltelio.legend.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key searches with the text in the search box.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final OrderListActivity activity;

    SearchEditorActionListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.search();
            return true;
        }
        return false;
    }
}
