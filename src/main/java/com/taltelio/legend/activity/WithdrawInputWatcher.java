package com.taltelio.legend.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the withdraw form's five inputs: the submit button is enabled only while all of them
 * are filled.
 */
class WithdrawInputWatcher implements TextWatcher {

    private final WithdrawActivity activity;

    WithdrawInputWatcher(WithdrawActivity activity) {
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
        activity.mWithdrawBtn.setEnabled(!activity.isInputIncomplete());
    }
}
