/*
 * Shows member recharges in two tabs, each a MemberRechargeFragment, one given a full date and the
 * other its two-part prefix. afterViews derives both values from the intent's date string before
 * building the pager adapter, because the adapter's constructor copies them into each fragment's
 * arguments.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.fragment.MemberRechargeFragment;
import com.taltelio.legend.view.NestingViewPager;

import java.util.ArrayList;
import java.util.List;

public class MemberRechargeActivity extends BaseActivity {

    @Bind(R.id.tabs)
    TabLayout mTabView;

    @Bind(R.id.viewpager)
    NestingViewPager mViewPager;

    private String monthDate;
    private String yearDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_recharge;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        initActionBar("会员充值");
        showLeftBtn();
        // dateStr is split on '-'. A two-part value x-y is kept as yearDate, and monthDate becomes
        // x-y-1. A three-part value x-y-z stays as monthDate, and yearDate becomes x-y. Any other
        // shape leaves yearDate null.
        monthDate = mIntent.getStringExtra("dateStr");
        if (monthDate.split("-").length == 2) {
            yearDate = monthDate;
            monthDate += "-1";
        } else if (monthDate.split("-").length == 3) {
            yearDate = monthDate.split("-")[0] + "-" + monthDate.split("-")[1];
        }

        MemberRechargePagerAdapter adapter = new MemberRechargePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The tabs take their labels from getPageTitle, so tab order follows the fragment list.
        mTabView.setupWithViewPager(mViewPager);
    }

    public class MemberRechargePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        /**
         * Both fragments are created once here: type 1 with monthDate under 月, then type 2 with
         * yearDate under 年. The two lists share indexes, so position 0 is the month page.
         */
        MemberRechargePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
            Fragment mf = new MemberRechargeFragment();
            Bundle mb = new Bundle();
            mb.putInt("type", 1);
            mb.putString("date", monthDate);
            mf.setArguments(mb);
            fragments.add(mf);
            titles.add("月");

            Fragment yf = new MemberRechargeFragment();
            Bundle yb = new Bundle();
            yb.putInt("type", 2);
            yb.putString("date", yearDate);
            yf.setArguments(yb);
            fragments.add(yf);
            titles.add("年");
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
