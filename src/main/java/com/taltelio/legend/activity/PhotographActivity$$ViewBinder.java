/*
 * Binds the three view fields of PhotographActivity by id through ButterKnife. Each
 * findRequiredView call fails if its view is absent from the layout, and unbind sets the same
 * three fields back to null.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

public class PhotographActivity$$ViewBinder<T extends PhotographActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTotalLayout = finder.castView((View) finder.findRequiredView(source, 2131298398, "field 'mTotalLayout'"), 2131298398, "field 'mTotalLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, 2131297196, "field 'mViewPager'"), 2131297196, "field 'mViewPager'");
    target.mIndicatorView = finder.castView((View) finder.findRequiredView(source, 2131298716, "field 'mIndicatorView'"), 2131298716, "field 'mIndicatorView'");
  }

  @Override public void unbind(T target) {
    target.mTotalLayout = null;
    target.mViewPager = null;
    target.mIndicatorView = null;
  }
}
