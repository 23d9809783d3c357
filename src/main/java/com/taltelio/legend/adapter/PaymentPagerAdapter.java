package com.taltelio.legend.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taltelio.legend.entity.OrderTag;
import com.taltelio.legend.fragment.FragmentListener;
import com.taltelio.legend.fragment.PaymentFragment;

/**
 * The close-account screen's payment pages, one PaymentFragment per order kind, of the orders
 * still to settle.
 */
public class PaymentPagerAdapter extends BaseFragmentPagerAdapter {

    private static final String[] TITLES = {"全部", "快修快保", "综合维修", "销售单"};
    private static final OrderTag[] TAGS = {OrderTag.ALL, OrderTag.KXKB, OrderTag.ZHWX, OrderTag.WXD};

    private final FragmentListener listener;

    public PaymentPagerAdapter(FragmentManager fm, FragmentListener listener) {
        super(fm);
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return PaymentFragment.newInstance(listener, TAGS[position].getValue(), false);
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
