/*
 * Shows the user's red-envelope balance and starts a withdrawal. afterViews sets the title and the
 * underlined detail link, then loadAccountInfo requests account data under a progress dialog that
 * dismissProgress closes. Pressing withdraw sends technicians through a server check first, while
 * everyone else goes straight to the withdraw screen. A RESULT_OK from any started screen reloads
 * the account.
 */
package com.taltelio.legend.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.retrofit.ApiClient;
import com.taltelio.legend.retrofit.ApiService;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.util.IntentHelper;
import com.taltelio.legend.util.UserHelper;

public class RedEnvelopeActivity extends BaseActivity {

    @Bind(R.id.red_envelope_account_text)
    TextView mAccountText;
    @Bind(R.id.withdraw_btn)
    Button mWithdrawBtn;
    @Bind(R.id.tip_text)
    TextView mTipText;
    @Bind(R.id.red_envelope_detail)
    TextView mRedEnvelopeDetail;

    /**
     * Each request overwrites this reference, so dismissProgress can only close the latest dialog.
     */
    ProgressDialog progressDialog;

    @OnClick({R.id.withdraw_btn, R.id.red_envelope_detail})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_btn:
                // The role decides the path: a technician must first pass checkTechnician, whose
                // callback receives this activity.
                if (UserHelper.getUserInfo().isTechnicianRole()) {
                    requestWithdrawCheck();
                } else {
                    IntentHelper.toWithdraw(thisActivity, 1);
                }
                break;
            case R.id.red_envelope_detail:
                IntentHelper.toRedEnvelopeDetail(thisActivity);
                break;
        }
    }

    private void requestWithdrawCheck() {
        progressDialog = DialogHelper.showProgressDialog(thisActivity);
        ApiClient.create(ApiService.CustomerApi.class)
                .checkTechnician(new TechnicianCheckCallback(this, TAG));
    }

    /**
     * Not called inside this class; the dialog's buttons are answered through AuthDialogListener,
     * which receives this activity.
     */
    final void showAuthDialog() {
        DialogHelper.showDialog(thisActivity, "认证示例技师", "可享受示例学院专业培训课程，更有示例连锁门店就业机会推荐"
                , "立刻认证", "稍后提醒", true, new AuthDialogListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        initActionBar("我的红包");
        showLeftBtn();
        mRedEnvelopeDetail.setText(Html.fromHtml("<u>红包明细</u>"));

        loadAccountInfo();
    }

    private void loadAccountInfo() {
        progressDialog = DialogHelper.showProgressDialog(this);
        ApiClient.create(ApiService.RedEnvelopeApi.class)
                .getAccount(new AccountCallback(this, TAG));
    }

    final void dismissProgress() {
        // Does nothing when no dialog was created or it is already closed, so it may be called
        // unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only RESULT_OK triggers a reload, and that reload shows a new
        // progress dialog.
        if (resultCode == RESULT_OK) {
            loadAccountInfo();
        }
    }
}
