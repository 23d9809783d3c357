package com.taltelio.legend.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * A name typed by the user (not the one the account info filled in) offers the "reset bank"
 * checkbox (save the new details as the default account).
 */
class WithdrawUserNameWatcher implements TextWatcher {

    private final WithdrawActivity activity;

    WithdrawUserNameWatcher(WithdrawActivity activity) {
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
        if (activity.mWithdrawUserNameEdit.hasFocus()) {
            activity.mCheckBox.setVisibility(View.VISIBLE);
        }
    }
}
