/*
 * Lists orders awaiting settlement and orders already put on account, switched by a radio group
 * whose changes go to the presenter. For pending orders, setupTabs builds a ViewPager of
 * OrderListFragments, one per order tag, with tabs. For the on-account state, showAlreadyPayState
 * hides the pager and shows a single fragment in payFrameLayout, which is created once and
 * refreshed afterwards. Every fragment shares detailListener, so finishing an order detail makes
 * the presenter refresh. updateOrderCounts writes the two totals into the radio labels.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.OrderTag;
import com.taltelio.legend.entity.PayStatus;
import com.taltelio.legend.fragment.OrderListFragment;
import com.taltelio.legend.presenter.SettlementPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class SettlementListActivity extends BaseActivity<SettlementPresenter> implements SettlementPresenter.SettlementView {

    @Bind(R.id.rg_close_account)
    RadioGroup mCloseAccountRg;

    @Bind(R.id.tl_close_account)
    TabLayout mCloseAccountTabview;

    @Bind(R.id.vp_close_account)
    ViewPager mCloseAccountViewPager;

    @Bind(R.id.payFrameLayout)
    FrameLayout mAlreadyPayLayout;

    @Bind(R.id.close_account_rb)//待结算
    RadioButton mCloseAccountRb;

    @Bind(R.id.close_account_rb_already)//已挂账
    RadioButton mCloseAccountRbAlready;

    private OrderListFragment orderListFragment;

    // 工单详情处理成功后刷新
    private OrderListFragment.OrderDetailSuccessImpl detailListener = new OrderListFragment.OrderDetailSuccessImpl() {
        @Override
        public void onSuccess() {
            mPresenter.refresh();
        }
    };

    @Override
    protected int getLayoutId() {
        return 2131493332;
    }

    @Override
    protected SettlementPresenter initPresenter() {
        return new SettlementPresenter(this);
    }

    /**
     * Creates the on-account list on the first call, with payStatus GZ and no orderTag, and adds
     * it to payFrameLayout. Later calls reuse that fragment and refresh it only when isRefresh is
     * true, so returning without a refresh keeps the list it already shows.
     */
    private void showCloseAccountFragment(boolean isRefresh) {
        if (orderListFragment == null) {
            orderListFragment = new OrderListFragment();
            orderListFragment.setOrderDetailSuccessListener(detailListener);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCloseAccount", true);
            bundle.putInt("payStatus", PayStatus.GZ.getValue());
            orderListFragment.setArguments(bundle);
            ActivityUtil.addFragment(getSupportFragmentManager(), orderListFragment, R.id.payFrameLayout);
        } else {
            if (isRefresh) {
                orderListFragment.refresh();
            }
        }
    }

    /**
     * Holds its pages in a list built in the constructor, so page count and order stay fixed for
     * one adapter. setupTabs makes a new adapter on each call.
     */
    public static class CloseAccountViewPagerAdapter extends FragmentStatePagerAdapter {
        private String[] pageTitles = new String[]{"全部", "快修快保", "综合维修", "销售单"};
        private List<Fragment> fragments;

        public CloseAccountViewPagerAdapter(FragmentManager fm, OrderListFragment.OrderDetailSuccessImpl listener) {
            super(fm);
            fragments = new ArrayList<>();
            // Titles come from pageTitles by position. With a single page only "全部" (All) is used,
            // and the four titles line up with ALL, KXKB, ZHWX and WXD in that order.
            fragments.add(createOrderFragment(listener, OrderTag.ALL.getValue()));

            // Taltelio users get only the ALL page, so the count is 1 instead of 4.
            if (!SpUtil.isTaltelioUser()) {
                fragments.add(createOrderFragment(listener, OrderTag.KXKB.getValue()));
                fragments.add(createOrderFragment(listener, OrderTag.ZHWX.getValue()));
                fragments.add(createOrderFragment(listener, OrderTag.WXD.getValue()));
            }
        }

        private OrderListFragment createOrderFragment(OrderListFragment.OrderDetailSuccessImpl listener, int orderTag) {
            OrderListFragment orderListFragment = new OrderListFragment();
            orderListFragment.setOrderDetailSuccessListener(listener);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCloseAccount", true);
            // Pager pages use payStatus DJS plus an orderTag, unlike the on-account fragment,
            // which uses GZ and no tag.
            bundle.putInt("payStatus", PayStatus.DJS.getValue());
            bundle.putInt("orderTag", orderTag);
            orderListFragment.setArguments(bundle);
            return orderListFragment;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    @Override
    public void setupTabs(boolean showAll) {

        mCloseAccountRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonId) {
                mPresenter.onRadioChecked(checkedRadioButtonId);
            }
        });

        // showAll hides only the tab strip; the pager below stays visible either way.
        if (showAll) {
            mCloseAccountTabview.setVisibility(View.GONE);
        } else {
            mCloseAccountTabview.setVisibility(View.VISIBLE);
        }

        mCloseAccountViewPager.setVisibility(View.VISIBLE);
        mAlreadyPayLayout.setVisibility(View.GONE);

        CloseAccountViewPagerAdapter pagerAdapter = new CloseAccountViewPagerAdapter(getSupportFragmentManager(), detailListener);
        mCloseAccountViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so with four pages a switch
        // to a neighbouring tab reuses an existing list.
        mCloseAccountViewPager.setOffscreenPageLimit(2);
        // The tabs take their titles from getPageTitle, so there is one tab per adapter page.
        mCloseAccountTabview.setupWithViewPager(mCloseAccountViewPager);
    }

    @Override
    public void showAlreadyPayState(boolean isRefresh) {
        mCloseAccountTabview.setVisibility(View.GONE);
        mCloseAccountViewPager.setVisibility(View.GONE);
        mAlreadyPayLayout.setVisibility(View.VISIBLE);
        showCloseAccountFragment(isRefresh);
    }

    @Override
    public void updateOrderCounts(int count, int countAlreayPay) {
        // %n puts the count on a second line: for example, count 5 shows "待结算工单" with "(5)" below
        // it.
        mCloseAccountRb.setText(String.format("待结算工单%n(%d)", count));
        mCloseAccountRbAlready.setText(String.format("已挂账工单%n(%d)", countAlreayPay));
    }

    @Override
    public void setupActionBar() {
        initActionBar("工单收款");
        showLeftBtn();
        setRightImage(2131231115);
        actionBarRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.launchInquiry(thisActivity, true, true);
            }
        });
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.hide(thisActivity);
    }

    @Override
    public void refreshTabVisibility() {
        // Unlike setupTabs, this only toggles visibility and keeps the current adapter. Both
        // branches show the pager and hide payFrameLayout, and differ only in the tab strip.
        if (mPresenter.isSingleTab()) {
            mCloseAccountTabview.setVisibility(View.GONE);
            mCloseAccountViewPager.setVisibility(View.VISIBLE);
            mAlreadyPayLayout.setVisibility(View.GONE);
        } else {
            mCloseAccountTabview.setVisibility(View.VISIBLE);
            mCloseAccountViewPager.setVisibility(View.VISIBLE);
            mAlreadyPayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }
}
