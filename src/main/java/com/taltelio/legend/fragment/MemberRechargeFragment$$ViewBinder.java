/*
 * Fills MemberRechargeFragment's column chart and its three count labels from views found under a
 * layout root, and nulls them on unbind. showAccounts and its viewport listener write to these
 * fields, so binding must happen before any statistics are shown.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.TextView;

import com.taltelio.legend.R;

import butterknife.ButterKnife;

import lecho.lib.hellocharts.view.ColumnChartView;

public class MemberRechargeFragment$$ViewBinder<T extends MemberRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.columnchartview, "field 'mColumnChartView'");
    target.mColumnChartView = finder.castView(view, R.id.columnchartview, "field 'mColumnChartView'");
    // The tv_ticket view goes into mTicker, which later shows couponNum for the column at the
    // centre of the chart.
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'mTicker'");
    target.mTicker = finder.castView(view, R.id.tv_ticket, "field 'mTicker'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mCountCard'");
    target.mCountCard = finder.castView(view, R.id.tv_count, "field 'mCountCard'");
    view = finder.findRequiredView(source, R.id.tv_member_card, "field 'mMemberCard'");
    target.mMemberCard = finder.castView(view, R.id.tv_member_card, "field 'mMemberCard'");
  }

  /**
   * Clears every bound field so the fragment keeps no views past unbind.
   */
  @Override public void unbind(T target) {
    target.mColumnChartView = null;
    target.mTicker = null;
    target.mCountCard = null;
    target.mMemberCard = null;
  }
}
