/*
 * Binds MyGradeListActivity's annotated views. bind looks up each view by resource id in source,
 * casts it into the matching target field, and wires the retry view's click to target.onClick.
 * unbind clears the four fields. Every lookup uses findRequiredView, so a view missing from the
 * layout makes binding fail instead of leaving a null field.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyGradeListActivity$$ViewBinder<T extends com.taltelio.legend.activity.MyGradeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297336, "field 'mListRecyclerView'");
    target.mListRecyclerView = finder.castView(view, 2131297336, "field 'mListRecyclerView'");
    view = finder.findRequiredView(source, 2131298273, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131298273, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131297454, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, 2131297454, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, 2131297451, "field 'mLoadingEmptyLayout'");
    target.mLoadingEmptyLayout = finder.castView(view, 2131297451, "field 'mLoadingEmptyLayout'");
    view = finder.findRequiredView(source, 2131297455, "method 'onClick'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the next frame, so a
    // double tap on the retry view triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) { 
        target.onClick(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays attached to its view.
    target.mListRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
  }
}
