/*
 * Shows one mode of the boss summary as a swipeable row of NewBossItemFragment pages, one per day
 * in day mode or one per month otherwise. initView reads isDay from the arguments and asks the
 * presenter for a count. showCount then builds that many pages oldest first, tags each with its
 * date, and jumps to the newest page. The tab methods turn an index counted back from the newest
 * page into a pager position, and goNext and goPrevious step one page at a time.
 */
package com.taltelio.legend.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.common.util.TimeUtil;
import com.taltelio.legend.presenter.BossLegendItemPresenter;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BossLegendItemFragment extends BaseFragment<BossLegendItemPresenter> implements BossLegendItemPresenter.BossLegendItemView {
    private Adapter pagerAdapter;
    /**
     * Number of pages built by showCount, never below 1; the tab methods use it to turn an index
     * into a position.
     */
    private long itemCount;
    /**
     * Stays false, meaning monthly pages, when no arguments are set.
     */
    private boolean isDay;

    @Override
    protected BossLegendItemPresenter initPresenter() {
        return new BossLegendItemPresenter(this);
    }

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return com.taltelio.legend.R.layout.fragment_boss_legend_item;
    }

    @Override
    public void initView() {
        pagerAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isDay = bundle.getBoolean("isDay");
        }
        mPresenter.loadCount(isDay);
    }

    @Override
    public void showCount(long count) {
        // A zero or negative count still builds one page, so the pager is never empty.
        if (count < 1) {
            count = 1;
        }
        itemCount = count;
        for (int i = 0; i < count; i++) {
            NewBossItemFragment newBossItemFragment = new NewBossItemFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("first", i == 0);
            bundle.putBoolean("final", i == (count - 1));
            bundle.putBoolean("isDay", isDay);

            Calendar calendar = Calendar.getInstance();
            // Page i lies count-1-i steps before now. With count 3, page 0 is two steps back and
            // page 2 is the current day or month. The calendar shift is used only for monthly
            // pages.
            calendar.add(Calendar.MONTH, -((int) count - 1 - i));

            // Day pages subtract whole days in milliseconds. Because count is a long, the product
            // is computed in long arithmetic and does not wrap at the int limit.
            Date date = isDay ? new Date(System.currentTimeMillis() - (count - 1 - i) * 1000 * 60 * 60 * 24) : calendar.getTime();

            // Day pages carry a full date plus a month-day label; monthly pages use the year-month
            // text for both.
            String yearAndMonth = isDay ? TimeUtil.INSTANCE.formatDate(date) : TimeUtil.INSTANCE.formatYearMonth(date);
            String monthStr = isDay ? TimeUtil.INSTANCE.formatMonthDay(date) : TimeUtil.INSTANCE.formatYearMonth(date);
            bundle.putString("date", yearAndMonth);
            bundle.putString("dateStr", monthStr);
            newBossItemFragment.setArguments(bundle);

            pagerAdapter.addFragment(newBossItemFragment);
        }
        pagerAdapter.notifyDataSetChanged();
        // Opens on the last, newest page without animation.
        mViewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismiss() {

    }


    static class Adapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        Adapter(FragmentManager fm) {
            super(fm);
        }

        private void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        /**
         * Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged
         * instead of keeping cached ones.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Tab index 1 maps to the newest page. With itemCount 6, index 1 gives position 5 and index 6
     * gives position 0. In monthly mode an index below 1 or above itemCount falls back to the
     * newest page and shows a short toast; day mode skips this check.
     */
    @Override
    public void selectTab(int tabIndex) {
        if (!isDay) {
            if (tabIndex < 1 || (int) itemCount - tabIndex < 0) {
                mViewPager.setCurrentItem(pagerAdapter.getCount() - 1);
                AppUtil.showShortToast("所选日期没有营业数据");
                return;
            }
        }
        mViewPager.setCurrentItem((int) itemCount - tabIndex);
    }


    /**
     * Uses the same mapping as selectTab, but the range check runs only in day mode.
     */
    @Override
    public void showTabIndex(int tabIndex) {
        if (isDay) {
            if (tabIndex < 1 || (int) itemCount - tabIndex < 0) {
                mViewPager.setCurrentItem(pagerAdapter.getCount() - 1);
                AppUtil.showShortToast("所选日期没有营业数据");
                return;
            }
        }
        mViewPager.setCurrentItem((int) itemCount - tabIndex);
    }

    @Override
    public void goNext() {
        // ViewPager clamps out-of-range positions, so stepping past either end stays on the edge
        // page.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    @Override
    public void goPrevious() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }
}
