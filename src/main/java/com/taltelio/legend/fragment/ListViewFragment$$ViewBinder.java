/*
 * Binds ListViewFragment's list container, list, refresh layout and the failure and empty layouts,
 * and gives one more view a debouncing listener that calls target.onClick. Two ids come from R.id
 * constants and the rest are numeric literals; findRequiredView throws if any of them is missing
 * from the layout. unbind clears the five fields and leaves the listener in place.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

public class ListViewFragment$$ViewBinder<T extends com.taltelio.legend.fragment.ListViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'mListLayout'");
    target.mListLayout = view;
    view = finder.findRequiredView(source, R.id.list, "field 'mSearchResultListView'");
    target.mSearchResultListView = finder.castView(view, R.id.list, "field 'mSearchResultListView'");
    view = finder.findRequiredView(source, 2131298273, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131298273, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131297454, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, 2131297454, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, 2131297451, "field 'mLoadingEmptyLayout'");
    target.mLoadingEmptyLayout = finder.castView(view, 2131297451, "field 'mLoadingEmptyLayout'");
    // The retry view has no field, and ListViewFragment.onClick matches it by its id.
    view = finder.findRequiredView(source, 2131297455, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListLayout = null;
    target.mSearchResultListView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
  }
}
