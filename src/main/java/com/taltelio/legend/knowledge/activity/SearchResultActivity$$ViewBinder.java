/*
 * Binds the views of a SearchResultActivity from its inflated source: it looks up the results list
 * and the no-result layout by id, casts them into the activity's fields, and hooks the
 * open-warehouse button to the activity's onClick. A missing id fails the bind. unbind nulls only
 * the two fields and leaves the button's listener in place.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selroza.acr.R;
import com.taltelio.legend.view.ListRecyclerView;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListRecyclerView, "field 'mListRecyclerView'");
    target.mListRecyclerView = finder.castView(view, R.id.mListRecyclerView, "field 'mListRecyclerView'");
    view = finder.findRequiredView(source, R.id.llNoSearchResult, "field 'llNoSearchResult'");
    target.llNoSearchResult = finder.castView(view, R.id.llNoSearchResult, "field 'llNoSearchResult'");
    view = finder.findRequiredView(source, R.id.openWarehouseButton, "method 'onClick'");
    // DebouncingOnClickListener drops a repeated click that arrives before the next frame posts,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListRecyclerView = null;
    target.llNoSearchResult = null;
  }
}
