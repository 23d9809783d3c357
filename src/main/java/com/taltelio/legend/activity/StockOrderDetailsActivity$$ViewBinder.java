/*
 * Looks up each of the twelve text views of StockOrderDetailsActivity by id and stores it in the
 * matching field. Only the car type view also gets a click handler, which calls the activity's
 * OnClick to fold or unfold the details. unbind sets every one of those fields back to null.
 */
package com.taltelio.legend.activity;

import com.taltelio.legend.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StockOrderDetailsActivity$$ViewBinder<T extends com.taltelio.legend.activity.StockOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, quoting the field description, if the id is absent from the layout,
    // and castView does the same when the view's type does not fit the field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_good_sn, "field 'mGoodSnTextView'");
    target.mGoodSnTextView = finder.castView(view, R.id.tv_good_sn, "field 'mGoodSnTextView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.tv_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTextView'");
    target.mPriceTextView = finder.castView(view, R.id.tv_price, "field 'mPriceTextView'");
    view = finder.findRequiredView(source, R.id.tv_inventory_price, "field 'mInventoryPriceTextView'");
    target.mInventoryPriceTextView = finder.castView(view, R.id.tv_inventory_price, "field 'mInventoryPriceTextView'");
    view = finder.findRequiredView(source, R.id.tv_format, "field 'mFormatTextView'");
    target.mFormatTextView = finder.castView(view, R.id.tv_format, "field 'mFormatTextView'");
    view = finder.findRequiredView(source, R.id.tv_stock_measure, "field 'mStockMeasureTextView'");
    target.mStockMeasureTextView = finder.castView(view, R.id.tv_stock_measure, "field 'mStockMeasureTextView'");
    view = finder.findRequiredView(source, R.id.tv_last_price, "field 'mLastPriceTextView'");
    target.mLastPriceTextView = finder.castView(view, R.id.tv_last_price, "field 'mLastPriceTextView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, R.id.tv_time, "field 'mTimeTextView'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTotalPriceTextView'");
    target.mTotalPriceTextView = finder.castView(view, R.id.tv_total_price, "field 'mTotalPriceTextView'");
    // The description names both the field and the method because this one view serves both.
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'mCarTypeTextView' and method 'OnClick'");
    target.mCarTypeTextView = finder.castView(view, R.id.tv_car_type, "field 'mCarTypeTextView'");
    // Taps that arrive too soon after the previous one are dropped, so a double tap cannot toggle
    // the panel twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.OnClick();
      }
    });
    // The listener above reads no fields and only calls target.OnClick, so binding the remaining
    // views after it changes nothing for the click.
    view = finder.findRequiredView(source, R.id.tv_depot, "field 'mStockTextView'");
    target.mStockTextView = finder.castView(view, R.id.tv_depot, "field 'mStockTextView'");
    view = finder.findRequiredView(source, R.id.tv_car_type_details, "field 'mCarTypeDetailsTextView'");
    target.mCarTypeDetailsTextView = finder.castView(view, R.id.tv_car_type_details, "field 'mCarTypeDetailsTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all twelve fields drops the view references; the activity holds nulls until bind
    // runs again.
    target.mGoodSnTextView = null;
    target.mNameText = null;
    target.mPriceTextView = null;
    target.mInventoryPriceTextView = null;
    target.mFormatTextView = null;
    target.mStockMeasureTextView = null;
    target.mLastPriceTextView = null;
    target.mTimeTextView = null;
    target.mTotalPriceTextView = null;
    target.mCarTypeTextView = null;
    target.mStockTextView = null;
    target.mCarTypeDetailsTextView = null;
  }
}
