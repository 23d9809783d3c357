package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SettlementListActivity$$ViewBinder<T extends SettlementListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent, so the layout must contain all six views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296703, "field 'mCloseAccountRg'");
    target.mCloseAccountRg = finder.castView(view, 2131296703, "field 'mCloseAccountRg'");
    view = finder.findRequiredView(source, 2131296704, "field 'mCloseAccountTabview'");
    target.mCloseAccountTabview = finder.castView(view, 2131296704, "field 'mCloseAccountTabview'");
    view = finder.findRequiredView(source, 2131296707, "field 'mCloseAccountViewPager'");
    target.mCloseAccountViewPager = finder.castView(view, 2131296707, "field 'mCloseAccountViewPager'");
    view = finder.findRequiredView(source, 2131296373, "field 'mAlreadyPayLayout'");
    target.mAlreadyPayLayout = finder.castView(view, 2131296373, "field 'mAlreadyPayLayout'");
    view = finder.findRequiredView(source, 2131296701, "field 'mCloseAccountRb'");
    target.mCloseAccountRb = finder.castView(view, 2131296701, "field 'mCloseAccountRb'");
    view = finder.findRequiredView(source, 2131296702, "field 'mCloseAccountRbAlready'");
    target.mCloseAccountRbAlready = finder.castView(view, 2131296702, "field 'mCloseAccountRbAlready'");
  }

  /**
   * The fields are nulled so that views from a destroyed layout are not kept.
   */
  @Override public void unbind(T target) {
    target.mCloseAccountRg = null;
    target.mCloseAccountTabview = null;
    target.mCloseAccountViewPager = null;
    target.mAlreadyPayLayout = null;
    target.mCloseAccountRb = null;
    target.mCloseAccountRbAlready = null;
  }
}
