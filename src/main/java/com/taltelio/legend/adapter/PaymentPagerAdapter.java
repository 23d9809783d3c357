package com.taltelio.legend.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taltelio.legend.fragment.FragmentListener;
import com.taltelio.legend.fragment.PaymentFragment;

/**
 * The close-account screen's payment pages, one PaymentFragment per tab.
 */
public class PaymentPagerAdapter extends BaseFragmentPagerAdapter {

    private static final String[] TITLES = {"全部", "未付款", "已付款"};

    private final FragmentListener listener;

    public PaymentPagerAdapter(FragmentManager fm, FragmentListener listener) {
        super(fm);
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return new PaymentFragment();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
