package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StockOrderDetailsActivity$$ViewBinder<T extends com.taltelio.legend.activity.StockOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297084, "field 'mGoodSnTextView'");
    target.mGoodSnTextView = finder.castView(view, 2131297084, "field 'mGoodSnTextView'");
    view = finder.findRequiredView(source, 2131297618, "field 'mNameText'");
    target.mNameText = finder.castView(view, 2131297618, "field 'mNameText'");
    view = finder.findRequiredView(source, 2131297847, "field 'mPriceTextView'");
    target.mPriceTextView = finder.castView(view, 2131297847, "field 'mPriceTextView'");
    view = finder.findRequiredView(source, 2131297202, "field 'mInventoryPriceTextView'");
    target.mInventoryPriceTextView = finder.castView(view, 2131297202, "field 'mInventoryPriceTextView'");
    view = finder.findRequiredView(source, 2131297046, "field 'mFormatTextView'");
    target.mFormatTextView = finder.castView(view, 2131297046, "field 'mFormatTextView'");
    view = finder.findRequiredView(source, 2131298236, "field 'mStockMeasureTextView'");
    target.mStockMeasureTextView = finder.castView(view, 2131298236, "field 'mStockMeasureTextView'");
    view = finder.findRequiredView(source, 2131297368, "field 'mLastPriceTextView'");
    target.mLastPriceTextView = finder.castView(view, 2131297368, "field 'mLastPriceTextView'");
    view = finder.findRequiredView(source, 2131298349, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, 2131298349, "field 'mTimeTextView'");
    view = finder.findRequiredView(source, 2131298404, "field 'mTotalPriceTextView'");
    target.mTotalPriceTextView = finder.castView(view, 2131298404, "field 'mTotalPriceTextView'");
    view = finder.findRequiredView(source, 2131296635, "field 'mCarTypeTextView' and method 'OnClick'");
    target.mCarTypeTextView = finder.castView(view, 2131296635, "field 'mCarTypeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.OnClick();
      }
    });
    view = finder.findRequiredView(source, 2131298239, "field 'mStockTextView'");
    target.mStockTextView = finder.castView(view, 2131298239, "field 'mStockTextView'");
    view = finder.findRequiredView(source, 2131296633, "field 'mCarTypeDetailsTextView'");
    target.mCarTypeDetailsTextView = finder.castView(view, 2131296633, "field 'mCarTypeDetailsTextView'");
  }

  @Override
  public void unbind(T target) {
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
