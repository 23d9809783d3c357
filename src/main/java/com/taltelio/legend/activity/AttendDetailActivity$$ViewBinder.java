/*
 * Binds AttendDetailActivity's map view from the layout and drops the reference on unbind, after
 * which the field is null.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AttendDetailActivity$$ViewBinder<T extends AttendDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMapView = finder.castView((View)finder.findRequiredView(source, 2131297508, "field 'mMapView'"), 2131297508, "field 'mMapView'");
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
  }
}
