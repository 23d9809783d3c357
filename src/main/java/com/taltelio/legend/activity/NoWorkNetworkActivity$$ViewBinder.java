/*
 * Routes taps on the settings button and the refresh button of NoWorkNetworkActivity to its
 * onClick handler. Both views must be present in the source, and debouncing listeners keep a
 * double tap from running the handler twice.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class NoWorkNetworkActivity$$ViewBinder<T extends com.taltelio.legend.activity.NoWorkNetworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Nothing is cleared here because this binder assigns no fields.
   */
  @Override
  public void unbind(T target) {
  }
}
