/*
 * Connects MyCollectionListActivity to its layout. Four views are looked up by id and cast into
 * the list, refresh, failure and empty-state fields, and a fifth view gets a click listener that
 * forwards to clickListener. unbind clears the four fields; the listener stays on its view.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCollectionListActivity$$ViewBinder<T extends com.taltelio.legend.activity.MyCollectionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297328, "field 'mListRecyclerView'");
    target.mListRecyclerView = finder.castView(view, 2131297328, "field 'mListRecyclerView'");
    view = finder.findRequiredView(source, 2131298273, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131298273, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131297454, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, 2131297454, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, 2131297451, "field 'mLoadingEmptyLayout'");
    target.mLoadingEmptyLayout = finder.castView(view, 2131297451, "field 'mLoadingEmptyLayout'");
    // No field keeps this view; it is looked up only to attach the handler.
    // DebouncingOnClickListener drops clicks that arrive before it re-enables after a previous
    // one.
    view = finder.findRequiredView(source, 2131297455, "method 'clickListener'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.clickListener(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mListRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
  }
}
