/*
 * Connects the search screen to its layout. bind stores the result list and the empty-result image
 * in the target and makes a click on that image call the target's no-argument onClick. unbind
 * clears both fields.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_result_list_view, "field 'mSearchResultListView'");
    target.mSearchResultListView = finder.castView(view, R.id.search_result_list_view, "field 'mSearchResultListView'");
    // The same view is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.search_empty_img, "field 'mSearchEmptyImg' and method 'onClick'");
    target.mSearchEmptyImg = finder.castView(view, R.id.search_empty_img, "field 'mSearchEmptyImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mSearchResultListView = null;
    target.mSearchEmptyImg = null;
  }
}
