/*
 * Wires the news list fragment's views from a layout source into its fields and sends retry-button
 * taps to its onClick; unbind later clears those fields. Every lookup is required, and four are
 * cast to the field's type, so the layout must hold each id with a matching view class or bind
 * fails.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class NewsListFragment$$ViewBinder<T extends NewsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mListLayout = finder.findRequiredView(source, R.id.layout, "field 'mListLayout'");
    target.mSearchResultListView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mSearchResultListView'"), R.id.list, "field 'mSearchResultListView'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_widget, "field 'mSwipeRefreshLayout'");
    target.mLoadingFailLayout = finder.castView(finder.findRequiredView(source, R.id.progress_error, "field 'mLoadingFailLayout'"), R.id.progress_error, "field 'mLoadingFailLayout'");
    target.mLoadingEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.progress_empty, "field 'mLoadingEmptyLayout'"), R.id.progress_empty, "field 'mLoadingEmptyLayout'");
    View view;
    // The retry button is looked up but not stored; it only gets a debouncing listener that passes
    // the tapped view to target.onClick, which checks the id itself.
    view = finder.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears only the five view fields; the click listener stays on the retry button view.
   */
  @Override public void unbind(T target) {
    target.mListLayout = null;
    target.mSearchResultListView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
  }
}
