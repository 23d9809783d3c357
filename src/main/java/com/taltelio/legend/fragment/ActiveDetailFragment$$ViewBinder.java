package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

/**
 * Binds the web view and its progress bar.
 */
public class ActiveDetailFragment$$ViewBinder<T extends ActiveDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.webview_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.webview_progress, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mWebview = null;
    target.mProgressBar = null;
  }
}
