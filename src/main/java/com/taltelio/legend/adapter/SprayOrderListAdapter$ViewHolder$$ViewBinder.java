/*
 * Binds SprayOrderListAdapter's five row TextViews to their views by id and clears them in unbind.
 * mTimeText is found through the R.id.time constant instead of a literal id, so that id must
 * resolve to a view in this row layout.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selroza.acr.R;

public class SprayOrderListAdapter$ViewHolder$$ViewBinder<T extends SprayOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws with the quoted field name if the row lacks the id, and castView throws
    // if the view is not a TextView.
    view = finder.findRequiredView(source, 2131297401, "field 'mLicenseText'");
    target.mLicenseText = finder.castView(view, 2131297401, "field 'mLicenseText'");
    view = finder.findRequiredView(source, 2131296631, "field 'mCarTypeText'");
    target.mCarTypeText = finder.castView(view, 2131296631, "field 'mCarTypeText'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.time, "field 'mTimeText'");
    view = finder.findRequiredView(source, 2131297860, "field 'mProductionTypeText'");
    target.mProductionTypeText = finder.castView(view, 2131297860, "field 'mProductionTypeText'");
    view = finder.findRequiredView(source, 2131297849, "field 'mProcessText'");
    target.mProcessText = finder.castView(view, 2131297849, "field 'mProcessText'");
  }

  @Override public void unbind(T target) {
    target.mLicenseText = null;
    target.mCarTypeText = null;
    target.mTimeText = null;
    target.mProductionTypeText = null;
    target.mProcessText = null;
  }
}
