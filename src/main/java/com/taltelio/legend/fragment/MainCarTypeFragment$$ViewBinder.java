package com.taltelio.legend.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.taltelio.legend.view.TabView;

/**
 * Copies the two views from the inflated layout onto the fragment's fields; a missing view id
 * fails at bind time.
 */
public class MainCarTypeFragment$$ViewBinder<T extends MainCarTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296641, "field 'mTabView'");
    target.mTabView = finder.castView(view, 2131296641, "field 'mTabView'");
    view = finder.findRequiredView(source, 2131296642, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131296642, "field 'mViewPager'");
  }

  /**
   * Clears the view fields so the fragment holds no views after its layout is released.
   */
  @Override public void unbind(T target) {
    target.mTabView = null;
    target.mViewPager = null;
  }
}
