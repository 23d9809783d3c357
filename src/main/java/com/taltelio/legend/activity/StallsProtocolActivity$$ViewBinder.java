/*
 * Binds the confirm button of StallsProtocolActivity to its mSureButton field and sends the
 * button's clicks to the activity's onClick. unbind clears the field again.
 */
package com.taltelio.legend.activity;

import com.taltelio.legend.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StallsProtocolActivity$$ViewBinder<T extends com.taltelio.legend.activity.StallsProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mSureButton' and method 'onClick'");
    target.mSureButton = finder.castView(view, R.id.btn_sure, "field 'mSureButton'");
    // Taps that follow too quickly on the previous one are ignored, so a burst of taps gives one
    // login call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSureButton = null;
  }
}
