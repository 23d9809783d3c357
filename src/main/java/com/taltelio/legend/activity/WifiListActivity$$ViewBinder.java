/*
 * Binds WifiListActivity's list view field and gives the other id a debounced listener that calls
 * the no-argument onClick, ignoring which view was tapped; unbind clears only the field.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.view.ListRecyclerView;

public class WifiListActivity$$ViewBinder<T extends WifiListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131298774, "field 'mListView'");
    // A missing or wrongly typed view fails here with the quoted description.
    target.mListView = finder.castView(view, 2131298774, "field 'mListView'");
    view = finder.findRequiredView(source, 2131296363, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
