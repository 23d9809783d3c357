/*
 * Hosts the insurance search list by putting one InsuranceSearchFragment into its container when
 * the activity starts fresh.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.InsuranceSearchFragment;

public class InsuranceSearchActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_search;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        initActionBar("我的投保单");
        showLeftBtn();
        // After recreation the fragment manager restores the fragment it already had, so adding
        // another would stack a duplicate.
        if (savedInstanceState == null) {
            showSearchFragment();
        }
    }

    private void showSearchFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        InsuranceSearchFragment insuranceSearchFragment = new InsuranceSearchFragment();
        // The container is given by numeric id and must be a view in activity_insurance_search.
        transaction.add(2131297053, insuranceSearchFragment);
        // show on a just-added fragment only makes it visible in the same transaction.
        transaction.show(insuranceSearchFragment);
        transaction.commit();
    }
}
