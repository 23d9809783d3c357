package com.taltelio.legend.activity;

import android.view.View;

/**
 * The refresh icon of the close-account screen loads its data again.
 */
class ActionBarRightClickListener implements View.OnClickListener {

    private final CloseAccountActivity activity;

    ActionBarRightClickListener(CloseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
