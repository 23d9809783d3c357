package com.taltelio.legend.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typed text shows matching appointments as suggestions; an emptied box shows the list again.
 */
class SearchTextWatcher implements TextWatcher {

    private final OrderListActivity activity;

    SearchTextWatcher(OrderListActivity activity) {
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
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            activity.mSuggestionList.setVisibility(View.GONE);
            activity.mSwipeLayout.setVisibility(View.VISIBLE);
        } else {
            activity.searchSuggestions(text);
        }
    }
}
