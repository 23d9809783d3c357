package com.taltelio.legend.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * A card number other than the saved one offers the "reset bank" checkbox (save it as the default
 * account); the saved number hides it again.
 */
class WithdrawBankCardWatcher implements TextWatcher {

    private final WithdrawActivity activity;

    WithdrawBankCardWatcher(WithdrawActivity activity) {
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
        boolean changed = !TextUtils.equals(s.toString(), activity.bankCardNumber);
        activity.mCheckBox.setVisibility(changed ? View.VISIBLE : View.GONE);
    }
}
