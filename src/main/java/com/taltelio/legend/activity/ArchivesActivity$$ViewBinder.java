/*
 * Fills ArchivesActivity's tab strip and pager fields from the inflated layout when bind runs, and
 * clears both on unbind so the activity no longer holds those views.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ArchivesActivity$$ViewBinder<T extends ArchivesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTabView = finder.castView((View)finder.findRequiredView(source, 2131296641, "field 'mTabView'"), 2131296641, "field 'mTabView'");
    target.mViewPager = finder.castView((View)finder.findRequiredView(source, 2131296642, "field 'mViewPager'"), 2131296642, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabView = null;
    target.mViewPager = null;
  }
}
