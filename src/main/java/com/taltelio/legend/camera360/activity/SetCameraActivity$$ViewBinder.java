/*
 * Connects SetCameraActivity's switch and two text views to its fields. Clicks from four views are
 * routed to onShowDialog, which tells them apart by the clicked view's id; two of these views are
 * looked up only as click sources. unbind clears the three fields but leaves the click listeners
 * in place.
 */
package com.taltelio.legend.camera360.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class SetCameraActivity$$ViewBinder<T extends SetCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cameraSwitch, "field 'cameraSwitch'");
    target.cameraSwitch = finder.castView(view, R.id.cameraSwitch, "field 'cameraSwitch'");
    view = finder.findRequiredView(source, R.id.tvNameContent, "field 'tvNameContent' and method 'onShowDialog'");
    target.tvNameContent = finder.castView(view, R.id.tvNameContent, "field 'tvNameContent'");
    // Each listener passes the clicked view itself so onShowDialog can switch on its id.
    // Debouncing drops rapid repeat taps, so one tap cannot open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowDialog(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvInversion, "field 'tvInversion' and method 'onShowDialog'");
    target.tvInversion = finder.castView(view, R.id.tvInversion, "field 'tvInversion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowDialog(v);
      }
    });
    // No field keeps this view; it is looked up only to attach the click handler, and a missing id
    // throws just as for the fields.
    view = finder.findRequiredView(source, 2131296523, "method 'onShowDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowDialog(v);
      }
    });
    view = finder.findRequiredView(source, 2131296684, "method 'onShowDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowDialog(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cameraSwitch = null;
    target.tvNameContent = null;
    target.tvInversion = null;
  }
}
