/*
 * Fills the four view fields of an order row holder from its item view and clears them on unbind.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltelio.legend.R;

public class OrderListActivity$OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListActivity$OrderListAdapter$ViewHolder> implements ViewBinder<T> {
  /**
   * Here source is the row's item view, passed by the holder's constructor through
   * ButterKnife.bind. Every id must exist in that inflated row with a matching view type.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_head_layout, "field 'mOrderLayout'");
    target.mOrderLayout = finder.castView(view, R.id.order_head_layout, "field 'mOrderLayout'");
    view = finder.findRequiredView(source, R.id.order_content, "field 'mOrderContent'");
    target.mOrderContent = finder.castView(view, R.id.order_content, "field 'mOrderContent'");
    view = finder.findRequiredView(source, R.id.order_licence, "field 'mOrderLicense'");
    target.mOrderLicense = finder.castView(view, R.id.order_licence, "field 'mOrderLicense'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");
  }

  /**
   * Nulls each field, so the holder no longer refers to its row views.
   */
  @Override public void unbind(T target) {
    target.mOrderLayout = null;
    target.mOrderContent = null;
    target.mOrderLicense = null;
    target.mOrderTime = null;
  }
}
