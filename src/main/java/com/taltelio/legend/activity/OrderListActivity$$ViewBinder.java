/*
 * Binds five views of an OrderListActivity and attaches a ClearClickListener to the clear_edit
 * view.
 */
package com.taltelio.legend.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltelio.legend.R;
import com.taltelio.legend.view.ListRecyclerView;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ViewBinder<T> {
  /**
   * Each field lookup fails with an exception naming the field if its id is missing or holds
   * another view type.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list, "field 'mOrderList'");
    target.mOrderList = finder.castView(view, R.id.order_list, "field 'mOrderList'");
    view = finder.findRequiredView(source, R.id.suggestion_list, "field 'mSuggestionList'");
    target.mSuggestionList = finder.castView(view, R.id.suggestion_list, "field 'mSuggestionList'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.fail_layout, "field 'mFailLayout'");
    target.mFailLayout = finder.castView(view, R.id.fail_layout, "field 'mFailLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    // clear_edit is looked up only to attach the listener, which is built with this binder and the
    // target; no field keeps the view.
    view = finder.findRequiredView(source, R.id.clear_edit, "method 'onClick'");
    view.setOnClickListener(new ClearClickListener(this,target));
  }

  /**
   * The clear_edit listener stays on its view, since only the five fields are nulled.
   */
  @Override public void unbind(T target) {
    target.mOrderList = null;
    target.mSuggestionList = null;
    target.mSwipeLayout = null;
    target.mFailLayout = null;
    target.mEmptyLayout = null;
  }
}
