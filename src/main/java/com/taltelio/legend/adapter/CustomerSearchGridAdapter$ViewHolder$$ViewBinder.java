/*
 * Binds CustomerSearchGridAdapter.ViewHolder's licence and name text fields to views in a grid
 * cell, and nulls both in unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CustomerSearchGridAdapter$ViewHolder$$ViewBinder<T extends CustomerSearchGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297401, "field 'mLicense'");
    target.mLicense = finder.castView(view, 2131297401, "field 'mLicense'");
    // Both lookups are required, so a cell layout missing either id makes the bind fail instead of
    // leaving a field null.
    view = finder.findRequiredView(source, 2131297614, "field 'mName'");
    target.mName = finder.castView(view, 2131297614, "field 'mName'");
  }

  @Override public void unbind(T target) {
    target.mLicense = null;
    target.mName = null;
  }
}
