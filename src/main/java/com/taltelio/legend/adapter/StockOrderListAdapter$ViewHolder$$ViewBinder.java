/*
 * Binds the five text views of a StockOrderListAdapter row holder (stock quantity, name, goods
 * number, format and price) to the views with matching ids in the row layout. Unbind sets all five
 * back to null so the holder no longer references the row's views.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

// Generated code from Butter Knife. Do not modify!
public class StockOrderListAdapter$ViewHolder$$ViewBinder<T extends StockOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name if the id is missing, and castView
    // fails if the found view is not a TextView.
    view = finder.findRequiredView(source, R.id.stock_measure, "field 'mStockMeasureTextView'");
    target.mStockMeasureTextView = finder.castView(view, R.id.stock_measure, "field 'mStockMeasureTextView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.goods_sn, "field 'mGoodSnTextView'");
    target.mGoodSnTextView = finder.castView(view, R.id.goods_sn, "field 'mGoodSnTextView'");
    view = finder.findRequiredView(source, R.id.format, "field 'mFormatTextView'");
    target.mFormatTextView = finder.castView(view, R.id.format, "field 'mFormatTextView'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPriceTextView'");
    target.mPriceTextView = finder.castView(view, R.id.price, "field 'mPriceTextView'");
  }

  /**
   * Clearing in unbind lets the row views be released while the holder object itself may still be
   * referenced.
   */
  @Override public void unbind(T target) {
    target.mStockMeasureTextView = null;
    target.mNameTextView = null;
    target.mGoodSnTextView = null;
    target.mFormatTextView = null;
    target.mPriceTextView = null;
  }
}
