/*
 * Fills the six view fields of an InsuranceSearchListAdapter row holder and clears them on unbind.
 * The ids match the holder's @Bind annotations; the status view's id comes from the imported R
 * class instead of a literal.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class InsuranceSearchListAdapter$ViewHolder$$ViewBinder<T extends InsuranceSearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when the id is missing from the inflated
    // row layout.
    view = finder.findRequiredView(source, 2131298398, "field 'mTotalLayout'");
    target.mTotalLayout = finder.castView(view, 2131298398, "field 'mTotalLayout'");
    view = finder.findRequiredView(source, 2131297045, "field 'mFormLayout'");
    target.mFormLayout = finder.castView(view, 2131297045, "field 'mFormLayout'");
    // Uses the same R.id.status constant as the holder's field, so both must refer to one resource
    // class.
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, 2131297192, "field 'mSureBtn'");
    target.mSureBtn = finder.castView(view, 2131297192, "field 'mSureBtn'");
    view = finder.findRequiredView(source, 2131296777, "field 'mCouponAmountLayout'");
    target.mCouponAmountLayout = finder.castView(view, 2131296777, "field 'mCouponAmountLayout'");
    view = finder.findRequiredView(source, 2131296776, "field 'mCounponAmountTextView'");
    target.mCounponAmountTextView = finder.castView(view, 2131296776, "field 'mCounponAmountTextView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling releases the holder's references to the row's views.
    target.mTotalLayout = null;
    target.mFormLayout = null;
    target.mStatus = null;
    target.mSureBtn = null;
    target.mCouponAmountLayout = null;
    target.mCounponAmountTextView = null;
  }
}
