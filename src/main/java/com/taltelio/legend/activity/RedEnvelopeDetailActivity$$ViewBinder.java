/*
 * Connects the red-envelope detail screen to its layout. bind looks up the refresh container, the
 * list and the failure and empty layouts, stores each in the target, and makes the retry button
 * call the target's no-argument onClick. unbind clears the four stored fields.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class RedEnvelopeDetailActivity$$ViewBinder<T extends RedEnvelopeDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_recycler_view, "field 'mListRecyclerView'");
    target.mListRecyclerView = finder.castView(view, R.id.list_recycler_view, "field 'mListRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading_fail_layout, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, R.id.loading_fail_layout, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, R.id.loading_empty_layout, "field 'mLoadingEmptyLayout'");
    target.mLoadingEmptyLayout = finder.castView(view, R.id.loading_empty_layout, "field 'mLoadingEmptyLayout'");
    // The retry button has no field; it is looked up only to attach the listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.retry_button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view is dropped because the target's onClick takes no arguments.
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mListRecyclerView = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
  }
}
