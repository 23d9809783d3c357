/*
 * Binds PerformanceFragment's ViewPager: bind looks it up by id, casts it and stores it in
 * mViewPager, failing if it is absent; unbind sets the field back to null.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class PerformanceFragment$$ViewBinder<T extends PerformanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
