/*
 * Pages through a run of days or months ending at the current one, one PerformanceItemFragment per
 * page. initView installs an empty adapter and asks the presenter for the page count. showCount
 * then builds the pages oldest first, each with a date argument, and jumps to the last, most
 * recent page. showPosition and showIndex jump to a page counted back from the end, and goPrevious
 * and goNext step one page.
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
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.TimeUtil;
import com.taltelio.legend.presenter.PerformancePresenter;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PerformanceFragment extends BaseFragment<PerformancePresenter> implements PerformancePresenter.PerformanceView {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    private Adapter adapter;

    private boolean isDay;

    /**
     * Set by showCount to at least 1; the jump methods count pages back from this value.
     */
    private long pageCount;

    @Override
    protected int getLayoutId() {
        return 2131493113;
    }

    @Override
    protected PerformancePresenter initPresenter() {
        return new PerformancePresenter(this);
    }

    @Override
    public void initView() {
        adapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        isDay = mBundle.getBoolean("isDay", true);
        mPresenter.loadPerformanceCount(isDay);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showCount(long count) {
        // A count of zero or less becomes one, so there is still a page for the current period.
        this.pageCount = count < 1 ? 1 : count;
        for (int i = 0; i < pageCount; i++) {
            Fragment itemFragment = new PerformanceItemFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("first", i == 0);
            bundle.putBoolean("final", i == pageCount - 1);
            bundle.putBoolean("isDay", isDay);
            // Pages get "first" and "final" flags plus their index, so each page knows whether it
            // sits at either end.
            bundle.putInt("id", i);
            Calendar calendar = Calendar.getInstance();
            // Page i lies pageCount-1-i months back: with pageCount 3, page 0 is two months ago
            // and page 2 is the current month.
            calendar.add(Calendar.MONTH, -((int) pageCount - 1 - i));
            // In day mode the offset is whole days in milliseconds; the int 86400000 is multiplied
            // by a long, so the product is computed as a long and cannot overflow int. With
            // pageCount 3, page 0 is two days ago.
            Date date = isDay ? new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * (pageCount - 1 - i)) : calendar.getTime();
            bundle.putString("date", isDay ? TimeUtil.instance.formatDate(date) : TimeUtil.instance.formatYearMonth(date));
            itemFragment.setArguments(bundle);
            adapter.addFragment(itemFragment);
        }
        // Pages are added first and the pager is told once, after all of them are in.
        adapter.notifyDataSetChanged();
        // Opens on the newest page without the scroll animation.
        mViewPager.setCurrentItem(adapter.getCount() - 1, false);
    }

    @Override
    public void showPosition(int i) {
        if (isDay) {
            // Valid i runs from 1 to pageCount and maps to page pageCount-i, so i=1 is the newest
            // page and i=pageCount is the oldest. Out of range, the pager goes back to the newest
            // page and a toast is shown.
            if (i < 1 || (int) pageCount - i < 0) {
                mViewPager.setCurrentItem(adapter.getCount() - 1);
                AppUtil.showToast("所选日期没有业绩数据");
                return;
            }
            mViewPager.setCurrentItem((int) pageCount - i);
        } else {
            // In month mode the same mapping is applied without the range check.
            mViewPager.setCurrentItem((int) pageCount - i);
        }
    }

    @Override
    public void showIndex(int i) {
        // Mirrors showPosition with the modes swapped: the range check applies in month mode, and
        // day mode sets the page directly.
        if (!isDay) {
            if (i < 1 || (int) pageCount - i < 0) {
                mViewPager.setCurrentItem(adapter.getCount() - 1);
                AppUtil.showToast("所选日期没有业绩数据");
                return;
            }
            mViewPager.setCurrentItem((int) pageCount - i);
        } else {
            mViewPager.setCurrentItem((int) pageCount - i);
        }
    }

    @Override
    public void goPrevious() {
        // ViewPager clamps the index, so stepping past either end stays on the first or last page.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }

    @Override
    public void goNext() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    /**
     * Keeps the pre-built page fragments in the order they were added. Because getItemPosition
     * returns POSITION_NONE, every notifyDataSetChanged makes the pager drop and recreate its
     * pages instead of keeping old ones.
     */
    static class Adapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        Adapter(FragmentManager fm) {
            super(fm);
        }

        private void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in showCount, so its arguments bundle carries that page's
            // date.
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
