/*
 * Knowledge-base home screen: a banner carousel above three issue-list tabs, with pull-to-refresh
 * and two buttons that open the post-issue and my-quiz screens. initView first loads data (asks
 * KnMainPresenter for banners and builds the banner adapter), then sets up the refresh spinner,
 * then builds the tabs. The presenter answers through showBanners, showProgress and dismiss.
 * Between onResume and onPause the fragment listens to AppBarLayout offsets so that
 * pull-to-refresh works only while the app bar is fully expanded. Request code 3 returns a car
 * type that is saved through the presenter, and code 0 is forwarded to the latest-issues tab.
 */
package com.taltelio.legend.knowledge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.model.CarTypeTwoBO;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.knowledge.adapter.CircularPagerAdapter;
import com.taltelio.legend.knowledge.entity.Banner;
import com.taltelio.legend.knowledge.view.BannerViewPager;
import com.taltelio.legend.knowledge.view.IndicatorView;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.presenter.KnMainPresenter;
import com.taltelio.legend.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识库首页
 */
public class KnMainFragment extends BaseFragment<KnMainPresenter> implements AppBarLayout.OnOffsetChangedListener, KnMainPresenter.KnMainView {

    @Bind(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.ad_vp)
    BannerViewPager bannerPager;
    @Bind(R.id.indicator_view)
    IndicatorView mIndicatorView;
    @Bind(R.id.issue_view_pager)
    ViewPager mIssueViewPager;
    @Bind(R.id.issue_tab)
    TabLayout mIssueTab;
    /**
     * Created in initBannerPager and filled by showBanners2, so banners can only be shown once
     * initBannerPager has run.
     */
    CircularPagerAdapter bannerAdapter;

    @Override
    protected int getLayoutId() {
        return 2131493209;
    }

    /**
     * Stops auto-scrolling before the data swap, then jumps without animation to item 1 and starts
     * it again, so scrolling resumes from the new data. Up to three pages on each side of the
     * current one are kept alive.
     */
    private void showBanners2(List<Banner> banners) {
        bannerAdapter.setData(banners);
        bannerPager.stopAutoScroll();
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setCurrentItem(1, false);
        bannerPager.startAutoScroll();
    }

    /**
     * Kept as a field so onActivityResult can pass request code 0 on to this tab.
     */
    private IssueListFragment latestIssueFragment;

    /**
     * Each IssueListFragment receives a char "type" argument: 'N' for the latest tab, 'H' for hot
     * and 'A' for followed. Tabs appear in addPage order, so latest is first even though its
     * fragment is built second.
     */
    private void initIssueTabs() {
        Adapter adapter = new Adapter((getChildFragmentManager()));
        Fragment newFragment = new IssueListFragment();
        Bundle b1 = new Bundle();
        b1.putChar("type", 'A');
        newFragment.setArguments(b1);
        latestIssueFragment = new IssueListFragment();
        Bundle b2 = new Bundle();
        b2.putChar("type", 'N');
        latestIssueFragment.setArguments(b2);
        Fragment hotFragment = new IssueListFragment();
        Bundle b3 = new Bundle();
        b3.putChar("type", 'H');
        hotFragment.setArguments(b3);
        adapter.addPage(latestIssueFragment, "最新");
        adapter.addPage(hotFragment, "热门");
        adapter.addPage(newFragment, "关注");
        // The tab titles come from Adapter.getPageTitle through setupWithViewPager; MODE_FIXED
        // spreads the three tabs across the width instead of scrolling them.
        mIssueViewPager.setAdapter(adapter);
        mIssueViewPager.setVisibility(View.VISIBLE);
        mIssueTab.setTabMode(TabLayout.MODE_FIXED);
        mIssueTab.setupWithViewPager(mIssueViewPager);
    }

    public void initBannerPager() {
        bannerAdapter = new CircularPagerAdapter(bannerPager, getActivity(), mIndicatorView);
        bannerPager.setAdapter(bannerAdapter);
    }

    @Override
    protected KnMainPresenter initPresenter() {
        return new KnMainPresenter(this);
    }

    /**
     * Holds fragments and titles in two parallel lists filled together by addPage, so index i of
     * one always matches index i of the other, and getCount follows the number of pages added.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        Adapter(FragmentManager fm) {
            super(fm);
        }

        private void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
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

    /**
     * Called by the presenter and right after a pull-to-refresh; it hides the progress dialog and
     * stops the spinner.
     */
    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(getActivity());
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initView() {
        loadData();
        mSwipeRefreshLayout.setColorSchemeResources(2131099764, 2131099765, 2131099766, 2131099767);
        // A pull broadcasts a Refresh AppEvent on RxBus to any subscribers, then stops the spinner
        // at once rather than waiting for any reload to finish.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RxBus.getDefault().post(new AppEvent(AppEvent.ActionType.Refresh));
                dismiss();
            }
        });
        initIssueTabs();
    }

    @Override
    public void showBanners(List<Banner> result) {
        // A null list leaves the current banners in place.
        if (result != null) {
            showBanners2(result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 3 carries a serialized CarTypeTwoBO under "carType" and is saved only on RESULT_OK.
        // Code 0 goes to the latest tab whatever its result. super runs for every code.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                CarTypeTwoBO carTypeTwoBO = (CarTypeTwoBO) data.getSerializableExtra("carType");
                mPresenter.saveCarSetting(carTypeTwoBO);
            }
        } else if (requestCode == 0) {
            latestIssueFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.post_btn, R.id.my_quiz_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_quiz_btn:
                ActivityUtil.openMyQuiz(thisFragment);
                break;
            case R.id.post_btn:
                ActivityUtil.openPostIssue(thisFragment);
                break;
            default:
                break;
        }
    }

    /**
     * verticalOffset is 0 only while the app bar is fully expanded. Any collapse makes it negative
     * and disables pull-to-refresh, so a downward drag in partly scrolled content moves the app
     * bar instead of starting a refresh.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        mSwipeRefreshLayout.setEnabled(verticalOffset == 0);
    }

    /**
     * Paired with onResume, so the listener is registered only while the fragment is resumed and
     * is never added twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    /**
     * Requests banners from the presenter, then creates the CircularPagerAdapter bound to
     * bannerPager and mIndicatorView and attaches it.
     */
    public void loadData() {
        mPresenter.loadBanners();
        initBannerPager();
    }
}
