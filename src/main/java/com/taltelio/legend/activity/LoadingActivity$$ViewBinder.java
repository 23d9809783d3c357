/*
 * Binds LoadingActivity's splash image and countdown label, and wires a third view to the same
 * OnClick handler. unbind clears only the two fields.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoadingActivity$$ViewBinder<T extends com.taltelio.legend.activity.LoadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The splash image is both a field and a click target, so its lookup text names the field and
    // the method.
    view = finder.findRequiredView(source, 2131297457, "field 'mNetworkImg' and method 'OnClick'");
    target.mNetworkImg = finder.castView(view, 2131297457, "field 'mNetworkImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    view = finder.findRequiredView(source, 2131297458, "field 'mLoadingTimeTextView'");
    target.mLoadingTimeTextView = finder.castView(view, 2131297458, "field 'mLoadingTimeTextView'");
    // This view has no field; it is looked up only to attach the click listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131297459, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mNetworkImg = null;
    target.mLoadingTimeTextView = null;
  }
}
