/*
 * Binds ReturningAdapter's row holder fields, one RelativeLayout and three TextViews, to views in
 * the row by id, and unbind nulls them so the holder drops its view references.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ReturningAdapter$ViewHolder$$ViewBinder<T extends ReturningAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted field name when the id is absent, so a missing
    // view fails at bind time instead of when the field is used.
    view = finder.findRequiredView(source, 2131297978, "field 'mReturnLayout'");
    target.mReturnLayout = finder.castView(view, 2131297978, "field 'mReturnLayout'");
    view = finder.findRequiredView(source, 2131297979, "field 'licensePlate'");
    target.licensePlate = finder.castView(view, 2131297979, "field 'licensePlate'");
    view = finder.findRequiredView(source, 2131297977, "field 'time'");
    target.time = finder.castView(view, 2131297977, "field 'time'");
    view = finder.findRequiredView(source, 2131297980, "field 'btn'");
    target.btn = finder.castView(view, 2131297980, "field 'btn'");
  }

  @Override public void unbind(T target) {
    target.mReturnLayout = null;
    target.licensePlate = null;
    target.time = null;
    target.btn = null;
  }
}
