/*
 * Shows turnover statistics as two swipeable tabs, a month view and a year view, each a
 * TurnoverStatisticsFragment told its mode by a "type" argument. afterViews derives the month and
 * year date strings from the "dateStr" extra and only then builds the pager adapter, whose
 * constructor reads those two fields from the enclosing activity. The TabLayout then takes its tab
 * titles from the adapter.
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
import com.taltelio.legend.fragment.TurnoverStatisticsFragment;
import com.taltelio.legend.view.NestingViewPager;

import java.util.ArrayList;
import java.util.List;

public class TurnoverStatisticsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_turnover_statistics;
    }

    @Bind(R.id.viewpager)
    NestingViewPager mViewPager;
    private String monthDate;
    private String yearDate;
    @Bind(R.id.tabBar)
    TabLayout mTabView;

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        initActionBar("营业额统计");
        showLeftBtn();
        monthDate = mIntent.getStringExtra("dateStr");
        // A two-part value a-b is used as it is for the year and becomes a-b-1 for the month; a
        // three-part a-b-c keeps the month as given and trims the year value to a-b. Any other
        // part count leaves yearDate null.
        if (monthDate.split("-").length == 2){
            yearDate = monthDate;
            monthDate += "-1";
        }else if (monthDate.split("-").length == 3){
            yearDate = monthDate.split("-")[0]+"-"+monthDate.split("-")[1];
        }
        // Must follow the date parsing, since the adapter's constructor copies monthDate and
        // yearDate into the fragment arguments.
        TurnoverStatisticsPagerAdapter pagerAdapter = new TurnoverStatisticsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabView.setupWithViewPager(mViewPager);
    }
    /**
     * Holds a fixed list of two prebuilt fragments with parallel titles, so position 0 is the
     * month tab and position 1 the year tab.
     */
    public class TurnoverStatisticsPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();


        private List<String> titles = new ArrayList<>();

        TurnoverStatisticsPagerAdapter(FragmentManager fm) {
            super(fm);
            TurnoverStatisticsFragment monthFragment = new TurnoverStatisticsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            bundle.putString("date",monthDate);
            monthFragment.setArguments(bundle);
            fragments.add(monthFragment);
            titles.add("月");
            TurnoverStatisticsFragment yearFragment = new TurnoverStatisticsFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type",2);
            bundle2.putString("date",yearDate);
            yearFragment.setArguments(bundle2);
            fragments.add(yearFragment);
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
