/*
 * Copies two views from the inflated layout into a TopNewsFragment: bind looks up the tab strip
 * and the pager by id and casts them into the fragment's fields, and unbind sets both fields back
 * to null.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;

public class TopNewsFragment$$ViewBinder<T extends TopNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.news_tab_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.news_tab_viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
