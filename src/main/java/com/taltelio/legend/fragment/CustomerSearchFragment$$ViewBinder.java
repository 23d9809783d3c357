/*
 * Connects a CustomerSearchFragment to its inflated layout. bind finds each required view by id
 * and casts it into the matching fragment field. It routes clicks on four views to the fragment's
 * single onClick, which tells them apart by view id. unbind sets the five fields back to null, so
 * bind must run before the fragment uses them and unbind after its views are gone.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

public class CustomerSearchFragment$$ViewBinder<T extends CustomerSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search tip is both stored in a field and made clickable, so one lookup serves both; the
    // description string is what the finder reports if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_search_tip, "field 'mSearchTip' and method 'onClick'");
    target.mSearchTip = finder.castView(view, R.id.tv_search_tip, "field 'mSearchTip'");
    // DebouncingOnClickListener filters rapid repeated clicks before passing one on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_input, "field 'mEtSearchInput'");
    target.mEtSearchInput = finder.castView(view, R.id.et_search_input, "field 'mEtSearchInput'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recyclerView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.history_layout, "field 'mHistoryLayout'");
    target.mHistoryLayout = finder.castView(view, R.id.history_layout, "field 'mHistoryLayout'");
    // The search, clear and input-empty views are only click targets and get no field, so unbind
    // has nothing to null for them.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_input_empty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSearchTip = null;
    target.mEtSearchInput = null;
    target.mGridView = null;
    target.mListView = null;
    target.mHistoryLayout = null;
  }
}
