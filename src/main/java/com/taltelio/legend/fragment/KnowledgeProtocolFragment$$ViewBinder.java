/*
 * Binds KnowledgeProtocolFragment's web view, progress bar and gradient background by id, failing
 * if any of them is absent; unbind clears all three fields.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class KnowledgeProtocolFragment$$ViewBinder<T extends com.taltelio.legend.fragment.KnowledgeProtocolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131298760, "field 'mWebview'");
    target.mWebview = finder.castView(view, 2131298760, "field 'mWebview'");
    view = finder.findRequiredView(source, 2131298761, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131298761, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131297091, "field 'mGradientBg'");
    // mGradientBg is declared as a plain View, so it is stored without castView.
    target.mGradientBg = view;
  }

  @Override
  public void unbind(T target) {
    target.mWebview = null;
    target.mProgressBar = null;
    target.mGradientBg = null;
  }
}
