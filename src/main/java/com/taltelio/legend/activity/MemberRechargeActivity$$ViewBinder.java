/*
 * Binds MemberRechargeActivity's tab strip and view pager by looking each view up by id in the
 * source and casting it into its field; unbind sets both fields back to null.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class MemberRechargeActivity$$ViewBinder<T extends com.taltelio.legend.activity.MemberRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.tabs, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabView = null;
    target.mViewPager = null;
  }
}
