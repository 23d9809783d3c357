/*
 * Shows news categories as swipeable tabs. The presenter answers loadNews by calling showNews,
 * showReport or showEmpty. showNews builds a pager adapter that creates one list fragment per
 * category up front and links the tab strip to the pager. showReport then searches those fragments
 * to switch pages.
 */
package com.taltelio.legend.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.NewTypeVO;
import com.taltelio.legend.presenter.TopNewsPresenter;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class TopNewsFragment extends BaseFragment<TopNewsPresenter> implements TopNewsPresenter.TopNewsView {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;

    @Bind(R.id.news_tab_viewpager)
    ViewPager mViewPager;

    private TopNewsListViewPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_news;
    }

    @Override
    protected TopNewsPresenter initPresenter() {
        return new TopNewsPresenter(this);
    }

    /**
     * Asks the presenter to fetch categories again; results come back through the view callbacks
     * below.
     */
    public void refresh() {
        mPresenter.loadNews();
    }

    @Override
    public void showNews(List<NewTypeVO> types) {
        // Each call replaces the adapter, so the pager's fragments are rebuilt from the new list;
        // the tab strip is set up after the adapter so it reads the new titles.
        adapter = new TopNewsListViewPagerAdapter(getChildFragmentManager(), types);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void showReport() {
        // The loop does not stop at a match, so with several report categories the pager ends on
        // the last one.
        for (int i = 0; i < adapter.fragments.size(); i++) {
            if (adapter.fragments.get(i) instanceof ReportListFragment) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void showEmpty() {
        AppUtil.showToast("暂无数据");
    }


    public class TopNewsListViewPagerAdapter extends FragmentStatePagerAdapter {

        private List<NewTypeVO> types;

        /**
         * Built once in the constructor, one entry per category in the same order, so getItem,
         * getCount and getPageTitle all index the same position.
         */
        private List<Fragment> fragments;

        TopNewsListViewPagerAdapter(FragmentManager fm, List<NewTypeVO> types) {
            super(fm);
            this.types = types;

            fragments = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {

                NewTypeVO vo = types.get(i);
                // Type 1 picks the report list and any other value picks the news list; both
                // receive the category id under the key typeId.
                if (vo.classifyType == 1) {
                    ReportListFragment fragment = new ReportListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("typeId", vo.id);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                } else {
                    NewsListFragment fragment = new NewsListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("typeId", vo.id);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
            }
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types.get(position).typeName;
        }
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void showProgress() {

    }
}
