/*
 * Butter Knife binder for CarTypeAlphaFragment. It stores the expandable list and the failure
 * layout in the fragment's fields and forwards debounced clicks on the retry view to onClick with
 * the clicked view. unbind clears the two fields; the retry view itself is never stored.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class CarTypeAlphaFragment$$ViewBinder<T extends CarTypeAlphaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_car_type, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.lv_car_type, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.failed_layout, "field 'mFailedLayout'");
    target.mFailedLayout = finder.castView(view, R.id.failed_layout, "field 'mFailedLayout'");
    view = finder.findRequiredView(source, R.id.failed_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mExpandableListView = null;
    target.mFailedLayout = null;
  }
}
