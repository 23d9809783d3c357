/*
 * Finds the helper's four view fields by resource id in the source view, casts each into the
 * target, and attaches a debounced click listener that forwards to the target's onClick. unbind
 * clears those four fields.
 */
package com.taltelio.legend.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ListViewLayoutHelper$$ViewBinder<T extends ListViewLayoutHelper> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the description string names the missing
    // field in that error. One local view is reused for every lookup.
    view = finder.findRequiredView(source, 2131427625, "field 'mSearchResultListView'");
    target.mSearchResultListView = finder.castView(view, 2131427625, "field 'mSearchResultListView'");
    view = finder.findRequiredView(source, 2131427566, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131427566, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131427960, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, 2131427960, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, 2131427958, "field 'mLoadingEmptyLayout'");
    target.mLoadingEmptyLayout = finder.castView(view, 2131427958, "field 'mLoadingEmptyLayout'");
    // This view is only looked up for its listener and is not stored, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131427962, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listener set in bind stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.mSearchResultListView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
  }
}
