/*
 * Hosts a PercentageItemFragment. The performanceType extra selects the title: 0, also the
 * default, gives the first title and any other value the second. The date, userId, performanceType
 * and isDay extras are copied into the fragment's arguments before the fragment is added to
 * fl_container.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.PercentageItemFragment;

/**
 * 维修/销售提成
 */
public class PercentageActivity extends BaseActivity {
    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        initActionBar(mIntent.getIntExtra("performanceType", 0) == 0 ? "维修提成" : "销售提成");
        showLeftBtn();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment fragment = new PercentageItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", mIntent.getStringExtra("date"));
        bundle.putInt("userId", mIntent.getIntExtra("userId", 0));
        bundle.putInt("performanceType", mIntent.getIntExtra("performanceType", 0));
        // If the caller omits them, isDay defaults to true and userId defaults to 0.
        bundle.putBoolean("isDay", mIntent.getBooleanExtra("isDay", true));
        fragment.setArguments(bundle);
        ft.add(R.id.fl_container,
                fragment);
        ft.show(fragment);
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost that the added fragment may not be restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return 2131492920;
    }
}
