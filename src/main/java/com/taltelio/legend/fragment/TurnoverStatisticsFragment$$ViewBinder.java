/*
 * Binds four views of TurnoverStatisticsFragment by id: the column chart and three amount text
 * views, each cast into its field.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class TurnoverStatisticsFragment$$ViewBinder<T extends TurnoverStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the layout, so the layout must contain all four
   * views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.columnChart, "field 'mColumnChartView'");
    target.mColumnChartView = finder.castView(view, R.id.columnChart, "field 'mColumnChartView'");
    view = finder.findRequiredView(source, R.id.paid_in_amount, "field 'mPaidInAmount'");
    target.mPaidInAmount = finder.castView(view, R.id.paid_in_amount, "field 'mPaidInAmount'");
    view = finder.findRequiredView(source, R.id.purchase_amount, "field 'mPurchaseAmount'");
    target.mPurchaseAmount = finder.castView(view, R.id.purchase_amount, "field 'mPurchaseAmount'");
    view = finder.findRequiredView(source, R.id.paid_out_amount, "field 'mPaidOutAmount'");
    target.mPaidOutAmount = finder.castView(view, R.id.paid_out_amount, "field 'mPaidOutAmount'");
  }

  /**
   * Sets the same four fields back to null; bind must run again before they are used.
   */
  @Override public void unbind(T target) {
    target.mColumnChartView = null;
    target.mPaidInAmount = null;
    target.mPurchaseAmount = null;
    target.mPaidOutAmount = null;
  }
}
