/*
 * Shows a customer's archive as swipeable tabs. afterViews pulls the car id and licence from the
 * "work" intent extra, then initView packs them into one Bundle that the pager adapter hands,
 * tagged with isArchives, to three or four fragments, while the tab strip mirrors the pager.
 * Whether a fourth return-visit tab exists depends on a stored setting read once, when the adapter
 * is built.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.fragment.ArchivesRecordFragment;
import com.taltelio.legend.fragment.ArchivesReserveListFragment;
import com.taltelio.legend.fragment.ArchivesReturningListFragment;
import com.taltelio.legend.fragment.ArchivesSituationFragment;
import com.taltelio.legend.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @title: 客户档案详情界面
 */
public class ArchivesActivity extends BaseActivity {
    private int carId;
    private String license;
    @Bind(2131296641)
    TabLayout mTabView;
    @Bind(2131296642)
    ViewPager mViewPager;

    @Override
    public void afterViews(Bundle savedInstanceState) {
        Work work = (Work) mIntent.getSerializableExtra("work");
        if (work != null) {
            carId = work.customerCarId;
            // customerCarId takes priority; only when it is 0 and work.id is set does id stand in,
            // e.g. customerCarId 0 with id 57 gives carId 57. With no extra, carId stays 0 and
            // license stays null.
            if (carId == 0 && work.id != 0)
                carId = work.id;
            license = work.carLicense;
        }
        initActionBar("客户档案");
        showLeftBtn();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return 2131492967;
    }

    private void initView() {
        Bundle args = new Bundle();
        args.putInt("carId", carId);
        args.putString("license", license);
        ArchivesTypeViewPagerAdapter pagerAdapter = new ArchivesTypeViewPagerAdapter(getSupportFragmentManager(), args);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side alive, so with four tabs and page 0 shown, pages 1
        // and 2 stay built.
        mViewPager.setOffscreenPageLimit(2);
        mTabView.setVisibility(View.VISIBLE);
        mTabView.setupWithViewPager(mViewPager);
    }

    public static class ArchivesTypeViewPagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles = {"预约", "上次车况", "维修工单", "回访记录"};
        private List<Fragment> fragments = new ArrayList<Fragment>();

        /**
         * Every fragment is given this same args object, so the isArchives flag added here is seen
         * by all of them.
         */
        ArchivesTypeViewPagerAdapter(FragmentManager fm, Bundle args) {
            super(fm);
            args.putBoolean("isArchives", true);
            Fragment fragment1 = new ArchivesReserveListFragment();
            fragment1.setArguments(args);
            fragments.add(fragment1);
            Fragment fragment2 = new ArchivesSituationFragment();
            fragment2.setArguments(args);
            fragments.add(fragment2);
            Fragment fragment3 = new ArchivesRecordFragment();
            fragment3.setArguments(args);
            fragments.add(fragment3);
            // When return visits are disabled only three fragments exist; getCount follows the
            // list, so the fourth title is never requested.
            if (!SpUtil.isReturnVisitDisabled()) {
                Fragment fragment4 = new ArchivesReturningListFragment();
                fragment4.setArguments(args);
                fragments.add(fragment4);
            }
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
            return titles[position];
        }
    }
}
