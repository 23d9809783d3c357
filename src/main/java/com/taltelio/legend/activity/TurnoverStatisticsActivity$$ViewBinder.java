/*
 * Looks up the tab bar and view pager in the given source and assigns them to the activity's
 * mTabView and mViewPager; unbind later drops both references.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.kernal.smartvision.R;
import com.taltelio.legend.view.NestingViewPager;

public class TurnoverStatisticsActivity$$ViewBinder<T extends TurnoverStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, if the id is absent from the layout; castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tabBar, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.tabBar, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabView = null;
    target.mViewPager = null;
  }
}
