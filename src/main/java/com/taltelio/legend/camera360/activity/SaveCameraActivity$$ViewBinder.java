/*
 * Connects SaveCameraActivity's layout views to its four fields and sends save-button clicks to
 * its onClick method. bind must run before the activity reads those fields, and unbind sets them
 * back to null.
 */
package com.taltelio.legend.camera360.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class SaveCameraActivity$$ViewBinder<T extends SaveCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, so every field assigned in
    // bind is non-null once it returns.
    view = finder.findRequiredView(source, R.id.cameraGroupList, "field 'cameraGroupList'");
    target.cameraGroupList = finder.castView(view, R.id.cameraGroupList, "field 'cameraGroupList'");
    view = finder.findRequiredView(source, R.id.edtCameraName, "field 'edtCameraName'");
    target.edtCameraName = finder.castView(view, R.id.edtCameraName, "field 'edtCameraName'");
    view = finder.findRequiredView(source, R.id.tvNumHint, "field 'tvNumHint'");
    target.tvNumHint = finder.castView(view, R.id.tvNumHint, "field 'tvNumHint'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap starts
    // only one save attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the button view.
    target.cameraGroupList = null;
    target.edtCameraName = null;
    target.tvNumHint = null;
    target.btnSave = null;
  }
}
