/*
 * Lists banks by showing a progress dialog and requesting the bank list, with a callback that gets
 * this activity. For a given bank, addBankItem appends one white text row whose icon is fetched
 * through Glide.
 */
package com.taltelio.legend.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.retrofit.ApiClient;
import com.taltelio.legend.retrofit.ApiService.CustomerApi;
import com.taltelio.legend.util.DialogHelper;

/**
 * 主流银行
 */
public class BankListActivity extends BaseActivity {


    @Bind(R.id.activity_bank_list_layout)
    LinearLayout mLayout;
    @Bind(R.id.activity_bank_list_tip)
    TextView mTip;

    /**
     * Row padding in pixels, worked out once from 10dp in afterViews; rows built before that would
     * get 0.
     */
    private int padding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {

        initActionBar("主流银行");
        showLeftBtn();

        padding = DialogHelper.dpToPx(10.0F);
        progressDialog = DialogHelper.showProgressDialog(thisActivity);

        ApiClient.create(CustomerApi.class).getBankList(new BankListCallback(this,TAG));
    }

    /**
     * Rows are added to the end of mLayout, so they appear in call order. The icon load is handed
     * to a BankIconTarget built with this activity and the new row.
     */
    final void addBankItem(BankBean bank) {
        TextView textView = new TextView(thisActivity);
        textView.setPadding(padding, padding, padding, padding);
        textView.setCompoundDrawablePadding(DialogHelper.dpToPx(3.0F));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(bank.bankName);
        textView.setBackgroundResource(android.R.color.white);
        Glide.with(thisActivity).load(bank.bankIcon).into(new BankIconTarget(this, textView));
        mLayout.addView(textView);
    }

    ProgressDialog progressDialog;


}
