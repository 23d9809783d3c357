/*
 * Binds ProviceChooseFragment's province label, plate-number field and camera icon from its
 * layout. The label and the camera icon each get a debouncing click listener that forwards to the
 * single target.OnClick, which tells them apart by view id. The number field is bound as a field
 * only. unbind nulls the three fields but leaves the listeners on the views.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class ProviceChooseFragment$$ViewBinder<T extends ProviceChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.license_text, "field 'mLicenseText' and method 'OnClick'");
    target.mLicenseText = finder.castView(view, R.id.license_text, "field 'mLicenseText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // No listener is attached here, so edits to the number field reach the fragment only through
    // its own TextWatcher.
    view = finder.findRequiredView(source, R.id.license, "field 'mLicenseNumber'");
    target.mLicenseNumber = finder.castView(view, R.id.license, "field 'mLicenseNumber'");
    view = finder.findRequiredView(source, R.id.camera_entry, "field 'mCameraImageView' and method 'OnClick'");
    target.mCameraImageView = finder.castView(view, R.id.camera_entry, "field 'mCameraImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLicenseText = null;
    target.mLicenseNumber = null;
    target.mCameraImageView = null;
  }
}
