/*
 * Binds the two views of a PercentageItemFragment from its inflated layout. bind finds each view
 * by id, casts it and stores it in the target's field, failing if a view is absent; unbind sets
 * both fields back to null.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelio.legend.R;

import butterknife.ButterKnife;

public class PercentageItemFragment$$ViewBinder<T extends PercentageItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'mDateTextView'");
    target.mDateTextView = finder.castView(view, R.id.date, "field 'mDateTextView'");
    view = finder.findRequiredView(source, R.id.performanceLayout, "field 'mPerformanceLayout'");
    target.mPerformanceLayout = finder.castView(view, R.id.performanceLayout, "field 'mPerformanceLayout'");
  }

  @Override public void unbind(T target) {
    target.mDateTextView = null;
    target.mPerformanceLayout = null;
  }
}
