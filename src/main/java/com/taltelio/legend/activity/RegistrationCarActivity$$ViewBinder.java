/*
 * Binds the car registration screen's tab strip and view pager onto the activity's fields by id
 * and casts each to its field type; unbind clears both references again.
 */
package com.taltelio.legend.activity;

import com.taltelio.legend.R;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

public class RegistrationCarActivity$$ViewBinder<T extends RegistrationCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_view, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.tab_view, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.tab_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.tab_view_pager, "field 'mViewPager'");
  }

  /**
   * Nulling both fields stops the activity from holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTabView = null;
    target.mViewPager = null;
  }
}
