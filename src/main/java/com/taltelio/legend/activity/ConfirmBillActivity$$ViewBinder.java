/*
 * Attaches a debouncing click listener to the close-account button that calls the activity's
 * no-argument onClick. There are no view fields, so unbind has nothing to clear.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class ConfirmBillActivity$$ViewBinder<T extends com.taltelio.legend.activity.ConfirmBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_account_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
