/*
 * Collects bank-card and amount details and submits a withdrawal. afterViews opens a progress
 * dialog while getWithdrawInfo runs, then attaches one shared watcher to all five inputs and extra
 * watchers to the name and card-number fields, each built around this activity. submitWithdraw
 * either finishes with RESULT_OK when the button shows its acknowledgement label, or builds a
 * WithdrawParam from the inputs and sends it. isInputIncomplete reports whether any required input
 * is still empty.
 */
package com.taltelio.legend.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.retrofit.ApiClient;
import com.taltelio.legend.retrofit.ApiService;
import com.taltelio.legend.retrofit.param.WithdrawParam;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.util.IntentHelper;

public class WithdrawActivity extends BaseActivity {

    @Bind(R.id.withdraw_success_layout)
    View mWithdrawSuccessLayout;
    @Bind(R.id.withdraw_bank_example_text)
    TextView mWithdrawBankExample;
    @Bind(R.id.withdraw_password_layout)
    View mWithdrawPasswordLayout;
    @Bind(R.id.withdraw_success_text)
    TextView mWithdrawSuccessText;
    @Bind(R.id.withdraw_bank_card_number_edit)
    EditText mWithdrawBankCardNumberEdit;
    @Bind(R.id.withdraw_user_name_edit)
    EditText mWithdrawUserNameEdit;
    @Bind(R.id.withdraw_open_bank_edit)
    EditText mWithdrawOpenBankEdit;
    @Bind(R.id.withdraw_money_edit)
    EditText mWithdrawMoneyEdit;
    @Bind(R.id.withdraw_password_edit)
    EditText mWithdrawPasswordEdit;
    @Bind(R.id.withdraw_min_money)
    TextView mWithdrawMinMoney;
    @Bind(R.id.withdraw_btn)
    Button mWithdrawBtn;
    @Bind(R.id.reset_bank_check)
    CheckBox mCheckBox;

    ProgressDialog progressDialog;

    /**
     * Time of the last accepted submit in milliseconds; starting at 0 lets the first press
     * through.
     */
    private long lastClickTime;
    String bankName;
    String bankCardNumber;
    int accountId;
    /**
     * Created with the field, so the same watcher instance is added to all five inputs in
     * afterViews.
     */
    private TextWatcher inputWatcher = new WithdrawInputWatcher(this);

    @OnClick({R.id.withdraw_btn, R.id.withdraw_bank_example_text})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_btn:
                submitWithdraw();
                break;
            case R.id.withdraw_bank_example_text:
                IntentHelper.toBankCardExample(thisActivity);
                break;
        }
    }

    private void submitWithdraw() {
        // When the button reads 我知道了, the press submits nothing and just finishes with RESULT_OK.
        if ("我知道了".equals(mWithdrawBtn.getText())) {
            setResult(RESULT_OK);
            finish();
        } else {
            long currentTime = System.currentTimeMillis();
            // A press less than 500 ms after the last accepted one is ignored. With an accepted
            // press at 10000, one at 10300 is dropped and one at 10600 goes through and becomes
            // the new reference.
            if (currentTime - lastClickTime >= 500) {
                lastClickTime = currentTime;
                WithdrawParam param = new WithdrawParam();
                param.userName = mWithdrawUserNameEdit.getText().toString();
                param.passWord = DialogHelper.encodePassword(mWithdrawPasswordEdit.getText().toString());
                param.withdrawAccount = mWithdrawBankCardNumberEdit.getText().toString();
                param.withdrawAccountBank = mWithdrawOpenBankEdit.getText().toString();
                param.withdrawAccountId = accountId;
                param.isDefault = mCheckBox.isChecked() ? 1 : 0;
                try {
                    // Non-numeric or empty text throws and is swallowed, so amount keeps
                    // WithdrawParam's own value and the request is still sent; "12.5" gives 12.5f.
                    param.amount = Float.valueOf(mWithdrawMoneyEdit.getText().toString());
                } catch (NumberFormatException e) {
                }

                // This dialog replaces the reference held since afterViews, and WithdrawCallback
                // receives this activity for the reply.
                progressDialog = DialogHelper.showProgressDialog(this);
                ApiClient.create(ApiService.WithdrawApi.class)
                        .withdraw(param, new WithdrawCallback(this, TAG));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        initActionBar("提现");
        showLeftBtn();

        progressDialog = DialogHelper.showProgressDialog(this);
        ApiClient.create(ApiService.WithdrawApi.class).getWithdrawInfo(new WithdrawInfoCallback(this, TAG));

        mWithdrawBankCardNumberEdit.addTextChangedListener(inputWatcher);
        mWithdrawUserNameEdit.addTextChangedListener(inputWatcher);
        mWithdrawOpenBankEdit.addTextChangedListener(inputWatcher);
        mWithdrawPasswordEdit.addTextChangedListener(inputWatcher);
        mWithdrawMoneyEdit.addTextChangedListener(inputWatcher);

        // These two fields get a second watcher of their own on top of the shared one.
        mWithdrawUserNameEdit.addTextChangedListener(new WithdrawUserNameWatcher(this));
        mWithdrawBankCardNumberEdit.addTextChangedListener(new WithdrawBankCardWatcher(this));
    }

    final boolean isInputIncomplete() {
        // Returns true as soon as any of the five inputs is empty, checking the card number first;
        // the minimum-amount text is not part of the check.
        return TextUtils.isEmpty(mWithdrawBankCardNumberEdit.getText())
                || TextUtils.isEmpty(mWithdrawUserNameEdit.getText())
                || TextUtils.isEmpty(mWithdrawMoneyEdit.getText())
                || TextUtils.isEmpty(mWithdrawPasswordEdit.getText())
                || TextUtils.isEmpty(mWithdrawOpenBankEdit.getText());
    }

}
