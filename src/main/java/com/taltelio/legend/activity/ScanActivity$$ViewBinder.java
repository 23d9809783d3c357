/*
 * Binds the two tab radio buttons onto the activity and sends both of their clicks to the
 * activity's onClick through debouncing listeners. unbind clears the fields.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both a field and a click target, so one lookup fills mQRBtn and then receives
    // the listener.
    view = finder.findRequiredView(source, R.id.qr_btn, "field 'mQRBtn' and method 'onClick'");
    target.mQRBtn = (RadioButton) finder.castView(view, R.id.qr_btn, "field 'mQRBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.camera_btn, "field 'mCameraBtn' and method 'onClick'");
    target.mCameraBtn = (RadioButton) finder.castView(view, R.id.camera_btn, "field 'mCameraBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * The listeners set in bind stay on the views after the fields are nulled.
   */
  @Override public void unbind(T target) {
    target.mQRBtn = null;
    target.mCameraBtn = null;
  }
}
