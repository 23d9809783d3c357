/*
 * Fills MainCarTypeFragment's tab view and pager fields from views found under a layout root, and
 * clears them again on unbind. afterViews reads both fields, so they must be set before it runs.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import com.taltelio.legend.R;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.taltelio.legend.view.TabView;

public class MainCarTypeFragment$$ViewBinder<T extends MainCarTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing and uses the quoted field text in its message.
    view = finder.findRequiredView(source, R.id.tab_view, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.tab_view, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.vp_tabs, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_tabs, "field 'mViewPager'");
  }

  /**
   * Nulls both fields so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTabView = null;
    target.mViewPager = null;
  }
}
