/*
 * Binds ViewPictureActivity's mViewPager field to view id 2131298707, failing if that view is
 * missing, and clears it on unbind.
 */
package com.taltelio.legend.activity;

import butterknife.ButterKnife;

public class ViewPictureActivity$$ViewBinder<T extends ViewPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mViewPager = finder.castView(finder.findRequiredView(source, 2131298707, "field 'mViewPager'"), 2131298707, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
  }
}
