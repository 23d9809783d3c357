/*
 * Shows a two-tab screen in which a TabView drives a ViewPager whose pages come from
 * CarTypeViewPagerAdapter. The fragment's own arguments are handed unchanged to that adapter.
 */
package com.taltelio.legend.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.CarTypeViewPagerAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.view.TabView;

public class MainCarTypeFragment extends BaseFragment {
    @Bind(R.id.tab_view)
    TabView mTabView;
    @Bind(R.id.vp_tabs)
    ViewPager mViewPager;

    /**
     * Labels given to the TabView in this order, together with the pager.
     */
    private String[] tabTitles = {"热门车型", "全部车型"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_car_type;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        // The child fragment manager is used because the pager's pages are nested inside this
        // fragment.
        CarTypeViewPagerAdapter adapter = new CarTypeViewPagerAdapter(getChildFragmentManager(), getArguments());
        mViewPager.setAdapter(adapter);
        mTabView.setVisibility(View.VISIBLE);
        // The adapter is attached on the line above, so the tab view receives a pager that already
        // has its pages.
        mTabView.setTitles(tabTitles, mViewPager);
    }
}
