/*
 * Binds the province label, plate number field and camera icon of WashProvinceChooseFragment by
 * id; the label and icon also get click listeners that both call the fragment's OnClick with the
 * clicked view.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class WashProvinceChooseFragment$$ViewBinder<T extends WashProvinceChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lb_province, "field 'mLicenseText' and method 'OnClick'");
    target.mLicenseText = finder.castView(view, R.id.lb_province, "field 'mLicenseText'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the chooser
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_license_number, "field 'mLicenseNumber'");
    target.mLicenseNumber = finder.castView(view, R.id.et_license_number, "field 'mLicenseNumber'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'mCameraImageView' and method 'OnClick'");
    target.mCameraImageView = finder.castView(view, R.id.iv_camera, "field 'mCameraImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Nulls the three fields; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLicenseText = null;
    target.mLicenseNumber = null;
    target.mCameraImageView = null;
  }
}
