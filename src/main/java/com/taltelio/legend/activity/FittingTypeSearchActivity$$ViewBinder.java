/*
 * Attaches FittingTypeSearchActivity's list, its hot tag layout and the tag wrapper by id. Clicks
 * on the refresh control are routed to the activity's onClick through a debounced listener. unbind
 * clears the three fields but not that listener.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;
import com.taltelio.legend.view.FlowLayout;
import com.taltelio.legend.view.ListRecyclerView;

public class FittingTypeSearchActivity$$ViewBinder<T extends FittingTypeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking lv_fitting, hot_tag_layout or hot_tag_wrapper
    // fails binding with the quoted description.
    view = finder.findRequiredView(source, R.id.lv_fitting, "field 'mListView'");
    target.mListView = finder.<ListRecyclerView>castView(view, R.id.lv_fitting, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.hot_tag_layout, "field 'tagView'");
    target.tagView = finder.<FlowLayout>castView(view, R.id.hot_tag_layout, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.hot_tag_wrapper, "field 'mLlHotTags'");
    target.mLlHotTags = finder.<LinearLayout>castView(view, R.id.hot_tag_wrapper, "field 'mLlHotTags'");
    // refresh_hot_tag has no field, and the activity's onClick takes no View, so the listener
    // calls it without passing v.
    view = finder.findRequiredView(source, R.id.refresh_hot_tag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.tagView = null;
    target.mLlHotTags = null;
  }
}
