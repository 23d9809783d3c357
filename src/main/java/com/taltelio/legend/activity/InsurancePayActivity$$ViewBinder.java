/*
 * Binds InsurancePayActivity's web view and progress bar; unbind clears both. The numeric ids must
 * equal the values of the ids the activity's @Bind annotations name.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

public class InsurancePayActivity$$ViewBinder<T extends com.taltelio.legend.activity.InsurancePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297199, "field 'mWebView'");
    target.mWebView = finder.castView(view, 2131297199, "field 'mWebView'");
    view = finder.findRequiredView(source, 2131297200, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131297200, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the web view itself is not stopped or destroyed here.
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
