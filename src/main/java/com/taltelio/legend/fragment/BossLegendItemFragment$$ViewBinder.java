/*
 * Binds the item fragment's ViewPager by id, using the same R class the fragment imports, and
 * clears the field on unbind.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class BossLegendItemFragment$$ViewBinder<T extends BossLegendItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
  }
}
