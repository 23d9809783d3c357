/*
 * Binds the licence, repair count, customer info and VIN fields of
 * CustomerSearchListAdapter.ViewHolder to views in a row by id, and nulls all four in unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CustomerSearchListAdapter$ViewHolder$$ViewBinder<T extends CustomerSearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout missing any of these ids makes the bind fail
    // instead of leaving a field null.
    view = finder.findRequiredView(source, 2131297401, "field 'mLicense'");
    target.mLicense = finder.castView(view, 2131297401, "field 'mLicense'");
    view = finder.findRequiredView(source, 2131296800, "field 'mRepair'");
    target.mRepair = finder.castView(view, 2131296800, "field 'mRepair'");
    view = finder.findRequiredView(source, 2131296798, "field 'mCustomInfo'");
    target.mCustomInfo = finder.castView(view, 2131296798, "field 'mCustomInfo'");
    view = finder.findRequiredView(source, 2131298731, "field 'mVinInfo'");
    target.mVinInfo = finder.castView(view, 2131298731, "field 'mVinInfo'");
  }

  @Override public void unbind(T target) {
    target.mLicense = null;
    target.mRepair = null;
    target.mCustomInfo = null;
    target.mVinInfo = null;
  }
}
