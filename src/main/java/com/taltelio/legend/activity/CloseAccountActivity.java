/*
 * Sets up a radio group, a refresh button and a tab strip over a pager of payment fragments, then
 * shows a progress dialog and requests the account data. Each listener and callback is built with
 * this activity, so it can reach the package fields orders, loaded, currentTab and
 * paymentFragment, and call loadData and dismissDialog.
 */
package com.taltelio.legend.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.PaymentPagerAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.fragment.FragmentListener;
import com.taltelio.legend.fragment.PaymentFragment;
import com.taltelio.legend.retrofit.ApiClient;
import com.taltelio.legend.retrofit.api.AccountApi;
import com.taltelio.legend.util.DialogHelper;

import java.util.List;

public class CloseAccountActivity extends BaseActivity {

    @Bind(R.id.close_account_rg)
    RadioGroup mCloseAccountRg;
    @Bind(R.id.close_account_tabview)
    TabLayout mCloseAccountTabview;
    @Bind(R.id.close_account_viewPager)
    ViewPager mCloseAccountViewPager;
    @Bind(R.id.already_pay_layout)
    FrameLayout mAlreadyPayLayout;
    @Bind(R.id.close_account_rb)
    RadioButton mCloseAccountRb;
    @Bind(R.id.close_account_rb_already)
    RadioButton mCloseAccountRbAlready;

    private ProgressDialog progressDialog;
    private PaymentPagerAdapter pagerAdapter;
    private int checkedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_account;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        this.initActionBar("结算");
        this.showLeftBtn();
        this.setRightImage(R.drawable.ic_refresh);
        actionBarRightImg.setOnClickListener(new ActionBarRightClickListener(this));
        mCloseAccountRg.setOnCheckedChangeListener(new CheckedChangeListener(this));
        // fragmentListener is declared further down but is set by a field initializer, which runs
        // when the activity is constructed, before afterViews, so it is already non-null here.
        pagerAdapter = new PaymentPagerAdapter(getSupportFragmentManager(), fragmentListener);
        mCloseAccountViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive instead of
        // recreating them while swiping.
        mCloseAccountViewPager.setOffscreenPageLimit(2);
        mCloseAccountTabview.setupWithViewPager(mCloseAccountViewPager);
        progressDialog = DialogHelper.showProgressDialog(this);
        this.loadData();
    }

    FragmentListener fragmentListener = new PaymentFragmentListener(this);
    int currentTab = -1;

    /**
     * Each call sends a fresh request with a new callback; it does not open a progress dialog
     * itself.
     */
    final void loadData() {
        ApiClient.create(AccountApi.class).getCloseAccountData(new CloseAccountCallback(this,TAG));
    }

    PaymentFragment paymentFragment;

    boolean loaded;

    /** The orders last loaded, which the pages show. */
    List<Customer> orders;

    /**
     * Checks both null and isShowing, so calling it before the dialog exists or after it has
     * closed does nothing.
     */
    final void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
