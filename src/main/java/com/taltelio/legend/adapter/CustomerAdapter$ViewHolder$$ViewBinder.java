/*
 * Binds CustomerAdapter.ViewHolder's licence plate, status, phone icon and customer name fields to
 * views in a row by id, and nulls all four in unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CustomerAdapter$ViewHolder$$ViewBinder<T extends CustomerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout missing any of these ids makes the bind fail
    // instead of leaving a field null. castView also needs the found view to match the field's
    // declared type.
    view = finder.findRequiredView(source, 2131298255, "field 'licensePlateText'");
    target.licensePlateText = finder.castView(view, 2131298255, "field 'licensePlateText'");
    view = finder.findRequiredView(source, 2131298253, "field 'statusText'");
    target.statusText = finder.castView(view, 2131298253, "field 'statusText'");
    view = finder.findRequiredView(source, 2131298256, "field 'phoneImg'");
    target.phoneImg = finder.castView(view, 2131298256, "field 'phoneImg'");
    view = finder.findRequiredView(source, 2131298258, "field 'customerName'");
    target.customerName = finder.castView(view, 2131298258, "field 'customerName'");
  }

  @Override public void unbind(T target) {
    target.licensePlateText = null;
    target.statusText = null;
    target.phoneImg = null;
    target.customerName = null;
  }
}
