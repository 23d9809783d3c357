/*
 * Binds MyQuestionActivity's tab view and view pager by resource id in bind. Each view is
 * required, so a missing one fails at bind time. unbind sets both fields to null.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MyQuestionActivity$$ViewBinder<T extends com.taltelio.legend.activity.MyQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296641, "field 'mTabView'");
    target.mTabView = finder.castView(view, 2131296641, "field 'mTabView'");
    view = finder.findRequiredView(source, 2131296642, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131296642, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabView = null;
    target.mViewPager = null;
  }
}
