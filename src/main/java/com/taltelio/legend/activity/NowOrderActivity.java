/*
 * Shows an order list for one date. The int extra type selects the title: 0, also the default,
 * gives the first title and any other value the second. The type, the dateStr extra and isBoss set
 * to true are passed as arguments to a new OrderListFragment. That fragment is then added into
 * fl_container.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.OrderListFragment;
import com.taltelio.legend.util.ActivityUtil;

/**
 * 接车/营业额
 */
public class NowOrderActivity extends BaseActivity {
    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        int type = mIntent.getIntExtra("type", 0);
        initActionBar(type == 0 ? "接车" : "营业额");
        showLeftBtn();
        Fragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBoss", true);
        bundle.putInt("type", type);
        bundle.putString("dateStr", mIntent.getStringExtra("dateStr"));
        orderListFragment.setArguments(bundle);
        ActivityUtil.addFragment(getSupportFragmentManager(), orderListFragment, R.id.fl_container);
    }

    @Override
    protected int getLayoutId() {
        return 2131492919;
    }
}
