/*
 * Wires CarTypeActivity's views and clicks. bind looks up each required view by id in the source,
 * casts it into the matching field, and attaches click listeners that all forward to the
 * activity's single onClick(View). The choose-list layout gets both a field and a listener, while
 * the back and clear buttons only get listeners. unbind nulls the three fields so the activity no
 * longer references those views.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class CarTypeActivity$$ViewBinder<T extends com.taltelio.legend.activity.CarTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // dropping any of these ids from the layout breaks binding.
    target.mSearchInput = finder.castView((View) finder.findRequiredView(source, R.id.car_type_input, "field 'mSearchInput'"), R.id.car_type_input, "field 'mSearchInput'");
    target.mSearchList = finder.castView((View) finder.findRequiredView(source, R.id.car_type_choose_list, "field 'mSearchList'"), R.id.car_type_choose_list, "field 'mSearchList'");
    View view;
    view = finder.findRequiredView(source, R.id.car_type_choose_layout, "field 'mSearchListLayout' and method 'onClick'");
    target.mSearchListLayout = finder.castView(view, R.id.car_type_choose_layout, "field 'mSearchListLayout'");
    // The debouncing listener keeps a burst of taps from running onClick several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_type_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_type_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSearchInput = null;
    target.mSearchList = null;
    target.mSearchListLayout = null;
  }
}
