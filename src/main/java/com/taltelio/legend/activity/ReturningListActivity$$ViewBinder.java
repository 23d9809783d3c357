/*
 * Connects the four views of the follow-up list screen to the activity's fields. bind finds each
 * view by its id through findRequiredView, which fails if the id is absent from the layout, and
 * then casts it to the field's type. unbind sets all four fields back to null so the activity no
 * longer holds the views.
 */
package com.taltelio.legend.activity;

import com.taltelio.legend.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.taltelio.legend.view.ListRecyclerView;

public class ReturningListActivity$$ViewBinder<T extends ReturningListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when this id cannot be found.
    view = finder.findRequiredView(source, R.id.mListRecyclerView, "field 'mListRecyclerView'");
    target.mListRecyclerView = finder.castView(view, R.id.mListRecyclerView, "field 'mListRecyclerView'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mLoadingFailLayout, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, R.id.mLoadingFailLayout, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, R.id.mLoadingEmptyLayout, "field 'mLoadingEmptyLayout'");
    target.mLoadingEmptyLayout = finder.castView(view, R.id.mLoadingEmptyLayout, "field 'mLoadingEmptyLayout'");
  }

  @Override public void unbind(T target) {
    target.mListRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
  }
}
