/*
 * Binds MessageFragment's view fields from an inflated layout and wires its retry button. bind
 * looks up each required view by id, casts it into the matching target field, and attaches a
 * debouncing click listener that forwards the retry view to target.onClick. unbind nulls the four
 * fields so the fragment drops its references, while the click listener stays attached to the
 * view.
 */
package com.taltelio.legend.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so each of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.loading_fail_layout, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, R.id.loading_fail_layout, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, R.id.loading_empty_layout, "field 'mLoadingEmptyLayout'");
    target.mLoadingEmptyLayout = finder.castView(view, R.id.loading_empty_layout, "field 'mLoadingEmptyLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.loading_fail_retry, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
