/*
 * Finds each required view in the given source by id and stores it in the matching helper field
 * when binding. Unbinding sets both fields to null, so the helper holds no view references
 * afterwards.
 */
package com.taltelio.legend.view;

import android.view.View;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

// Generated code from Butter Knife. Do not modify!
public class ProvinceChooseViewHelper$$ViewBinder<T extends ProvinceChooseViewHelper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.licensePrefix, "field 'mLicenseText'");
    target.mLicenseText = finder.castView(view, R.id.licensePrefix, "field 'mLicenseText'");
    view = finder.findRequiredView(source, R.id.license, "field 'mLicense'");
    target.mLicense = finder.castView(view, R.id.license, "field 'mLicense'");
  }

  @Override public void unbind(T target) {
    target.mLicenseText = null;
    target.mLicense = null;
  }
}
