package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Copies the chart and the three count labels from the layout onto the fragment; each lookup fails
 * at bind time if its view is missing or has the wrong type.
 */
public class MemberRechargeFragment$$ViewBinder<T extends MemberRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296728, "field 'mColumnChartView'");
    target.mColumnChartView = finder.castView(view, 2131296728, "field 'mColumnChartView'");
    view = finder.findRequiredView(source, 2131298340, "field 'mTicker'");
    target.mTicker = finder.castView(view, 2131298340, "field 'mTicker'");
    view = finder.findRequiredView(source, 2131296774, "field 'mCountCard'");
    target.mCountCard = finder.castView(view, 2131296774, "field 'mCountCard'");
    view = finder.findRequiredView(source, 2131297529, "field 'mMemberCard'");
    target.mMemberCard = finder.castView(view, 2131297529, "field 'mMemberCard'");
  }

  /**
   * Clears every bound view so the fragment keeps no references once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.mColumnChartView = null;
    target.mTicker = null;
    target.mCountCard = null;
    target.mMemberCard = null;
  }
}
