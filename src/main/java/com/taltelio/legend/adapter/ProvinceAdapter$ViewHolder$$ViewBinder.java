/*
 * Looks up the province row's name view by id, failing if it is absent, and clears the field on
 * unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class ProvinceAdapter$ViewHolder$$ViewBinder<T extends ProvinceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297614, "field 'name'");
    target.name = finder.castView(view, 2131297614, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
  }
}
