/*
 * Binds NoWorkTimeActivity's hour, minute and second text views by id and routes taps on its
 * settings and refresh buttons to its onClick handler. unbind clears only the three text fields.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class NoWorkTimeActivity$$ViewBinder<T extends com.taltelio.legend.activity.NoWorkTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hour, "field 'mHourTextView'");
    target.mHourTextView = finder.castView(view, R.id.hour, "field 'mHourTextView'");
    view = finder.findRequiredView(source, R.id.minute, "field 'mMinuteTextView'");
    target.mMinuteTextView = finder.castView(view, R.id.minute, "field 'mMinuteTextView'");
    view = finder.findRequiredView(source, R.id.second, "field 'mSecondTextView'");
    target.mSecondTextView = finder.castView(view, R.id.second, "field 'mSecondTextView'");
    // Both buttons forward to the same onClick, which tells them apart by view id. The debouncing
    // listener keeps a quick double tap from running it twice.
    view = finder.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields means any later show call from the presenter would write through a
    // null field, so the countdown should be stopped before this runs.
    target.mHourTextView = null;
    target.mMinuteTextView = null;
    target.mSecondTextView = null;
  }
}
