/*
 * Binds AttendActivity's record list field and routes clicks on a second view to its onClick,
 * clearing the list reference on unbind.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AttendActivity$$ViewBinder<T extends AttendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mAttendListView = finder.castView((View)finder.findRequiredView(source, 2131296453, "field 'mAttendListView'"), 2131296453, "field 'mAttendListView'");
    View view;
    view = finder.findRequiredView(source, 2131296454, "method 'onClick'");
    // ButterKnife's debouncing listener keeps rapid repeat taps from each calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mAttendListView = null;
  }
}
